/*
 * Continuation that holds a collector, the latest resumed result and a label.
 */
package unnamed;

public final class SuspendContinuation5 extends ContinuationBase {
    public ComputeState collector;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label while keeping its lower bits, then passes this continuation to
        // suspendOrReturn.
        this.label |= 0x80000000;
        return MathUtils.suspendOrReturn(null, null, this);
    }

    public SuspendContinuation5(Continuation completion) {
        super(completion);
    }
}
