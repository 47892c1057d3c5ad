package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;

import com.miberen.mapapp.lrt.LongRunningTaskService;

/**
 * A task run by the {@link LongRunningTaskService} on its single worker thread. Subclasses report
 * progress and completion through {@link #getService()} and stop early once {@link #cancelled} is
 * set.
 */
public abstract class LongRunningTask implements Runnable {

    public final String id;
    public final Context context;
    public final Class activityClass;
    public TaskState state;
    public long startTime;
    public LongRunningTaskService service;
    public PendingIntent pendingIntent;
    public volatile boolean cancelled;

    public LongRunningTask(Activity activity) {
        this(activity, null);
    }

    /**
     * The notification of the task leads back to the activity that started it; without an id the
     * class name identifies the task.
     */
    public LongRunningTask(Activity activity, String id) {
        this.id = id != null ? id : getClass().getName();
        this.context = activity.getApplicationContext();
        this.activityClass = activity.getClass();
    }

    public abstract String getTitle(Context context);

    public final LongRunningTaskService getService() {
        return service;
    }

    public void cancel() {
        cancelled = true;
        if (state == TaskState.Running) {
            state = TaskState.AwaitingTermination;
        }
    }
}
