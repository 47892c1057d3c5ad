/*
 * Property reference for the flags field of MetadataHolder; the shared FLAGS instance records
 * owner, name and getter signature.
 */
package unnamed;

public final class FlagsPropertyAccessor extends PropertyBase {
    public static final FlagsPropertyAccessor FLAGS = new FlagsPropertyAccessor(MetadataHolder.class, "flags", "getFlags$kotlin_metadata()I", 0);

    public FlagsPropertyAccessor(Class owner, String name, String signature, int arity) {
        super(owner, name, signature, arity);
    }

    @Override
    public final Object get(Object obj) {
        // Casting fails for any argument that is not a MetadataHolder.
        return ((MetadataHolder) obj).flags;
    }
}
