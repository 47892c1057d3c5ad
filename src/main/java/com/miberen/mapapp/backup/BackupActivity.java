package com.miberen.mapapp.backup;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.miberen.northamerica.free.R;

import java.io.File;

import kotlinx.coroutines.Dispatchers;
import unnamed.BackupClickListener;
import unnamed.BackupStatusCoroutine;
import unnamed.BaseActivity2;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineScopes;

/**
 * View-based backup screen: shows how many waypoints, tracks, routes and waypoint photos there are
 * and writes them into a backup file (see {@link unnamed.BackupTask}), which can then be shared.
 * Flipper children: 0 the counts, 1 progress, 2 the result.
 */
public final class BackupActivity extends BaseActivity2 {
    public static final int STATE_IDLE = 0;

    public ViewFlipper viewFlipper;
    public TextView resultText;
    public File backupFile;

    // Counts of waypoints, tracks, routes and waypoint photos, filled by loadBackupCounts.
    public long backupsCount;
    public long restorableCount;
    public long deleteableCount;
    public long backupSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.backup);
        viewFlipper = findViewById(R.id.viewflipper);
        resultText = findViewById(R.id.tv_backup_result);
        Button backupButton = findViewById(R.id.bt_backup);
        backupButton.setOnClickListener(new BackupClickListener(this, (byte) 0));
        findViewById(R.id.bt_share).setOnClickListener(new BackupClickListener(this, (byte) 1));
        boolean hasPhotos = getResources().getBoolean(R.bool.hasWaypointPhotos);
        BackupStatusCoroutine status = new BackupStatusCoroutine(findViewById(R.id.tv_count_waypoints), this,
                findViewById(R.id.tv_count_tracks), findViewById(R.id.tv_count_routes), hasPhotos,
                findViewById(R.id.tv_count_photos), backupButton);
        CoroutineLauncher.launch(CoroutineScopes.scopeOf(Dispatchers.getMain()), null, null,
                (scope, continuation) -> status.invoke((kotlin.coroutines.Continuation) continuation), 3);
    }

    /**
     * Counts the rows of the waypoint, track and route databases, and with countPhotos the
     * waypoint photos whose file still exists. A missing database counts 0.
     */
    public void loadBackupCounts(boolean countPhotos) {
        backupsCount = countRows("waypoints.db", "SELECT COUNT(_id) FROM waypoints");
        restorableCount = countRows("tracks.db", "SELECT COUNT(_id) FROM tracks");
        deleteableCount = countRows("routes.db", "SELECT COUNT(_id) FROM routes");
        long photos = 0;
        if (countPhotos) {
            File db = getDatabasePath("waypoints.db");
            if (db.exists()) {
                try (SQLiteDatabase d = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                     Cursor c = d.rawQuery("SELECT localFilePath FROM wp_photos", null)) {
                    while (c.moveToNext()) {
                        String path = c.getString(0);
                        if (path != null && new File(path).exists()) {
                            photos++;
                        }
                    }
                } catch (Exception e) {
                    // no photo table: no photos
                }
            }
        }
        backupSize = photos;
    }

    private long countRows(String dbName, String sql) {
        File db = getDatabasePath(dbName);
        if (!db.exists()) {
            return 0;
        }
        try (SQLiteDatabase d = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             SQLiteStatement s = d.compileStatement(sql)) {
            return s.simpleQueryForLong();
        } catch (Exception e) {
            return 0;
        }
    }
}
