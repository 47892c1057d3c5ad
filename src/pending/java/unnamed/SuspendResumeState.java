/*
 * Holds the resume state for a suspend step. On resume it stores the result and sets the high bit
 * of label, leaving the other bits, then re-enters the step with itself as the continuation.
 */
package unnamed;

public final class SuspendResumeState extends ContinuationBase {
    public Object result;
    public int label;
    public final SuspendStep step;

    public SuspendResumeState(SuspendStep suspendStep, Continuation continuation) {
        super(continuation);
        this.step = suspendStep;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.step.invoke(null, this);
    }
}
