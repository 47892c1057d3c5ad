/*
 * Holds a kind code; the int argument is truncated to its low byte.
 */
package unnamed;

// Table cell type.
public final class CellKind extends CellBase {
    public final byte kind;

    public CellKind(int i) {
        this.kind = (byte) i;
    }
}
