package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Serial executor that queues each command wrapped in a DispatchRunnable and hands entries to the
 * delegate one at a time. execute starts dispatch only when nothing is active. Otherwise the
 * command waits in the queue until scheduleNext is called again.
 */
public final class ScopedRunnable implements Executor {
    public final Executor delegate;

    public Runnable active;
    public final ArrayDeque tasks;

    public ScopedRunnable(Executor executor) {
        this.delegate = executor;
        this.tasks = new ArrayDeque();
    }

    public final synchronized void scheduleNext() {
        Runnable runnable = (Runnable) this.tasks.poll();
        this.active = runnable;
        // An empty queue leaves active null, so the next execute dispatches directly.
        if (runnable != null) {
            this.delegate.execute(runnable);
        }
    }

    @Override // java.util.concurrent.Executor
    public final synchronized void execute(Runnable command) {
        this.tasks.offer(new DispatchRunnable(this, command, false, (byte) 8));
        if (this.active == null) {
            scheduleNext();
        }
    }
}
