/*
 * Continuation for SuspendingProducer.produce. Each resume stores the result, sets the sign bit of
 * suspendFlags and calls produce again with null and this object, then returns the suspended
 * marker, not produce's result.
 */
package unnamed;

public final class ContinuationWrapper2 extends ContinuationBase {
    public Object result;
    public int suspendFlags;
    public final SuspendingProducer owner;

    public ContinuationWrapper2(SuspendingProducer owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.suspendFlags |= Integer.MIN_VALUE;
        this.owner.produce(null, this);
        return CoroutineMarkers.COROUTINE_SUSPENDED;
    }
}
