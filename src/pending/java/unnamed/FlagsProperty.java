/*
 * Property reference to the flags field of Flagged, shared through the single FLAGS_PROPERTY
 * instance.
 */
package unnamed;

public final class FlagsProperty extends PropertyRef {
    public static final FlagsProperty FLAGS_PROPERTY = new FlagsProperty(Flagged.class, "flags", "getFlags$kotlin_metadata()I", 0);

    @Override
    public final Object get(Object obj) {
        // An argument that is not a Flagged throws ClassCastException.
        return ((Flagged)obj).flags;
    }

    public FlagsProperty(Class ownerClass, String name, String signature, int flags) {
        super(ownerClass, name, signature, flags);
    }
}
