package unnamed;

import android.view.Choreographer;

import java.util.ArrayList;

/**
 * Performs frame callback work and general clean up work for {@link FrameDispatcher}.
 */
public final class FrameCallbackRunner implements Choreographer.FrameCallback, Runnable {

    public final FrameDispatcher host;

    public FrameCallbackRunner(FrameDispatcher host) {
        this.host = host;
    }

    /**
     * Runs the queued frame callbacks when a frame arrives.
     *
     * @param frameTimeNanos The frame time in nanos, as given to the FrameCallback
     */
    @Override
    public final void doFrame(long frameTimeNanos) {
        // A frame has arrived, so the pending run of this object on the handler is no longer needed.
        host.handler.removeCallbacks(this);

        // Now we process all the tasks.
        host.drainQueue();

        int n;
        ArrayList pendingTasks;
        synchronized (host.lock) {
            if (!host.frameScheduled) {
                // The scheduled frame was already handled, so there is nothing to do.
                return;
            }

            // Swapping the lists lets callbacks posted during dispatch go into the other list, so
            // they wait for the next frame instead of running now.
            host.frameScheduled = false;
            pendingTasks = host.pendingTasks;
            host.pendingTasks = host.nextTasks;
            host.nextTasks = pendingTasks;
        }

        // The callbacks run outside the lock, so they can post new work without blocking on it.
        n = pendingTasks.size();
        for (int i = 0; i < n; ++i) {
            ((Choreographer.FrameCallback) pendingTasks.get(i)).doFrame(frameTimeNanos);
        }

        // Clearing the list means it is empty when it becomes the next list on the following swap.
        pendingTasks.clear();
    }

    /**
     * Drains the queue and stops waiting for frames when no frame callbacks are pending.
     */
    @Override
    public final void run() {
        host.drainQueue();

        synchronized (host.lock) {
            if (host.pendingTasks.isEmpty()) {
                // Remove a persistent frame callback if there's no work to be done.
                host.choreographer.removeFrameCallback(this);
                host.frameScheduled = false;
            }
        }
    }
}
