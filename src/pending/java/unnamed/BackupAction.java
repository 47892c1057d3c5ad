/*
 * Callback whose action byte picks one of several BackupActivity responses, each returning
 * UnitValue.INSTANCE. Actions 0 and 1 run the same code to close the screen, action 2 clears the
 * progress flag and starts work in the view model's scope, and every other value shares the
 * finished backup file.
 */
package unnamed;

import android.widget.Toast;

import com.miberen.mapapp.backup.BackupActivity;

import java.io.File;

public final class BackupAction implements Callback {
    public final byte action;
    public final BackupActivity activity;

    public BackupAction(BackupActivity jPCBackupActivity, byte action) {
        this.action = action;
        this.activity = jPCBackupActivity;
    }

    @Override
    public final Object invoke() {
        byte action = this.action;
        UnitValue unit = UnitValue.INSTANCE;
        BackupActivity activity = this.activity;
        switch (action) {
            case 0:
                {
                    int index = BackupActivity.DEFAULT_INDEX;
                    // When a backup result exists, closing is signalled by setting finishEvent to
                    // true rather than finishing directly; with no result the activity finishes at
                    // once.
                    if (activity.getViewModel().backupResult.getValue() != null) {
                        activity.getViewModel().finishEvent.setValue(Boolean.TRUE);
                    } else {
                        activity.finish();
                    }
                    return unit;
                }
            case 1:
                {
                    int index = BackupActivity.DEFAULT_INDEX;
                    if (activity.getViewModel().backupResult.getValue() != null) {
                        activity.getViewModel().finishEvent.setValue(Boolean.TRUE);
                    } else {
                        activity.finish();
                    }
                    return unit;
                }
            case 2:
                {
                    int index = BackupActivity.DEFAULT_INDEX;
                    BackupViewModel viewModel = activity.getViewModel();
                    // inProgress is set to false before the coroutine is launched on the view
                    // model's scope.
                    viewModel.inProgress.setValue(Boolean.FALSE);
                    CoroutineLauncher.launch(StreamUtils.scopeOf(viewModel), null, null, new CacheStatsCoroutine(viewModel, activity, null, (byte) 2), 3);
                    return unit;
                }
            default:
                {
                    int index = BackupActivity.DEFAULT_INDEX;
                    // The file comes from the current backupResult; a missing result, a null file
                    // or a file no longer on disk all lead to the "Nothing to share." toast.
                    FileResult value = (FileResult) activity.getViewModel().backupResult.getValue();
                    File file = value != null ? value.file : null;
                    if (file != null && file.exists()) {
                        TaskDispatcher defaultDispatcher = DispatcherDefaults.DEFAULT;
                        // The share work runs in a scope built from DispatcherHolder.dispatcher,
                        // not the view model's scope, using ResumeCoroutine with kind 25.
                        CoroutineLauncher.launch(CoroutineScopes.scopeFor(DispatcherHolder.dispatcher), null, null, new ResumeCoroutine(activity, file, null, (byte) 25), 3);
                    } else {
                        Toast.makeText(activity, "Nothing to share.", 0).show();
                    }
                    return unit;
                }
        }
    }
}
