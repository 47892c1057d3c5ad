/*
 * Keeps one writable SQLite database for map data sets, reads rows of the mapdatasets table into
 * MapDataSet objects, and writes chosen sets to a JSON file. The constructor opens the database
 * once, and the db field and getDatabase share it. queryDataSets builds objects from any
 * selection. exportWaypoints calls queryDataSets once per id inside a transaction, then serializes
 * each set's name and description under a mapDataSets key.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MapDataSetStore implements DatabaseProvider, DatabaseHolder {
    public static final FolderHelper HOLDER;
    /** The one store of the process. */
    public static final InstanceHolder defaultStyle = new InstanceHolder(context -> new MapDataSetStore((Context) context));
    public final SQLiteDatabase db;

    static {
        // Set up once, when the class is first loaded, with the default folder config.
        FolderHelper folderHelper = new FolderHelper();
        folderHelper.config = FolderConfig.DEFAULT;
        HOLDER = folderHelper;
    }

    /**
     * Uses the application context, so this store references no shorter-lived context, whatever
     * context the caller passes.
     */
    public MapDataSetStore(Context context) {
        SQLiteDatabase writableDatabase = new AppDatabaseHelper(Objects.requireNonNull(context.getApplicationContext()), (byte) 0)
                .getWritableDatabase();
        db = writableDatabase;
    }

    /**
     * Returns every row matching the selection as a MapDataSet, ordered by itemType from highest
     * to lowest. selection and selectionArgs go to SQLite as a WHERE clause with ? placeholders,
     * and a null selection matches all rows. If the query itself fails, the result is an empty
     * list. If an exception occurs while rows are read, the sets read so far are returned.
     */
    public static ArrayList queryDataSets(MapDataSetStore mapDataSetStore, String selection, String[] selectionArgs, int i) {
        ArrayList arrayList = new ArrayList();
        Cursor cursor;
        try {
            cursor = mapDataSetStore.db.query("mapdatasets", new String[]{"_id", "uuid", "name", "desc", "dataDesc", "time", "isPinned", "cLat", "cLon", "bbox", "parentId", "itemType"}, selection, selectionArgs, null, null, "itemType DESC", null);
        } catch (Exception e) {
            return arrayList;
        }
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                String uuid = cursor.getString(cursor.getColumnIndexOrThrow("uuid"));
                String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                String desc = cursor.getString(cursor.getColumnIndexOrThrow("desc"));
                String dataDesc = cursor.getString(cursor.getColumnIndexOrThrow("dataDesc"));
                long time = cursor.getLong(cursor.getColumnIndexOrThrow("time"));
                // The Location has an empty provider name and carries only the stored center, cLat
                // and cLon.
                Location location = new Location("");
                location.setLatitude(cursor.getDouble(cursor.getColumnIndexOrThrow("cLat")));
                location.setLongitude(cursor.getDouble(cursor.getColumnIndexOrThrow("cLon")));
                int itemType = cursor.getInt(cursor.getColumnIndexOrThrow("itemType"));
                // A row with a null uuid, name or desc makes requireNonNull throw, which ends the
                // loop and returns only the sets read before that row.
                MapDataSet mapDataSet = new MapDataSet(id, Objects.requireNonNull(uuid), Objects.requireNonNull(name),
                        Objects.requireNonNull(desc), time, itemType);
                mapDataSet.cachedDescription = dataDesc;
                cursor.getLong(cursor.getColumnIndexOrThrow("parentId"));
                arrayList.add(mapDataSet);
            }
        } catch (Throwable th) {
            // closeQuietly closes the cursor while keeping th. The rethrow is caught just below,
            // so when th is an Exception the partial list is still returned; an Error still
            // propagates.
            try {
                MapUiUtils.closeQuietly(cursor, th);
                throw th;
            } catch (Exception e) {
                return arrayList;
            }
        }
        // Close on the normal path; a failure while closing is ignored because every row has
        // already been read.
        try {
            cursor.close();
        } catch (Exception e) {
        }
        return arrayList;
    }

    @Override
    public final File exportWaypoints(Context context, ExportFormat exportFormat, File file, String fileName, long[] jArr) {
        try {
            File outFile = new File(file, fileName == null ? context.getResources().getQuantityString(R.plurals.map_data_set, jArr.length, Integer.valueOf(jArr.length)) + ".atlmds" : fileName);
            List idList = kotlin.collections.ArraysKt.toList(jArr);
            JSONArray jSONArray = new JSONArray();
            long[] ids = CollectionUtils.toLongArray(idList);
            ArrayList arrayList = new ArrayList();
            SQLiteDatabase database = this.db;
            // All the single-row lookups run in one transaction, and endTransaction in finally
            // closes it even if a lookup throws.
            database.beginTransaction();
            try {
                int length = ids.length;
                for (int i = 0; i < length; i++) {
                    MapDataSet mapDataSet = (MapDataSet) CollectionUtils.firstOrNull(queryDataSets(this, "_id=?", new String[]{String.valueOf(ids[i])}, 12));
                    if (mapDataSet != null) {
                        arrayList.add(mapDataSet);
                    }
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            for (Object item : arrayList) {
                MapDataSet dataSet = (MapDataSet) item;
                JSONObject entry = new JSONObject();
                entry.put("name", dataSet.name);
                String desc = dataSet.desc;
                // An empty description is left out, so the desc key is present only for non-empty
                // text.
                if (desc.length() > 0) {
                    entry.put("desc", desc);
                }
                jSONArray.put(entry);
            }
            JSONObject document = new JSONObject().put("mapDataSets", jSONArray);
            if (document != null) {
                String json = document.toString();
                Charset charset = kotlin.text.Charsets.UTF_8;
                // Bytes are written as UTF-8. On a write failure the stream is closed with the
                // failure kept and rethrown, so a partly written file can remain on disk.
                FileOutputStream fileOutputStream = new FileOutputStream(outFile);
                try {
                    fileOutputStream.write(json.getBytes(charset));
                } catch (Throwable th) {
                    MapUiUtils.closeQuietly(fileOutputStream, th);
                    throw th;
                }
                fileOutputStream.close();
                return outFile;
            }
            return null;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override // unnamed.DatabaseHolder
    public final SQLiteDatabase getDatabase() {
        return db;
    }

    /**
     * Rethrows any Throwable without wrapping it. The cast to T is erased at run time, so checked
     * exceptions pass through methods that don't declare them. It never returns; the
     * RuntimeException return type only lets callers write throw sneakyThrow(th).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
