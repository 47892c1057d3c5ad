/*
 * Wraps one Compose AlignmentLine as a value object: two wrappers are equal when their lines are
 * equal, and hashCode and toString are built from the wrapped line.
 */
package unnamed;

import androidx.compose.ui.layout.AlignmentLine;

public final class AlignmentLineValue {
    public final AlignmentLine alignmentLine;

    public AlignmentLineValue(AlignmentLine alignmentLine) {
        this.alignmentLine = alignmentLine;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof AlignmentLineValue)) return false;
        AlignmentLineValue alignmentLineValue = (AlignmentLineValue)object;
        return Objects2.areEqual(this.alignmentLine, alignmentLineValue.alignmentLine);
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on the line itself, so the wrapper needs a non-null line before it goes
        // into a hash-based collection.
        return this.alignmentLine.hashCode();
    }

    @Override
    public final String toString() {
        return "Value(alignmentLine=" + this.alignmentLine + ')';
    }
}
