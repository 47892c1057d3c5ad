/*
 * Runs one resumption of a continuation as a scheduler task. run installs the continuation's
 * context for the current thread and reads the task's state through takeState. It then resumes the
 * delegate with a cancellation failure, an exceptional result or takeResult(state), and afterwards
 * restores the thread context. Subclasses supply the continuation and the state, and failures
 * inside this machinery go to the context's exception handler instead of propagating.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public abstract class DispatchedTask extends SchedulerTask {

    /**
     * run checks the context's Job for cancellation before resuming only when mode is 1 or 2.
     */
    public int mode;

    public abstract Continuation getContinuation();

    public void onCancelled(CancellationException cancellationException) {
    }

    public Throwable exceptionOf(Object jobState) {

        CompletedExceptionally completedExceptionally;

        if(jobState instanceof CompletedExceptionally ){
            completedExceptionally = (CompletedExceptionally) jobState;
        } else {
            completedExceptionally = null;
        }

        return completedExceptionally != null ? completedExceptionally.cause : null;
    }

    public abstract Object takeState();

    public Object takeResult(Object state) {
        // Identity by default; run calls it only when exceptionOf found no exception in the state.
        return state;
    }

    public final void handleFatalException(Throwable exception) {
        // Wraps the throwable in a message naming this task and hands it to the handler of the
        // continuation's context, rather than rethrowing it.
        CustomError cause = new CustomError("Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers", exception);
        MapCacheRecord context = getContinuation().getContext();
        Objects2.handleException(context, cause);
    }

    public DispatchedTask(int mode) {
        super(false, 0L);
        this.mode = mode;
    }

    @Override
    public final void run() {
        ThreadStateScope ex;
        try {
            Continuation dispatchedContinuation = getContinuation();
            dispatchedContinuation.getClass();
            DispatchedContinuation dispatchedContinuation2 = (DispatchedContinuation) dispatchedContinuation;
            ContinuationBase base = dispatchedContinuation2.delegate;
            Object value = dispatchedContinuation2.value;
            MapCacheRecord context = base.getContext();
            Object c = LoadCallback.updateContext(context, value);
            // The byte expression is nonzero exactly when c differs from UNDEFINED, so a scope is
            // entered only in that case.
            if (((byte) (-(c != LoadCallback.UNDEFINED ? 1 : 0))) != 0) {
                ex = MapLayerHost.enterScope(base, context, c);
            } else {
                ex = null;
            }
            try {
                MapCacheRecord context2 = base.getContext();
                // takeState runs once per run, and exceptionOf sees that same state before any
                // cancellation check.
                Object state = takeState();
                Throwable exception = exceptionOf(state);
                Job job = null;
                if (exception == null && (this.mode == 1 || this.mode == 2)) {
                    job = (Job) context2.get(TypeSystemContextImpl.KIND_16);
                }
                // An inactive Job overrides the state: onCancelled runs first, then the delegate
                // resumes with a failure carrying the Job's cancellation exception.
                if (job != null && !job.isActive()) {
                    CancellationException cause = job.getCancellationException();
                    onCancelled(cause);
                    base.resumeWith(ResultUtil.failure(cause));
                } else if (exception != null) {
                    base.resumeWith(new FailedResult(exception));
                } else {
                    base.resumeWith(takeResult(state));
                }
            } catch (Throwable th) {
                // The context is restored on both the throwing and the normal path, but only when
                // no scope was entered or the scope reports its thread-local state cleared.
                if (ex == null || ex.clearThreadLocalState()) {
                    LoadCallback.restoreContext(context, c);
                }
                throw th;
            }
            if (ex == null || ex.clearThreadLocalState()) {
                LoadCallback.restoreContext(context, c);
            }
        } catch (CancelledSignal e2) {
            // A CancelledSignal forwards its own cause to the context's handler, while any other
            // throwable is treated as fatal.
            Objects2.handleException(getContinuation().getContext(), e2.cause);
        } catch (Throwable th2) {
            handleFatalException(th2);
        }
    }
}
