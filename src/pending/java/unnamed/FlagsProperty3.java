/*
 * Property reference that reads the flags field of a FlagsHolder through get; the static block
 * builds one instance with the property's name and signature and keeps no reference to it.
 */
package unnamed;

public final class FlagsProperty3 extends PropertyRef {
    public static final int ID;

    static {
        ID = 0;
        new FlagsProperty3(FlagsHolder.class, "flags", "getFlags$kotlin_metadata()I", 0);
    }

    @Override
    public final Object get(Object receiver) {
        return ((FlagsHolder) receiver).flags;
    }

    public FlagsProperty3(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
