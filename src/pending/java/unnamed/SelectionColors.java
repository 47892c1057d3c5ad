package unnamed;

/**
 * An immutable pair of packed long colours, one for the selection handle and one for the selection
 * background, with value equality. equals compares each colour through PackedLongs.equal, hashCode
 * combines the two raw longs, and toString prints each colour through ColorValues.describe.
 */
public final class SelectionColors {
    public final long selectionHandleColor;
    public final long selectionBackgroundColor;

    public SelectionColors(long selectionHandleColor, long selectionBackgroundColor) {
        this.selectionHandleColor = selectionHandleColor;
        this.selectionBackgroundColor = selectionBackgroundColor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectionColors)) {
            return false;
        }
        SelectionColors selectionColors = (SelectionColors) obj;
        int token = ColorValues.token;
        // Both colours must match, handle first; any object of another type is unequal.
        return PackedLongs.equal(this.selectionHandleColor, selectionColors.selectionHandleColor) && PackedLongs.equal(this.selectionBackgroundColor, selectionColors.selectionBackgroundColor);
    }

    @Override
    public int hashCode() {
        int token = ColorValues.token;
        // Computed as 31 × hash(handle) + hash(background), so swapping the two colours generally
        // changes the hash.
        return Long.hashCode(this.selectionBackgroundColor) + (Long.hashCode(this.selectionHandleColor) * 31);
    }

    @Override
    public String toString() {
        return Texts.concat("SelectionColors(selectionHandleColor=", ColorValues.describe(this.selectionHandleColor), ", selectionBackgroundColor=", ColorValues.describe(this.selectionBackgroundColor), ")");
    }
}
