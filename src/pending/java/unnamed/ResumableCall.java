/*
 * Resumes a suspended call on its owner: each resume stores the incoming result, sets the sign bit
 * of label and calls owner.updateState again with itself.
 */
package unnamed;

public final class ResumableCall extends ContinuationBase {
    public Object result;
    public final FloatThresholdTracker owner;
    public int label;
    public LayerTarget continuation;

    public ResumableCall(FloatThresholdTracker owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.updateState(null, this);
    }
}
