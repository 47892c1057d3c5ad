package unnamed;

import java.util.concurrent.FutureTask;

/** A queued tile job; cancel(false) keeps it from starting. */
public class PendingRequest extends FutureTask<Object> {
    public final RunnableTask task;

    public PendingRequest(RunnableTask task) {
        super(task, null);
        this.task = task;
    }
}
