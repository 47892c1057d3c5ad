/*
 * Keeps each resumed result, sets label's sign bit, and calls owner.resumeWith with three nulls
 * and itself so the owner continues from this object's stored state.
 */
package unnamed;

public final class ResumingContinuation extends ContinuationBase {

    public Object arg0, arg1, arg2, resultValue;
    public int label;
    public final SuspendOwner owner;

    public ResumingContinuation(SuspendOwner owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        resultValue = result;
        label |= Integer.MIN_VALUE;
        return owner.resumeWith(null, null, null, this);
    }
}
