/*
 * Path command holding one relative vertical offset dy, built with arity 3 passed to ArityBase,
 * compared and hashed by dy alone.
 */
package unnamed;

public final class RelativeVerticalTo extends ArityBase {
    public final float dy;

    public RelativeVerticalTo(float dy) {
        super(3);
        this.dy = dy;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RelativeVerticalTo)) {
            return false;
        } else {
            RelativeVerticalTo that = (RelativeVerticalTo)other;
            // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, and
            // Float.hashCode agrees with that.
            return Float.compare(this.dy, that.dy) == 0;
        }
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.dy);
    }

    @Override
    public final String toString() {
        return "RelativeVerticalTo(dy=" + this.dy + ')';
    }
}
