/*
 * Handles nested scroll and fling so that horizontal scroll during a fling is clamped to a window
 * around the state's velocity and then dispatched according to layout direction.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class ScrollSnapBehavior implements NestedFlingBehavior {
    public final ScrollContext state;
    public final LayoutDirection layoutDirection;

    public ScrollSnapBehavior(ScrollContext state, LayoutDirection layoutDirection) {
        this.state = state;
        this.layoutDirection = layoutDirection;
    }

    @Override
    public final Object flingVelocity(long consumed, long available, Continuation continuation) {
        // Returns at once with a velocity derived from available by PackedVelocity.copy, without
        // suspending.
        long velocity = PackedVelocity.copy(available, 0.0F, 0.0F, 1);
        return new PackedVelocity(velocity);
    }

    @Override
    public final long scrollDelta(long available, int source) {
        // Acts only for source 1 with a nonzero velocity and a nonzero horizontal delta; every
        // other case consumes nothing.
        if (source == 1) {
            PagedScrollState scrollState = this.state;
            if (Math.abs(scrollState.getVelocity()) > 1e-06) {
                // x is stored in the upper 32 bits, y in the lower 32 bits
                float x = Float.intBitsToFloat((int) (available >> 32));
                if (Math.abs(x) > 0.0F) {
                    ScrollBounds bounds = scrollState.getBounds();
                    float velocity = scrollState.getVelocity() * scrollState.getFlingScale();
                    // The window ends are velocity*flingScale and that value plus one item
                    // (size+spacing) against the velocity's sign, swapped so the lower end comes
                    // first. Example: velocity -2, scale 10 and size+spacing 100 give [-20, 80],
                    // so x=150 clamps to 80.
                    float signum = (bounds.size + bounds.spacing) * -Math.signum(scrollState.getVelocity()) + velocity;
                    if (scrollState.getVelocity() > 0.0F) {
                        float swap = velocity;
                        velocity = signum;
                        signum = swap;
                    }
                    float clamped = RangesKt.coerceIn(x, velocity, signum);
                    boolean rtl = this.layoutDirection == LayoutDirection.Rtl;
                    ScrollDispatcher scrollable = scrollState.scrollable;
                    // In left-to-right layouts the delta is negated going in and negated again
                    // coming out.
                    float consumedX = rtl ? scrollable.dispatch(clamped) : -scrollable.dispatch(-clamped);
                    float y = Float.intBitsToFloat((int) (available & 0xffffffffL));
                    // The consumed x goes in the upper 32 bits, and the available y is passed back
                    // unchanged in the lower bits.
                    return (long) Float.floatToRawIntBits(consumedX) << 32
                            | Float.floatToRawIntBits(y) & 0xffffffffL;
                }
            }
        }
        return 0L;
    }

    @Override
    public final long checkCancelled(int source, long consumed, long available) {
        // Source 2 with any horizontal delta aborts by throwing CancellationException.
        if (source == 2 && Float.intBitsToFloat((int) (available >> 32)) != 0.0F) {
            throw new CancellationException("Scroll cancelled");
        }
        return 0L;
    }
}
