/*
 * Wraps a HorizontalBias, delegates the cross-axis step computation to it, and bases equality and
 * hashing on that wrapped alignment.
 */
package unnamed;

public final class HorizontalCrossAxisAlignment extends MapUiUtils {

    public final HorizontalBias alignment;

    public HorizontalCrossAxisAlignment(HorizontalBias alignment) {
        this.alignment = alignment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HorizontalCrossAxisAlignment)) {
            return false;
        }
        return Objects2.areEqual(this.alignment, ((HorizontalCrossAxisAlignment) obj).alignment);
    }

    @Override
    public final int hashCode() {
        // Hashes only the wrapped alignment's bias float, so alignment must be non-null.
        return Float.hashCode(this.alignment.bias);
    }

    @Override
    public final int computeStep(int availableSpace, int viewportWidthPx, LayoutInfo position, ViewportState2 measurementRegistry, int layoutDirection) {
        // Passes the viewport width first and the available space second; the registry and layout
        // direction are not consulted.
        return this.alignment.align(viewportWidthPx, availableSpace, position);
    }

    @Override
    public final String toString() {
        return "HorizontalCrossAxisAlignment(horizontal=" + this.alignment + ')';
    }
}
