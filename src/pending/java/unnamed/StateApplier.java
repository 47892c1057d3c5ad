/*
 * Applies to a shared holder the one operation kind chosen at construction. Kind 0 takes the text
 * that a span block appended and moves it, with alignment and spans, into a Cell. Kinds 1 and 2
 * hand deletion and insertion to the holder. Any other kind visits a reset op's children and
 * zeroes the holder's mode.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class StateApplier implements NodeVisitor2 {
    public final byte kind;
    public final StateHolder holder;

    public StateApplier(StateHolder holder, byte kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void dispatch(GeoAppController bfsQueue, Operation operation) {
        switch (this.kind) {
            case 0:
                SpanBlock blockOp = (SpanBlock) operation;
                // Length is recorded before the children are visited; afterwards the block's text
                // runs from this offset to the end of the buffer.
                int startSize = bfsQueue.getTextLength();
                bfsQueue.visitChildren(blockOp);
                ArrayList<Cell> cells = (ArrayList<Cell>) this.holder.pending;
                if (cells == null) {
                    cells = new ArrayList<>(2);
                    this.holder.pending = cells;
                }
                // Alignment ordinal 1 maps to 1, ordinal 2 maps to 2, and null or any other
                // ordinal maps to 0.
                int align = 0;
                Alignment alignment = blockOp.alignment;
                if (alignment != null) {
                    int id = alignment.ordinal();
                    if (id != 1) {
                        if (id == 2) {
                            align = 2;
                        }
                    } else {
                        align = 1;
                    }
                }
                SpanBuilder builder = (SpanBuilder) bfsQueue.tertiary;
                StringBuilder sb = builder.buffer;
                int endSize = sb.length();
                CharSequence subString = sb.subSequence(startSize, endSize);
                SpannableText spannableText = new SpannableText(subString);
                Iterator<SpanRange> iterator = builder.spans.iterator();

                // Move spans lying inside the block onto the extracted text
                while (iterator.hasNext()) {
                    SpanRange range = iterator.next();
                    if (range == null) {
                        break;
                    }

                    int spanStart = range.start;
                    // Spans that lie only partly inside the block stay in the builder.
                    if (spanStart >= startSize) {
                        int spanEnd = range.end;
                        if (spanEnd <= endSize) {
                            // Offsets are made relative to the extracted text, so a span 12..15
                            // with startSize 10 becomes 2..5.
                            int newStart = spanStart - startSize;
                            int newEnd = spanEnd - startSize;
                            spannableText.setSpan(range.span, newStart, newEnd, 33);
                            iterator.remove();
                        }
                    }
                }

                // The block's text is cut from the shared buffer, so it remains only in the new
                // Cell.
                sb.replace(startSize, endSize, "");
                Cell pendingCell = new Cell(align, spannableText);
                cells.add(pendingCell);
                this.holder.lastState = blockOp.nextState;
                break;
            case 1:
                this.holder.applyDelete(bfsQueue, (DeleteOp) operation);
                break;
            case 2:
                this.holder.applyInsert(bfsQueue, (InsertOp) operation);
                break;
            default:
                bfsQueue.visitChildren((ResetOp) operation);
                this.holder.mode = 0;
        }
    }
}
