/*
 * Handles the two buttons of the backup screen, picking its behaviour from the action byte set at
 * construction. Action 0 first checks that the "backup" cache subdirectory can be written. If it
 * can't, it shows a warning dialog and stops; if it can, it switches the activity's view flipper
 * to its second child and starts a BackupTask. Any other action shares the activity's current
 * backup file on a coroutine, or shows a short toast when no file exists yet. The activity is held
 * for the listener's lifetime and supplies the flipper, the backup file and the strings.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.miberen.mapapp.backup.BackupActivity;
import com.miberen.northamerica.free.R;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class BackupClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 runs a backup, and every other value shares the backup
     * file.
     */
    public final byte action;
    public final BackupActivity activity;

    public BackupClickListener(BackupActivity activity, byte action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BaseActionDialogFragment dlg;
        ViewAnimator viewFlipper;
        BackupActivity activity = this.activity;
        switch (this.action) {
            case 0:
                Context applicationContext = activity.getApplicationContext();
                // Runs before any UI change, so an unwritable location never flips the screen or
                // starts a task.
                if (!ModifierUtils.getCacheSubdir(applicationContext, "backup").canWrite()) {
                    dlg = new BaseActionDialogFragment();
                    Bundle args = new Bundle();
                    args.putString("title", activity.getString(R.string.dlg_wrn_sdcard_title));
                    args.putString("msg", activity.getString(R.string.dlg_wrn_sdcard_msg));
                    // Hides the dialog's positive button, so the warning offers no action to
                    // confirm.
                    args.putBoolean("bt.pos.visible", false);
                    dlg.setArguments(args);
                    FragmentUtils.showDialog(activity, dlg, "dialog");
                    return;
                }
                viewFlipper = activity.viewFlipper;
                // viewFlipper is a lateinit-style property, so reading it before the activity sets
                // it throws instead of returning null.
                if (viewFlipper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewFlipper");
                    throw null;
                }
                // Switches the flipper to child index 1 before the task starts.
                viewFlipper.setDisplayedChild(1);
                new BackupTask(activity, (byte) 0).execute(new Void[0]);
                return;
            default:
                File backupFile = activity.backupFile;
                // Covers both cases: no backup has been made in this activity (null), or the file
                // was deleted since.
                if (backupFile == null || !backupFile.exists()) {
                    Toast.makeText(activity, "Nothing to share.", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // Launches the share work, which receives the activity and the existing file,
                    // on the dispatcher from DispatcherHolder.
                    CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.dispatcher), null, null, new ResumeCoroutine(activity, backupFile, null, (byte) 5), 3);
                    return;
                }
        }
    }

}
