/*
 * A RunnableFuture that runs a Callable through a CallableTask tied to this future. The task is
 * cleared after it runs or is interrupted, so it executes at most once.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;

public final class CallableFutureTask extends AbstractPolicy implements RunnableFuture {
    /**
     * Volatile because run, interruptTask and pendingToString may be called on different threads.
     * Each reads it once into a local before the null check.
     */
    public volatile InterruptibleWork task;

    public CallableFutureTask(Callable callable) {
        this.task = new CallableTask(this, callable);
    }

    @Override
    public final String pendingToString() {
        InterruptibleWork localTask = this.task;
        if (localTask != null) {
            return ConcatHelpers.concat3Strings("task=[", localTask.toString(), "]");
        }
        return super.pendingToString();
    }

    @Override
    public final void interruptTask() {
        // The task is interrupted only when wasInterrupted reports true, but the reference is
        // dropped either way.
        if (wasInterrupted()) {
            InterruptibleWork localTask = this.task;
            if (localTask != null) {
                localTask.interrupt();
            }
        }
        this.task = null;
    }

    @Override
    public final void run() {
        InterruptibleWork localTask = this.task;
        if (localTask != null) {
            localTask.run();
        }
        this.task = null;
    }

    /**
     * Leaves task null, so run does nothing and pendingToString falls back to the superclass.
     */
    public CallableFutureTask() {
    }
}
