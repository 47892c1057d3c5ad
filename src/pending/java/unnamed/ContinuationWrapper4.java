/*
 * Resumes a suspended SuspendAction call. invokeSuspend stores the result in state, sets the sign
 * bit of labelBits and calls owner.invoke again with this object as continuation.
 */
package unnamed;

public final class ContinuationWrapper4 extends ContinuationBase {

    public int labelBits;
    public PrettyPrinterEntry collector;
    public Object state;
    public final SuspendAction owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.state = result;
        this.labelBits |= Integer.MIN_VALUE;

        return owner.invoke(null, 0.0f, null, this);
    }

    public ContinuationWrapper4(SuspendAction suspendAction, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = suspendAction;
    }
}
