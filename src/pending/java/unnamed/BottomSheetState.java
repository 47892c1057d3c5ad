/*
 * Immutable value describing a bottom sheet's configuration: a fit-to-contents flag, a
 * half-expanded ratio and an integer state, with value-based equals, hashCode and toString.
 */
package unnamed;

public final class BottomSheetState {
    public final boolean isFitToContents;
    public final float halfExpandedRatio;
    public final int state;

    public BottomSheetState(float halfExpandedRatio, int state, boolean isFitToContents) {
        this.isFitToContents = isFitToContents;
        this.halfExpandedRatio = halfExpandedRatio;
        this.state = state;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BottomSheetState)) {
            return false;
        }
        BottomSheetState bottomSheetState = (BottomSheetState) other;
        if (this.isFitToContents != bottomSheetState.isFitToContents) {
            return false;
        }
        // Float.compare treats two NaN ratios as equal and 0.0 and -0.0 as different, unlike ==.
        return Float.compare(this.halfExpandedRatio, bottomSheetState.halfExpandedRatio) == 0 && this.state == bottomSheetState.state;
    }

    @Override
    public final int hashCode() {
        // Combines all three fields that equals compares, so equal instances hash alike.
        return Integer.hashCode(this.state) + Helpers.combineHash(Boolean.hashCode(this.isFitToContents) * 31, this.halfExpandedRatio, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BottomSheetState(isFitToContents=");
        sb.append(this.isFitToContents);
        sb.append(", halfExpandedRatio=");
        sb.append(this.halfExpandedRatio);
        sb.append(", state=");
        // Closes with the state and a parenthesis, for example
        // BottomSheetState(isFitToContents=true, halfExpandedRatio=0.5, state=3).
        return Helpers.appendIntThenString(sb, this.state, ")");
    }
}
