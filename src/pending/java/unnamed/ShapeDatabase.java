/*
 * Stores shapes and folders as rows of an SQLite "shapes" table and their thumbnails in
 * "shape_thumbs", all through one writable database opened in the constructor. queryShapes is the
 * one place that turns rows into ShapeEntry objects; getShape, getShapes and exportToFile all
 * build on it. saveShape encodes a FeatureStore as GeoJSON and stores it with a compressed flag
 * and its centre and bounds, and loadGeoJson reads the blob back by that flag, parses it and
 * attaches the row's ShapeEntry. exportToFile hands a loaded FeatureStore to the exporter chosen
 * by format.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.location.Location;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.UUID;

/**
 * SQLite store of shapes whose GeoJSON is kept as a blob, compressed when it reaches 1024 bytes.
 */
public final class ShapeDatabase implements DatabaseProvider, DatabaseHolder {
    /**
     * Assigned once in the static initializer, with FolderMode.INSTANCE as its config.
     */
    public static final FolderHelper FOLDER_HELPER;
    public final SQLiteDatabase database;
    public final boolean compressionEnabled = true;
    public final short compressionThreshold = 1024;

    public ShapeDatabase(Context context) {
        // The helper is built on the application context, so the open database does not keep an
        // activity alive; any schema creation happens here, on the constructing thread.
        SQLiteDatabase writableDatabase = new AppDatabaseHelper(Objects.requireNonNull(context.getApplicationContext()), (byte) 2).getWritableDatabase();
        this.database = writableDatabase;
        // The field is static, hence the null receiver; any reflection failure is swallowed and
        // the platform's default window size stays in effect.
        try {
            // raise the cursor window size to 16 MB
            Field declaredField = CursorWindow.class.getDeclaredField("sCursorWindowSize");
            declaredField.setAccessible(true);
            declaredField.set((Object) null, 16777216);
        } catch (Exception unused) {
        }
    }

    /**
     * Folders sort first because itemType is ordered descending. Any query error yields the rows
     * read so far, or an empty list; the last parameter is not used.
     */
    public static ArrayList queryShapes(ShapeDatabase shapeDatabase, String str, String[] strArr, int i) {
        boolean z;
        // The projection leaves out geojson_blob and compressed, so listing shapes never loads the
        // large blobs.
        String[] strArr2 = {"_id", "uuid", "name", "desc", "time", "isPinned", "cLat", "cLon", "bbox", "parentId", "itemType"};
        ArrayList arrayList = new ArrayList();
        try {
            Cursor query = shapeDatabase.database.query("shapes", strArr2, str, strArr, (String) null, (String) null, "itemType DESC", (String) null);
            try {
                while (query.moveToNext()) {
                    long j2 = query.getLong(query.getColumnIndexOrThrow("_id"));
                    String string = query.getString(query.getColumnIndexOrThrow("name"));
                    String string2 = query.getString(query.getColumnIndexOrThrow("desc"));
                    long j3 = query.getLong(query.getColumnIndexOrThrow("time"));
                    // Location has no provider; only the centre coordinates are filled in.
                    Location location = new Location("");
                    location.setLatitude(query.getDouble(query.getColumnIndexOrThrow("cLat")));
                    location.setLongitude(query.getDouble(query.getColumnIndexOrThrow("cLon")));
                    if (query.getInt(query.getColumnIndexOrThrow("itemType")) == 1) {
                        z = true;
                    } else {
                        z = false;
                    }
                    // A null name makes requireNonNull throw, which the outer catch turns into an
                    // early return: if the third row has no name, only the first two entries come
                    // back.
                    ShapeEntry shapeEntry = new ShapeEntry(j2, j3, Objects.requireNonNull(string), string2, z);
                    shapeEntry.location = location;
                    shapeEntry.uuid = query.getString(query.getColumnIndexOrThrow("uuid"));
                    // itemType 1 marks a folder, the value createShape writes.
                    shapeEntry.isFolder = query.getInt(query.getColumnIndexOrThrow("itemType")) == 1;
                    shapeEntry.parentId = query.getLong(query.getColumnIndexOrThrow("parentId"));
                    // Any positive stored value counts as pinned, which matches the 1 or 0 that
                    // updatePinned's Boolean becomes.
                    shapeEntry.pinned = query.getInt(query.getColumnIndexOrThrow("isPinned")) > 0;
                    arrayList.add(shapeEntry);
                }
            } catch (Throwable th2) {
                // The cursor is closed with the pending error attached, and the rethrow then
                // reaches the outer catch.
                MapUiUtils.closeQuietly(query, th2);
                throw th2;
            }
            query.close();
        } catch (Exception unused) {
        }
        return arrayList;
    }

    @Override
    public File exportToFile(Context context, ExportFormat exportFormat, File file, String str, long[] jArr) {
        ShapeExporter exporter;
        // Only the first id is exported: for {7, 9} only shape 7 is written, and an empty array
        // returns null.
        Long firstId = ActivityEnhancer.firstOrNull(jArr);
        if (firstId == null) {
            return null;
        }
        long longValue = firstId.longValue();
        // An unknown id returns null before any file name is built.
        if (getShape(longValue) == null) {
            return null;
        }
        File file2 = new File(file, MapUiUtils.buildFileName(str, exportFormat));
        FeatureStore loadGeoJson = loadGeoJson(context, longValue);
        if (loadGeoJson == null) {
            return null;
        }
        // Format ordinal mapping 1 picks the GeoUtils exporter; every other format uses
        // ResourceHelper.
        if (EnumSwitchMap2.$SwitchMap$unnamed$ExportFormat[exportFormat.ordinal()] == 1) {
            exporter = new GeoUtils((byte) 12);
        } else {
            exporter = new ResourceHelper((byte) 7);
        }
        // Whatever the exporter returns, including null, is passed back unchanged.
        return exporter.export(context, file2, loadGeoJson);
    }

    @Override
    public SQLiteDatabase getDatabase() {
        return this.database;
    }

    /**
     * Deletes all thumbnails of the given shape ids in one transaction; an empty list skips the
     * transaction.
     */
    public final void deleteThumbs(ArrayList arrayList) {
        if (!arrayList.isEmpty()) {
            SQLiteDatabase sQLiteDatabase = this.database;
            sQLiteDatabase.beginTransaction();
            try {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    // Each element is unboxed through Number, so a non-numeric element throws, and
                    // endTransaction then rolls back every delete made so far.
                    sQLiteDatabase.delete("shape_thumbs", "shapeId=?", new String[]{String.valueOf(((Number) it.next()).longValue())});
                }
                sQLiteDatabase.setTransactionSuccessful();
            } finally {
                sQLiteDatabase.endTransaction();
            }
        }
    }

    /**
     * Returns null for an unknown id or when decoding runs out of memory; the compressed flag
     * chooses whether the blob is decompressed before parsing.
     */
    public final FeatureStore loadGeoJson(Context context, long j) {
        try {
            // Fetched before the blob query; for an unknown id it is null and the blob query finds
            // no row either.
            ShapeEntry shape = getShape(j);
            Cursor query = this.database.query("shapes", new String[]{"_id", "compressed", "geojson_blob"}, "_id=?", new String[]{String.valueOf(j)}, (String) null, (String) null, (String) null, (String) null);
            try {
                if (query.moveToFirst()) {
                    boolean compressed = query.getInt(query.getColumnIndexOrThrow("compressed")) > 0;
                    byte[] blob = query.getBlob(query.getColumnIndexOrThrow("geojson_blob"));
                    String str;
                    if (compressed) {
                        str = new String(Lists2.decompress(blob), TextCharsets.DEFAULT);
                    } else {
                        str = new String(blob, TextCharsets.DEFAULT);
                    }
                    // Parsing happens before the cursor is closed, so a parse error goes through
                    // the catch below and still closes it.
                    FeatureStore featureStore = MapProjection.parseGeoJson(new MapProjection(context), context, str, 12);
                    featureStore.layer = shape;
                    query.close();
                    return featureStore;
                }
                query.close();
                return null;
            } catch (Throwable th) {
                MapUiUtils.closeQuietly(query, th);
                throw th;
            }
        } catch (OutOfMemoryError unused) {
            return null;
        }
    }

    public final ShapeEntry getShape(long j) {
        // Returns the first row queryShapes yields, or null when there is none or the query
        // failed.
        return (ShapeEntry) ListUtils.firstOrNull(queryShapes(this, "_id =?", new String[]{String.valueOf(j)}, 12));
    }

    /**
     * The transaction is committed even when a lookup throws, so shapes found before the error are
     * still returned.
     */
    public final ArrayList getShapes(long[] jArr) {
        ArrayList arrayList = new ArrayList();
        SQLiteDatabase sQLiteDatabase = this.database;
        sQLiteDatabase.beginTransaction();
        try {
            try {
                // Results follow the order of the ids; unknown ids are skipped and a repeated id
                // gives a repeated entry.
                for (long shape : jArr) {
                    ShapeEntry shape2 = getShape(shape);
                    if (shape2 != null) {
                        arrayList.add(shape2);
                    }
                }
            } catch (Exception unused) {
            }
            sQLiteDatabase.setTransactionSuccessful();
        } finally {
            sQLiteDatabase.endTransaction();
        }
        return arrayList;
    }

    /**
     * Creates a folder entry, itemType 1; returns -1 on any failure.
     */
    public final long createShape(Context context, String str) {
        try {
            SQLiteDatabase sQLiteDatabase = this.database;
            ContentValues contentValues = new ContentValues();
            contentValues.put("uuid", UUID.randomUUID().toString());
            contentValues.put("name", str);
            contentValues.put("time", Long.valueOf(System.currentTimeMillis()));
            contentValues.put("itemType", 1);
            // insertOrThrow throws on a failed insert, which the catch maps to -1; "name" is the
            // null-column hack for an otherwise empty row.
            return sQLiteDatabase.insertOrThrow("shapes", "name", contentValues);
        } catch (Exception unused) {
            return -1;
        }
    }

    /**
     * Returns -1 if the count cannot be read.
     */
    public final long countShapes() {
        try {
            // Folders are rows too, so 3 folders and 10 shapes give 13.
            SQLiteStatement compileStatement = this.database.compileStatement("SELECT COUNT(_id) FROM shapes");
            try {
                return compileStatement.simpleQueryForLong();
            } finally {
                // The statement is closed even when the query throws.
                compileStatement.close();
            }
        } catch (Exception unused) {
            return -1;
        }
    }

    public final void updatePinned(ShapeEntry shapeEntry) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("isPinned", Boolean.valueOf(shapeEntry.pinned));
        // The update's row count is not checked, so an id with no row changes nothing and reports
        // nothing.
        this.database.update("shapes", contentValues, "_id=?", new String[]{String.valueOf(shapeEntry.id)});
    }

    /**
     * Compression depends on the encoded byte length, not the character count; the compressed
     * column records which form was stored so loadGeoJson can read it.
     */
    public final long saveShape(FeatureStore featureStore, String str, String str2) {
        String jSONObject = featureStore.toGeoJson().toString();
        GeoBounds computeBounds = featureStore.computeBounds();
        ContentValues contentValues = new ContentValues();
        contentValues.put("uuid", UUID.randomUUID().toString());
        contentValues.put("name", str);
        if (str2 != null) {
            contentValues.put("desc", str2);
        }
        contentValues.put("time", Long.valueOf(System.currentTimeMillis()));
        // The centre of the bounds becomes cLat and cLon, which queryShapes reads back into the
        // entry's Location.
        GeoPoint4 center = GeoBounds.computeCenter(computeBounds);
        contentValues.put("cLat", Double.valueOf(center.latitude));
        contentValues.put("cLon", Double.valueOf(center.longitude));
        // The bounds are also kept as a delimited string in bbox.
        contentValues.put("bbox", computeBounds.toDelimitedString());
        byte[] bytes = jSONObject.getBytes(TextCharsets.DEFAULT);
        // With the threshold at 1024, a 1023-byte encoding is stored raw with compressed 0, and a
        // 1024-byte one is compressed with compressed 1; a 600-character text that encodes to 1200
        // bytes is compressed.
        boolean z = this.compressionEnabled && ((long) bytes.length) >= ((long) this.compressionThreshold);
        if (z) {
            // The text is encoded again with the same charset, giving the same bytes that were
            // measured.
            byte[] bytes2 = jSONObject.getBytes(TextCharsets.DEFAULT);
            contentValues.put("geojson_blob", Lists2.compress(bytes2));
        } else {
            byte[] bytes3 = jSONObject.getBytes(TextCharsets.DEFAULT);
            contentValues.put("geojson_blob", bytes3);
        }
        // Written as 1 or 0 to match the form just stored; loadGeoJson treats any positive value
        // as compressed.
        contentValues.put("compressed", Integer.valueOf(z ? 1 : 0));
        // insert returns -1 on failure instead of throwing.
        return this.database.insert("shapes", "name", contentValues);
    }

    static {
        // Runs once when the class loads, so FOLDER_HELPER is ready before any instance exists.
        FolderMode folderMode = FolderMode.INSTANCE;
        FolderHelper folderHelper = new FolderHelper();
        folderHelper.config = folderMode;
        FOLDER_HELPER = folderHelper;
    }
}
