/*
 * Property reference whose get reads the flags field of a MetadataFlags receiver; one shared
 * INSTANCE exists, and any other receiver type fails the cast.
 */
package unnamed;

/** Property reference to {@code flags} of {@link MetadataFlags}. */
public final class FlagsProperty6 extends PropertyReferenceBase {

    public static final FlagsProperty6 INSTANCE = new FlagsProperty6(MetadataFlags.class, "flags",
            "getFlags$kotlin_metadata()I", 0);

    public FlagsProperty6(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    @Override
    public final Object get(Object receiver) {
        return ((MetadataFlags) receiver).flags;
    }
}
