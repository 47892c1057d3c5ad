/*
 * Continuation state for a suspending call. invokeSuspend stores the resumed value in result, sets
 * the top bit of label while keeping its lower bits, and calls Coroutines.invokeSuspending again
 * with this object.
 */
package unnamed;

public final class SuspendingInvokeState extends ContinuationBase {
    public ComputeState scope;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // OR with -2147483648, which is 0x80000000, sets only the sign bit.
        this.label |= -2147483648;
        return Coroutines.invokeSuspending((ComputeState)null,(Continuation)null,this);
    }

    public SuspendingInvokeState(Continuation continuation) {
        super(continuation);
    }
}
