package unnamed;

/**
 * Continuation for SuspendStep.invoke. On resumption it saves the result, sets the sign bit of
 * label and calls invoke again with null and itself.
 */
public final class ResultContinuation extends ContinuationBase {
    public Object result;
    public final SuspendStep owner;
    public int label;

    public ResultContinuation(SuspendStep suspendStep, i01 continuation) {
        super(continuation);
        this.owner = suspendStep;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
