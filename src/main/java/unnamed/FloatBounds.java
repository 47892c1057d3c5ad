/*
 * Immutable rectangle of four float edges with value-based equality and hashing, so it can serve
 * as a map key.
 */
package unnamed;

public final class FloatBounds {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public FloatBounds(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final int hashCode() {
        int leftHash = Float.hashCode(this.left);
        // Combines the four edge hashes with the usual multiply-by-31 scheme; bounds with all four
        // edges at 0.0F hash to 0.
        int hash1 =  (((((leftHash * 31 + Float.hashCode(this.top)) * 31 + Float.hashCode(this.right)) * 31) + Float.hashCode(this.bottom)));

        return hash1;
    }

    public final boolean equals(Object obj) {
        if(this == obj) {
            return true;
        } else if(obj != null && obj instanceof FloatBounds) {
            FloatBounds f = (FloatBounds)obj;
            // Each edge is compared with ZoomLevel.areEqual rather than with ==.
            return ZoomLevel.areEqual(this.left, f.left) && ZoomLevel.areEqual(this.top, f.top) && ZoomLevel.areEqual(this.right, f.right) && ZoomLevel.areEqual(this.bottom, f.bottom);
        } else {
            return false;
        }
    }
}
