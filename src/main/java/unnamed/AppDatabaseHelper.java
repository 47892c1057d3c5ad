/*
 * Opens one of three SQLite databases, chosen by the kind byte passed to the constructor: 1 gives
 * routes.db at schema version 14, 2 gives shapes.db at version 2, and any other value gives
 * mapdatasets.db at version 1. The constructor also picks one extra statement for each kind.
 * onCreate runs that statement after the main tables, and onUpgrade runs it again when an upgrade
 * crosses the step that added it: step 5 for routes and step 2 for shapes. The SQLiteOpenHelper
 * base decides which hook runs: onCreate for a new file, onUpgrade when the stored version is
 * lower, and onOpen on every open.
 */
package unnamed;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Each instance works on a single database, because the file name, version and auxiliarySql are
 * all fixed at construction, so create one helper per kind.
 */
public final class AppDatabaseHelper extends SQLiteOpenHelper {
    // 0: map datasets, 1: routes, 2: shapes
    public final byte kind;
    // Index or thumbnail table statement for the selected database
    public final String auxiliarySql;

    public AppDatabaseHelper(Context context, byte b) {
        // The version numbers drive onUpgrade, so raising the routes version past 14 needs a
        // matching step there; mapdatasets.db stays at 1, and its upgrade branch does nothing.
        super(context, b == 1 ? "routes.db" : b == 2 ? "shapes.db" : "mapdatasets.db", null,
                b == 1 ? 14 : b == 2 ? 2 : 1);
        this.kind = b;
        // For routes the statement is a plain CREATE INDEX without IF NOT EXISTS, so running it a
        // second time fails; both places that run it for routes catch the exception.
        this.auxiliarySql = b == 1 ? "CREATE INDEX rp_route_ids ON routepoints(route_id)" : b == 2 ? "CREATE TABLE IF NOT EXISTS shape_thumbs (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " + "shapeId INTEGER, " +
                "thumb_blob BLOB)" : "CREATE TABLE IF NOT EXISTS mds_thumbs (_id INTEGER " +
                "PRIMARY KEY AUTOINCREMENT NOT NULL, mdsId INTEGER, thumb_blob BLOB)";
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        byte b = kind;
        String str = auxiliarySql;
        // getClass() throws NullPointerException when db is null, before any statement runs.
        db.getClass();
        switch(b) {
            // Map datasets get the main table, then mds_thumbs from auxiliarySql.
            case 0:
                db.execSQL("CREATE TABLE IF NOT EXISTS mapdatasets (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,uuid TEXT, name TEXT, desc TEXT,dataDesc TEXT,time INTEGER,cLat DOUBLE, cLon DOUBLE,bbox TEXT, zoom INTEGER, scale DOUBLE, wpIDs TEXT,trackIDs TEXT,routeIDs TEXT,shapeIDs TEXT,basemapUUID TEXT,overlayUUIDs TEXT,isPinned INTEGER DEFAULT 0,parentId INTEGER DEFAULT -1,itemType INTEGER DEFAULT 0)");
                db.execSQL(str);
                return;
            case 1:
                // An SQLException from any of the five statements skips the ones after it and is
                // not passed on, so onCreate returns normally; for example, a failure on
                // routecontour leaves instructions and the route_id index uncreated.
                try {
                    db.execSQL("CREATE TABLE IF NOT EXISTS routes (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,uuid TEXT,name TEXT,activity TEXT,desc TEXT,icon INTEGER,distance DOUBLE,points INTEGER,time INTEGER,elev INTEGER DEFAULT 0,src INTEGER DEFAULT 0,rtime INTEGER,bbox TEXT,vehicle TEXT,ascend DOUBLE,descend DOUBLE,imported INTEGER,type INTEGER DEFAULT 0,provider TEXT,profile TEXT,instrRef TEXT,itemType INTEGER DEFAULT 0,parentId INTEGER DEFAULT -1,global_id INTEGER DEFAULT -1);");
                    db.execSQL("CREATE TABLE IF NOT EXISTS routepoints (_id INTEGER PRIMARY KEY AUTOINCREMENT,route_id INTEGER NOT NULL,lat DOUBLE NOT NULL,lon DOUBLE NOT NULL,alt DOUBLE,label TEXT);");
                    db.execSQL("CREATE TABLE IF NOT EXISTS routecontour (_id INTEGER PRIMARY KEY AUTOINCREMENT,route_id INTEGER NOT NULL,lat DOUBLE NOT NULL,lon DOUBLE NOT NULL,alt DOUBLE);");
                    db.execSQL("CREATE TABLE IF NOT EXISTS instructions (_id INTEGER PRIMARY KEY AUTOINCREMENT,route_id INTEGER NOT NULL,txt TEXT,distance DOUBLE,rtime INTEGER,interval TEXT,sign INTEGER DEFAULT 0,exit_no INTEGER,turn_angle DOUBLE);");
                    db.execSQL(str);
                } catch (SQLException sqlException) {
                }
                return;
            // Kind 2 lands here and gets the shapes table, followed by shape_thumbs from
            // auxiliarySql.
            default:
                db.execSQL("CREATE TABLE IF NOT EXISTS shapes (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,uuid TEXT, name TEXT, desc TEXT,time INTEGER,cLat DOUBLE, cLon DOUBLE,bbox TEXT, geojson_blob BLOB,compressed INTEGER DEFAULT 0,isPinned INTEGER DEFAULT 0,parentId INTEGER DEFAULT -1,itemType INTEGER DEFAULT 0)");
                db.execSQL(str);
                return;
        }
    }

    @Override
    public final void onOpen(SQLiteDatabase sQLiteDatabase) {
        // Only routes and shapes run DatabaseUtils.checkTable on their main table, and only after
        // the base onOpen has finished; map datasets get the base behaviour alone.
        switch(kind) {
            case 1:
                sQLiteDatabase.getClass();
                super.onOpen(sQLiteDatabase);
                DatabaseUtils.checkTable(sQLiteDatabase, "routes");
                break;
            case 2:
                sQLiteDatabase.getClass();
                super.onOpen(sQLiteDatabase);
                DatabaseUtils.checkTable(sQLiteDatabase, "shapes");
                break;
            default:
                super.onOpen(sQLiteDatabase);
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        byte b = kind;
        String str = auxiliarySql;
        db.getClass();
        switch(b) {
            case 0:
                break;
            // Each step below runs when the move from oldVersion to newVersion crosses its number,
            // so going from 7 to 14 runs steps 8, 9, 10, 11, 12 and 14 in that order; there is no
            // step 13.
            case 1:
                // Steps 2 and 3 have no transaction or catch of their own, so an error here leaves
                // onUpgrade.
                if (oldVersion < 2 && newVersion >= 2) db.execSQL("ALTER TABLE routepoints ADD COLUMN label Text;");
                if (oldVersion < 3 && newVersion >= 3) db.execSQL("CREATE TABLE IF NOT EXISTS routecontour (_id INTEGER PRIMARY KEY AUTOINCREMENT,route_id INTEGER NOT NULL,lat DOUBLE NOT NULL,lon DOUBLE NOT NULL,alt DOUBLE);");
                // Steps 4 to 12 catch any exception inside their transaction and still mark it
                // successful, so statements that ran before the failure are kept and the rest of
                // that step is skipped.
                if (oldVersion < 4 && newVersion >= 4) {
                    db.beginTransaction();
                    try {
                        try {
                            db.execSQL("ALTER TABLE routes ADD COLUMN itemType INTEGER DEFAULT 0;");
                            db.execSQL("ALTER TABLE routes ADD COLUMN parentId INTEGER DEFAULT -1;");
                        } catch (Exception exception) {
                        }
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
                if (oldVersion < 5 && newVersion >= 5) {
                    db.beginTransaction();
                    try {
                        try {
                            // Step 5 adds the routepoints route_id index from auxiliarySql.
                            db.execSQL(str);
                        } catch (Exception exception) {
                        }
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
                if (oldVersion < 6 && newVersion >= 6) {
                    db.beginTransaction();
                    try {
                        try {
                            db.execSQL("ALTER TABLE routes ADD COLUMN elev INTEGER DEFAULT 0;");
                        } catch (Exception exception) {
                        }
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
                // If src already exists, the first ALTER fails and none of this step's other five
                // columns are added.
                if (oldVersion < 7 && newVersion >= 7) {
                    db.beginTransaction();
                    try {
                        try {
                            db.execSQL("ALTER TABLE routes ADD COLUMN src INTEGER DEFAULT 0;");
                            db.execSQL("ALTER TABLE routes ADD COLUMN rtime INTEGER;");
                            db.execSQL("ALTER TABLE routes ADD COLUMN bbox TEXT;");
                            db.execSQL("ALTER TABLE routes ADD COLUMN vehicle TEXT;");
                            db.execSQL("ALTER TABLE routes ADD COLUMN ascend DOUBLE;");
                            db.execSQL("ALTER TABLE routes ADD COLUMN descend DOUBLE;");
                        } catch (Exception exception) {
                        }
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
                if (oldVersion < 8 && newVersion >= 8) {
                    db.beginTransaction();
                    try {
                        try {
                            db.execSQL("CREATE TABLE IF NOT EXISTS instructions (_id INTEGER PRIMARY KEY AUTOINCREMENT,route_id INTEGER NOT NULL,txt TEXT,distance DOUBLE,rtime INTEGER,interval TEXT,sign INTEGER DEFAULT 0,exit_no INTEGER,turn_angle DOUBLE);");
                        } catch (Exception exception) {
                        }
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
                if (oldVersion < 9 && newVersion >= 9) {
                    db.beginTransaction();
                    try {
                        try {
                            db.execSQL("ALTER TABLE routes ADD COLUMN global_id INTEGER DEFAULT -1;");
                        } catch (Exception exception) {
                        }
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
                if (oldVersion < 10 && newVersion >= 10) {
                    db.beginTransaction();
                    try {
                        try {
                            db.execSQL("ALTER TABLE routes ADD COLUMN type INTEGER DEFAULT 0;");
                            db.execSQL("ALTER TABLE routes ADD COLUMN provider TEXT;");
                        } catch (Exception exception) {
                        }
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
                if (oldVersion < 11 && newVersion >= 11) {
                    db.beginTransaction();
                    try {
                        try {
                            db.execSQL("ALTER TABLE routes ADD COLUMN profile TEXT;");
                        } catch (Exception exception) {
                        }
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
                if (oldVersion < 12 && newVersion >= 12) {
                    db.beginTransaction();
                    try {
                        try {
                            db.execSQL("ALTER TABLE routes ADD COLUMN instrRef TEXT;");
                        } catch (Exception exception) {
                        }
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
                // Step 14 has no catch: if the ALTER fails, setTransactionSuccessful is never
                // reached, endTransaction ends the step unmarked, and the exception leaves
                // onUpgrade.
                if (oldVersion < 14 && newVersion >= 14) {
                    db.beginTransaction();
                    try {
                        db.execSQL("ALTER TABLE routes ADD COLUMN uuid TEXT");
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
                break;
            default:
                // Shapes move from version 1 to 2 by creating shape_thumbs; map datasets, case 0
                // above, have no steps.
                if (oldVersion < 2 && newVersion >= 2) db.execSQL(str);
        }
    }
}
