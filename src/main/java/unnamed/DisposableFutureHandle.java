/*
 * Adapts a scheduled future to a coroutine DisposableHandle, so disposing the handle cancels the
 * pending task.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class DisposableFutureHandle implements kotlinx.coroutines.DisposableHandle {
    public final ScheduledFuture future;

    public DisposableFutureHandle(ScheduledFuture future2) {
        this.future = future2;
    }

    @Override
    public final void dispose() {
        // Passing false lets a run that has already started finish; only a run that has not begun
        // is prevented.
        this.future.cancel(false);
    }

    @Override
    public final String toString() {
        return "DisposableFutureHandle[" + this.future + "]";
    }
}
