/*
 * Immutable pair of a stroke width and a Brush3, with value equality.
 */
package unnamed;

public final class BorderStroke {
    public final float width;
    public final Brush3 brush;

    public BorderStroke(float width, Brush3 brush) {
        this.width = width;
        this.brush = brush;
    }

    @Override
    public final String toString() {
        // The width is printed through Dp.toDisplayString.
        return "BorderStroke(width=" + Dp.toDisplayString(this.width) + ", brush=" + this.brush + ')';
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof BorderStroke) {
            BorderStroke borderStroke = (BorderStroke) obj;
            // Widths are compared with Dp.equalsFloats rather than ==, and brushes by their
            // equals.
            return Dp.equalsFloats(this.width, borderStroke.width) && this.brush.equals(borderStroke.brush);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination; brush must be non-null here and in equals.
        return this.brush.hashCode() + (Float.hashCode(this.width) * 31);
    }
}
