/*
 * Scale strategy that ignores both sizes and returns the same packed unit scale for both axes.
 * Every FixedScale equals every other.
 */
package unnamed;

public final class FixedScale implements ScaleStrategy {
    @Override
    public long computeScaleFactor(long srcSize, long dstSize) {
        // the float bits of 1.0f for both axes, packed into one long
        long scaleFactor = 4575657222473777152L;
        return scaleFactor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return other instanceof FixedScale;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the constant 1.0f, so every instance has the same hash, which agrees with equals.
        int hash = Float.hashCode(1.0F);

        return hash;
    }

    @Override
    public String toString() {
        return "FixedScale(value=1.0)";
    }
}
