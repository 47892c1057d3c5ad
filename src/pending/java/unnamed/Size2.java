/*
 * Immutable pair of width and height dimensions with value equality; ZERO uses the FixedDimension
 * singleton for both sides.
 */
package unnamed;

public final class Size2 {
    public static final Size2 ZERO;
    public final Dimension width;
    public final Dimension height;

    public Size2(Dimension width, Dimension height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Size2) {
                Size2 size = (Size2)other;
                // Both dimensions are compared with their own equals, so a null width or height
                // throws NullPointerException here.
                if (this.width.equals(size.width) && this.height.equals(size.height)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes with multiplier 31 and uses the same two fields as equals, so
        // equal sizes hash alike.
        return this.width.hashCode() * 31 + this.height.hashCode();
    }

    @Override
    public final String toString() {
        // Prints as Size(width=..., height=...), using each dimension's toString.
        StringBuilder builder = new StringBuilder();
        builder.append("Size(");
        builder.append("width=");
        builder.append(this.width);
        builder.append(", ");
        builder.append("height=");
        builder.append(this.height);
        builder.append(")");
        return builder.toString();
    }

    static {
        FixedDimension fixed = FixedDimension.INSTANCE;
        ZERO = new Size2(fixed, fixed);
    }
}
