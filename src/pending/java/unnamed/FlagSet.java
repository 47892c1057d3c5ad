/*
 * Tests the bit at the inherited bitIndex in an int.
 */
package unnamed;

public final class FlagSet extends BitFieldBase {
    public final Boolean isBitSet(int value) {
        // With bitIndex 2, value 6 gives true and value 3 gives false.
        return Boolean.valueOf((value & (1 << this.bitIndex)) != 0);
    }

    public FlagSet(int id, int index, byte kind) {
        super(id, index, kind);
    }
}
