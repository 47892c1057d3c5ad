package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** Database helpers the open helpers call. */
public final class DbUtils {

    private DbUtils() {
    }

    /**
     * Gives every row of the table with a null or empty uuid a random (version 4 form) uuid; a
     * read-only database is left untouched.
     */
    public static void populateUuids(SQLiteDatabase database, String table) {
        if (database.isReadOnly()) {
            return;
        }
        database.execSQL("UPDATE " + table
                + " SET uuid = lower(hex(randomblob(4)) || '-' || hex(randomblob(2)) || '-4' || substr(hex(randomblob(2)), 2) || '-' || substr('89ab', 1 + (abs(random()) % 4), 1) || substr(hex(randomblob(2)), 2) || '-' || hex(randomblob(6))) WHERE uuid IS NULL OR uuid = ''");
    }
}
