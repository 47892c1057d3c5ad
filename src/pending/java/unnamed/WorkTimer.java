package unnamed;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Schedules a timeout for each work id.
 */
public final class WorkTimer {

    public static final String TAG = Logger.tagFor("WorkTimer");

    public final ScheduledExecutorService executor;
    // The following members should be accessed only when the lock is held
    public final HashMap<String, WorkTimerRunnable> timerTasks;
    public final HashMap<String, TimerListener> callbacks;
    public final Object lock;

    public WorkTimer() {
        this.lock = new Object();

        TimerThreadFactory threadFactory = new TimerThreadFactory();
        threadFactory.kind = 0;

        this.timerTasks = new HashMap<String, WorkTimerRunnable>();
        this.callbacks = new HashMap<String, TimerListener>();
        // A single thread runs every timeout, so the callbacks never run at the same time.
        this.executor = Executors.newSingleThreadScheduledExecutor(threadFactory);
    }

    /**
     * Starts the timer; the timeout fires after ten minutes.
     *
     * @param workSpecId The work identifier
     * @param listener   The {@link TimerListener} for timeout callbacks
     */
    public final void startTimer(final String workSpecId, TimerListener listener) {
        // stopTimer takes the same lock again, which works because Java monitors are reentrant.
        synchronized (lock) {
            Logger.get()
                    .debug(TAG, "Starting timer for " + workSpecId);
            // Any earlier entry for this id is removed first, so the maps hold at most one task
            // and one listener per id.
            stopTimer(workSpecId);
            WorkTimerRunnable task = new WorkTimerRunnable(this, workSpecId);
            this.timerTasks.put(workSpecId, task);
            this.callbacks.put(workSpecId, listener);
            this.executor.schedule(task, 600000L, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Stops (cancels) the timer.
     *
     * @param workSpecId The work identifier
     */
    public final void stopTimer(String workSpecId) {
        synchronized (this.lock) {
            // The listener is removed only when a task existed, so an unknown id does nothing.
            if ((WorkTimerRunnable) this.timerTasks.remove(workSpecId) != null) {
                Logger.get().debug(TAG, "Stopping timer for " + workSpecId);
                this.callbacks.remove(workSpecId);
            }
        }
    }
}
