/*
 * Immutable record of a cell's row and column, spans, alignment, source and buffer policy.
 * toSnapshot copies the span fields and an alignment flag into a new CellSnapshot.
 */
package unnamed;

// Grid cell placement metadata.
public final class CellSpec {
    public final int columnIndex;
    public final int columnSpan;
    public final int rowSpan;
    public final int spanStart;
    public final int spanEnd;
    public final byte alignment;
    public final Format2 source;
    public final BufferChain policy;
    public final int rowIndex;

    public CellSpec(Format2 format2, int rowIndex, int alignment, int columnIndex, int rowSpan, int columnSpan, int spanStart, int spanEnd, BufferChain bufferChain) {
        this.source = format2;
        this.rowIndex = rowIndex;
        // Only the low byte of the alignment argument is kept.
        this.alignment = (byte) alignment;
        this.columnIndex = columnIndex;
        this.rowSpan = rowSpan;
        this.columnSpan = columnSpan;
        this.spanStart = spanStart;
        this.spanEnd = spanEnd;
        this.policy = bufferChain;
    }

    public final CellSnapshot toSnapshot() {
        // Only alignment code 1 gives aligned true. The row index, column index, source and policy
        // are not carried into the snapshot.
        boolean aligned = alignment == 1;
        CellSnapshot snapshot = new CellSnapshot();
        snapshot.spanStart = spanStart;
        snapshot.rowSpan = rowSpan;
        snapshot.columnSpan = columnSpan;
        snapshot.aligned = aligned;
        snapshot.spanEnd = spanEnd;
        return snapshot;
    }
}
