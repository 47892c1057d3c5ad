/*
 * Edit command that replaces a buffer's composing region with the range between start and end,
 * both clamped to the text length. Any existing composition is removed first; the clamped bounds
 * are then put in ascending order, and equal bounds leave no composition. Equality and the hash
 * depend on both bounds.
 */
package unnamed;

public final class SetComposingRegionCommand implements DrawCommand {

    public final int start;

    public final int end;

    public SetComposingRegionCommand(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final void apply(SelectionEditor buffer) {
        boolean hasComposition = buffer.compositionStart != -1;
        TextContent textRange = (TextContent) buffer.text;
        // Clearing first means a command whose clamped bounds are equal simply removes the
        // composition.
        if (hasComposition) {
            buffer.compositionStart = -1;
            buffer.compositionEnd = -1;
        }
        // With text length 5, start 7 and end 2 clamp to 5 and 2, so setComposition receives 2 and
        // 5.
        int finalStart = ClampUtils.clamp(start, 0, textRange.length());
        int finalEnd = ClampUtils.clamp(end, 0, textRange.length());
        if (finalStart != finalEnd) {
            if (finalStart < finalEnd) {
                buffer.setComposition(finalStart, finalEnd);
            } else {
                buffer.setComposition(finalEnd, finalStart);
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof SetComposingRegionCommand))
            return false;
        SetComposingRegionCommand otherCommand = (SetComposingRegionCommand) other;
        int otherStart = otherCommand.start;
        if (this.start != otherStart)
            return false;
        if (this.end != otherCommand.end)
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes start * 31 + end, so start 1 with end 2 gives 33.
        return this.start * 31 + this.end;
    }

    @Override
    public final String toString() {
        return "SetComposingRegionCommand(start=" + this.start + ", end=" + this.end + ")";
    }
}
