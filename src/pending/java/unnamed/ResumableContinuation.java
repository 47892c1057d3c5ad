/*
 * Continuation for a suspended fling: resuming stores the result, sets the top bit of label, and
 * re-enters performFling with itself.
 */
package unnamed;

public final class ResumableContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final FlingScrollBehavior behavior;

    public ResumableContinuation(FlingScrollBehavior behavior, ContinuationBase completion) {
        super(completion);
        this.behavior = behavior;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.behavior.performFling(0L, this);
    }
}
