/*
 * Tests the view-based restore screen, opened with a backup file's Uri in the backup_file_uri
 * extra, from scanning the archive through confirming and running the restore. Backups are written
 * with BackupTask from databases built by BackupActivityTest.storeRows, or put together by hand as
 * zips holding a meta.inf JSON and database entries. Each test first waits for the scan to finish,
 * usually shown by a checkbox turning enabled. Restores then go through a confirmation
 * DialogFragment under the tag dialog, whose positive button must be clicked. Results are read
 * back through count and by checking which database files exist. The cases cover a normal restore,
 * a second backup picked with a newer database, a backup deleted before the restore runs, a plain
 * text file, a missing file, and waypoint photos.
 */
package com.miberen.mapapp.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import unnamed.BackupTask;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RestoreActivityTest {

    static RestoreActivity open(File file) {
        Context ctx = RuntimeEnvironment.getApplication();
        // The restore screen gets the file only through this extra, as a file Uri.
        Intent intent = new Intent(ctx, RestoreActivity.class).putExtra("backup_file_uri", Uri.fromFile(file));
        return Robolectric.buildActivity(RestoreActivity.class, intent).setup().get();
    }

    static long count(String name) {
        File f = RuntimeEnvironment.getApplication().getDatabasePath(name + ".db");
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(f.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            // Counts the rows in the table named like the file; the database file must already
            // exist, since it is opened read-only.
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
        // The checkbox turns enabled only once the scan has read the backup.
        BackupActivityTest.waitFor(() -> activity.waypointsCheckBox.isEnabled());
        assertEquals(ctx.getString(R.string.app_name), activity.tvBackupApp.getText().toString());
        // Counts appear with singular or plural nouns, as in 2 waypoints but 1 track.
        assertEquals("2 waypoints", activity.waypointsCBTV.getText().toString());
        assertEquals("1 track", activity.tracksCBTV.getText().toString());
        assertEquals("3 routes", activity.routesCBTV.getText().toString());

        activity.waypointsCheckBox.setChecked(true);
        activity.routesCheckBox.setChecked(true);
        // The restore button turns enabled once at least these categories are checked.
        assertTrue(activity.restoreButton.isEnabled());
        activity.restoreButton.performClick();
        BackupActivityTest.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The flipper's child 1 is what the test waits for as the sign the restore is done.
        BackupActivityTest.waitFor(() -> activity.viewFlipper.getDisplayedChild() == 1);
        assertEquals(2, count("waypoints"));
        assertEquals(3, count("routes"));
        // Tracks were left unchecked, so the deleted tracks database stays absent.
        assertFalse(ctx.getDatabasePath("tracks.db").exists());
    }

    /** A category chosen for one backup that the next picked backup can't offer (a newer database) is not restored. */
    @Test
    public void categoryTheNextPickedBackupCannotOfferIsNotRestored() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        BackupActivityTest.storeRows("waypoints", 2);
        BackupActivityTest.storeRows("tracks", 1);
        File backup = BackupTask.writeBackup(ctx, ctx.getCacheDir(), false);
        File newer = new File(ctx.getCacheDir(), "newer.atlbackup");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(newer))) {
            zip.putNextEntry(new ZipEntry("meta.inf"));
            // org.json's parser accepts the unquoted keys and single-quoted string here.
            // db_waypoints_version 16 is above the 15 of the local waypoints database, while
            // tracks is at 14 like the local one.
            zip.write(("{app_name:A,package:p,version_string:'9.0',version_code:90,timestamp:0,db_waypoints_version:16,"
                    + "db_tracks_version:14,count_waypoints:1,count_tracks:1,count_routes:0}").getBytes("UTF-8"));
            zip.putNextEntry(new ZipEntry("waypoints.db"));
            // The waypoints entry is a single byte, since its too-new version is what this test is
            // about, not its contents.
            zip.write(1);
            zip.putNextEntry(new ZipEntry("tracks.db"));
            // A copy of the real tracks database, so the tracks category of this backup can still
            // be restored.
            zip.write(java.nio.file.Files.readAllBytes(ctx.getDatabasePath("tracks.db").toPath()));
        }

        RestoreActivity activity = open(backup);
        BackupActivityTest.waitFor(() -> activity.waypointsCheckBox.isEnabled());
        activity.waypointsCheckBox.setChecked(true);
        activity.tracksCheckBox.setChecked(true);
        // Both boxes were checked for the first backup; picking the second one must drop the
        // waypoints choice, which that backup cannot offer.
        activity.findViewById(R.id.bt_pick_file).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(newer)));
        // The app name A from the new meta.inf shows that the second scan has finished.
        BackupActivityTest.waitFor(() -> "A".equals(activity.tvBackupApp.getText().toString()));
        assertFalse(activity.waypointsCheckBox.isEnabled());
        activity.restoreButton.performClick();
        BackupActivityTest.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        BackupActivityTest.waitFor(() -> activity.viewFlipper.getDisplayedChild() == 1);
        // The local waypoints database was never deleted in this test, so still holding 2 rows
        // shows it was not replaced by the second backup.
        assertEquals(2, count("waypoints"));
        assertEquals(1, count("tracks"));
    }

    /** A backup that can't be read any more when the restore runs is told as an error, not as restored. */
    @Test
    public void backupGoneAtRestoreShowsTheError() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        BackupActivityTest.storeRows("waypoints", 1);
        File backup = BackupTask.writeBackup(ctx, ctx.getCacheDir(), false);
        RestoreActivity activity = open(backup);
        BackupActivityTest.waitFor(() -> activity.waypointsCheckBox.isEnabled());
        activity.waypointsCheckBox.setChecked(true);
        // The backup is deleted after the scan but before the restore, so the restore must hit a
        // file it can no longer read.
        assertTrue(backup.delete());
        activity.restoreButton.performClick();
        BackupActivityTest.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Waits for a second dialog fragment, not the confirmation, under the same tag; its title
        // argument tells whether the outcome was reported as an error.
        BackupActivityTest.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") != confirm
                && activity.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment done = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals(activity.getString(R.string.err_dlg_title), done.requireArguments().getString("title"));
    }

    @Test
    public void fileThatIsNoBackupOffersNothingToRestore() throws Exception {
        File notABackup = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        try (FileWriter w = new FileWriter(notABackup)) {
            w.write("just some text");
        }
        RestoreActivity activity = open(notABackup);
        // Waits for both the first flipper child and the message, so the checks below run after
        // the scan has given up on the file.
        BackupActivityTest.waitFor(() -> activity.viewFlipper.getDisplayedChild() == 0
                && "DB file not present.".equals(activity.waypointsCBTV.getText().toString()));
        assertEquals("DB file not present.", ((TextView) activity.findViewById(R.id.tv_cb_restore_routes)).getText().toString());
        assertFalse(((CheckBox) activity.findViewById(R.id.cb_restore_tracks)).isEnabled());
        assertFalse(activity.restoreButton.isEnabled());
    }

    @Test
    public void backupOfANewerDatabaseVersionCannotBeChosen() throws Exception {
        File backup = new File(RuntimeEnvironment.getApplication().getCacheDir(), "newer.atlbackup");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(backup))) {
            zip.putNextEntry(new ZipEntry("meta.inf"));
            zip.write(("{app_name:A,package:p,version_string:'9.0',version_code:90,timestamp:0,"
                    + "db_waypoints_version:16,count_waypoints:1,count_tracks:0,count_routes:0}").getBytes("UTF-8"));
            zip.putNextEntry(new ZipEntry("waypoints.db"));
            zip.write(1);
        }
        RestoreActivity activity = open(backup);
        BackupActivityTest.waitFor(() -> "A".equals(activity.tvBackupApp.getText().toString()));
        // The version is shown as version_string followed by version_code in brackets, here 9.0
        // (90).
        assertEquals("9.0 (90)", activity.tvBackupVersion.getText().toString());
        // 16 is the version in meta.inf, and 15 the version this screen compares it against.
        assertEquals("DB versions not matching (16 > 15)", activity.waypointsCBTV.getText().toString());
        assertFalse(activity.waypointsCheckBox.isEnabled());
        assertFalse(activity.restoreButton.isEnabled());
    }

    @Test
    public void unreadableFileShowsTheErrorDialog() throws Exception {
        RestoreActivity activity = open(new File("/nonexistent/backup.atlbackup"));
        // A path that does not exist makes opening fail, which shows up as the error dialog under
        // the dialog tag.
        BackupActivityTest.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment dlg = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals(activity.getString(R.string.err_dlg_title), dlg.requireArguments().getString("title"));
        // The message names the file that could not be read.
        assertTrue(dlg.requireArguments().getString("msg").contains("backup.atlbackup"));
    }

    @Test
    public void waypointPhotosTravelOnlyWhenChosen() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        BackupActivityTest.storeRows("waypoints", 1);
        File photo = new File(ctx.getFilesDir(), "wp1.jpg");
        try (FileWriter w = new FileWriter(photo)) {
            w.write("jpeg");
        }
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(ctx.getDatabasePath("waypoints.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            db.execSQL("CREATE TABLE wp_photos (_id INTEGER PRIMARY KEY, fk_wp_id INTEGER, localFilePath TEXT)");
            // Links the photo file to waypoint row 1, so a backup written with its last argument
            // true can carry the photo.
            db.execSQL("INSERT INTO wp_photos (fk_wp_id, localFilePath) VALUES (1, ?)", new Object[]{photo.getPath()});
        }
        File backup = BackupTask.writeBackup(ctx, ctx.getCacheDir(), true);

        RestoreActivity activity = open(backup);
        BackupActivityTest.waitFor(() -> activity.waypointPhotosCheckBox.isEnabled());
        // The scan finds the one photo linked in wp_photos.
        assertEquals("1 waypoint photo", activity.waypointPhotosCBTV.getText().toString());
        File pictures = ctx.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        // importArchive is called directly. With its fifth argument false no photo is copied into
        // the pictures folder; with it true, in the next call, wp1.jpg lands there.
        activity.importArchive(Uri.fromFile(backup), false, false, false, false, pictures);
        assertFalse(new File(pictures, "wp1.jpg").exists());
        activity.importArchive(Uri.fromFile(backup), false, false, false, true, pictures);
        assertTrue(new File(pictures, "wp1.jpg").exists());
    }
}
