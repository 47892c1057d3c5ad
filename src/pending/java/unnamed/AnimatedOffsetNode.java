/*
 * Modifier node whose x0 computes an offset value on each pass and hands it to DrawUtils.L. The
 * value comes from animatable, seeded with dragState.e when dragState.a() holds and with null
 * otherwise. While dragState.b() holds and store.h is true, store.i replaces that value, and the
 * result is written back to dragState.e.
 */
package unnamed;

public final class AnimatedOffsetNode extends ModifierNode2 implements ik1
{
    public PathNode2 offsetSource;
    public Segment scaleSource;
    public qz6 animatable;
    public Metrics dragState;
    
    @Override
    public final void x0(final aj3 aj3) {
        aj3.b();
        final qz6 animatable = this.animatable;
        final OffsetLambda0 offsetLambda0 = new OffsetLambda0(this, (byte)0);
        final Metrics dragState = this.dragState;
        zq0 initial;
        if (dragState.a()) {
            initial = new zq0(dragState.e);
        }
        else {
            initial = null;
        }
        final pz6 animated = animatable.a(offsetLambda0, initial, null, new OffsetLambda0(this, (byte)1));
        final Metrics dragState2 = this.dragState;
        final long animatedValue = ((zq0)animated.getValue()).a;
        final ProductStore store = dragState2.c;
        final boolean dragging = dragState2.b();
        long n = animatedValue;
        if (dragging) {
            n = animatedValue;
            if ((boolean)((MutableLiveValue)store.h).getValue()) {
                n = ((zq0)((MutableLiveValue)store.i).getValue()).a;
            }
        }
        if (dragState2.b()) {
            dragState2.e = n;
        }
        // If zq0.c of the value is 0.0, the pass ends without calling DrawUtils.L.
        if (zq0.c(n) == 0.0f) {
            return;
        }
        final zz6 first = this.scaleSource.a;
        final zz6 second = this.offsetSource.a;
        DrawUtils.L(aj3, n, 0L, 0L, 126);
    }
}
