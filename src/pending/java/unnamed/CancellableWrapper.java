/*
 * Wraps a ContentSource so that disposing or closing it cancels the source. A CancellableScope is
 * cancelled directly; any other source goes through CoroutineScopes.cancel with a
 * CompositionLeftException. onStart does nothing.
 */
package unnamed;

public final class CancellableWrapper implements ScopeObserver {
    public final ContentSource content;

    public CancellableWrapper(ContentSource continuation) {
        this.content = continuation;
    }

    /**
     * dispose and close run the same body, so whichever is called first performs the cancellation.
     */
    @Override
    public final void dispose() {
        ContentSource continuation = this.content;
        if (continuation instanceof CancellableScope) {
            ((CancellableScope) continuation).cancel();
        } else {
            CoroutineScopes.cancel(continuation, new CompositionLeftException((byte) 1));
        }
    }

    @Override
    public final void close() {
        ContentSource continuation = this.content;
        if (continuation instanceof CancellableScope) {
            ((CancellableScope) continuation).cancel();
        } else {
            CoroutineScopes.cancel(continuation, new CompositionLeftException((byte) 1));
        }
    }

    @Override
    public final void onStart() {
    }
}
