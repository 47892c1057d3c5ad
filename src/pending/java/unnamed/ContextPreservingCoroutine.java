/*
 * Wraps a continuation so that thread-context state captured for a coroutine context is put back
 * around each resumption. The constructor makes sure the context carries ContextKeys.KEY. When the
 * delegate's context has no CoroutineDispatcherBase element, it records the state right away in a
 * per-thread slot. resumeWith first restores any recorded state, then updates the thread context
 * for the delegate's own context and resumes the delegate. Afterwards it reverts that update
 * unless an undispatched coroutine returned by MapLayerHost.prepare reports that its recorded
 * state was already consumed.
 */
package unnamed;

public final class ContextPreservingCoroutine extends ScopedCoroutine {
    /**
     * Set to true by setThreadLocal and never reset, so after the first recording the restore and
     * clear paths always consult the thread local.
     */
    private volatile boolean threadLocalIsSet;
    public final ThreadLocal threadLocal = new ThreadLocal<>();

    public ContextPreservingCoroutine(final CoroutineContinuation delegate, final MapCacheRecord context) {
        // The key is added only when absent; a context that already has it is passed on unchanged.
        super(delegate, context.get(ContextKeys.KEY) == null ? context.plus(ContextKeys.KEY) : context);
        // without a dispatcher element in the caller's context, capture the thread context state now
        if (!(delegate.getContext().get(Alignment2.KEY) instanceof CoroutineDispatcherBase)) {
            // updateThreadContext returns the previous state and restoreThreadContext reverts it
            // at once, so the thread is left as it was while the returned value is kept for later
            // restoration.
            Object updated = LoadCallback.updateThreadContext(context, null);
            LoadCallback.restoreThreadContext(context, updated);
            setThreadLocal(context, updated);
        }
    }

    @Override public final void completeResume() {
        restoreThreadLocal();
    }

    /**
     * Clears the stored thread-local state.
     *
     * @return false only if state had been stored and was already cleared
     */
    public final boolean clearThreadLocalState() {
        // True only when state was recorded at some point and this thread's slot is already empty,
        // meaning restoreThreadLocal has already consumed it.
        boolean isUnchanged = threadLocalIsSet && threadLocal.get() == null;
        threadLocal.remove();
        return !isUnchanged;
    }

    public final void restoreThreadLocal() {
        if (threadLocalIsSet) {
            // The pair stores the context as key and the thread state as value, exactly as written
            // by setThreadLocal.
            NamedValue state = (NamedValue) threadLocal.get();
            if (state != null) {
                LoadCallback.restoreThreadContext((MapCacheRecord) state.key, state.value);
            }
            threadLocal.remove();
        }
    }

    public final void setThreadLocal(final MapCacheRecord context, final Object state) {
        threadLocalIsSet = true;
        threadLocal.set(new NamedValue(context, state));
    }

    @Override public final void resumeWith(final Object result) {
        restoreThreadLocal();
        final Object wrappedResult = ActivityEnhancer.unwrap(result);
        final CoroutineContinuation delegate = this.delegate;
        MapCacheRecord context = delegate.getContext();
        ContextPreservingCoroutine undispatched = null;
        final Object oldState = LoadCallback.updateThreadContext(context, null);
        // prepare is consulted only when the update returned something other than
        // LoadCallback.UNDEFINED.
        if (oldState != LoadCallback.UNDEFINED) {
            undispatched = MapLayerHost.prepare(delegate, context, oldState);
        }
        try {
            delegate.resumeWith(wrappedResult);
        } finally {
            // With no undispatched wrapper the update is always reverted; otherwise it is reverted
            // only if that wrapper's state had not already been restored, so the same state is not
            // restored twice.
            if (undispatched == null || undispatched.clearThreadLocalState()) {
                LoadCallback.restoreThreadContext(context, oldState);
            }
        }
    }
}
