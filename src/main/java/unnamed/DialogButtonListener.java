package unnamed;

import android.content.DialogInterface;
import android.os.RemoteException;

import com.miberen.mapapp.lrt.ILongRunningTaskService;

/**
 * Buttons of a {@link BaseActionDialogFragment}: 0 positive, 1 negative, 2 neutral. The dialog's
 * action code goes to the activity when it is a {@link DownloadListener}.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final BaseActionDialogFragment fragment;

    /** Set instead of fragment for the buttons of a task's progress dialog: 0 cancel, 1 run in background. */
    public final LongRunningTaskDialogFragment taskDialog;

    public DialogButtonListener(BaseActionDialogFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.taskDialog = null;
    }

    public DialogButtonListener(LongRunningTaskDialogFragment taskDialog, byte kind) {
        this.kind = kind;
        this.fragment = null;
        this.taskDialog = taskDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (taskDialog != null) {
            // Cancel stops the task; run in background only closes the dialog, the task goes on.
            ILongRunningTaskService service = taskDialog.getTaskService();
            if (kind == 0 && service != null) {
                try {
                    service.cancelTask(taskDialog.getTaskId());
                } catch (RemoteException ignored) {
                }
            }
            return;
        }
        if (!(fragment.getActivity() instanceof DownloadListener)) {
            return;
        }
        DownloadListener listener = (DownloadListener) fragment.getActivity();
        switch (kind) {
            case 0:
                listener.onPositiveButtonClicked(fragment.getActionCode(), fragment.getReturnData());
                break;
            case 1:
                listener.onNegativeButtonClicked(fragment.getActionCode());
                break;
            default:
                listener.onDialogCancelled(fragment.getActionCode());
                break;
        }
    }
}
