/*
 * Wraps a BackgroundTask as a Runnable that can record an exclusive owner thread through
 * AbstractOwnableSynchronizer; setOwnerThread exposes that protected setter. toString shows the
 * wrapped task.
 */
package unnamed;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

public final class OwnedTask extends AbstractOwnableSynchronizer implements Runnable {
    public final BackgroundTask task;

    public OwnedTask(final BackgroundTask delegate) {
        this.task = delegate;
    }

    public static void setOwnerThread(OwnedTask task, Thread thread) {
        task.setExclusiveOwnerThread(thread);
    }

    @Override
    public final void run() {
    }

    @Override
    public final String toString() {
        return this.task.toString();
    }
}
