/*
 * Carries a source state, scale, target, options and a next step. h unboxes its argument as a long
 * and hands it with these to Preconditions3.applyFrame, reading source.value as a SessionState2 at
 * call time, then returns t47.a.
 */
package unnamed;

public final class ProcessingAction implements h92 {

    public final float scale;
    public final ProcessingOptions options;
    public final ComputeState source;
    public final h92 next;
    public final ValueTarget target;

    public ProcessingAction(ComputeState source, float scale, ValueTarget target,
                     ProcessingOptions options, h92 next) {
        this.source = source;
        this.scale = scale;
        this.target = target;
        this.options = options;
        this.next = next;
    }

    @Override
    public final Object h(Object o) {
        // A null or non-Long argument fails here with NullPointerException or ClassCastException
        // before anything is applied.
        long p = (Long) o;
        Preconditions3.applyFrame(
                (SessionState2) source.value,
                p, scale, target, options, next);
        return t47.a;
    }
}
