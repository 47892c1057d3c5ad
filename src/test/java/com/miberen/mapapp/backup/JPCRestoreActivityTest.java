/*
 * Drives the Compose restore screen, reached from the options screen's Restore entry, through
 * scanning a backup and restoring chosen categories. The Compose tree is read and clicked through
 * the ComposeTestSupport helpers by visible text, and database state is checked with the helpers
 * of the other backup tests. openFromOptions must run first, since it both proves the options
 * entry starts this screen and builds it. pick then stands in for the document picker by answering
 * its started intent with a file Uri, and from there the screen's view model drives what is shown
 * and what may be restored.
 */
package com.miberen.mapapp.backup;

import static com.miberen.mapapp.ComposeTestSupport.click;
import static com.miberen.mapapp.ComposeTestSupport.root;
import static com.miberen.mapapp.ComposeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.preference.PreferenceFragmentCompat;

import com.miberen.mapapp.prefs.V11OptionsActivity;
import com.miberen.northamerica.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import unnamed.BackupTask;
import unnamed.ModifierUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JPCRestoreActivityTest {

    /** The options' Restore entry (shown to a paid user) opens the Compose restore screen. */
    static JPCRestoreActivity openFromOptions() {
        // The Restore entry is shown only to a licensed user, so the flag is raised while the
        // options screen is built.
        ModifierUtils.licensed = true;
        try {
            V11OptionsActivity options = Robolectric.buildActivity(V11OptionsActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
            PreferenceFragmentCompat f = (PreferenceFragmentCompat) options.getSupportFragmentManager().findFragmentByTag("pref_frag");
            f.findPreference("prefs_restore").performClick();
            Intent started = shadowOf(options).getNextStartedActivity();
            assertEquals(JPCRestoreActivity.class.getName(), started.getComponent().getClassName());
            return Robolectric.buildActivity(JPCRestoreActivity.class, started).setup().get();
        } finally {
            // Reset in finally so that later tests see an unlicensed app even when an assertion
            // above fails.
            ModifierUtils.licensed = false;
        }
    }

    /** Chooses the file the way the document picker returns it. */
    static void pick(JPCRestoreActivity activity, File file) {
        ShadowLooper.idleMainLooper();
        // The click helper returns whether it found a node with this text, so a missing pick
        // button fails here.
        assertTrue(click(root(activity), activity.getString(R.string.restore_pick_file)));
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // Answers the picker intent the click started with RESULT_OK and the file's Uri, as the
        // system picker would.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }






    @Test
    public void restoreEntryListsBackupCategoriesAndRestoresChosenOnes() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        BackupActivityTest.storeRows("waypoints", 2);
        BackupActivityTest.storeRows("tracks", 1);
        BackupActivityTest.storeRows("routes", 3);
        File backup = BackupTask.writeBackup(ctx, ctx.getCacheDir(), false);
        // The live databases are deleted so the restore writes into an emptied app and the counts
        // afterwards come only from the backup.
        for (String db : new String[]{"waypoints", "tracks", "routes"}) {
            ctx.deleteDatabase(db + ".db");
        }

        JPCRestoreActivity activity = openFromOptions();
        pick(activity, backup);
        // The scan runs asynchronously; the waypoint count appearing shows that it has finished.
        BackupActivityTest.waitFor(() -> texts(root(activity)).contains("2 waypoints"));
        List<String> shown = texts(root(activity));
        assertTrue(shown.toString(), shown.contains(ctx.getString(R.string.app_name)));
        assertTrue(shown.contains("1 track"));
        assertTrue(shown.contains("3 routes"));

        // Clicking the labels chooses waypoints and routes and leaves tracks unchosen, which the
        // file checks at the end depend on.
        assertTrue(click(root(activity), "Waypoints"));
        assertTrue(click(root(activity), "Routes"));
        ShadowLooper.idleMainLooper();
        // This Restore is on the screen; it opens a confirmation dialog whose own Restore button
        // is clicked below.
        assertTrue(click(root(activity), "Restore"));
        ShadowLooper.idleMainLooper();
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(root(confirm)).contains(ctx.getString(R.string.confirm_restore)));
        assertTrue(click(root(confirm), "Restore"));

        // The view model's dialogVisible turning true is what the test waits for as the end of the
        // restore.
        BackupActivityTest.waitFor(() -> activity.getViewModel().dialogVisible.getValue());
        assertEquals(2, RestoreActivityTest.count("waypoints"));
        assertEquals(3, RestoreActivityTest.count("routes"));
        // Tracks were not chosen, so no tracks database is recreated after the earlier delete.
        assertFalse(ctx.getDatabasePath("tracks.db").exists());
    }

    @Test
    public void fileThatIsNoBackupIsRefused() throws Exception {
        File notABackup = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        try (FileWriter w = new FileWriter(notABackup)) {
            w.write("just some text");
        }
        JPCRestoreActivity activity = openFromOptions();
        pick(activity, notABackup);
        BackupActivityTest.waitFor(() -> texts(root(activity)).contains("DB file not present."));
        List<String> shown = texts(root(activity));
        // For a file with no databases the message appears exactly three times, and the restore
        // stays disabled.
        assertEquals(3, shown.stream().filter("DB file not present."::equals).count());
        assertFalse(activity.getViewModel().restoreEnabled.getValue());
    }
}
