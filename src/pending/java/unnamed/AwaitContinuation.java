/*
 * Continuation that, when cancelled, reports the most specific cause found in deferred's state. It
 * takes a FinishingState's non-null root cause first, then the a field of an xs0 state, and
 * otherwise the cancellation exception of the BooleanOption passed in.
 */
package unnamed;

public final class AwaitContinuation extends Continuation2 {
    public final BooleanOption deferred;

    public AwaitContinuation(i01 continuation, BooleanOption deferred) {
        super(1, continuation);
        this.deferred = deferred;
    }

    @Override
    public final String nameString() {
        return "AwaitContinuation";
    }

    @Override
    public final Throwable getContinuationCancellationCause(BooleanOption booleanOption) {
        Object state = this.deferred.getState();
        if (state instanceof FinishingState) {
            Throwable th = ((FinishingState) state).rootCause();
            if (th != null) {
                return th;
            }
        }
        if (state instanceof xs0) {
            return ((xs0) state).a;
        }
        return booleanOption.getCancellationException();
    }
}
