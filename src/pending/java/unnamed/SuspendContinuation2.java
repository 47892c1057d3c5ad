/*
 * Continuation state for a suspending execute call on ShapeMapState, holding the last result and
 * the resume label.
 */
package unnamed;

public final class SuspendContinuation2 extends ContinuationBase {
    public Object result;
    public int label;
    public final ShapeMapState owner;

    public SuspendContinuation2(ShapeMapState mutexImpl, ContinuationBase continuationImpl) {
        super(continuationImpl);
        this.owner = mutexImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label, so execute treats the call as resuming this
        // continuation rather than starting a new one.
        this.label |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }

}
