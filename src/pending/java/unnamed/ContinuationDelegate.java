/*
 * Wraps a Continuation2 and forwards dispatch, resume, getContext, tryResumeWithException and
 * completeResume to it unchanged. The two other resume paths also clear the owner's slot in
 * ContinuationOwner.RESULT_UPDATER, which ties this wrapper to that owner's state.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ContinuationDelegate implements CancellableContinuation, ResumeHandler {
    public final ContinuationOwner owner;
    public final Continuation2 delegate;


    public ContinuationDelegate(ContinuationOwner continuationImpl, Continuation2 abstractContinuation) {
        super();

        owner = continuationImpl;
        delegate = abstractContinuation;
    }


    @Override
    public final void dispatch(Segment segment, int index) {
        delegate.dispatch(segment, index);
    }

    @Override
    public final void resume(Object obj) {
        delegate.resume(obj);
    }

    @Override
    public final MapCacheRecord getContext() {
        return delegate.context;
    }

    /**
     * The delegate receives a handler built from the owner and this wrapper. The owner's slot is
     * cleared only when a token comes back, that is, when the delegate accepted the resume.
     */
    @Override
    public final Symbol tryResume(Object obj, TripleArgFunction onSuccess) {

        ContinuationOwner owner2 = owner;
        ContinuationDelegate continuationDelegate = this;

        ComposeContentLambda2 onResumed = new ComposeContentLambda2(owner2, continuationDelegate);

        Symbol token = delegate.tryResume(obj, onResumed);
        if (token != null) {
            ContinuationOwner.RESULT_UPDATER.set(owner2, null);
        }

        return token;
    }

    /**
     * Clears the owner's slot before resuming. It then resumes the delegate with Unit in the
     * delegate's own resumeMode, using a cancellation handler built around a kind-0x11
     * SwitchLambda over the owner and this wrapper.
     */
    @Override
    public final void resumeCancellable(Object obj, TripleArgFunction onCancellation) {
        AtomicReferenceFieldUpdater updater = ContinuationOwner.RESULT_UPDATER;
        ContinuationOwner owner2 = this.owner;
        updater.set(owner2, null);
        SwitchLambda releaseOwner = new SwitchLambda(owner2, this, (byte) 0x11);
        Continuation2 delegate2 = this.delegate;
        int resumeMode = delegate2.resumeMode;
        ComposeContentLambda2 cancellationHandler = new ComposeContentLambda2(releaseOwner, (byte) 4);
        delegate2.resumeImpl(Unit.INSTANCE, resumeMode, cancellationHandler);
    }

    @Override
    public final boolean tryResumeWithException(Throwable th) {
        return delegate.tryResumeWithException(th);
    }

    @Override
    public final void completeResume(Object cancelled) {
        delegate.completeResume(cancelled);
    }
}
