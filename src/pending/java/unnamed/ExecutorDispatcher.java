/*
 * Adapts a plain Executor to the dispatcher and delay interfaces. dispatch hands tasks to the
 * executor, and the two delay methods schedule through it in milliseconds when it is a
 * ScheduledExecutorService. A rejection cancels the job in the given context with a
 * CancellationException caused by the RejectedExecutionException. After that, dispatch reruns the
 * task on DefaultDispatcher.DEFAULT, and the delay methods fall back to DefaultDelay.INSTANCE.
 * Equality, hashing and toString follow the wrapped executor.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorDispatcher extends DispatcherBase implements ContinuationScheduler {
    public final Executor executor;

    public ExecutorDispatcher(Executor executor2) {
        Method method;
        executor = executor2;
        method = ExecutorHelper.removeOnCancel;
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = null;
        try {
            if (executor2 instanceof ScheduledThreadPoolExecutor) {
                scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor) executor2;
            }
            // Applies only to a ScheduledThreadPoolExecutor when ExecutorHelper.removeOnCancel is
            // non-null: that method is invoked on it with true. Any Throwable from the reflective
            // call is swallowed, so a failing call does not stop construction.
            if (!(scheduledThreadPoolExecutor == null || (method = ExecutorHelper.removeOnCancel) == null)) {
                method.invoke(scheduledThreadPoolExecutor, new Object[]{Boolean.TRUE});
            }
        } catch (Throwable th) {
        }
    }

    @Override
    public final void dispatch(MapCacheRecord modifierFactory, Runnable runnable) {
        try {
            executor.execute(runnable);
        } catch (RejectedExecutionException e) {
            // The job is cancelled before the re-dispatch, so it is already cancelled when the
            // task runs on the default dispatcher, but the task itself is not dropped.
            CancellationException cancellationException = new CancellationException("The task was rejected");
            cancellationException.initCause(e);
            Checks.cancelJob(modifierFactory, cancellationException);
            IoDispatcher ioDispatcher = Dispatchers.IO;
            DefaultDispatcher.DEFAULT.dispatch(modifierFactory, runnable);
        }
    }

    @Override
    public final void close() {
        ExecutorService executorService;
        Executor executor2 = executor;
        // A plain Executor has nothing to shut down, so close leaves it alone. shutdown stops new
        // submissions without waiting for running tasks.
        if (executor2 instanceof ExecutorService) {
            executorService = (ExecutorService) executor2;
        } else {
            executorService = null;
        }
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        // Compares the wrapped executors by reference, matching the identityHashCode in hashCode,
        // so two dispatchers over the same executor are equal.
        if (!(obj instanceof ExecutorDispatcher) || ((ExecutorDispatcher) obj).executor != executor) {
            z = false;
        } else {
            z = true;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(executor);
    }

    @Override
    public final DisposableHandle invokeOnTimeout(long j, Runnable runnable, MapCacheRecord modifierFactory) {
        Executor executor2 = executor;
        ScheduledExecutorService scheduledExecutorService = null;
        if (executor2 instanceof ScheduledExecutorService) {
            scheduledExecutorService = (ScheduledExecutorService) executor2;
        }
        ScheduledFuture<?> scheduledFuture = null;
        if (scheduledExecutorService != null) {
            try {
                scheduledFuture = scheduledExecutorService.schedule(runnable, j, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                CancellationException cancellationException = new CancellationException("The task was rejected");
                cancellationException.initCause(e);
                Checks.cancelJob(modifierFactory, cancellationException);
            }
        }
        // A null future means the executor cannot schedule or rejected the task. Either way
        // DefaultDelay takes the timeout, even after a rejection has cancelled the job.
        if (scheduledFuture != null) {
            return new DisposableFutureHandle(scheduledFuture);
        }
        return DefaultDelay.INSTANCE.invokeOnTimeout(j, runnable, modifierFactory);
    }

    @Override
    public final String toString() {
        return executor.toString();
    }

    @Override
    public final void scheduleResumeAfterDelay(long j, CancellableContinuation cancellableContinuation) {
        Executor executor2 = executor;
        ScheduledExecutorService scheduledExecutorService = null;
        if (executor2 instanceof ScheduledExecutorService) {
            scheduledExecutorService = (ScheduledExecutorService) executor2;
        }
        ScheduledFuture<?> scheduledFuture = null;
        if (scheduledExecutorService != null) {
            // Wraps this dispatcher and the continuation. If scheduling is rejected, the job
            // cancelled is the one in the continuation's context.
            DispatchRunnable dispatchRunnable = new DispatchRunnable(this, cancellableContinuation, (byte) 7);
            MapCacheRecord modifierFactory = cancellableContinuation.context;
            try {
                scheduledFuture = scheduledExecutorService.schedule(dispatchRunnable, j, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                CancellationException cancellationException = new CancellationException("The task was rejected");
                cancellationException.initCause(e);
                Checks.cancelJob(modifierFactory, cancellationException);
            }
        }
        if (scheduledFuture != null) {
            // Registers a CancelHandle holding the future with the continuation's cancellation
            // callbacks. Without a future, DefaultDelay handles the whole delay.
            cancellableContinuation.invokeOnCancellation(new CancelHandle(scheduledFuture, (byte) 0));
        } else {
            DefaultDelay.INSTANCE.scheduleResumeAfterDelay(j, cancellableContinuation);
        }
    }
}
