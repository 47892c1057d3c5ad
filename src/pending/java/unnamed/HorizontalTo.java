/*
 * Value holding one x coordinate, which passes 3 to ArityBase. Equality uses Float.compare, so NaN
 * equals NaN and 0.0f differs from -0.0f, which matches Float.hashCode.
 */
package unnamed;

public final class HorizontalTo extends ArityBase {
    public final float x;

    public HorizontalTo(float x) {
        super(3);
        this.x = x;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HorizontalTo)) return false;
        HorizontalTo other = (HorizontalTo) o;
        return Float.compare(this.x, other.x) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.x);
    }

    @Override
    public String toString() {
        return "HorizontalTo(x=" + this.x + ")";
    }
}
