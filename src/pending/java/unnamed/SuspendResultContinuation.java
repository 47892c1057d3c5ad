/*
 * On resume, stores the result, sets the top bit of label while keeping its other bits, and
 * re-enters owner.execute with this continuation.
 */
package unnamed;

public final class SuspendResultContinuation extends ContinuationBase {
    public final SuspendingWorker owner;
    public Object result;
    public int label;
    public SuspendResultContinuation(SuspendingWorker owner, ContinuationBase completion) { super(completion); this.owner = owner; }
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.execute(this);
    }
}
