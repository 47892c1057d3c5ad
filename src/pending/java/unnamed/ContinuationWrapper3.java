/*
 * Continuation frame for a suspending call. When resumed, it records the result and hands itself
 * back to the owner's resume.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation of a suspending call made through ContinuationOwner.
public final class ContinuationWrapper3 extends ContinuationImpl {
    public final ContinuationOwner owner;
    public Object input;
    public int stateBits;
    public FrameState frame;
    public Object pendingResult;

    public ContinuationWrapper3(ContinuationOwner owner, ContinuationImpl delegate) {
        super(delegate);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object resumeWith) {
        // The result is stored in input first, so it is in place when resume reads this frame.
        this.input = resumeWith;
        // The top bit of stateBits is set before control goes back to the owner.
        this.stateBits |= 0x80000000;
        return this.owner.resume(this);
    }
}
