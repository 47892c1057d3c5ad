/*
 * DensityFactor whose start and end scales are both the constant 1.0f for every instance.
 */
package unnamed;

public final class UnitWeight implements DensityFactor {
    public final byte weight;

    public UnitWeight(byte b) {
        this.weight = b;
    }

    @Override // unnamed.DensityFactor
    public final float scaleEnd() {
        byte b = this.weight;
        return 1.0f;
    }

    @Override // unnamed.DensityFactor
    public final float scaleStart() {
        byte b = this.weight;
        return 1.0f;
    }
}
