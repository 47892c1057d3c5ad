/*
 * Ties an item to a span from start to end with a string tag, and compares and hashes by all four
 * values. The constructor reports a reversed span, and copy builds a new range that keeps chosen
 * parts of an old one.
 */
package unnamed;

public final class Range {
    public final Object item;
    public final int end;
    public final String tag;
    public final int start;

    public Range(Object item, int start, int end, String tag) {
        this.item = item;
        this.start = start;
        this.end = end;
        this.tag = tag;
        boolean valid = false;
        // The test passes exactly when start <= end. An empty span such as 5..5 is accepted, while
        // 5..3 is passed to ErrorReporter.argumentError.
        if (start == end || start <= end) {
            valid = true;
        }
        if (!valid) {
            ErrorReporter.argumentError("Reversed range is not supported");
        }
    }

    // Bits 1, 2 and 4 of mask keep the current item, start and end instead of the given ones
    public static Range copy(Range range, androidx.compose.ui.text.AnnotatedString.Annotation rangeItem, int newStart, int newEnd, int mask) {
        // Example: mask 6 keeps start and end and takes rangeItem as the item. The tag is always
        // taken from range.
        Object item = (mask & 1) != 0 ? range.item : rangeItem;
        int start = (mask & 2) != 0 ? range.start : newStart;
        int end = (mask & 4) != 0 ? range.end : newEnd;
        return new Range(item, start, end, range.tag);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Range)) {
            return false;
        }
        Range range = (Range) obj;
        // Item and tag are compared through Objects2.areEqual, and start and end with plain ==.
        if (!Objects2.areEqual(this.item, range.item) || this.start != range.start || this.end != range.end || !Objects2.areEqual(this.tag, range.tag)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int itemHash;
        Object item = this.item;
        // A null item hashes as 0. The tag is dereferenced below, so hashing needs a non-null tag.
        if (item == null) {
            itemHash = 0;
        } else {
            itemHash = item.hashCode();
        }
        int hash = HashCodes.combine(this.end, HashCodes.combine(this.start, itemHash * 31, 31), 31);
        return this.tag.hashCode() + hash;
    }

    public final String toString() {
        return "Range(item=" + this.item + ", start=" + this.start + ", end=" + this.end + ", tag=" + this.tag + ')';
    }

    /**
     * Shorter form that uses an empty tag and takes its arguments in start, end, item order.
     */
    public Range(int start, int end, Object item) {
        this(item, start, end, "");
    }
}
