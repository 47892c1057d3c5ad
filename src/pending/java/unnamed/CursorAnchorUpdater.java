/*
 * Builds a CursorAnchorInfo for the input method from the stored text value, offset mapping,
 * layout result and bounds, then sends it through InputMethodManager. Callers update the fields;
 * sendCursorAnchorInfo reads them and does nothing unless the view is active for the input method
 * and all five state fields are set. The info it builds carries a screen transform and the
 * selection range. Depending on the include flags, it adds the insertion marker and per-character
 * boxes for the composing text, and on newer API levels editor bounds and visible lines. A
 * completed send clears needsUpdate.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.InputMethodManager;

public final class CursorAnchorUpdater {
    public final TextFieldState state;
    public final TextInputHost host;
    public final Object lock;
    public final CursorAnchorInfo.Builder infoBuilder;
    /**
     * Reused on every send and reset to identity first, so earlier transforms never accumulate.
     */
    public final float[] matrixValues;
    public final Matrix matrix;
    public boolean insertionMarkerEnabled;
    public boolean composingEnabled;
    public boolean includeVisibleLine;
    public boolean includeEditorBounds;
    public TextFieldValue textValue;
    public ListCallbacks layout;
    public TextLayoutResult textLayoutResult;
    public Bounds decorationBounds;
    /**
     * Serves as the visible area against which marker and character visibility flags are computed.
     */
    public Bounds cursorRect;
    public boolean hasFocus;
    public boolean needsUpdate;

    public CursorAnchorUpdater(TextFieldState state, TextInputHost host) {
        this.state = state;
        this.host = host;
        this.lock = new Object();
        this.infoBuilder = new CursorAnchorInfo.Builder();
        this.matrixValues = MatrixUtils.createValues();
        this.matrix = new Matrix();
    }

    public final void sendCursorAnchorInfo() {
        InputMethodManager inputMethodManager = this.host.getInputMethodManager();
        View view = (View) this.host.view;
        // On an early return nothing is sent and needsUpdate keeps its value.
        if (!inputMethodManager.isActive(view) || this.textValue == null || this.layout == null || this.textLayoutResult == null || this.cursorRect == null || this.decorationBounds == null) {
            return;
        }
        float[] values = this.matrixValues;
        MatrixUtils.reset(values);
        // When there are no coordinates or they are detached, the matrix stays at identity before
        // the decoration offset.
        CoordinateSpace coordinates = (CoordinateSpace) this.state.layoutCoordinates.rootNode.getValue();
        if (coordinates != null) {
            if (!coordinates.isAttached()) {
                coordinates = null;
            }
            if (coordinates != null) {
                coordinates.transformToScreen(values);
            }
        }
        Bounds decoration = this.decorationBounds;
        decoration.getClass();
        float translateX = -decoration.left;
        Bounds decorationTop = this.decorationBounds;
        decorationTop.getClass();
        // Shifts by the negated top-left of decorationBounds; a decoration box at (16, 8) shifts
        // by (-16, -8).
        MatrixUtils.translate(values, translateX, -decorationTop.top);
        Matrix matrix = this.matrix;
        ArraysUtil.setMatrixValues(matrix, values);
        TextFieldValue textFieldValue = this.textValue;
        textFieldValue.getClass();
        long selection = textFieldValue.selection;
        ListCallbacks listCallbacks = this.layout;
        listCallbacks.getClass();
        TextLayoutResult textLayoutResult = this.textLayoutResult;
        textLayoutResult.getClass();
        Bounds cursorBounds = this.cursorRect;
        cursorBounds.getClass();
        Bounds editorBounds = this.decorationBounds;
        editorBounds.getClass();
        boolean insertionMarker = this.insertionMarkerEnabled;
        boolean composing = this.composingEnabled;
        boolean editorBoundsEnabled = this.includeEditorBounds;
        boolean visibleLine = this.includeVisibleLine;
        CursorAnchorInfo.Builder builder = this.infoBuilder;
        // The builder is shared across sends, so reset clears the previous call's marker,
        // composing text and character bounds.
        builder.reset();
        builder.setMatrix(matrix);
        SelectionUtils composition = textFieldValue.composition;
        // The selection is a packed long, and its start and end are unpacked separately.
        int selectionStart = SelectionUtils.getStart(selection);
        builder.setSelectionRange(selectionStart, SelectionUtils.getEnd(selection));
        boolean isRtl = true;
        boolean hasComposition = composing && composition != null;
        TextDirection textDirection = TextDirection.Rtl;
        if (insertionMarker && selectionStart >= 0) {
            // The text offset is mapped through layout before the layout result is queried,
            // because the layout works in its own offsets.
            int cursorOffset = listCallbacks.mapBackward(selectionStart);
            Bounds cursorRect = textLayoutResult.getCursorRect(cursorOffset);
            // The layout width sits in the high 32 bits of size; with width 300 a cursor at x 305
            // clamps to 300.
            float markerX = ClampUtils.clamp(cursorRect.left, 0.0f, (int) (textLayoutResult.size >> 32));
            boolean topVisible = ResourceHelperBase.isPointInside(cursorBounds, markerX, cursorRect.top);
            boolean bottomVisible = ResourceHelperBase.isPointInside(cursorBounds, markerX, cursorRect.bottom);
            if (textLayoutResult.getBidiRunDirection(cursorOffset) != textDirection) {
                isRtl = false;
            }
            // CursorAnchorInfo flags: 1 has a visible region, 2 has an invisible region, 4 is
            // right-to-left. With the top visible and the bottom hidden, flags become 1 | 2 = 3.
            int flags = topVisible || bottomVisible ? 1 : 0;
            if (!topVisible || !bottomVisible) {
                flags |= 2;
            }
            if (isRtl) {
                flags |= 4;
            }
            builder.setInsertionMarkerLocation(markerX, cursorRect.top, cursorRect.bottom, cursorRect.bottom, flags);
        }
        if (hasComposition) {
            int start = composition != null ? SelectionUtils.getStart(composition.packed) : -1;
            int end = composition != null ? SelectionUtils.getEnd(composition.packed) : -1;
            // An empty or unset composition (start -1, or start not below end) adds no composing
            // text.
            if (start >= 0 && start < end) {
                CharSequence subSequence = textFieldValue.text.text.subSequence(start, end);
                builder.setComposingText(start, subSequence);
                int startOffset = listCallbacks.mapBackward(start);
                int endOffset = listCallbacks.mapBackward(end);
                // The buffer holds four floats per character (left, top, right, bottom); layout
                // offsets 5 to 8 need 12 floats.
                float[] boxes = new float[(endOffset - startOffset) * 4];
                textLayoutResult.multiParagraph.fillBoundingBoxes(DateParser.packRange(startOffset, endOffset), boxes);
                while (start < end) {
                    int charOffset = listCallbacks.mapBackward(start);
                    // Each character's box is found from its mapped offset relative to
                    // startOffset, not from its text offset.
                    int boxIndex = (charOffset - startOffset) * 4;
                    float left = boxes[boxIndex];
                    float top = boxes[boxIndex + 1];
                    float right = boxes[boxIndex + 2];
                    float bottom = boxes[boxIndex + 3];
                    // A character counts as visible when its box overlaps the visible area on both
                    // axes, using strict comparisons.
                    int visible = (cursorBounds.left < right ? 1 : 0) & (left < cursorBounds.right ? 1 : 0) & (cursorBounds.top < bottom ? 1 : 0) & (top < cursorBounds.bottom ? 1 : 0);
                    int flags = visible;
                    // The invisible bit is added when either the top-left or the bottom-right
                    // corner falls outside the area.
                    if (!ResourceHelperBase.isPointInside(cursorBounds, left, top) || !ResourceHelperBase.isPointInside(cursorBounds, right, bottom)) {
                        flags = visible | 2;
                    }
                    if (textLayoutResult.getBidiRunDirection(charOffset) == textDirection) {
                        flags |= 4;
                    }
                    builder.addCharacterBounds(start, left, top, right, bottom, flags);
                    start++;
                }
            }
        }
        // Editor bounds need API 33 and visible-line info needs API 34, so each is added only on
        // those levels and when its flag is set.
        if (Build.VERSION.SDK_INT >= 33 && editorBoundsEnabled) {
            CursorAnchorHelper.setEditorBounds(builder, editorBounds);
        }
        if (Build.VERSION.SDK_INT >= 34 && visibleLine) {
            VisibleLineHelper.setVisibleLine(builder, textLayoutResult, cursorBounds);
        }
        CursorAnchorInfo build = builder.build();
        this.host.getInputMethodManager().updateCursorAnchorInfo(view, build);
        // Cleared only after a send that completes.
        this.needsUpdate = false;
    }
}
