package com.miberen.mapapp.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.miberen.northamerica.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;

import unnamed.BackupTask;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RestoreActivityTest {

    static RestoreActivity open(File file) {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(ctx, RestoreActivity.class).putExtra("backup_file_uri", Uri.fromFile(file));
        return Robolectric.buildActivity(RestoreActivity.class, intent).setup().get();
    }

    static long count(String name) {
        File f = RuntimeEnvironment.getApplication().getDatabasePath(name + ".db");
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(f.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            return db.compileStatement("SELECT COUNT(_id) FROM " + name).simpleQueryForLong();
        }
    }

    @Test
    public void scansBackupAndRestoresChosenCategoriesIntoEmptiedApp() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        BackupActivityTest.storeRows("waypoints", 2);
        BackupActivityTest.storeRows("tracks", 1);
        BackupActivityTest.storeRows("routes", 3);
        File backup = BackupTask.writeBackup(ctx, ctx.getCacheDir(), false);
        for (String db : new String[]{"waypoints", "tracks", "routes"}) {
            ctx.deleteDatabase(db + ".db");
        }

        RestoreActivity activity = open(backup);
        BackupActivityTest.waitFor(() -> activity.waypointsCheckBox.isEnabled());
        assertEquals(ctx.getString(R.string.app_name), activity.tvBackupApp.getText().toString());
        assertEquals("2 waypoints", activity.waypointsCBTV.getText().toString());
        assertEquals("1 track", activity.tracksCBTV.getText().toString());
        assertEquals("3 routes", activity.routesCBTV.getText().toString());

        activity.waypointsCheckBox.setChecked(true);
        activity.routesCheckBox.setChecked(true);
        assertTrue(activity.restoreButton.isEnabled());
        activity.restoreButton.performClick();
        BackupActivityTest.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        BackupActivityTest.waitFor(() -> activity.viewFlipper.getDisplayedChild() == 1);
        assertEquals(2, count("waypoints"));
        assertEquals(3, count("routes"));
        assertFalse(ctx.getDatabasePath("tracks.db").exists());
    }

    @Test
    public void fileThatIsNoBackupOffersNothingToRestore() throws Exception {
        File notABackup = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        try (FileWriter w = new FileWriter(notABackup)) {
            w.write("just some text");
        }
        RestoreActivity activity = open(notABackup);
        BackupActivityTest.waitFor(() -> activity.viewFlipper.getDisplayedChild() == 0
                && "DB file not present.".equals(activity.waypointsCBTV.getText().toString()));
        assertEquals("DB file not present.", ((TextView) activity.findViewById(R.id.tv_cb_restore_routes)).getText().toString());
        assertFalse(((CheckBox) activity.findViewById(R.id.cb_restore_tracks)).isEnabled());
        assertFalse(activity.restoreButton.isEnabled());
    }
}
