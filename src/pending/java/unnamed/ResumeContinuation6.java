/*
 * Resume point for FlingScrollBehavior.settleFling. Each resume stores the result, sets the sign
 * bit of resultFlags and calls settleFling again with 0.0 and this continuation, so that the call
 * can see it is being resumed.
 */
package unnamed;

public final class ResumeContinuation6 extends ContinuationBase {
    public float spilledFloat;
    public Object result;
    public int resultFlags;
    public final FlingScrollBehavior owner;

    public ResumeContinuation6(FlingScrollBehavior owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the continuation as resumed
        this.resultFlags |= -2147483648;
        return this.owner.settleFling(0.0F, this);
    }
}
