/*
 * Holds a mutable point with two public float fields, which set overwrites in place from another
 * point. equals boxes each coordinate with Float.valueOf, so NaN equals NaN while 0.0 and -0.0
 * differ, and hashCode combines Float.hashCode of both fields to stay consistent with that.
 */
package unnamed;

/** Mutable point. */
public final class CursorPoint {
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CursorPoint)) {
            return false;
        } else {
            CursorPoint point = (CursorPoint) other;
            if (!Float.valueOf(this.x).equals(point.x)) {
                return false;
            } else {
                return Float.valueOf(this.y).equals(point.y);
            }
        }
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.x) * 31 + Float.hashCode(this.y);
    }

    @Override
    public final String toString() {
        return "APointF(x=" + this.x + ", y=" + this.y + ")";
    }

    public CursorPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public CursorPoint() {
        this(0.0F, 0.0F);
    }

    public float x;
    public float y;

    public final void set(CursorPoint other) {
        // A null argument throws NullPointerException here, before either field changes.
        other.getClass();
        float x = other.x;
        float y = other.y;
        this.x = x;
        this.y = y;
    }
}
