/*
 * Stores map shapes and folders in the SQLite table shapes. Each row holds metadata plus the
 * shape's GeoJSON as a blob, gzip-compressed once it reaches the size threshold. saveShape and
 * createShape insert rows. queryShapes maps rows to ShapeEntry objects, and getShape, getShapes
 * and loadGeoJson build on it; loadGeoJson also decodes the blob into a FeatureStore. exportToFile
 * chains getShape and loadGeoJson, then hands the result to a format writer. Every method uses the
 * one writable database opened in the constructor, and thumbnails sit apart in shape_thumbs.
 */
package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/ShapeDatabase.java: opening the shapes store,
// reading a shape's GeoJSON, as the map shows a stored shape (MapTaskRunnable), the listing and
// saving a shape (the shape import), creating a folder (the several-shapes import, the shape list's new folder),
// deleting the thumbnails of deleted shapes (the shape list's delete), pinning a shape (the shape's pane), the
// export of a shape (the shape list's Share and Export); the folder list waits in pending, and the whole file replaces this one.

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Objects;
import android.location.Location;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class ShapeDatabase {
    /**
     * Holds the factory that builds a ShapeDatabase from a Context, which the holder passes in as
     * a plain Object.
     */
    public static final InstanceHolder instance = new InstanceHolder(context -> new ShapeDatabase((Context) context));
    public final SQLiteDatabase database;
    /**
     * With compression on, saveShape gzips any GeoJSON of at least compressionThreshold bytes:
     * 1023 bytes are stored as they are, while 1024 bytes are compressed.
     */
    public final boolean compressionEnabled = true;
    public final short compressionThreshold = 1024;

    public ShapeDatabase(Context context) {
        // The helper is built on the application context, and requireNonNull throws if there is
        // none. getWritableDatabase opens the database here, once, for all later calls.
        SQLiteDatabase writableDatabase = new AppDatabaseHelper(Objects.requireNonNull(context.getApplicationContext()), (byte) 2).getWritableDatabase();
        this.database = writableDatabase;
        try {
            // raise the cursor window size to 16 MB
            Field declaredField = CursorWindow.class.getDeclaredField("sCursorWindowSize");
            // Any reflection failure is swallowed, and the database stays in use with the
            // platform's default window size.
            declaredField.setAccessible(true);
            declaredField.set((Object) null, 16777216);
        } catch (Exception unused) {
        }
    }

    /**
     * Returns the shape's GeoJSON as a FeatureStore whose entry holds that row's metadata. It
     * returns null when no row has the id or when decoding runs out of memory. I/O and JSON errors
     * come out wrapped in IllegalStateException.
     */
    public final FeatureStore loadGeoJson(Context context, long shapeId) {
        try {
            try (Cursor query = this.database.query("shapes", new String[]{"_id", "compressed", "geojson_blob"}, "_id=?", new String[]{String.valueOf(shapeId)}, (String) null, (String) null, (String) null, (String) null)) {
                if (query.moveToFirst()) {
                    // Any positive value in compressed marks the blob as gzip data; saveShape
                    // writes 1 or 0.
                    boolean compressed = query.getInt(query.getColumnIndexOrThrow("compressed")) > 0;
                    byte[] blob = query.getBlob(query.getColumnIndexOrThrow("geojson_blob"));
                    String json;
                    if (compressed) {
                        json = new String(decompress(blob), StandardCharsets.UTF_8);
                    } else {
                        json = new String(blob, StandardCharsets.UTF_8);
                    }
                    FeatureStore featureStore = FeatureStore.parse(json);
                    // getShape runs a second query for the metadata, so entry is null when that
                    // lookup finds nothing or fails, because queryShapes swallows errors.
                    featureStore.entry = getShape(shapeId);
                    return featureStore;
                }
                return null;
            }
        } catch (OutOfMemoryError unused) {
            return null;
        } catch (IOException | org.json.JSONException e) {
            // thrown on unchecked, as the whole file's loadGeoJson declares no exceptions
            throw new IllegalStateException(e);
        }
    }

    /** A compressed blob is gzip data. */
    static byte[] decompress(byte[] data) throws IOException {
        // Reads in 8 KB chunks until read returns -1, and the stream is closed even when
        // gunzipping fails.
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * Maps every row matching selection and selectionArgs to a ShapeEntry, with rows of higher
     * itemType first. Any exception ends the scan silently and returns the entries read so far; a
     * row with a null name, for example, trips requireNonNull. A query that fails outright yields
     * an empty list.
     */
    public static ArrayList queryShapes(ShapeDatabase shapeDatabase, String selection, String[] selectionArgs, int i) {
        boolean isFolder;
        String[] columns = {"_id", "uuid", "name", "desc", "time", "isPinned", "cLat", "cLon", "bbox", "parentId", "itemType"};
        ArrayList shapes = new ArrayList();
        try {
            Cursor query = shapeDatabase.database.query("shapes", columns, selection, selectionArgs, (String) null, (String) null, "itemType DESC", (String) null);
            try {
                while (query.moveToNext()) {
                    long id = query.getLong(query.getColumnIndexOrThrow("_id"));
                    String name = query.getString(query.getColumnIndexOrThrow("name"));
                    String description = query.getString(query.getColumnIndexOrThrow("desc"));
                    long time = query.getLong(query.getColumnIndexOrThrow("time"));
                    // The location carries only the stored center latitude and longitude, with an
                    // empty provider name.
                    Location location = new Location("");
                    location.setLatitude(query.getDouble(query.getColumnIndexOrThrow("cLat")));
                    location.setLongitude(query.getDouble(query.getColumnIndexOrThrow("cLon")));
                    // itemType 1 marks a folder, matching what createShape writes; any other value
                    // gives a plain shape.
                    if (query.getInt(query.getColumnIndexOrThrow("itemType")) == 1) {
                        isFolder = true;
                    } else {
                        isFolder = false;
                    }
                    ShapeEntry shapeEntry = new ShapeEntry(id, time, Objects.requireNonNull(name), description, isFolder);
                    shapeEntry.location = location;
                    shapeEntry.uuid = query.getString(query.getColumnIndexOrThrow("uuid"));
                    shapeEntry.isFolder = query.getInt(query.getColumnIndexOrThrow("itemType")) == 1;
                    shapeEntry.parentId = query.getLong(query.getColumnIndexOrThrow("parentId"));
                    // isPinned is read as an int, so any positive value counts as pinned.
                    shapeEntry.isPinned = query.getInt(query.getColumnIndexOrThrow("isPinned")) > 0;
                    shapes.add(shapeEntry);
                }
            } catch (Throwable th2) {
                // The cursor is closed on both the failing and the normal path, and the rethrown
                // error then lands in the outer catch.
                query.close();
                throw th2;
            }
            query.close();
        } catch (Exception unused) {
        }
        return shapes;
    }

    /**
     * Deletes the thumbnails of each id in one transaction, so either all the deletes commit or,
     * if one throws, none of them do. An empty list opens no transaction. Each element must be a
     * Number, and it is read with longValue.
     */
    public final void deleteThumbs(ArrayList ids) {
        if (!ids.isEmpty()) {
            SQLiteDatabase sQLiteDatabase = this.database;
            sQLiteDatabase.beginTransaction();
            try {
                java.util.Iterator it = ids.iterator();
                while (it.hasNext()) {
                    sQLiteDatabase.delete("shape_thumbs", "shapeId=?", new String[]{String.valueOf(((Number) it.next()).longValue())});
                }
                sQLiteDatabase.setTransactionSuccessful();
            } finally {
                sQLiteDatabase.endTransaction();
            }
        }
    }

    /**
     * Writes only the first id's shape, into a file named by buildFileName inside the directory
     * file, and returns what the writer returns. It returns null when ids is empty, when no shape
     * has that id, or when the GeoJSON cannot be loaded.
     */
    public File exportToFile(Context context, ExportFormat exportFormat, File file, String name, long[] ids) {
        Long firstId = kotlin.collections.ArraysKt.firstOrNull(ids);
        if (firstId == null) {
            return null;
        }
        long shapeId = firstId.longValue();
        if (getShape(shapeId) == null) {
            return null;
        }
        File exportFile = new File(file, MapUiUtils.buildFileName(name, exportFormat));
        FeatureStore featureStore = loadGeoJson(context, shapeId);
        if (featureStore == null) {
            return null;
        }
        // KML is written by the GeoUtils exporter; every other format (GeoJSON) by ResourceHelper.
        if (exportFormat == ExportFormat.KML) {
            return new GeoUtils((byte) 12).exportKml(context, exportFile, featureStore);
        }
        return new ResourceHelper((byte) 7).writeToFile(context, exportFile, featureStore);
    }

    /**
     * Reuses queryShapes with an _id filter. Errors there give an empty list, so a failing lookup
     * returns null just as an unknown id does.
     */
    public final ShapeEntry getShape(long id) {
        return (ShapeEntry) kotlin.collections.CollectionsKt.firstOrNull((java.util.List) queryShapes(this, "_id =?", new String[]{String.valueOf(id)}, 12));
    }

    /**
     * Looks up each id in order inside one transaction and skips ids with no row. An exception
     * ends the loop, but the transaction is still marked successful and the entries found before
     * it are returned.
     */
    public final ArrayList getShapes(long[] ids) {
        ArrayList shapes = new ArrayList();
        SQLiteDatabase sQLiteDatabase = this.database;
        sQLiteDatabase.beginTransaction();
        try {
            try {
                for (long id : ids) {
                    ShapeEntry shape = getShape(id);
                    if (shape != null) {
                        shapes.add(shape);
                    }
                }
            } catch (Exception unused) {
            }
            sQLiteDatabase.setTransactionSuccessful();
        } finally {
            sQLiteDatabase.endTransaction();
        }
        return shapes;
    }

    /**
     * Inserts a new shape row and returns its row id, or -1 when SQLiteDatabase.insert fails. The
     * row gets a random uuid and the current time in milliseconds. It also stores the center and
     * delimited bounding box of the features, and the GeoJSON as UTF-8 bytes, compressed once they
     * reach the threshold. itemType is not set here.
     */
    public final long saveShape(FeatureStore featureStore, String name, String description) {
        String geoJson = featureStore.toGeoJson().toString();
        GeoBounds bounds = featureStore.computeBounds();
        ContentValues contentValues = new ContentValues();
        contentValues.put("uuid", UUID.randomUUID().toString());
        contentValues.put("name", name);
        // A null description leaves desc out of the row.
        if (description != null) {
            contentValues.put("desc", description);
        }
        contentValues.put("time", Long.valueOf(System.currentTimeMillis()));
        LatLon center = GeoBounds.computeCenter(bounds);
        contentValues.put("cLat", Double.valueOf(center.lat));
        contentValues.put("cLon", Double.valueOf(center.lon));
        contentValues.put("bbox", bounds.toDelimitedString());
        byte[] bytes = geoJson.getBytes(StandardCharsets.UTF_8);
        // The length is compared as a long; for 5000 bytes the blob is gzipped and compressed is
        // stored as 1.
        boolean compressed = this.compressionEnabled && ((long) bytes.length) >= ((long) this.compressionThreshold);
        if (compressed) {
            contentValues.put("geojson_blob", compress(bytes));
        } else {
            contentValues.put("geojson_blob", bytes);
        }
        contentValues.put("compressed", Integer.valueOf(compressed ? 1 : 0));
        return this.database.insert("shapes", "name", contentValues);
    }

    /**
     * Inserts a row with itemType 1, which queryShapes reads as a folder, holding only uuid, name
     * and time and no GeoJSON. insertOrThrow raises errors, and the catch turns them into -1, so
     * callers see -1 for any failure.
     */
    public final long createShape(Context context, String name) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("uuid", UUID.randomUUID().toString());
            contentValues.put("name", name);
            contentValues.put("time", Long.valueOf(System.currentTimeMillis()));
            contentValues.put("itemType", 1);
            return this.database.insertOrThrow("shapes", "name", contentValues);
        } catch (Exception unused) {
            return -1;
        }
    }

    public final void updatePinned(ShapeEntry shapeEntry) {
        ContentValues contentValues = new ContentValues();
        // Only isPinned is written, matched by the entry's id; an id with no row changes nothing.
        contentValues.put("isPinned", Boolean.valueOf(shapeEntry.isPinned));
        this.database.update("shapes", contentValues, "_id=?", new String[]{String.valueOf(shapeEntry.id)});
    }

    /** gzip, as decompress reads it. */
    static byte[] compress(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Closing the GZIP stream at the end of the try writes its trailer, so out is read only
        // after that; reading it inside the block would give truncated gzip data.
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
