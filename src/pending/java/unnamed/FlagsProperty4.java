/*
 * Property reference that reads a FlagsHolder's int flags field and returns it boxed; the static
 * block builds one instance and discards it.
 */
package unnamed;

public final class FlagsProperty4 extends PropertyRef {
    public static final int ID = 0;

    static {
        new FlagsProperty4(FlagsHolder.class, "flags", "getFlags$kotlin_metadata()I", 0);
    }

    @Override
    public final Object get(Object obj) {
        return Integer.valueOf(((FlagsHolder) obj).flags);
    }

    public FlagsProperty4(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }
}
