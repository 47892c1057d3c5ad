package unnamed;

import android.os.Binder;
import android.os.IBinder;

import com.miberen.mapapp.lrt.JPCCurrentlyRunningTasksActivity;

/**
 * Listener of the long-running task service for a screen, chosen by kind: 2 is the running-tasks
 * screen, which shows each task change and progress report; 3 is a task's progress dialog
 * (LongRunningTaskDialogFragment), which shows its task's progress and closes when it ends; 4 is a
 * layer's detail page, which counts its cache anew when a task ends. The service calls it from its worker
 * thread, so each event is handed to the screen's main thread.
 */
public final class CacheStatusListener extends Binder implements TaskCallback2 {
    public final byte kind;
    public final Object owner;

    public CacheStatusListener(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final void onTaskAdded(LongRunningTask task) {
        if (kind == 2) {
            JPCCurrentlyRunningTasksActivity activity = (JPCCurrentlyRunningTasksActivity) owner;
            activity.runOnUiThread(activity::reload);
        }
    }

    @Override
    public final void onProgress(String taskId, long progress, long max, CharSequence message) {
        if (kind == 2) {
            JPCCurrentlyRunningTasksActivity activity = (JPCCurrentlyRunningTasksActivity) owner;
            activity.runOnUiThread(() -> activity.getViewModel().progressState.setValue(new ProgressInfo(progress, max, message)));
        } else if (kind == 3) {
            LongRunningTaskDialogFragment dialog = (LongRunningTaskDialogFragment) owner;
            android.app.Activity activity = dialog.getActivity();
            if (activity != null && taskId != null && taskId.equals(dialog.getTaskId())) {
                activity.runOnUiThread(() -> {
                    android.app.ProgressDialog prg = dialog.prgDialog;
                    if (prg != null) {
                        prg.setMax((int) max);
                        prg.setProgress((int) progress);
                        if (message != null) {
                            prg.setMessage(message);
                        }
                    }
                });
            }
        }
    }

    @Override
    public final void onTaskFinished(String taskId, String message, boolean showAlert) {
        if (kind == 2) {
            JPCCurrentlyRunningTasksActivity activity = (JPCCurrentlyRunningTasksActivity) owner;
            activity.runOnUiThread(activity::reload);
        } else if (kind == 3) {
            LongRunningTaskDialogFragment dialog = (LongRunningTaskDialogFragment) owner;
            android.app.Activity activity = dialog.getActivity();
            if (activity != null && taskId != null && taskId.equals(dialog.getTaskId())) {
                activity.runOnUiThread(dialog::dismissAllowingStateLoss);
            }
        } else if (kind == 4) {
            LayerDetailFragment fragment = (LayerDetailFragment) owner;
            android.app.Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> fragment.refreshCacheSize(false));
            }
        }
    }
}
