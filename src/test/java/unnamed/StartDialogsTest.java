/*
 * Shows the start-up dialogs on a minimal Host activity and checks what each click reaches.
 * Depending on the dialog, that is the host as listener for the chosen cache folder or for a
 * positive action, or the activity's finishing state. The show helper and each test idle the main
 * looper after every show or click, so posted dialog work has run before the check.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dialogs of the start: cache root choice, exit after declining the terms, action dialogs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StartDialogsTest {
    /**
     * Test activity that the dialogs report to through its listener interfaces. It records the
     * folder chosen and the last positive action, with -1 meaning no positive click yet.
     */
    public static class Host extends FragmentActivity implements FolderSelectionListener, DownloadListener {
        File chosen;
        int positive = -1;

        public void folderSelected(File folder) { chosen = folder; }
        public void onPositiveButtonClicked(int action, Intent data) { positive = action; }
        public void onNegativeButtonClicked(int action) { }
        public void onDialogCancelled(int action) { }
    }

    /**
     * Shows the dialog, idles the looper so the dialog is actually created, and returns the newest
     * dialog, assuming it is an AlertDialog so its buttons can be clicked.
     */
    private AlertDialog show(Host host, DialogFragment dialog) {
        dialog.show(host.getSupportFragmentManager(), "dialog");
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void chosenCacheFolderGoesToTheActivity() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        new CacheRootDialog().show(host.getSupportFragmentManager(), "dlg.cache_root");
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        // A click on the first list entry must hand the app's files directory to folderSelected.
        list.performItemClick(null, 0, 0);
        assertEquals(host.getFilesDir(), host.chosen);
    }

    @Test
    public void exitAfterDecliningClosesTheApp() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // The positive button of the exit dialog must finish the host activity.
        show(host, new ExitAlertDialogFragment()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.isFinishing());
    }

    @Test
    public void backFromExitKeepsTheAppOpen() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // The negative button must dismiss the dialog without finishing the host.
        show(host, new ExitAlertDialogFragment()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(host.isFinishing());
    }

    @Test
    public void actionDialogReportsItsActionToTheActivity() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        BaseActionDialogFragment dialog = new BaseActionDialogFragment();
        Bundle args = new Bundle();
        // The action number set here is what the dialog must pass back to onPositiveButtonClicked.
        args.putInt("action", 3);
        dialog.setArguments(args);
        show(host, dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, host.positive);
    }
}
