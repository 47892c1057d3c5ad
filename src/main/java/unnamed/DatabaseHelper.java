/*
 * Creates, opens and migrates one of several SQLite schemas, picked by the kind byte given at
 * construction: 0 downloads, 1 searches, 2 bulkdownloads, 3 cached, 4 elevation_profiles with
 * elevation_alts_and_dists, 5 measurements, 6 messages, and any other value waypoints with
 * wp_photos. SQLiteOpenHelper calls onCreate for a new file, onUpgrade when the stored version is
 * lower than the requested one, and onOpen on each open. Each of these switches on kind, so one
 * class serves every one of these databases. The CREATE statements give the current schema, and
 * the upgrade steps rebuild tables or add columns until an older file matches it. Kinds 1, 3 and 5
 * have no upgrade steps.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {
    // Selects which table set this helper creates and migrates.
    public final byte kind;

    /**
     * name, factory and version go to SQLiteOpenHelper, which compares version with the one stored
     * in the file to choose between onCreate and onUpgrade; kind is fixed for the helper's whole
     * life.
     */
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, byte kind) {
        super(context, name, factory, version);
        this.kind = kind;
    }

    private final void skipUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private final void ignoreUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private final void noUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Every statement uses IF NOT EXISTS, so running onCreate against a file that already
        // holds the table leaves it and its rows untouched. Kind 7 and any value not listed fall
        // to the default branch.
        switch (this.kind) {
            case 0:
                // db.getClass() throws NullPointerException for a null db before any SQL runs; the
                // same call opens each branch below.
                db.getClass();
                db.execSQL("CREATE TABLE IF NOT EXISTS downloads (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,url TEXT NOT NULL,dest_uri TEXT NOT NULL,contentTypeId TEXT NOT NULL,title TEXT NOT NULL,type INTEGER DEFAULT 0,status INTEGER DEFAULT 0,time LONG,options INTEGER,extras_json TEXT DEFAULT NULL)");
                return;
            case 1:
                db.getClass();
                db.execSQL("CREATE TABLE IF NOT EXISTS searches (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,time INTEGER NOT NULL,term TEXT NOT NULL);");
                return;
            case 2:
                db.getClass();
                db.execSQL("CREATE TABLE IF NOT EXISTS bulkdownloads (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name  TEXT, type TEXT NOT NULL, pgr_desc TEXT, itemID INTEGER, tcId INTEGER, layerUUID TEXT, workerUUID TEXT, tcName TEXT, tcClassName TEXT, tcCachePath TEXT NOT NULL, fileExt TEXT NOT NULL, fileSfx TEXT, bbox TEXT, fromZoom INTEGER, toZoom INTEGER, baseScale DOUBLE, tileSize INTEGER, complete INTEGER NOT NULL, files_overall INTEGER, files_dl INTEGER, files_existing INTEGER, files_failed INTEGER, sizeBytes INTEGER, timestamp INTEGER);");
                return;
            case 3:
                db.getClass();
                db.execSQL("CREATE TABLE IF NOT EXISTS cached (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,cacheId TEXT NOT NULL, value TEXT,lastUpdate INTEGER);");
                return;
            case 4:
                db.getClass();
                // Each elevation_alts_and_dists row holds one alts and dists pair tied to a
                // profile through ep_id.
                db.execSQL("CREATE TABLE IF NOT EXISTS elevation_profiles (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,itemID INTEGER NOT NULL,itemType INTEGER NOT NULL,segment INTEGER DEFAULT 0,length DOUBLE NOT NULL,mintAlt DOUBLE NOT NULL,maxtAlt DOUBLE NOT NULL,gain DOUBLE NOT NULL,loss DOUBLE NOT NULL,source TEXT);");
                db.execSQL("CREATE TABLE IF NOT EXISTS elevation_alts_and_dists  (ep_id INTEGER NOT NULL,alts DOUBLE NOT NULL,dists DOUBLE NOT NULL,FOREIGN KEY(ep_id) REFERENCES elevation_profiles(_id) );");
                return;
            case 5:
                db.getClass();
                db.execSQL("CREATE TABLE IF NOT EXISTS measurements (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,name TEXT, desc TEXT,time INTEGER,type INTEGER,centerLat DOUBLE NOT NULL, centerLon DOUBLE NOT NULL,zoom INTEGER,points_json TEXT NOT NULL)");
                return;
            case 6:
                db.getClass();
                // _id here has no AUTOINCREMENT, so callers may insert their own ids.
                db.execSQL("CREATE TABLE IF NOT EXISTS messages (_id INTEGER PRIMARY KEY NOT NULL,state INTEGER,time TEXT NOT NULL,lang TEXT,tier TEXT,ttl INTEGER,content TEXT);");
                return;
            default:
                db.getClass();
                db.execSQL("CREATE TABLE IF NOT EXISTS waypoints (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,uuid TEXT,name TEXT NOT NULL,desc TEXT,icon INTEGER,lat DOUBLE NOT NULL,lon DOUBLE NOT NULL,zoom INTEGER,hasAlt INTEGER DEFAULT 0,alt DOUBLE,acc FLOAT,timestamp INTEGER,tags INTEGER DEFAULT 0,isPinned INTEGER DEFAULT 0,autostop INTEGER DEFAULT 0,source INTEGER DEFAULT 0,itemType INTEGER DEFAULT 0,parentId INTEGER DEFAULT -1,global_id INTEGER DEFAULT -1);");
                // wp_photos rows point at waypoints through fk_wp_id.
                db.execSQL("CREATE TABLE IF NOT EXISTS wp_photos (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,fk_wp_id INTEGER NOT NULL,localFilePath TEXT,FOREIGN KEY(fk_wp_id) REFERENCES waypoints(_id) );");
                return;
        }
    }

    @Override
    public final void onOpen(SQLiteDatabase db) {
        // Every kind runs the base onOpen. Only kind 7 then also passes db to
        // DatabaseUtils.checkTable for the waypoints table.
        switch (this.kind) {
            case 7:
                db.getClass();
                super.onOpen(db);
                DatabaseUtils.checkTable(db, "waypoints");
                return;
            default:
                super.onOpen(db);
                return;
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Within each kind, steps test oldVersion and usually newVersion and run in ascending
        // version order, so a file several versions behind gets every missed step in one call.
        switch (this.kind) {
            case 0:
                db.getClass();
                // Crossing version 4 drops downloads and recreates it, losing the stored rows. Any
                // exception is caught and ignored; setTransactionSuccessful is then skipped, so
                // endTransaction rolls the drop back too.
                if (oldVersion < 4 && newVersion >= 4) {
                    db.beginTransaction();
                    try {
                        db.execSQL("DROP TABLE IF EXISTS downloads;");
                        db.execSQL("CREATE TABLE IF NOT EXISTS downloads (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,url TEXT NOT NULL,dest_uri TEXT NOT NULL,contentTypeId TEXT NOT NULL,title TEXT NOT NULL,type INTEGER DEFAULT 0,status INTEGER DEFAULT 0,time LONG,options INTEGER,extras_json TEXT DEFAULT NULL)");
                        db.setTransactionSuccessful();
                    } catch (Exception e) {
                    } finally {
                        db.endTransaction();
                    }
                }
                return;
            case 1:
                return;
            case 2:
                db.getClass();
                // Any file below version 10 has bulkdownloads dropped and rebuilt with the full
                // current column set, whatever newVersion is, and loses its rows. An exception
                // here is not caught: endTransaction rolls back and the exception leaves
                // onUpgrade.
                if (oldVersion < 10) {
                    try {
                        db.beginTransaction();
                        db.execSQL("DROP TABLE IF EXISTS bulkdownloads");
                        db.execSQL("CREATE TABLE IF NOT EXISTS bulkdownloads (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name  TEXT, type TEXT NOT NULL, pgr_desc TEXT, itemID INTEGER, tcId INTEGER, layerUUID TEXT, workerUUID TEXT, tcName TEXT, tcClassName TEXT, tcCachePath TEXT NOT NULL, fileExt TEXT NOT NULL, fileSfx TEXT, bbox TEXT, fromZoom INTEGER, toZoom INTEGER, baseScale DOUBLE, tileSize INTEGER, complete INTEGER NOT NULL, files_overall INTEGER, files_dl INTEGER, files_existing INTEGER, files_failed INTEGER, sizeBytes INTEGER, timestamp INTEGER);");
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
                // A table recreated above already has these columns.
                if (oldVersion >= 10 && oldVersion < 11 && newVersion >= 11) {
                    db.execSQL("ALTER TABLE bulkdownloads ADD COLUMN layerUUID TEXT;");
                }
                // Example: 10 to 12 adds both columns; 11 to 12 adds only workerUUID, because the
                // layerUUID step needs oldVersion below 11.
                if (oldVersion >= 10 && oldVersion < 12 && newVersion >= 12) {
                    db.execSQL("ALTER TABLE bulkdownloads ADD COLUMN workerUUID TEXT;");
                    return;
                }
                return;
            case 3:
                return;
            case 4:
                db.getClass();
                // Below version 6 the profile table is rebuilt, and elevation_alts_and_dists is
                // rebuilt with it, since its ep_id values refer to the dropped profile ids.
                if (oldVersion < 6 && newVersion >= 6) {
                    // Example: 5 to 10 takes this branch and skips the ADD COLUMN step below,
                    // since oldVersion is under 6. These drops and creates run without an explicit
                    // transaction.
                    db.execSQL("DROP TABLE IF EXISTS elevation_alts_and_dists");
                    db.execSQL("DROP TABLE IF EXISTS elevation_profiles");
                    db.execSQL("CREATE TABLE IF NOT EXISTS elevation_profiles (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,itemID INTEGER NOT NULL,itemType INTEGER NOT NULL,segment INTEGER DEFAULT 0,length DOUBLE NOT NULL,mintAlt DOUBLE NOT NULL,maxtAlt DOUBLE NOT NULL,gain DOUBLE NOT NULL,loss DOUBLE NOT NULL,source TEXT);");
                    db.execSQL("CREATE TABLE IF NOT EXISTS elevation_alts_and_dists  (ep_id INTEGER NOT NULL,alts DOUBLE NOT NULL,dists DOUBLE NOT NULL,FOREIGN KEY(ep_id) REFERENCES elevation_profiles(_id) );");
                }
                // A table recreated above already has the source column.
                if (oldVersion >= 6 && oldVersion < 10 && newVersion >= 10) {
                    // From version 6 through 9 the column is added in a transaction. The return
                    // inside try still passes through finally, so endTransaction runs after the
                    // success mark.
                    db.beginTransaction();
                    try {
                        db.execSQL("ALTER TABLE elevation_profiles ADD COLUMN source TEXT");
                        db.setTransactionSuccessful();
                        return;
                    } finally {
                        db.endTransaction();
                    }
                }
                return;
            case 5:
                return;
            case 6:
                db.getClass();
                // tier is added when crossing version 2. The ttl step below tests only oldVersion,
                // so any upgrade from below 3 adds ttl. Example: 1 to 3 adds tier and then ttl.
                if (oldVersion < 2 && newVersion >= 2) {
                    db.beginTransaction();
                    try {
                        db.execSQL("ALTER TABLE messages ADD COLUMN tier TEXT;");
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
                if (oldVersion < 3) {
                    db.beginTransaction();
                    try {
                        db.execSQL("ALTER TABLE messages ADD COLUMN ttl INTEGER;");
                        db.setTransactionSuccessful();
                        return;
                    } finally {
                        db.endTransaction();
                    }
                }
                return;
            default:
                db.getClass();
                // Each step runs in its own transaction. An exception from execSQL is not caught,
                // so it rolls back that step and leaves onUpgrade before any later step runs.
                // Example: 9 to 15 skips the steps for 4, 5 and 6 and runs those for 10, 11, 12,
                // 14 and 15 in that order.
                if (oldVersion < 4 && newVersion >= 4) {
                    db.beginTransaction();
                    try {
                        // Both columns share one transaction, so either both are added or neither
                        // is.
                        db.execSQL("ALTER TABLE waypoints ADD COLUMN itemType INTEGER DEFAULT 0;");
                        db.execSQL("ALTER TABLE waypoints ADD COLUMN parentId INTEGER DEFAULT -1;");
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
                if (oldVersion < 5 && newVersion >= 5) {
                    db.beginTransaction();
                    try {
                        db.execSQL("ALTER TABLE waypoints ADD COLUMN hasAlt INTEGER DEFAULT 0;");
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
                if (oldVersion < 6 && newVersion >= 6) {
                    db.beginTransaction();
                    try {
                        db.execSQL("ALTER TABLE waypoints ADD COLUMN global_id INTEGER DEFAULT -1;");
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
                if (oldVersion < 10 && newVersion >= 10) {
                    db.beginTransaction();
                    try {
                        // Crossing version 10 rebuilds wp_photos and discards its rows; waypoints
                        // is only altered here, never dropped.
                        db.execSQL("DROP TABLE IF EXISTS wp_photos");
                        db.execSQL("CREATE TABLE IF NOT EXISTS wp_photos (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,fk_wp_id INTEGER NOT NULL,localFilePath TEXT,FOREIGN KEY(fk_wp_id) REFERENCES waypoints(_id) );");
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
                if (oldVersion < 11 && newVersion >= 11) {
                    db.beginTransaction();
                    try {
                        db.execSQL("ALTER TABLE waypoints ADD COLUMN tags INTEGER DEFAULT 0;");
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
                if (oldVersion < 12 && newVersion >= 12) {
                    db.beginTransaction();
                    try {
                        db.execSQL("ALTER TABLE waypoints ADD COLUMN isPinned INTEGER DEFAULT 0;");
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
                if (oldVersion < 14 && newVersion >= 14) {
                    db.beginTransaction();
                    try {
                        db.execSQL("ALTER TABLE waypoints ADD COLUMN autostop INTEGER DEFAULT 0;");
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
                if (oldVersion < 15 && newVersion >= 15) {
                    db.beginTransaction();
                    try {
                        // uuid has no default, so rows that existed before this step hold NULL
                        // there.
                        db.execSQL("ALTER TABLE waypoints ADD COLUMN uuid TEXT");
                        db.setTransactionSuccessful();
                        return;
                    } finally {
                        db.endTransaction();
                    }
                }
                return;
        }
    }
}
