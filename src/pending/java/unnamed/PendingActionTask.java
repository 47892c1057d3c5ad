/*
 * Runnable whose opCode picks one job. Code 0 only reads a static field of
 * AlarmManagerSchedulerBroadcastReceiver. Code 1 walks the registry of active LayoutHostView
 * instances under its lock and posts a HostViewTask to each view that needs a layout-bounds
 * refresh. Code 2, which the drawer and activity constructor sets, and any other code, do nothing.
 */
package unnamed;

import android.os.Build;

import com.miberen.mapapp.NavigationDrawerFragment;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class PendingActionTask implements Runnable {

    public final byte opCode;

    public PendingActionTask(byte opCode) {
        this.opCode = opCode;
    }

    @Override
    public final void run() {
        switch (opCode) {
            case 0:
                // The value is read and discarded; this code has no other effect.
                int ignored = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            case 1:
                ObjectVector views = LayoutHostView.activeViews;
                // Holding the registry's lock keeps content and size consistent while the loop
                // walks the first size slots.
                synchronized (views) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    Object[] items = views.content;
                    int size = views.size;
                    int index;
                    // Below API 30 each view re-reads the debug layout-bounds setting, and only
                    // views whose flag actually changed get a task with code 2.
                    if (sdkInt < 30) {
                        index = 0;

                        while (index < size) {
                            LayoutHostView view = (LayoutHostView) items[index++];
                            boolean showLayoutBounds = view.getShowLayoutBounds();
                            Class cachedClass = LayoutHostView.cachedClass;
                            view.setShowLayoutBounds(DebugLayoutSettings.readShowLayoutBounds());
                            if (showLayoutBounds != view.getShowLayoutBounds()) {
                                view.post(new HostViewTask(view, (byte) 2));
                            }
                        }
                    } else {
                        // From API 30 on, no comparison is made: every registered view gets a task
                        // with code 3.
                        index = 0;

                        while (index < size) {
                            LayoutHostView view = (LayoutHostView) items[index++];
                            // post queues the task on the view's message queue, so it runs later,
                            // after this lock is released.
                            view.post(new HostViewTask(view, (byte) 3));
                        }
                    }
                }

                return;
            default:
        }
    }

    private final void clearPending() {
    }

    /**
     * Both arguments are ignored; opCode 2 makes run a no-op.
     */
    public PendingActionTask(
            NavigationDrawerFragment fragment,
            BaseMapActivity activity) {
        super();
        opCode = (byte) 2;
    }
}
