/*
 * Continuation state for Alignment2.process: on resume it saves the result, sets the top bit of
 * mask and calls process again with this object, passing null for the first two arguments.
 */
package unnamed;

import android.content.Context;

public final class ResumeContinuation4 extends ContinuationBase {
    public SwitchLambda delegate;
    public Object result;
    public int mask;
    public final Alignment2 owner;
    public int label;
    public Context context;

    public ResumeContinuation4(final Alignment2 owner, final ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.mask |= Integer.MIN_VALUE;
        return this.owner.process(null, null, this);
    }
}
