/*
 * Singly linked node that pairs a task with the executor it should run on. EMPTY holds a null task
 * and a null executor.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutionEntry {
    public static final ExecutionEntry EMPTY = new ExecutionEntry();

    /**
     * Link to the following entry; this is the only field that can change after construction.
     */
    public ExecutionEntry next;
    public final Runnable task;
    public final Executor executor;

    public ExecutionEntry() {
        this.task = null;
        this.executor = null;
    }

    public ExecutionEntry(Runnable task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
