/*
 * Builds the backup archive in the background and shows the outcome on the backup screen.
 * writeBackup first gathers the metadata: app name, package, version, time, and each database's
 * version and row count. It then writes the zip: meta.inf first, then each database file that
 * exists, then the waypoint photos the photo table lists. onPostExecute stores the file on the
 * activity. It then switches the flipper to the result page, or back to page 0 with an error toast
 * when the file is null.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.AsyncTask;
import android.widget.Toast;

import com.miberen.mapapp.backup.BackupActivity;
import com.miberen.northamerica.free.R;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes the backup file of the backup screen: a zip (".atlbackup") holding "meta.inf" (app,
 * version, time, database versions and counts as JSON), the waypoint, track and route databases
 * that exist, and the waypoint photos under "wp_photos/" when the build has them. The restore
 * screen reads the same entries.
 */
public final class BackupTask extends AsyncTask<Void, Void, File> {
    public final BackupActivity activity;
    public final byte kind;

    public BackupTask(BackupActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    protected File doInBackground(Void... voids) {
        // Uses the application context, so the work does not depend on the activity staying alive.
        Context ctx = activity.getApplicationContext();
        try {
            return writeBackup(ctx, ModifierUtils.getCacheSubdir(ctx, "backup"),
                    ctx.getResources().getBoolean(R.bool.hasWaypointPhotos));
        } catch (Exception e) {
            // Any failure yields null, which onPostExecute reports as an error.
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        // The screen may be gone by the time the job ends; its views are then left untouched.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Set even when null, so a stale file from an earlier run is not kept.
        activity.backupFile = file;
        if (file == null) {
            Toast.makeText(activity, R.string.error_occurred, Toast.LENGTH_SHORT).show();
            activity.viewFlipper.setDisplayedChild(0);
            return;
        }
        activity.resultText.setText(activity.getString(R.string.backup_written, file.getName()));
        activity.viewFlipper.setDisplayedChild(2);
    }

    public static File writeBackup(Context ctx, File dir, boolean withPhotos) throws Exception {
        long now = System.currentTimeMillis();
        // The file name carries the current time in milliseconds, so each run writes a new file.
        File out = new File(dir, "backup_" + now + ".atlbackup");
        JSONObject meta = new JSONObject();
        meta.put("app_name", ctx.getString(R.string.app_name));
        meta.put("package", ctx.getPackageName());
        meta.put("version_string", String.valueOf(ModifierUtils.getVersionName(ctx)));
        meta.put("version_code", ModifierUtils.getVersionCode(ctx));
        meta.put("timestamp", now);
        // Each pair holds the database file name and the table whose rows are counted.
        String[][] dbs = {{"waypoints", "waypoints"}, {"tracks", "tracks"}, {"routes", "routes"}};
        for (String[] db : dbs) {
            File f = ctx.getDatabasePath(db[0] + ".db");
            long count = 0;
            if (f.exists()) {
                // Opened read-write because the WAL checkpoint writes pending pages into the file
                // before it is copied.
                try (SQLiteDatabase d = SQLiteDatabase.openDatabase(f.getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
                    // Moves pending write-ahead-log pages into the file that is copied.
                    try (Cursor cp = d.rawQuery("PRAGMA wal_checkpoint(FULL)", null)) { cp.moveToFirst(); }
                    meta.put("db_" + db[0] + "_version", d.getVersion());
                    try (SQLiteStatement s = d.compileStatement("SELECT COUNT(_id) FROM " + db[1])) { count = s.simpleQueryForLong(); }
                } catch (Exception e) {
                    // A failure records count 0; the version key is missing if the failure came
                    // before it was written.
                    count = 0;
                }
            }
            // Written for every database, with 0 when the file does not exist.
            meta.put("count_" + db[0], count);
        }
        // try-with-resources finishes and closes the zip, also when adding an entry throws.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(out))) {
            zip.putNextEntry(new ZipEntry("meta.inf"));
            zip.write(meta.toString().getBytes("UTF-8"));
            zip.closeEntry();
            for (String[] db : dbs) {
                File f = ctx.getDatabasePath(db[0] + ".db");
                if (f.exists()) {
                    addFile(zip, db[0] + ".db", f);
                }
            }
            File wpDb = ctx.getDatabasePath("waypoints.db");
            // Photos are added only when the build has them and the waypoint database exists.
            if (withPhotos && wpDb.exists()) {
                try (SQLiteDatabase d = SQLiteDatabase.openDatabase(wpDb.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                     Cursor c = d.rawQuery("SELECT localFilePath FROM wp_photos", null)) {
                    while (c.moveToNext()) {
                        String path = c.getString(0);
                        // Rows with a null path or a path that is not an existing file are
                        // skipped.
                        File photo = path != null ? new File(path) : null;
                        if (photo != null && photo.isFile()) {
                            // Only the photo's own file name is kept, under the folder wp_photos/.
                            addFile(zip, "wp_photos/" + photo.getName(), photo);
                        }
                    }
                } catch (android.database.SQLException e) {
                    // no photo table: no photos
                }
            }
        }
        return out;
    }

    /**
     * Copies the file into a new entry in 8 KB chunks, then closes the entry.
     */
    private static void addFile(ZipOutputStream zip, String name, File file) throws Exception {
        zip.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                zip.write(buf, 0, n);
            }
        }
        zip.closeEntry();
    }
}
