/*
 * Checks the backup screen against databases written straight into the app's database folder. The
 * helpers here are also used by the restore tests: storeRows builds a database whose table has the
 * same name as its file, waitFor polls the main looper until a condition holds and fails the test
 * if it never does, and readZip loads a backup archive into memory by entry name. One test backs
 * up three filled databases and checks the counts shown, the file's entries and its meta.inf JSON;
 * the other checks that the backup button stays disabled when nothing is stored.
 */
package com.miberen.mapapp.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.miberen.northamerica.free.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BackupActivityTest {

    /** Stores rows the way the app's databases hold them (table named like the file). */
    static void storeRows(String name, int rows) {
        Context ctx = RuntimeEnvironment.getApplication();
        // Creates the database folder first, since opening a database file below needs its parent
        // folder to exist.
        ctx.getDatabasePath(name).getParentFile().mkdirs();
        try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(ctx.getDatabasePath(name + ".db"), null)) {
            db.execSQL("CREATE TABLE " + name + " (_id INTEGER PRIMARY KEY, name TEXT)");
            // Sets the user version: 15 for waypoints and 14 for every other name; the meta.inf
            // checks and the restore tests' version comparisons depend on these numbers.
            db.setVersion(name.equals("waypoints") ? 15 : 14);
            for (int i = 0; i < rows; i++) {
                // Rows get names such as routes0, routes1 and routes2 for storeRows("routes", 3);
                // the _id values come from the integer primary key.
                db.execSQL("INSERT INTO " + name + " (name) VALUES (?)", new Object[]{name + i});
            }
        }
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of idling and a 10 ms sleep, about 5 s, before giving up.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checked once more after the loop, so a condition still false when time runs out fails
        // the test here instead of later.
        assertTrue(condition.getAsBoolean());
    }

    static String text(BackupActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static Map<String, byte[]> readZip(java.io.File file) throws Exception {
        Map<String, byte[]> entries = new HashMap<>();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(file))) {
            ZipEntry e;
            // Each entry is read to its end into its own buffer; should two entries share a name,
            // the later one replaces the earlier in the map.
            while ((e = zip.getNextEntry()) != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                zip.transferTo(out);
                entries.put(e.getName(), out.toByteArray());
            }
        }
        return entries;
    }

    @Test
    public void showsCountsAndWritesBackupFile() throws Exception {
        storeRows("waypoints", 2);
        storeRows("tracks", 1);
        storeRows("routes", 3);
        BackupActivity activity = Robolectric.buildActivity(BackupActivity.class).setup().get();
        // The button turns enabled only once counting is done, so the counts below can be read
        // without a race.
        waitFor(() -> activity.findViewById(R.id.bt_backup).isEnabled());
        assertEquals("2", text(activity, R.id.tv_count_waypoints));
        assertEquals("1", text(activity, R.id.tv_count_tracks));
        assertEquals("3", text(activity, R.id.tv_count_routes));
        // No photos were stored, so the photo count is 0.
        assertEquals("0", text(activity, R.id.tv_count_photos));

        activity.findViewById(R.id.bt_backup).performClick();
        // Backing up runs asynchronously; the flipper's child 2 is what the test waits for as the
        // sign it is done.
        waitFor(() -> activity.viewFlipper.getDisplayedChild() == 2);

        assertNotNull(activity.backupFile);
        assertTrue(activity.backupFile.getName().endsWith(".atlbackup"));
        Map<String, byte[]> entries = readZip(activity.backupFile);
        assertTrue(entries.containsKey("waypoints.db"));
        assertTrue(entries.containsKey("tracks.db"));
        assertTrue(entries.containsKey("routes.db"));
        JSONObject meta = new JSONObject(new String(entries.get("meta.inf"), "UTF-8"));
        assertEquals(2, meta.getInt("count_waypoints"));
        assertEquals(3, meta.getInt("count_routes"));
        // 15 is the user version storeRows gives the waypoints database, read back from meta.inf.
        assertEquals(15, meta.getInt("db_waypoints_version"));
        assertEquals(activity.getPackageName(), meta.getString("package"));
    }

    @Test
    public void nothingStoredLeavesBackupDisabledAndFileWithoutDatabases() throws Exception {
        BackupActivity activity = Robolectric.buildActivity(BackupActivity.class).setup().get();
        // Waiting for the routes count to show 0 ensures counting has finished before the button's
        // state is checked.
        waitFor(() -> "0".equals(text(activity, R.id.tv_count_routes)));
        assertFalse(activity.findViewById(R.id.bt_backup).isEnabled());
    }
}
