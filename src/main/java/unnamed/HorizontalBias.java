/*
 * Places a child of width size inside space pixels by a bias from -1 (start) to 1 (end), where 0
 * centres it. In right-to-left layouts the bias is mirrored, and the result is compared and hashed
 * by the bias value alone.
 */
package unnamed;

public final class HorizontalBias implements androidx.compose.ui.Alignment.Horizontal {
    
    public final float bias;

    public HorizontalBias(float bias) {
        this.bias = bias;
    }

    @Override
    public final int align(int size, int space, androidx.compose.ui.unit.LayoutDirection layoutDirection) {
        // Example with size 20 and space 100: (80 / 2) * (bias + 1) gives 0 for bias -1, 40 for
        // bias 0 and 80 for bias 1 in Ltr. In Rtl the sign flips, so bias -1 gives 80.
        return Math.round(((space - size) / 2.0f) * ((this.bias * (layoutDirection != androidx.compose.ui.unit.LayoutDirection.Ltr ? -1 : 1)) + 1.0f));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HorizontalBias)) {
            return false;
        }
        HorizontalBias horizontalBias = (HorizontalBias) obj;
        return Float.compare(this.bias, horizontalBias.bias) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.bias);
    }

    @Override
    public final String toString() {
        return "Horizontal(bias=" + this.bias + ')';
    }
}
