/*
 * Wraps a byte kind that getTypeClass maps to a class, and also holds two shared PrimitiveFactory
 * instances built from KeyMaterial with TagComputer or ChunkedTagComputer.
 */
package unnamed;

public final class ElementKind {
    public final byte kind;

    public ElementKind(byte b) {
        this.kind = b;
    }

    public static final ElementKind DEFAULT = new ElementKind((byte) 0);

    public static final PrimitiveFactory PAIR_ONE = new PrimitiveFactory(KeyMaterial.class, TagComputer.class, new PrimitiveBuilder((byte) 2));
    public static final ElementKind KIND_ONE = new ElementKind((byte) 1);
    public static final ElementKind KIND_TWO = new ElementKind((byte) 2);
    public static final PrimitiveFactory PAIR_TWO = new PrimitiveFactory(KeyMaterial.class, ChunkedTagComputer.class, new PrimitiveBuilder((byte) 19));

    public final Class getTypeClass() {
        // Kind 0 gives TagComputer, 1 gives TagVerifier, and every other value, including 2, gives
        // ChunkedTagComputer.
        switch (kind) {
            case 0:
                return TagComputer.class;
            case 1:
                return TagVerifier.class;
            default:
                return ChunkedTagComputer.class;
        }
    }
}
