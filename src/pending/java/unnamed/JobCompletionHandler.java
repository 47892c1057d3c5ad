/*
 * With classId 0, reacts to a job's completion by settling the CompleterFuture held by a
 * SuspendingFuture2. Cancellation cancels the future, any other throwable fails it, and a null
 * throwable copies the continuation's final value into it. A successful settle drops the tag and
 * future references. Any other classId renders a viewport state at origin 0,0 using the config's
 * scale.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class JobCompletionHandler extends ByteValue implements Function {
    public final byte classId;
    public final Object target;
    public final Object source;

    public JobCompletionHandler(Object obj, Object obj2, byte b) {
        super(1);
        this.classId = b;
        this.target = obj;
        this.source = obj2;
    }

    @Override // unnamed.Function
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                Throwable th = (Throwable) obj;
                SuspendingFuture2 suspendingFuture2 = (SuspendingFuture2) this.target;
                Unit unit = Unit.INSTANCE;
                if (th != null) {
                    if (th instanceof CancellationException) {
                        // The attempt is flagged even when no future exists or the cancel fails.
                        suspendingFuture2.attemptedSetting = true;
                        CompleterFuture future = suspendingFuture2.future;
                        // References are cleared only when this call actually cancelled the
                        // future; if it was already done, they stay.
                        if (future != null && future.delegate.cancel(true)) {
                            suspendingFuture2.tag = null;
                            suspendingFuture2.future = null;
                            suspendingFuture2.cancellationFuture = null;
                        }
                    } else {
                        suspendingFuture2.attemptedSetting = true;
                        CompleterFuture future = suspendingFuture2.future;
                        if (future != null && future.delegate.setException(th)) {
                            suspendingFuture2.tag = null;
                            suspendingFuture2.future = null;
                            suspendingFuture2.cancellationFuture = null;
                        }
                    }
                } else {
                    Object poll = ((SuspendContinuation) this.source).getState();
                    // A still-running continuation is reported and makes this call return null
                    // rather than Unit.
                    if (poll instanceof Incomplete) {
                        ErrorReporter.report("This job has not completed yet");
                        return null;
                    }
                    if (poll instanceof CompletedExceptionally) {
                        // A failed continuation rethrows its cause to the caller of this handler.
                        throw sneakyThrow(((CompletedExceptionally) poll).cause);
                    }
                    Object unbox = LoadCallback.unbox(poll);
                    suspendingFuture2.attemptedSetting = true;
                    CompleterFuture future = suspendingFuture2.future;
                    if (future != null) {
                        DelegateFuture delegate = future.delegate;
                        if (unbox == null) {
                            // Null is replaced by a sentinel, because the compareAndSet below
                            // treats null as "not yet set".
                            unbox = ResolvableFutureBase.NULL_RESULT;
                        }
                        // The swap from null succeeds only if no result is stored yet. Only then
                        // are blocked getters released and references cleared.
                        if (ResolvableFutureBase.RESULT_UPDATER.compareAndSet(delegate, null, unbox)) {
                            ResolvableFutureBase.releaseWaiters(delegate);
                            suspendingFuture2.tag = null;
                            suspendingFuture2.future = null;
                            suspendingFuture2.cancellationFuture = null;
                        }
                    }
                }
                return unit;
            default:
                ViewportRenderer viewportRenderer = (ViewportRenderer) obj;
                ViewportConfig viewportConfig = (ViewportConfig) this.source;
                // The target is the state and the source the config; here the argument is the
                // renderer.
                viewportRenderer.render((ViewportState2) this.target, 0, 0, viewportConfig.scale);
                return Unit.INSTANCE;
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
