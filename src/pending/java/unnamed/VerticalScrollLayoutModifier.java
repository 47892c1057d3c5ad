/*
 * Lays out one child for vertical scrolling: the child is measured with copied constraints, the
 * visible height is clamped to the allowed maximum, and a ScrollPlacement built from this
 * modifier, the measured child and that height places it. The other members treat the four
 * constructor fields as the modifier's value.
 */
package unnamed;

public final class VerticalScrollLayoutModifier implements LayoutModifier {
    public final ScrollerPosition scrollerPosition;
    public final int cursorOffset;
    public final TransformedText transformedText;
    public final Callback textLayoutResultProvider;

    public VerticalScrollLayoutModifier(ScrollerPosition scrollerPosition, int cursorOffset, TransformedText transformedText, Callback textLayoutResultProvider) {
        this.scrollerPosition = scrollerPosition;
        this.cursorOffset = cursorOffset;
        this.transformedText = transformedText;
        this.textLayoutResultProvider = textLayoutResultProvider;
    }

    @Override
    public final MeasureResult measure(MeasureScope receiver, Measurable measurable, long constraints) {
        ViewportState2 viewportState2 = measurable.measureWith(Constraints.copy(constraints, 0, 0, 0, Integer.MAX_VALUE, 7));
        // The viewport is the child's height capped at the incoming maximum: a 900-pixel child
        // under a 300-pixel limit gives 300, while ScrollPlacement still receives the full
        // measured child.
        int viewportHeight = Math.min(viewportState2.height, Constraints.maxHeight(constraints));
        // Width is taken from the child as measured, without clamping.
        int viewportWidth = viewportState2.width;
        ScrollPlacement placementBlock = new ScrollPlacement(this, viewportState2, viewportHeight);
        return receiver.layout(viewportWidth, viewportHeight, AlignmentLines.EMPTY, placementBlock);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof VerticalScrollLayoutModifier) {
            VerticalScrollLayoutModifier other = (VerticalScrollLayoutModifier) obj;
            // scrollerPosition is compared by identity, not equals, so two equal-looking positions
            // still make the modifiers differ.
            return this.scrollerPosition == other.scrollerPosition && this.cursorOffset == other.cursorOffset && this.transformedText.equals(other.transformedText) && Objects2.equal(this.textLayoutResultProvider, other.textLayoutResultProvider);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        ScrollerPosition position = this.scrollerPosition;
        int hashCode = position.hashCode();
        int i = hashCode * 31;
        int i2 = this.cursorOffset;
        int hashCode2 = Hashing.accumulate(i2, i, 31) + this.transformedText.hashCode();
        int i3 = hashCode2 * 31;
        Callback callback = this.textLayoutResultProvider;
        // Calls hashCode on textLayoutResultProvider directly, so a null provider throws
        // NullPointerException here even though equals compares it through Objects2.equal.
        return i3 + callback.hashCode();
    }

    @Override
    public final String toString() {
        ScrollerPosition position = this.scrollerPosition;
        int i = this.cursorOffset;
        TransformedText text = this.transformedText;
        Callback callback = this.textLayoutResultProvider;
        StringBuilder sb = new StringBuilder("VerticalScrollLayoutModifier(scrollerPosition=");
        sb.append(position);
        sb.append(", cursorOffset=");
        sb.append(i);
        sb.append(", transformedText=");
        sb.append(text);
        sb.append(", textLayoutResultProvider=");
        sb.append(callback);
        sb.append(")");
        return sb.toString();
    }

}
