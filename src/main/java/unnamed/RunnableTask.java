/*
 * Runnable base class wrapping a CacheKey4 and delegating toString to it; its running and done
 * flags are not touched here.
 */
package unnamed;

public abstract class RunnableTask implements Runnable {
    public final CacheKey4 task;
    public boolean running;
    public boolean done;

    public RunnableTask(CacheKey4 task) {
        this.task = task;
    }

    @Override
    public final String toString() {
        return task.toString();
    }
}
