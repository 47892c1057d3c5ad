/*
 * Wraps a Callable or Runnable as a FutureTask that sorts by priority. High-priority tasks come
 * first, and among tasks of equal priority the lower index comes first. The index is taken from
 * the shared TaskExecutor2.taskCounter at construction. Failures are logged with errorMessage
 * through the log of the executor's owner before the exception is stored.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class PriorityTask extends FutureTask implements Comparable {
    public final TaskExecutor2 executor;
    public final long index;
    public final String errorMessage;
    public final boolean highPriority;

    public PriorityTask(TaskExecutor2 executor, Callable c, boolean highPriority) {
        super(c);
        this.index = TaskExecutor2.taskCounter.getAndIncrement();
        this.executor = executor;
        this.errorMessage = "Task exception on worker thread";
        this.highPriority = highPriority;
        // Logs when the counter hands out Long.MAX_VALUE; the task is still built with that index.
        if (this.index == Long.MAX_VALUE) {
            ExecutorLog log = ((ExecutorHolder) executor.owner).log;
            ExecutorHolder.ensureInitialized(log);
            log.errorLog.log("Tasks index overflow");
        }

    }

    public PriorityTask(TaskExecutor2 executor, Runnable r, boolean highPriority, String errorMessage) {
        super(r, (Object) null);
        this.index = TaskExecutor2.taskCounter.getAndIncrement();
        this.executor = executor;
        this.errorMessage = errorMessage;
        this.highPriority = highPriority;
        if (this.index == Long.MAX_VALUE) {
            ExecutorLog log = ((ExecutorHolder) executor.owner).log;
            ExecutorHolder.ensureInitialized(log);
            log.errorLog.log("Tasks index overflow");
        }

    }

    @Override
    public final int compareTo(Object o) {
        PriorityTask other = (PriorityTask) o;
        // When priorities differ, a low-priority this returns 1 and a high-priority this falls
        // through to the final -1.
        if (this.highPriority != other.highPriority) {
            if (!this.highPriority) {
                return 1;
            }
        } else {
            if (this.index < other.index) {
                return -1;
            }

            if (this.index > other.index) {
                return 1;
            }

            // Reached only when priority and index are both equal: a warning with the index is
            // logged and the tasks rank as equal.
            ExecutorLog log = ((ExecutorHolder) this.executor.owner).log;
            ExecutorHolder.ensureInitialized(log);
            log.warningLog.logWithValue("Two tasks share the same index. index", this.index);
            return 0;
        }

        return -1;
    }

    @Override
    public final void setException(Throwable t) {
        ExecutorLog log = ((ExecutorHolder) this.executor.owner).log;
        ExecutorHolder.ensureInitialized(log);
        log.errorLog.logWithValue(this.errorMessage, t);
        // The error is logged first, so it is recorded before FutureTask completes the future and
        // wakes its waiters.
        super.setException(t);
    }
}
