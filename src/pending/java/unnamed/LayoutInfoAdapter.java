/*
 * Reads a ScrollContext's layout info to expose viewport length, offsets and item span through
 * zl3, and forwards index scrolls to DragState. The reversed flag only changes the order of the
 * span's two bounds.
 */
package unnamed;

public final class LayoutInfoAdapter implements zl3 {

    public final ScrollContext source;
    public final boolean reversed;

    public LayoutInfoAdapter(ScrollContext source, boolean reversed) {
        this.source = source;
        this.reversed = reversed;
    }

    @Override
    public final int getLength() {
        // A vertical orientation reads the low 32 bits and any other orientation reads the high 32
        // bits.
        DragState state = this.source;
        // The viewport size packs both axes into one long; take the half of the main axis.
        return (int) (state.layoutInfo().orientation == rq4.Vertical ? state.layoutInfo().viewportSize() & 4294967295L : state.layoutInfo().viewportSize() >> 32);
    }

    @Override
    public final float getSpacing() {
        return ComposeStates.currentOffset(this.source);
    }

    @Override
    public final int getOffset() {
        DragState state = this.source;
        // The start offset is negated and the end padding added; for example, startOffset 10 and
        // endPadding 4 give -6.
        return -state.layoutInfo().startOffset + state.layoutInfo().endPadding;
    }

    @Override
    public final float getFraction() {
        ScrollContext sc = this.source;
        return SpringDefaults.maxOffset(sc.layoutInfo(), sc.itemCount());
    }

    @Override
    public final tq0 getSpan() {
        // A reversed span puts the item count first, so 5 items give (5, 1) instead of (1, 5).
        if (this.reversed) {
            return new tq0(this.source.itemCount(), 1);
        }
        return new tq0(1, this.source.itemCount());
    }

    @Override
    public final Object scrollTo(int i, SuspendTaskLambda2 suspendTaskLambda2) {
        Object ob = DragState.scrollToIndex(this.source, i, suspendTaskLambda2);
        // A suspension marker is passed back so the caller suspends; any other result is replaced
        // by t47.a.
        return ob == c31.COROUTINE_SUSPENDED ? ob : t47.a;
    }
}
