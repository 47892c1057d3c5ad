/*
 * Schedules resumption of a cancellable continuation after a delay. The default timed-block method
 * hands the delay, block and context to the library's default delay and returns its disposable
 * handle.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.DefaultExecutorKt;
import kotlinx.coroutines.DisposableHandle;

public interface ContinuationScheduler {
    void scheduleResume(long j, CancellableContinuation continuation);

    default DisposableHandle scheduleDelayed(long timeMillis, Runnable block, CoroutineContext evaluator) {
        return DefaultExecutorKt.getDefaultDelay().invokeOnTimeout(timeMillis, block, evaluator);
    }
}
