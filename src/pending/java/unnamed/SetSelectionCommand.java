/*
 * Command that sets an editor's selection from a stored range, clamped to the current text length
 * and put in ascending order. Equality and hashing use only start and end.
 */
package unnamed;

public final class SetSelectionCommand implements DrawCommand {
    public final int start;
    public final int end;

    /**
     * Create a command with the start and end of the selection range.
     */
    public SetSelectionCommand(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public void apply(SelectionEditor selectionEditor) {
        // Example: start 10 and end 3 on a 5-character buffer clamp to 5 and 3, so the else branch
        // calls setSelection(3, 5); a negative value clamps to 0, and equal values give a
        // collapsed selection.
        int coercedStart = MathClamp.coerceIn(start, 0, ((TextBuffer) selectionEditor.buffer).length());
        int coercedEnd = MathClamp.coerceIn(end, 0, ((TextBuffer) selectionEditor.buffer).length());

        if (coercedStart < coercedEnd) {
            selectionEditor.setSelection(coercedStart, coercedEnd);
        } else {
            selectionEditor.setSelection(coercedEnd, coercedStart);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof SetSelectionCommand)) {
            return false;
        }

        if (this.start != ((SetSelectionCommand) obj).start) {
            return false;
        }

        if (this.end != ((SetSelectionCommand) obj).end) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since both use only start and end.
        return start * 31 + end;
    }

    public String toString() {
        return "SetSelectionCommand(start=" + this.start + ", end=" + this.end + ')';
    }
}
