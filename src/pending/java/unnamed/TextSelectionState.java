/*
 * Computes cursor and selection moves for a text field. It starts from a snapshot of a
 * TextFieldValue and the text layout, and keeps a working selection. The selection is a long with
 * the start in the high 32 bits and the end, the cursor, in the low 32 bits. Layout lookups work
 * on transformed offsets, so each method maps through OffsetMapping in both directions:
 * originalToTransformed on the way in, transformedToOriginal on the way out. HorizontalPosition
 * caches the cursor's x coordinate so repeated vertical moves keep their column; every horizontal
 * move clears it. Without a layout, layout-based queries return null and leave the selection
 * unchanged.
 */
package unnamed;

import java.util.List;

public final class TextSelectionState {
    public final AnnotatedString originalText;
    /**
     * Snapshot of the starting selection, kept so extendSelectionToStart can reuse its start.
     */
    public final long originalSelection;
    public final LayoutResult layoutResult;
    public final OffsetMapping offsetMapping;
    public final HorizontalPosition horizontalPosition;
    /**
     * Working selection that every move updates; it starts equal to originalSelection.
     */
    public long selection;
    public final AnnotatedString text;
    public final TextFieldValue textFieldValue;
    public final TextLayoutInput textLayoutInput;

    public TextSelectionState(TextFieldValue textFieldValue, OffsetMapping offsetMapping, TextLayoutInput textLayoutInput, HorizontalPosition horizontalPosition) {
        this.originalText = textFieldValue.annotatedString;
        this.originalSelection = textFieldValue.selection;
        // layoutResult is null when no layout input was given, which makes the line and word
        // queries return null.
        LayoutResult layoutResult = null;
        if (textLayoutInput != null) {
            layoutResult = textLayoutInput.value;
        }
        this.layoutResult = layoutResult;
        this.offsetMapping = offsetMapping;
        this.horizontalPosition = horizontalPosition;
        this.selection = this.originalSelection;
        this.text = this.originalText;
        this.textFieldValue = textFieldValue;
        this.textLayoutInput = textLayoutInput;
    }

    /**
     * A collapsed selection yields whatever function1 produces for this state, as a one-element
     * list, or null if it produces nothing. A non-collapsed selection yields a TextSegment command
     * plus a SetSelectionCommand that puts both ends at the selection's smaller end.
     */
    public final List getSelectionPaths(Function1 function1) {
        if (SelectionUtils.isCollapsed(this.selection)) {
            DrawCommand drawCommand = (DrawCommand) function1.invoke(this);
            if (drawCommand != null) {
                return Lists3.listOfSingle(drawCommand);
            }
            return null;
        }
        return Lists3.listOf(new DrawCommand[]{new TextSegment("", 0), new SetSelectionCommand(SelectionUtils.getMin(this.selection), SelectionUtils.getMin(this.selection))});
    }

    /**
     * Uses the larger selection end: maps it to transformed space, finds its line, takes that
     * line's visible end and maps back; null without a layout.
     */
    public final Integer getLineEndOffset() {
        LayoutResult layoutResult = this.layoutResult;
        if (layoutResult != null) {
            MultiParagraphLayout multiParagraphLayout = layoutResult.multiParagraph;
            int max = SelectionUtils.getMax(this.selection);
            OffsetMapping offsetMapping = this.offsetMapping;
            return offsetMapping.transformedToOriginal(multiParagraphLayout.getLineEnd(multiParagraphLayout.getLineForOffset(offsetMapping.originalToTransformed(max)), true));
        }
        return null;
    }

    /**
     * Mirrors getLineEndOffset from the smaller selection end, returning that line's start in
     * original coordinates.
     */
    public final Integer getLineStartOffset() {
        LayoutResult layoutResult = this.layoutResult;
        if (layoutResult != null) {
            int min = SelectionUtils.getMin(this.selection);
            OffsetMapping offsetMapping = this.offsetMapping;
            int transformed = offsetMapping.originalToTransformed(min);
            return offsetMapping.transformedToOriginal(layoutResult.getLineStart(layoutResult.multiParagraph.getLineForOffset(transformed)));
        }
        return null;
    }

    /**
     * Scans forward from the cursor until a word boundary ends past it. For example, with the
     * cursor at 2 and the boundary there ending at 2, the scan tries 3; if that boundary ends at
     * 5, it returns 5 mapped to original. Reaching the original text's length returns that length.
     */
    public final Integer getNextWordOffset() {
        LayoutResult layoutResult = this.layoutResult;
        if (layoutResult != null) {
            int currentOffset = getCurrentOffset();
            while (true) {
                if (currentOffset < this.originalText.text.length()) {
                    // Clamps the probe index to the last character so getWordBoundary is never
                    // asked about the position after the text.
                    int lastIndex = this.text.text.length() - 1;
                    if (currentOffset <= lastIndex) {
                        lastIndex = currentOffset;
                    }
                    long k = layoutResult.getWordBoundary(lastIndex);
                    // word end is packed into the low 32 bits
                    int wordEnd = (int) (k & 4294967295L);
                    if (wordEnd <= currentOffset) {
                        currentOffset++;
                    } else {
                        return this.offsetMapping.transformedToOriginal(wordEnd);
                    }
                } else {
                    return this.originalText.text.length();
                }
            }
        }
        return null;
    }

    /**
     * Scans backward from the cursor until a word boundary starts before it; at offset 0 it
     * returns 0. With the cursor at 7 and the boundary there starting at 7, it tries 6, and a
     * start of 4 returns 4 mapped to original.
     */
    public final Integer getPreviousWordOffset() {
        LayoutResult layoutResult = this.layoutResult;
        if (layoutResult != null) {
            int currentOffset = getCurrentOffset();
            while (true) {
                if (currentOffset > 0) {
                    int lastIndex = this.text.text.length() - 1;
                    if (currentOffset <= lastIndex) {
                        lastIndex = currentOffset;
                    }
                    long k = layoutResult.getWordBoundary(lastIndex);
                    // word start is packed into the high 32 bits
                    int wordStart = (int) (k >> 32);
                    if (wordStart >= currentOffset) {
                        currentOffset--;
                    } else {
                        return this.offsetMapping.transformedToOriginal(wordStart);
                    }
                } else {
                    return 0;
                }
            }
        }
        return null;
    }

    /**
     * Treats a missing layout as left-to-right, since null never equals Rtl.
     */
    public final boolean isLtrAtCursor() {
        LayoutResult layoutResult = this.layoutResult;
        return (layoutResult != null ? layoutResult.getParagraphDirection(getCurrentOffset()) : null) != TextDirection.Rtl;
    }

    public final int getOffsetForVerticalMove(LayoutResult layoutResult, int lineDelta) {
        int currentOffset = getCurrentOffset();
        HorizontalPosition horizontalPosition = this.horizontalPosition;
        // Records x only on the first vertical move after a horizontal one, so moving through a
        // short line does not lose the original column.
        if (horizontalPosition.cachedX == null) {
            horizontalPosition.cachedX = layoutResult.getCursorRect(currentOffset).left;
        }
        MultiParagraphLayout multiParagraphLayout = layoutResult.multiParagraph;
        int targetLine = multiParagraphLayout.getLineForOffset(currentOffset) + lineDelta;
        if (targetLine < 0) {
            return 0;
        }
        if (targetLine >= multiParagraphLayout.lineCount) {
            return this.text.text.length();
        }
        // Probes one pixel above the target line's bottom so the hit test lands inside that line,
        // not on the border of the next.
        float y = multiParagraphLayout.getLineBottom(targetLine) - 1.0F;
        Number cachedX = horizontalPosition.cachedX;
        float x = cachedX.floatValue();
        // When the saved x lies past the line's trailing edge, right in left-to-right text and
        // left in right-to-left text, the cursor goes to that line's end.
        if (isLtrAtCursor() && x >= layoutResult.getLineRight(targetLine) || !isLtrAtCursor() && x <= layoutResult.getLineLeft(targetLine)) {
            return multiParagraphLayout.getLineEnd(targetLine, true);
        }
        // x in the high 32 bits, y in the low 32 bits
        int offset = multiParagraphLayout.getOffsetForPosition((long) Float.floatToRawIntBits(cachedX.floatValue()) << 32 | Float.floatToRawIntBits(y) & 4294967295L);
        return this.offsetMapping.transformedToOriginal(offset);
    }

    /**
     * Moves the cursor by whole visible pages: pageDelta times the visible height, added to the
     * cursor's top, then hit-tested at the cursor's x. With height 400, top 120 and pageDelta 1,
     * it probes y = 520; without coordinates the height is taken from Offset.ZERO.
     */
    public final int getOffsetForMovement(TextLayoutInput textLayoutInput, int pageDelta) {
        LayoutNode innerCoordinates = textLayoutInput.innerTextFieldCoordinates;
        LayoutResult layoutResult = textLayoutInput.value;
        Offset visibleBounds;
        if (innerCoordinates != null) {
            LayoutNode decorationCoordinates = textLayoutInput.decorationBoxCoordinates;
            if (decorationCoordinates != null) {
                // The visible area is the inner text field's bounding box in the decoration box's
                // coordinates.
                visibleBounds = decorationCoordinates.localBoundingBoxOf(innerCoordinates, true);
            } else {
                visibleBounds = null;
            }
            if (visibleBounds == null) {
                visibleBounds = Offset.ZERO;
            }
        } else {
            visibleBounds = Offset.ZERO;
        }
        long selection = this.textFieldValue.selection;
        OffsetMapping offsetMapping = this.offsetMapping;
        // Reads the cursor from the textFieldValue's selection end, not from the working
        // selection.
        Offset cursorRect = layoutResult.getCursorRect(offsetMapping.originalToTransformed((int) (selection & 4294967295L)));
        float x = cursorRect.left;
        float top = cursorRect.top;
        // moves by the visible height (low 32 bits of the size) per page
        float y = Float.intBitsToFloat((int) (visibleBounds.getSize() & 4294967295L)) * pageDelta + top;
        long position = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 4294967295L;
        return offsetMapping.transformedToOriginal(layoutResult.multiParagraph.getOffsetForPosition(position));
    }

    /**
     * In left-to-right text this moves to the previous break, as selectWordStart does; in
     * right-to-left text it moves to the next break instead. A break result of -1 leaves the
     * selection unchanged.
     */
    public final void selectPreviousWord() {
        this.horizontalPosition.cachedX = null;
        if (this.text.text.length() > 0) {
            if (isLtrAtCursor()) {
                selectWordStart();
                return;
            }
            this.horizontalPosition.cachedX = null;
            if (this.text.text.length() > 0) {
                String str = this.text.text;
                long j = this.selection;
                int next = MetadataParser.nextBreak((int) (j & 4294967295L), str);
                if (next != -1) {
                    setSelection(next, next);
                }
            }
        }
    }

    /**
     * Collapses the selection at the paragraph end after its larger end. If that end is already a
     * paragraph end and not the text's end, the search restarts one character later; with the end
     * at 10 of 30 being a paragraph end, it searches from 11.
     */
    public final void selectNextWord() {
        this.horizontalPosition.cachedX = null;
        if (this.text.text.length() > 0) {
            AnnotatedString annotatedString = this.text;
            int end = ResourceUtils.findParagraphEnd(SelectionUtils.getMax(this.selection), annotatedString.text);
            if (end == SelectionUtils.getMax(this.selection) && end != annotatedString.text.length()) {
                end = ResourceUtils.findParagraphEnd(end + 1, annotatedString.text);
            }
            setSelection(end, end);
        }
    }

    /**
     * Collapses the cursor at the break before it; -1, no break, leaves the selection unchanged.
     */
    public final void selectWordStart() {
        this.horizontalPosition.cachedX = null;
        if (this.text.text.length() > 0) {
            String str = this.text.text;
            long j = this.selection;
            int previous = MetadataParser.previousBreak((int) (j & 4294967295L), str);
            if (previous != -1) {
                setSelection(previous, previous);
            }
        }
    }

    /**
     * Collapses the selection at the paragraph start before its smaller end, searching again from
     * one character earlier when already at a nonzero paragraph start, so repeated calls keep
     * moving back.
     */
    public final void selectPreviousWordEnd() {
        this.horizontalPosition.cachedX = null;
        if (this.text.text.length() > 0) {
            AnnotatedString annotatedString = this.text;
            int start = ResourceUtils.findParagraphStart(SelectionUtils.getMin(this.selection), annotatedString.text);
            if (start == SelectionUtils.getMin(this.selection) && start != 0) {
                start = ResourceUtils.findParagraphStart(start - 1, annotatedString.text);
            }
            setSelection(start, start);
        }
    }

    /**
     * Mirror of selectPreviousWord: the next break in left-to-right text, the previous break in
     * right-to-left text.
     */
    public final void selectWordStartLayoutAware() {
        this.horizontalPosition.cachedX = null;
        if (this.text.text.length() > 0) {
            if (isLtrAtCursor()) {
                this.horizontalPosition.cachedX = null;
                if (this.text.text.length() > 0) {
                    String str = this.text.text;
                    long j = this.selection;
                    int next = MetadataParser.nextBreak((int) (j & 4294967295L), str);
                    if (next != -1) {
                        setSelection(next, next);
                        return;
                    }
                    return;
                }
                return;
            }
            selectWordStart();
        }
    }

    /**
     * Without a layout the line start is null and the selection stays as it is.
     */
    public final void selectLineStart() {
        this.horizontalPosition.cachedX = null;
        if (this.text.text.length() > 0) {
            Integer lineStartOffset = getLineStartOffset();
            if (lineStartOffset != null) {
                int intValue = lineStartOffset.intValue();
                setSelection(intValue, intValue);
            }
        }
    }

    public final void selectLineEnd() {
        this.horizontalPosition.cachedX = null;
        if (this.text.text.length() > 0) {
            Integer lineEndOffset = getLineEndOffset();
            if (lineEndOffset != null) {
                int intValue = lineEndOffset.intValue();
                setSelection(intValue, intValue);
            }
        }
    }

    /**
     * Keeps the current cursor end and puts the start back at the original selection's start, so
     * the selection grows from where it first began.
     */
    public final void extendSelectionToStart() {
        if (this.text.text.length() > 0) {
            long j = this.originalSelection;
            int start = (int) (j >> 32);
            long j2 = this.selection;
            this.selection = DateParser.packRange(start, (int) (j2 & 4294967295L));
        }
    }

    /**
     * Both arguments are original-space offsets; start goes in the high half and end in the low
     * half.
     */
    public final void setSelection(int start, int end) {
        this.selection = DateParser.packRange(start, end);
    }

    /**
     * Cursor position is the selection end, in transformed space, ready for layout queries.
     */
    public final int getCurrentOffset() {
        long j = this.selection;
        return this.offsetMapping.originalToTransformed((int) (j & 4294967295L));
    }
}
