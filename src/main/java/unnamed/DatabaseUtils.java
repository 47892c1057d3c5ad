package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

public final class DatabaseUtils {

    private DatabaseUtils() {
    }

    /** Fails with SQLiteException when the opened database lacks the given table. */
    public static void checkTable(SQLiteDatabase db, String table) {
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{table});
        try {
            if (!cursor.moveToFirst()) {
                throw new SQLiteException("missing table " + table);
            }
        } finally {
            cursor.close();
        }
    }

    /** The theme of a Mapsforge layer's render config JSON, or null for the built-in theme. */
    public static Object parseConfig(org.json.JSONObject config) {
        return config.isNull("theme") ? null : config.optString("theme", null);
    }
}
