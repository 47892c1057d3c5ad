/*
 * Computes a target position for a ViewportState2 and starts animating toward it when invoked with
 * an mz4 receiver. It takes an offset from layoutPolicy's value, or 0 when there is none, combines
 * it through mv2.c, and stores it in the scroll state's metrics when metrics.b() returns true. It
 * then combines that with the result of alignment M for startOffset and endOffset in Ltr and adds
 * delta component-wise. Finally it combines the sum with the modifier's e and calls applyAnimation
 * with the scope. The receiver is passed modifier through f before the animation starts.
 */
package unnamed;

public final class OffsetLambda extends ByteValue implements h92 {
    public final gs1 scrollState;
    public final pz6 layoutPolicy;
    public final long startOffset;
    public final long endOffset;
    public final ViewportState2 modifier;
    public final long delta;
    public final yr1 scope;

    public OffsetLambda(final gs1 scrollState, final pz6 layoutPolicy, final long initialOffset, final long startOffset, final long endOffset, final ViewportState2 modifier, final long delta, final yr1 scope) {
        this.scrollState = scrollState;
        this.layoutPolicy = layoutPolicy;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.modifier = modifier;
        this.delta = delta;
        this.scope = scope;
        super(1);
    }

    @Override
    public final Object h(final Object o) {
        final mz4 $this$semantics = (mz4)o;
        final Metrics metrics = this.scrollState.D;
        long mapped;
        // A null layoutPolicy counts as offset 0.
        if (this.layoutPolicy != null) {
            mapped = ((mv2)this.layoutPolicy.getValue()).a;
        }
        else {
            mapped = 0L;
        }
        metrics.b();
        metrics.b();
        final long adjusted = mv2.c(mapped, 0L);
        // metrics.i is written only when this third call to b() returns true.
        if (metrics.b()) {
            metrics.i = adjusted;
        }
        final vf alignment = this.scrollState.M;
        long l;
        // With no alignment set, the aligned part counts as 0.
        if (alignment != null) {
            l = alignment.a(this.startOffset, this.endOffset, ei3.Ltr);
        }
        else {
            l = 0L;
        }
        final long aligned = mv2.c(l, adjusted);
        final long delta = this.delta;
        final ViewportState2 modifier = this.modifier;
        // The receiver gets the modifier before the position is computed and animated.
        $this$semantics.f(modifier);
        // Adds the packed x (high 32 bits) and y (low 32 bits) components separately
        final long shifted = (long) ((int) (aligned >> 32) + (int) (delta >> 32)) << 32
                | (int) (aligned & 0xffffffffL) + (int) (delta & 0xffffffffL) & 0xffffffffL;
        // For example, aligned x 10, y 20 plus delta x 5, y -3 give x 15, y 17. Each half wraps
        // within 32 bits instead of carrying into the other half.
        final long position = mv2.c(shifted, modifier.e);
        modifier.applyAnimation(position, 0.0f, this.scope);
        return t47.a;
    }
}
