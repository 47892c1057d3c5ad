/*
 * Reference to FlaggedDeclaration's flags property, shared as one static instance that carries the
 * owner class, name and getter signature.
 */
package unnamed;

public final class FlagsPropertyReference extends PropertyReferenceBase {
    public static final FlagsPropertyReference flagsReference = new FlagsPropertyReference(FlaggedDeclaration.class, "flags", "getFlags$kotlin_metadata()I",  0);

    public FlagsPropertyReference(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);

    }

    @Override
    public final Object get(Object receiver) {
        // Reads the field directly; a receiver of any other type fails the cast.
        return ((FlaggedDeclaration) receiver).flags;
    }
}
