/*
 * Immutable path command that holds a move-to point. equals compares the coordinates with
 * Float.compare, so NaN equals NaN while 0.0 and -0.0 differ, and hashCode is built from the same
 * float hashes to match.
 */
package unnamed;

public final class MoveTo extends ArityBase {
    public final float x;
    public final float y;

    public MoveTo(float f, float f2) {
        super(3);
        this.x = f;
        this.y = f2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MoveTo)) {
            return false;
        }
        MoveTo moveTo = (MoveTo) obj;
        if (Float.compare(this.x, moveTo.x) != 0) {
            return false;
        }
        return Float.compare(this.y, moveTo.y) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as Float.hashCode(x) * 31 + Float.hashCode(y), so swapping x and
        // y generally changes the hash.
        return Float.hashCode(this.y) + (Float.hashCode(this.x) * 31);
    }

    @Override
    public final String toString() {
        return "MoveTo(x=" + this.x + ", y=" + this.y + ')';
    }
}
