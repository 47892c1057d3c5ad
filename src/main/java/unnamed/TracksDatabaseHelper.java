/*
 * Opens and migrates the SQLite file tracks.db at schema version 14 for stored tracks, their
 * points and segments, and cached draw data. onCreate builds the full current schema, and
 * onUpgrade applies the additive steps for each version the stored file is missing. Both paths run
 * the same shared SQL strings, so a new database and an upgraded one get the same auxiliary
 * tables. Every open then passes the tracks table to DbUtils.populateUuids.
 */
package unnamed;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class TracksDatabaseHelper extends SQLiteOpenHelper {
    /**
     * onCreate runs this and so does the version 7 upgrade, so new and migrated databases get the
     * same segments table.
     */
    public final String tracksegmentsSql = "CREATE TABLE IF NOT EXISTS tracksegments (_id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,track_id INTEGER NOT NULL,tpStartId INTEGER NOT NULL,tpStopId INTEGER NOT NULL);";
    /**
     * This statement has IF NOT EXISTS, so it is harmless when the index is already present,
     * either at creation or in the version 9 upgrade.
     */
    public final String trackPointIndexSql = "CREATE INDEX IF NOT EXISTS tp_track_ids ON trackpoints (track_id)";
    /**
     * This statement and fastdrawPointsSql run both in onCreate and in the version 12 upgrade, and
     * each ties its rows to tracks(_id) through track_id.
     */
    public final String fastdrawInfoSql = "CREATE TABLE IF NOT EXISTS fastdraw_info (track_id INTEGER,segment INTEGER,bbox TEXT NOT NULL,FOREIGN KEY(track_id) REFERENCES tracks(_id) );";
    public final String fastdrawPointsSql = "CREATE TABLE IF NOT EXISTS fastdraw_points (track_id INTEGER,segment INTEGER,lat DOUBLE NOT NULL,lon DOUBLE NOT NULL,FOREIGN KEY(track_id) REFERENCES tracks(_id) );";

    public TracksDatabaseHelper(Context context) {
        // SQLiteOpenHelper compares 14 with the version stored in the file: it calls onCreate when
        // there is no schema and onUpgrade when the stored version is lower, so raising this
        // number needs a matching step in both places.
        super(context, "tracks.db", (SQLiteDatabase.CursorFactory) null, 14);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // The first failing statement ends table creation, and the exception is rethrown so the
        // version is not set.
        try {
            // The tracks table already has every column that later upgrades add (meta, segments,
            // itemType, parentId, global_id, uuid), so a fresh database needs no upgrade step.
            db.execSQL("CREATE TABLE IF NOT EXISTS tracks (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,uuid TEXT,name TEXT,activity TEXT,desc TEXT,icon INTEGER,distance DOUBLE,points INTEGER,segments INTEGER,time INTEGER,duration INTEGER,avg_speed DOUBLE,max_speed DOUBLE,imported INTEGER,itemType INTEGER DEFAULT 0,parentId INTEGER DEFAULT -1,global_id INTEGER DEFAULT -1,meta INTEGER DEFAULT 0);");
            db.execSQL("CREATE TABLE IF NOT EXISTS trackpoints  (_id INTEGER PRIMARY KEY AUTOINCREMENT,track_id INTEGER NOT NULL,lat DOUBLE NOT NULL,lon DOUBLE NOT NULL,speed FLOAT,alt DOUBLE,course FLOAT,acc FLOAT,time INTEGER,dpc INTEGER);");
            db.execSQL(this.tracksegmentsSql);
            db.execSQL(this.trackPointIndexSql);
            db.execSQL(this.fastdrawInfoSql);
            db.execSQL(this.fastdrawPointsSql);
        } catch (SQLException sQLException) {
            throw sQLException;
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String trackPointIndexSql = this.trackPointIndexSql;
        // Each block checks oldVersion < N and newVersion >= N, and the blocks run in ascending
        // order. Going from 5 to 14 runs all seven blocks, while 9 to 14 runs only the 10, 12 and
        // 14 blocks; versions 11 and 13 have no schema step.
        if (oldVersion < 6 && newVersion >= 6) {
            db.execSQL("ALTER TABLE tracks ADD COLUMN meta INTEGER DEFAULT 0;");
        }
        if (oldVersion < 7 && newVersion >= 7) {
            db.execSQL("ALTER TABLE tracks ADD COLUMN segments INTEGER;");
            db.execSQL(this.tracksegmentsSql);
        }
        if (oldVersion < 8 && newVersion >= 8) {
            // Both ALTERs commit together: if either throws, setTransactionSuccessful is never
            // reached and endTransaction rolls back both.
            db.beginTransaction();
            try {
                db.execSQL("ALTER TABLE tracks ADD COLUMN itemType INTEGER DEFAULT 0;");
                db.execSQL("ALTER TABLE tracks ADD COLUMN parentId INTEGER DEFAULT -1;");
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        if (oldVersion < 9 && newVersion >= 9) {
            db.beginTransaction();
            try {
                db.execSQL(trackPointIndexSql);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        if (oldVersion < 10 && newVersion >= 10) {
            db.beginTransaction();
            try {
                db.execSQL("ALTER TABLE tracks ADD COLUMN global_id INTEGER DEFAULT -1;");
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        if (oldVersion < 12 && newVersion >= 12) {
            db.beginTransaction();
            try {
                db.execSQL(this.fastdrawInfoSql);
                db.execSQL(this.fastdrawPointsSql);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        if (oldVersion < 14 && newVersion >= 14) {
            db.beginTransaction();
            try {
                db.execSQL("ALTER TABLE tracks ADD COLUMN uuid TEXT");
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    @Override
    public final void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // SQLiteOpenHelper calls onOpen after onCreate or onUpgrade has finished, so populateUuids
        // always sees the tracks table with its uuid column.
        DbUtils.populateUuids(db, "tracks");
    }
}
