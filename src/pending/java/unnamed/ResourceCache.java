/*
 * String key-value cache stored in the "cached" table of a SQLite database. put inserts a row for
 * a new key, or updates every row that has that key, stamping lastUpdate with the current time.
 * queryEntries reads the rows for a key back, newest _id first.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public final class ResourceCache {

    /**
     * Holder that keeps ResourceCacheFactory.INSTANCE as its creator.
     */
    public static final SingletonHolder ADAPTER;

    public final SQLiteDatabase database;

    static {
        ResourceCacheFactory factory = ResourceCacheFactory.INSTANCE;
        SingletonHolder holder = new SingletonHolder();
        holder.creator = factory;
        ADAPTER = holder;
    }

    public ResourceCache(Context context) {
        // The long-lived database helper gets the application context instead of the caller's
        // context.
        Context applicationContext = context.getApplicationContext();
        SQLiteDatabase writableDatabase = new DatabaseHelper(applicationContext, "cached_resources.db", null, 1, (byte) 3).getWritableDatabase();
        this.database = writableDatabase;
    }

    public static ArrayList queryEntries(ResourceCache cache, String[] selectionArgs) {
        ArrayList arrayList = new ArrayList();
        try {
            SQLiteDatabase database = cache.database;
            String[] columns = {"_id", "cacheId", "value", "lastUpdate"};
            // Selects rows whose cacheId equals the first selection argument, sorted by descending
            // _id so the newest row comes first.
            Cursor cursor = database.query("cached", columns, "cacheId=?", selectionArgs, (String) null, (String) null, "_id DESC", (String) null);
            if (cursor == null) {
                return arrayList;
            }
            try {
                while (cursor.moveToNext()) {
                    Label label = new Label();
                    cursor.getLong(cursor.getColumnIndex("_id"));
                    cursor.getString(cursor.getColumnIndex("cacheId"));
                    // Each row becomes a Label holding only its value.
                    label.value = cursor.getString(cursor.getColumnIndex("value"));
                    cursor.getLong(cursor.getColumnIndex("lastUpdate"));
                    arrayList.add(label);
                }
            } catch (Throwable th) {
                // The cursor is closed before the error is rethrown. If the error is an Exception,
                // the outer catch then returns the entries read so far.
                CloseableHelper.closeFinally(cursor, th);
                throw th;
            }
            cursor.close();
            return arrayList;
        } catch (Exception unused) {
            return arrayList;
        }
    }

    public final void put(String str, String str2) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("value", str2);
        contentValues.put("lastUpdate", Long.valueOf(System.currentTimeMillis()));
        // A key with no rows gets a new row that includes cacheId. An existing key has value and
        // lastUpdate changed in every matching row.
        if (queryEntries(this, new String[]{str}).isEmpty()) {
            contentValues.put("cacheId", str);
            this.database.insert("cached", "", contentValues);
            return;
        }
        this.database.update("cached", contentValues, "cacheId=?", new String[]{str});
    }
}
