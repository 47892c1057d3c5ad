/*
 * Builds a CursorAnchorInfo for the input method from the current text layout, the editor state
 * and three layout nodes. buildCursorAnchorInfo returns null unless the text, core and decoration
 * nodes all exist and are attached and a layout result is cached. It then fills one builder with
 * the text-to-screen matrix and the selection, and, according to the four include flags, adds an
 * insertion marker, per-character bounds for the composing range, editor bounds and visible line
 * bounds. The builder, matrix and float array are fields reused on every call and reset at its
 * start.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.view.inputmethod.CursorAnchorInfo;

public final class CursorAnchorInfoUpdater {
    public final CursorAnchorInfo.Builder cursorAnchorBuilder;
    public final float[] matrixValues;
    public final Matrix matrix;
    public final TextLayoutState textState;
    public final ContentSource textLayoutResult;
    public final EditorStateHolder layoutProvider;
    public final KeyWrapper offsetMapping;
    /**
     * These four flags pick which optional parts buildCursorAnchorInfo adds; as boolean fields
     * they start false until the caller sets them.
     */
    public boolean includeInsertionMarker;
    public boolean includeComposingText;
    public boolean includeEditorBounds;
    public boolean includeVisibleBounds;
    public RenderState2 selectionState;

    public CursorAnchorInfoUpdater(EditorStateHolder layoutProvider, TextLayoutState textState, KeyWrapper offsetMapping, ContentSource textLayoutResult) {
        this.layoutProvider = layoutProvider;
        this.textState = textState;
        this.offsetMapping = offsetMapping;
        this.textLayoutResult = textLayoutResult;
        cursorAnchorBuilder = new CursorAnchorInfo.Builder();
        matrixValues = MatrixUtils.create();
        matrix = new Matrix();
    }

    public final CursorAnchorInfo buildCursorAnchorInfo() {
        LayoutNode textCoordinates = this.textState.getTextCoordinates();
        if (textCoordinates == null) {
            return null;
        }
        // Each null check is followed by an attached check, so a detached node is treated like a
        // missing one and the method returns null.
        if (!textCoordinates.isAttached()) {
            textCoordinates = null;
        }
        if (textCoordinates == null) {
            return null;
        }
        LayoutNode coreCoordinates = (LayoutNode) this.textState.coreCoordinatesState.getValue();
        if (coreCoordinates == null) {
            return null;
        }
        if (!coreCoordinates.isAttached()) {
            coreCoordinates = null;
        }
        if (coreCoordinates == null) {
            return null;
        }
        LayoutNode decorationCoordinates = this.textState.getDecorationCoordinates();
        if (decorationCoordinates == null) {
            return null;
        }
        if (!decorationCoordinates.isAttached()) {
            decorationCoordinates = null;
        }
        if (decorationCoordinates == null) {
            return null;
        }
        MultiParagraph layoutResult = this.textState.layoutCache.getLayoutResult();
        if (layoutResult == null) {
            return null;
        }
        EditorState editorState = this.layoutProvider.currentState();
        float[] values = this.matrixValues;
        // The reused array is reset before textCoordinates writes its screen transform into it,
        // and is then copied into the Matrix handed to the builder.
        MatrixUtils.reset(values);
        textCoordinates.transformToScreen(values);
        Matrix matrix = this.matrix;
        MatrixConverter.setFrom(matrix, values);
        // The visible bounds of the core and decoration nodes are shifted into the text node's
        // local space, so all later visibility tests compare rectangles in one coordinate system.
        Offset innerBounds = CoordinateUtils.visibleBounds(coreCoordinates).translate(textCoordinates.localPositionOf(coreCoordinates, 0L));
        Offset decorationBounds = CoordinateUtils.visibleBounds(decorationCoordinates).translate(textCoordinates.localPositionOf(decorationCoordinates, 0L));
        long selection = editorState.selection;
        SelectionUtils composition = editorState.composition;
        boolean insertionMarker = this.includeInsertionMarker;
        boolean composingText = this.includeComposingText;
        boolean editorBounds = this.includeEditorBounds;
        boolean visibleBounds = this.includeVisibleBounds;
        CursorAnchorInfo.Builder builder = this.cursorAnchorBuilder;
        // The builder is shared across calls, so reset clears the data left by the previous call.
        builder.reset();
        builder.setMatrix(matrix);
        int selectionStart = SelectionUtils.getStart(selection);
        builder.setSelectionRange(selectionStart, SelectionUtils.getEnd(selection));
        TextDirection textDirection = TextDirection.Rtl;
        // A negative selection start skips the marker entirely.
        if (insertionMarker && selectionStart >= 0) {
            Offset cursorRect = layoutResult.getCursorRect(selectionStart);
            // The horizontal position is clamped to between 0 and the layout width, taken from the
            // upper 32 bits of the packed size; a cursor left of -3 becomes 0.
            float x = MathClamp.clamp(cursorRect.left, 0.0f, (int) (layoutResult.size >> 32));
            boolean topVisible = RectUtils.containsInclusive(innerBounds, x, cursorRect.top);
            boolean bottomVisible = RectUtils.containsInclusive(innerBounds, x, cursorRect.bottom);
            boolean isRtl = layoutResult.getBidiRunDirection(selectionStart) == textDirection;
            // Bits match CursorAnchorInfo's visible-region, invisible-region and RTL flags: 1 when
            // either caret end lies in innerBounds, 2 when at least one end lies outside, 4 for a
            // right-to-left run, so a caret with only its top visible gets 3.
            int flags = topVisible || bottomVisible ? 1 : 0;
            if (!topVisible || !bottomVisible) {
                flags |= 2;
            }
            if (isRtl) {
                flags |= 4;
            }
            // The cursor bottom is passed both as the text baseline and as the bottom.
            builder.setInsertionMarkerLocation(x, cursorRect.top, cursorRect.bottom, cursorRect.bottom, flags);
        }
        if (composingText) {
            int compositionStart = -1;
            int compositionEnd = -1;
            if (composition != null) {
                compositionStart = SelectionUtils.getStart(composition.range);
                compositionEnd = SelectionUtils.getEnd(composition.range);
            }
            // Start and end stay -1 when there is no composition, so this single check also
            // rejects a null composition and an empty range.
            if (compositionStart >= 0 && compositionStart < compositionEnd) {
                int length = compositionEnd - compositionStart;
                builder.setComposingText(compositionStart, editorState.text.subSequence(compositionStart, compositionEnd));
                // Four floats per character, in the order left, top, right, bottom; a
                // three-character composition needs 12.
                float[] bounds = new float[length << 2];
                layoutResult.layout.fillBoundingBoxes(DateParser.packRange(compositionStart, compositionEnd), bounds);
                for (int offset = compositionStart; offset < compositionEnd; offset++) {
                    int index = (offset - compositionStart) << 2;
                    float left = bounds[index];
                    float top = bounds[index + 1];
                    float right = bounds[index + 2];
                    float bottom = bounds[index + 3];
                    // Bit 1 is set when the character box overlaps innerBounds at all, using
                    // strict comparisons on all four sides; bit 2 is added when either corner
                    // falls outside, so a partly clipped character carries both bits.
                    int flags = (innerBounds.left < right ? 1 : 0) & (left < innerBounds.right ? 1 : 0) & (innerBounds.top < bottom ? 1 : 0) & (top < innerBounds.bottom ? 1 : 0);
                    if (!RectUtils.containsInclusive(innerBounds, left, top) || !RectUtils.containsInclusive(innerBounds, right, bottom)) {
                        flags |= 2;
                    }
                    if (layoutResult.getBidiRunDirection(offset) == textDirection) {
                        flags |= 4;
                    }
                    builder.addCharacterBounds(offset, left, top, right, bottom, flags);
                }
            }
        }
        // Editor bounds need API 33 and visible line bounds API 34, and each is added only when
        // its own flag is set.
        if (Build.VERSION.SDK_INT >= 33 && editorBounds) {
            EditorBoundsHelper.setEditorBounds(builder, decorationBounds);
        }
        if (Build.VERSION.SDK_INT >= 34 && visibleBounds) {
            VisibleLineBoundsHelper.addVisibleLineBounds(builder, layoutResult, innerBounds);
        }
        return builder.build();
    }
}
