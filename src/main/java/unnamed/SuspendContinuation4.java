/*
 * Continuation for ThrottledDensity.awaitPaused: on resume it records the incoming value, sets the
 * top bit of label and calls awaitPaused again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation4 extends ContinuationImpl {

    public Object result;

    public int label;

    public final ThrottledDensity owner;

    public SuspendContinuation4(ThrottledDensity throttledDensity, Continuation completion) {
        super(completion);
        this.owner = throttledDensity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.awaitPaused(this);
    }
}
