/*
 * Property reference that reads the flags value of a MetadataFlags as a boxed Integer through the
 * shared FLAGS instance.
 */
package unnamed;

public final class FlagsProperty5 extends PropertyReference {
    public static final FlagsProperty5 FLAGS = new FlagsProperty5(MetadataFlags.class, "flags", "getFlags$kotlin_metadata()I", 0);

    public FlagsProperty5(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }

    @Override
    public final Object get(Object obj) {
        // Any object other than MetadataFlags fails the cast with ClassCastException.
        return Integer.valueOf(((MetadataFlags) obj).value);
    }
}
