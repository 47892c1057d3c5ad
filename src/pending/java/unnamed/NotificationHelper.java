/*
 * Posts notifications by id. A notification whose extras set android.support.useSideChannel is
 * queued on a process-wide side-channel worker, and the system notification with that id is
 * cancelled instead of posted.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.BaseBundle;

import java.util.HashSet;

public final class NotificationHelper {
    public static final Object sChannelLock = new Object();
    public static String sPackageName = null;
    public static HashSet sEnabledPackages = new HashSet();
    public static final Object sSideChannelLock = new Object();
    /**
     * Shared by every instance; created lazily under sSideChannelLock using the application
     * context.
     */
    public static SideChannelManager sSideChannelWorker = null;
    public final Context context;
    public final NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService("notification");
    }

    public final void notifyWithSideChannel(int notificationId, Notification notification) {
        BaseBundle bundle = notification.extras;
        if (bundle != null && bundle.getBoolean("android.support.useSideChannel")) {
            SideChannelNotifyTask sideChannel = new SideChannelNotifyTask(this.context.getPackageName(), notificationId, notification);
            // Creation and enqueueing happen under one lock, so concurrent callers share a single
            // worker. The task is sent as a message with what 0.
            synchronized (sSideChannelLock) {
                SideChannelManager worker = sSideChannelWorker;
                if (worker == null) {
                    SideChannelManager worker2 = new SideChannelManager(this.context.getApplicationContext());
                    sSideChannelWorker = worker2;
                    worker = worker2;
                }
                worker.handler.obtainMessage(0, sideChannel).sendToTarget();
            }
            this.notificationManager.cancel(null, notificationId);
            return;
        }
        // A normal post uses a null tag, matching the null tag used in the cancel above.
        this.notificationManager.notify(null, notificationId, notification);
    }
}
