/*
 * Property reference whose get reads the flags field of a FlagsHolder, offered through one shared
 * INSTANCE that describes that field's getter.
 */
package unnamed;

public final class FlagsPropertyReference2 extends PropertyReference {

    public static final FlagsPropertyReference2 INSTANCE = new FlagsPropertyReference2(FlagsHolder.class, "flags", "getFlags$kotlin_metadata()I", 0);

    public FlagsPropertyReference2(Class type, String name, String signature, int flags) {
        super(type, name, signature, flags);
    }

    @Override
    public final Object get(Object receiver) {
        return ((FlagsHolder) receiver).flags;
    }
}
