/*
 * Continuation state for a suspending call into SuspendingTask. It holds the resume label, saved
 * values and the last result. Resuming stores the result and re-enters the task's run with this
 * same object.
 */
package unnamed;

public final class SuspendingContinuation extends ContinuationBase {

    public final SuspendingTask owner;
    public ValueRef first;
    public ValueRef second;

    public int label;
    public Object value;
    public Object result;

    public SuspendingContinuation(SuspendingTask owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit marks the call as a resumption
        this.label |= -2147483648;
        return owner.run(this);
    }
}
