/*
 * Property reference to the flags field of FlagsOwner; get casts its argument to FlagsOwner and
 * reads that field directly.
 */
package unnamed;

public final class FlagsProperty2 extends PropertyReference1Impl {
    public static final FlagsProperty2 INSTANCE = new FlagsProperty2(FlagsOwner.class, "flags", "getFlags$kotlin_metadata()I", 0);

    public FlagsProperty2(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }

    @Override
    public final Object get(Object obj) {
        return ((FlagsOwner) obj).flags;
    }
}
