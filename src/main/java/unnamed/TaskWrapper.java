/*
 * Wraps a Runnable as a Guava AbstractFuture so it can be run and observed as a future; a failure
 * in the task is recorded on the future with setException and then rethrown to the caller of run.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

public final class TaskWrapper extends AbstractFuture implements Runnable {

    public final Runnable task;

    public TaskWrapper(Runnable runnable) {
        // A null runnable fails here with a NullPointerException instead of later in run.
        runnable.getClass();
        this.task = runnable;
    }

    @Override
    public final String pendingToString() {
        return ConcatHelpers.concat3Strings("task=[", this.task.toString(), "]");
    }

    @Override
    public final void run() {
        try {
            this.task.run();
        } catch (Throwable th) {
            setException(th);
            throw th;
        }
    }
}
