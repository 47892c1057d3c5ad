/*
 * Continuation that re-enters its owning CoroutineRunner. When resumed, it stores the result,
 * marks label, and calls the owner again with itself.
 */
package unnamed;

public final class ContinuationImpl2 extends ContinuationBase {
    public int label;
    public final CoroutineRunner owner;
    public Object result;
    public CapturedValue delegate;

    public ContinuationImpl2(CoroutineRunner coroutineRunner, Continuation continuation) {
        super(continuation);
        this.owner = coroutineRunner;
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so label's lower bits survive. The
        // owner gets null as its first argument and this continuation as the second.
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
