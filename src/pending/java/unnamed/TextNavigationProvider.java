/*
 * Supplies accessibility text ranges that move one page down or up, where a page is the
 * accessibility node's bounds height in pixels. Each range method maps the offset to a line,
 * shifts that line's top by the page height, and finds the line at the shifted position.
 * getOffsetAtDirection then turns that line into a range bound. Both layoutResult and node must be
 * set before any call, or a Checks failure is raised.
 */
package unnamed;

public final class TextNavigationProvider extends ActionCallbackHolder {
    public static TextNavigationProvider instance;
    public static final ResolvedDirection RTL = ResolvedDirection.Rtl;
    public static final ResolvedDirection LTR = ResolvedDirection.Ltr;
    public LayoutResult layoutResult;
    public AccessibilityNode node;

    // Start offset of the line, or its last offset when the line already runs in the given direction.
    public final int getOffsetAtDirection(final int line, final ResolvedDirection direction) {
        final LayoutResult result = this.layoutResult;
        if (result == null) {
            Checks.throwUninitializedProperty("layoutResult");
            throw null;
        }
        final int lineStart = result.getLineStartOffset(line);
        final LayoutResult result1 = this.layoutResult;
        if (result1 == null) {
            Checks.throwUninitializedProperty("layoutResult");
            throw null;
        }
        // The line's direction is taken from its first offset only.
        final ResolvedDirection lineDirection = result1.getDirectionAt(lineStart);
        final LayoutResult result2 = this.layoutResult;
        if (direction != lineDirection) {
            if (result2 == null) {
                Checks.throwUninitializedProperty("layoutResult");
                throw null;
            }
            return result2.getLineStartOffset(line);
        }
        if (result2 == null) {
            Checks.throwUninitializedProperty("layoutResult");
            throw null;
        }
        // Subtracting 1 gives the line's last offset, inclusive; getNonceLengths adds the 1 back
        // to make an exclusive end.
        return result2.paragraphs.getLineEndOffset(line, false) - 1;
    }

    // Range from the offset to the end of the line one node height further down.
    @Override
    public final int[] getNonceLengths(int offset) {
        // Returns null for empty text or for an offset at or past the end.
        if (getText().length() > 0 && offset < getText().length()) {
            final int round;
            try {
                final AccessibilityNode node = this.node;
                if (node == null) {
                    Checks.throwUninitializedProperty("node");
                    throw null;
                }
                final BoundsRect bounds = node.getBounds();
                // The page height is the node's rounded bounds height; for example, top 10.2 and
                // bottom 410.7 give 400.5, which rounds to 401.
                round = Math.round(bounds.bottom - bounds.top);
            } catch (final IllegalStateException ex) {
                return null;
            }
            // A negative offset is clamped to 0.
            if (offset <= 0) {
                offset = 0;
            }
            final LayoutResult result = this.layoutResult;
            if (result == null) {
                Checks.throwUninitializedProperty("layoutResult");
                throw null;
            }
            final int line = result.paragraphs.getLineForOffset(offset);
            final LayoutResult result1 = this.layoutResult;
            if (result1 == null) {
                Checks.throwUninitializedProperty("layoutResult");
                throw null;
            }
            final float n = result1.paragraphs.getLineTop(line) + round;
            final LayoutResult result2 = this.layoutResult;
            if (result2 == null) {
                Checks.throwUninitializedProperty("layoutResult");
                throw null;
            }
            final MultiLineLayout paragraphs = result2.paragraphs;
            final float lastLineTop = paragraphs.getLineTop(paragraphs.lineCount - 1);
            final LayoutResult result3 = this.layoutResult;
            int e;
            // When the target lies above the last line's top, the line at that height is used;
            // otherwise lineCount is used. The decrement that follows then selects the line before
            // the target, or the last line. For example, with 10 lines and a target past the last
            // top, e goes from 10 to 9.
            if (n < lastLineTop) {
                if (result3 == null) {
                    Checks.throwUninitializedProperty("layoutResult");
                    throw null;
                }
                e = result3.paragraphs.getLineForVertical(n);
            }
            else {
                if (result3 == null) {
                    Checks.throwUninitializedProperty("layoutResult");
                    throw null;
                }
                e = result3.paragraphs.lineCount;
            }
            e--;
            // For a left-to-right line, the end becomes that line's last offset plus one, the
            // exclusive end of the range.
            return pairOf(offset, this.getOffsetAtDirection(e, LTR) + 1);
        }
        return null;
    }

    // Range from the start of the line one node height further up to the offset.
    @Override
    public final int[] getTagSizes(int offset) {
        // Returns null for empty text or an offset of 0 or less.
        if (this.getText().length() > 0 && offset > 0) {
            final int round;
            try {
                final AccessibilityNode node = this.node;
                if (node == null) {
                    Checks.throwUninitializedProperty("node");
                    throw null;
                }
                final BoundsRect bounds = node.getBounds();
                round = Math.round(bounds.bottom - bounds.top);
            }
            catch (final IllegalStateException ex) {
                return null;
            }
            final int length = this.getText().length();
            // An offset past the end is clamped to the text length.
            if (length <= offset) {
                offset = length;
            }
            final LayoutResult result = this.layoutResult;
            if (result == null) {
                Checks.throwUninitializedProperty("layoutResult");
                throw null;
            }
            final int line = result.paragraphs.getLineForOffset(offset);
            final LayoutResult result1 = this.layoutResult;
            if (result1 == null) {
                Checks.throwUninitializedProperty("layoutResult");
                throw null;
            }
            final float n = result1.paragraphs.getLineTop(line) - round;
            int e;
            if (n > 0.0f) {
                final LayoutResult result2 = this.layoutResult;
                if (result2 == null) {
                    Checks.throwUninitializedProperty("layoutResult");
                    throw null;
                }
                e = result2.paragraphs.getLineForVertical(n);
            }
            else {
                e = 0;
            }
            return pairOf(this.getOffsetAtDirection(offset == this.getText().length() && e < line ? e + 1 : e, RTL), offset);
        }
        return null;
    }

    public TextNavigationProvider(final byte b) {
        super(b);
    }
}
