/*
 * Finds text segments around an offset in one of three ways, chosen by kind3. Kind 0 uses the
 * BreakIterator's boundaries as they are, kind 1 keeps only segments that begin and end on letters
 * or digits, and any other kind returns whole lines from a LayoutResult. getNonceLengths gives the
 * segment at or after an offset and getTagSizes the one ending at or before it, each as a pair
 * from pairOf, or null. impl must be set first.
 */
package unnamed;

import java.text.BreakIterator;

public final class TextBoundaryFinder extends BaseTextSegmentIterator {
    public static TextBoundaryFinder WORD_INSTANCE;
    public static TextBoundaryFinder CHARACTER_INSTANCE;
    public static TextBoundaryFinder LINE_INSTANCE;
    public static final TextDirection RTL_DIRECTION = TextDirection.Rtl;
    public static final TextDirection LTR_DIRECTION = TextDirection.Ltr;
    // A BreakIterator for kinds 0 and 1, a LayoutResult for line segmentation
    public Object impl;
    public final byte kind3;

    public TextBoundaryFinder(byte kind) {
        super((byte) 3);
        this.kind3 = kind;
    }

    /**
     * Returns one end of a line: the line start when direction differs from the paragraph
     * direction at that start, otherwise getLineEnd(line, false) minus one. In a left-to-right
     * paragraph on a line running from 0 to 10, RTL gives 0 and LTR gives 9, so the callers' pair
     * (RTL edge, LTR edge + 1) is (0, 10).
     */
    public final int getLineEdge(int line, TextDirection direction) {
        LayoutResult layoutResult = (LayoutResult) this.impl;
        if (layoutResult == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
            throw null;
        }
        int lineStart = layoutResult.getLineStart(line);
        TextDirection paragraphDirection = layoutResult.getParagraphDirection(lineStart);
        if (direction != paragraphDirection) {
            return layoutResult.getLineStart(line);
        }
        return layoutResult.paragraphs.getLineEnd(line, false) - 1;
    }

    /**
     * Both branches store the text and hand it to the BreakIterator in impl, which must already be
     * set.
     */
    public final void setText(String str) {
        switch (kind3) {
            case 0: {
                this.text = str;
                BreakIterator iterator = (BreakIterator) this.impl;
                if (iterator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("impl");
                    throw null;
                }
                iterator.setText(str);
                return;
            }
            default: {
                this.text = str;
                BreakIterator iterator = (BreakIterator) this.impl;
                if (iterator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("impl");
                    throw null;
                }
                iterator.setText(str);
                return;
            }
        }
    }

    /**
     * True when the character before index is a letter or digit and index is either the text's end
     * or not on one. In "ab c", 2 and 4 are word ends, but 1 and 3 are not.
     */
    public final boolean isWordEnd(int index) {
        return index > 0
                && this.isWordChar(index - 1)
                && (index == this.getText().length() || !this.isWordChar(index));
    }

    /**
     * Checks the code point starting at this char index; indexes outside the text give false.
     */
    public final boolean isWordChar(int index) {
        return index >= 0 && index < this.getText().length()
                && Character.isLetterOrDigit(this.getText().codePointAt(index));
    }

    @Override
    public final int[] getNonceLengths(int offset) {
        int[] range = null;
        switch (kind3) {
            case 0: {
                int length = getText().length();
                // Empty text, or an offset at or past the end, gives null; a negative offset
                // starts from 0. The offset then moves forward one boundary at a time until it is
                // on one, and the pair runs from it to the next boundary, or is null if there is
                // none.
                if (length > 0 && offset < length) {
                    if (offset < 0) {
                        offset = 0;
                    }
                    do {
                        BreakIterator iterator = (BreakIterator) this.impl;
                        if (iterator == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("impl");
                            throw null;
                        }
                        if (iterator.isBoundary(offset)) {
                            int following = iterator.following(offset);
                            if (following != -1) {
                                range = pairOf(offset, following);
                            }
                            return range;
                        }
                        offset = iterator.following(offset);
                    } while (offset != -1);
                }
                return range;
            }
            case 1:
                if (getText().length() > 0 && offset < getText().length()) {
                    if (offset < 0) {
                        offset = 0;
                    }
                    do {
                        // The test holds exactly when offset is on a letter or digit, so the loop
                        // advances through boundaries until it reaches one. The segment to the
                        // next boundary is returned only if that boundary is a word end. With
                        // boundaries 0, 2, 3 and 8 in "hi there", offset 2 moves to 3 and yields
                        // (3, 8).
                        if (isWordChar(offset) || isWordChar(offset) && (offset == 0 || !isWordChar(offset - 1))) {
                            BreakIterator iterator = (BreakIterator) this.impl;
                            if (iterator == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("impl");
                                throw null;
                            }
                            int following = iterator.following(offset);
                            if (following != -1 && isWordEnd(following)) {
                                range = pairOf(offset, following);
                            }
                            return range;
                        }
                        BreakIterator iterator = (BreakIterator) this.impl;
                        if (iterator == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("impl");
                            throw null;
                        }
                        offset = iterator.following(offset);
                    } while (offset != -1);
                }
                return range;
            default:
                if (getText().length() > 0 && offset < getText().length()) {
                    LayoutResult layoutResult = (LayoutResult) this.impl;
                    if (layoutResult == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
                        throw null;
                    }
                    int line;
                    // A negative offset takes the first line. Otherwise the line holding offset is
                    // used only when offset is its RTL edge (its start in a left-to-right
                    // paragraph); if not, the next line is taken, and past the last line the
                    // result is null.
                    if (offset < 0) {
                        line = layoutResult.paragraphs.getLineForOffset(0);
                    } else {
                        line = layoutResult.paragraphs.getLineForOffset(offset);
                        if (getLineEdge(line, RTL_DIRECTION) != offset) {
                            line++;
                        }
                    }
                    if (line < layoutResult.paragraphs.lineCount) {
                        range = pairOf(getLineEdge(line, RTL_DIRECTION), getLineEdge(line, LTR_DIRECTION) + 1);
                    }
                }
                return range;
        }
    }

    @Override
    public final int[] getTagSizes(int offset) {
        int[] range = null;
        switch (kind3) {
            case 0: {
                int length = getText().length();
                // Mirrors the forward case: empty text or an offset of 0 or less gives null, and
                // an offset past the end is clamped to the length. The offset then moves back
                // until it is on a boundary, and the pair runs from the previous boundary to it.
                if (length > 0 && offset > 0) {
                    if (offset > length) {
                        offset = length;
                    }
                    do {
                        BreakIterator iterator = (BreakIterator) this.impl;
                        if (iterator == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("impl");
                            throw null;
                        }
                        if (iterator.isBoundary(offset)) {
                            int preceding = iterator.preceding(offset);
                            if (preceding != -1) {
                                range = pairOf(preceding, offset);
                            }
                            return range;
                        }
                        offset = iterator.preceding(offset);
                    } while (offset != -1);
                }
                return range;
            }
            case 1: {
                int length = getText().length();
                if (length > 0 && offset > 0) {
                    if (offset > length) {
                        offset = length;
                    }
                    do {
                        // Steps back until offset is 0 or the character before it is a letter or
                        // digit. The pair from the previous boundary is kept only when that
                        // boundary starts a word. With boundaries 0, 2, 3 and 8 in "hi there",
                        // offset 8 yields (3, 8), and offset 3 steps back to 2 and yields (0, 2).
                        if (offset <= 0 || isWordChar(offset - 1) || isWordEnd(offset)) {
                            BreakIterator iterator = (BreakIterator) this.impl;
                            if (iterator == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("impl");
                                throw null;
                            }
                            int preceding = iterator.preceding(offset);
                            if (preceding != -1 && isWordChar(preceding) && (preceding == 0 || !isWordChar(preceding - 1))) {
                                range = pairOf(preceding, offset);
                            }
                            return range;
                        }
                        BreakIterator iterator = (BreakIterator) this.impl;
                        if (iterator == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("impl");
                            throw null;
                        }
                        offset = iterator.preceding(offset);
                    } while (offset != -1);
                }
                return range;
            }
            default:
                if (getText().length() > 0 && offset > 0) {
                    int textLen = getText().length();
                    LayoutResult layoutResult = (LayoutResult) this.impl;
                    if (layoutResult == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
                        throw null;
                    }
                    int line;
                    // An offset past the end takes the line of the text's last offset. Otherwise
                    // the line holding offset is used only when offset is just past its LTR edge
                    // (its end in a left-to-right paragraph), else the line before it; a line
                    // below 0 gives null.
                    if (offset > textLen) {
                        line = layoutResult.paragraphs.getLineForOffset(getText().length());
                    } else {
                        line = layoutResult.paragraphs.getLineForOffset(offset);
                        if (getLineEdge(line, LTR_DIRECTION) + 1 != offset) {
                            line--;
                        }
                    }
                    if (line >= 0) {
                        range = pairOf(getLineEdge(line, RTL_DIRECTION), getLineEdge(line, LTR_DIRECTION) + 1);
                    }
                }
                return range;
        }
    }
}
