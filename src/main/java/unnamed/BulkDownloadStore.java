/*
 * SQLite store for bulk tile-download jobs, one row per job in the bulkdownloads table.
 * insertDownload writes a new row with its counters at -1 and complete at 0, and updateProgress
 * later fills in the counters and the completion flag. queryDownloads maps rows to PageState
 * objects, newest first, and getDownload, findDuplicateIds and hasExistingFiles build on it.
 * resolveLayer turns a stored row back into a TiledMapLayer. Every query and write holds the
 * store's monitor, either through synchronized(store) or through synchronized methods.
 */
package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/BulkDownloadStore.java, its names mended to
// the built classes (resolveLayer over LayerDao); the whole file replaces it.

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;

public final class BulkDownloadStore {

    /**
     * Factory handed to InstanceHolder; it builds a store from whatever Context it receives.
     */
    public static final InstanceHolder instance = new InstanceHolder(context -> new BulkDownloadStore((Context) context));

    // The cached maps list, told when a download row was removed or updated.
    public WaypointListener mapActivity;

    /**
     * Opened writable once in the constructor and shared by every method below.
     */
    public final SQLiteDatabase database;

    /**
     * The database is opened right away, so construction touches disk and fails if the database
     * cannot be opened. A null application context makes requireNonNull throw.
     */
    public BulkDownloadStore(Context context) {
        DatabaseHelper helper = new DatabaseHelper(
                Objects.requireNonNull(context.getApplicationContext()),
                "bulkdownloads.db",
                null,
                12,
                (byte) 2);

        this.database = helper.getWritableDatabase();
    }

    /**
     * Returns the new row id, or -1 when SQLiteDatabase.insert fails. The getClass calls are null
     * checks, so a null context, name or bbox throws NullPointerException before anything is
     * written.
     */
    public static long insertDownload(
            BulkDownloadStore store,
            Context context,
            String type,
            String name,
            TiledMapLayer tiledLayer,
            GeoBounds bbox,
            int fromZoom,
            int toZoom,
            float baseScale,
            long itemID,
            int flags
    ) {
        synchronized (store) {
            context.getClass();
            name.getClass();
            bbox.getClass();

            ContentValues values = new ContentValues();

            values.put("name", name);
            values.put("type", type);
            values.put("pgr_desc", "");
            values.put("tcId", tiledLayer.id);
            values.put("layerUUID", tiledLayer.getUrl());
            values.put("tileSize", tiledLayer.tileSize);
            values.put("tcName", tiledLayer.getName(context));

            String ext = tiledLayer.getExtension();

            values.put("fileExt", ext == null ? "" : ext);

            values.put("tcClassName", tiledLayer.getClass().getName());

            // getTileFile must return a directory, because the getClass call below throws
            // NullPointerException on null and the row is then never inserted.
            File tcCacheDir = ModifierUtils.getTileFile(context, tiledLayer);

            tcCacheDir.getClass();

            values.put("tcCachePath", tcCacheDir.getAbsolutePath());

            values.put("fromZoom", fromZoom);
            values.put("toZoom", toZoom);
            values.put("baseScale", baseScale);

            // Example: flags 0x201 has bit 0x200 set, so the row is stored with itemID -1 whatever
            // itemID was passed.
            if ((flags & 0x200) != 0) {
                itemID = -1L;
            }

            values.put("itemID", itemID);

            values.put("bbox", bbox.toDelimitedString());
            // All four counters start at -1 and sizeBytes starts at -1 until updateProgress runs;
            // hasExistingFiles then sees -1 + -1 = -2 and reports false.
            values.put("files_dl", -1L);
            values.put("files_existing", -1L);
            values.put("files_failed", -1L);
            values.put("files_overall", -1L);
            values.put("complete", 0);
            values.put("sizeBytes", -1L);
            // queryDownloads orders by this value descending, so the newest rows come first.
            values.put("timestamp", System.currentTimeMillis());

            return store.database.insert("bulkdownloads",
                    "tcClassName", values);
        }
    }

    /**
     * Bit 1 of flags drops the where clause and bit 2 drops its args. With flags 3 every row is
     * returned; with flags 4 neither bit is set and both are kept.
     */
    public static ArrayList queryDownloads(
            BulkDownloadStore store,
            String where,
            String[] args,
            int flags
    ) {
        if ((flags & 1) != 0) where = null;
        if ((flags & 2) != 0) args = null;

        synchronized (store) {
            ArrayList rows;
            Cursor cursor;

            try {
                rows = new ArrayList<>();

                cursor = store.database.query(
                        "bulkdownloads",
                        new String[]{
                                "_id", "name", "pgr_desc", "tcId",
                                "layerUUID", "tcName", "tcClassName",
                                "itemID", "type", "tcCachePath",
                                "fileExt", "fileSfx", "bbox", "fromZoom",
                                "toZoom", "baseScale", "tileSize",
                                "timestamp", "files_dl", "files_existing",
                                "files_overall", "sizeBytes", "workerUUID"
                        },
                        where, args, null, null, "timestamp DESC"
                );
            } catch (Exception exception) {
                // A failed query returns null, not an empty list, so callers must check for null.
                return null;
            }

            try {
                // getColumnIndexOrThrow throws for a missing column; the catch below closes the
                // cursor and turns that into null.
                while (cursor.moveToNext()) {
                    PageState entry = new PageState();

                    entry.id = cursor.getLong(
                            cursor.getColumnIndexOrThrow("_id"));

                    entry.name = cursor.getString(
                            cursor.getColumnIndexOrThrow("name"));

                    entry.description = cursor.getString(
                            cursor.getColumnIndexOrThrow("pgr_desc"));

                    entry.tcId = cursor.getLong(
                            cursor.getColumnIndexOrThrow("tcId"));

                    entry.layerUuid = cursor.getString(
                            cursor.getColumnIndexOrThrow("layerUUID"));

                    entry.tcName = cursor.getString(
                            cursor.getColumnIndexOrThrow("tcName"));

                    entry.tcClassName = cursor.getString(
                            cursor.getColumnIndexOrThrow("tcClassName"));

                    entry.itemId = cursor.getLong(
                            cursor.getColumnIndexOrThrow("itemID"));

                    entry.type = cursor.getString(
                            cursor.getColumnIndexOrThrow("type"));

                    entry.tcCachePath = cursor.getString(
                            cursor.getColumnIndexOrThrow("tcCachePath"));

                    entry.fileExt = cursor.getString(
                            cursor.getColumnIndexOrThrow("fileExt"));

                    entry.fileSfx = cursor.getString(
                            cursor.getColumnIndexOrThrow("fileSfx"));

                    String bboxStr = cursor.getString(
                            cursor.getColumnIndexOrThrow("bbox"));

                    // A null bbox column leaves entry.bbox unset, and findDuplicateIds would then
                    // throw on that row.
                    if (bboxStr != null) {
                        entry.bbox = BoundsCodec.parse(bboxStr);
                    }

                    entry.fromZoom = cursor.getInt(
                            cursor.getColumnIndexOrThrow("fromZoom"));

                    entry.toZoom = cursor.getInt(
                            cursor.getColumnIndexOrThrow("toZoom"));

                    entry.tileSize = cursor.getInt(
                            cursor.getColumnIndexOrThrow("tileSize"));

                    entry.baseScale = cursor.getFloat(
                            cursor.getColumnIndexOrThrow("baseScale"));

                    entry.timestamp = cursor.getLong(
                            cursor.getColumnIndexOrThrow("timestamp"));

                    entry.filesDl = cursor.getLong(
                            cursor.getColumnIndexOrThrow("files_dl"));

                    entry.filesExisting = cursor.getLong(
                            cursor.getColumnIndexOrThrow("files_existing"));

                    entry.filesOverall = cursor.getLong(
                            cursor.getColumnIndexOrThrow("files_overall"));

                    entry.sizeBytes = cursor.getLong(
                            cursor.getColumnIndexOrThrow("sizeBytes"));

                    entry.workerUuid = cursor.getString(
                            cursor.getColumnIndexOrThrow("workerUUID"));

                    rows.add(entry);
                }
            } catch (Throwable throwable) {
                try {
                    CloseableKt.closeFinally(cursor, throwable);
                    throw throwable;
                } catch (Exception exception) {
                    return null;
                }
            }

            try {
                // On the normal path the list may be empty when nothing matched; an empty list and
                // a null mean different things to callers.
                cursor.close();
                return rows;
            } catch (Exception exception) {
                return null;
            }
        }
    }

    /**
     * Tries three lookups in order: the stored UUID with id -1, then the stored tcId, then the
     * stored class name when exactly one layer record has that class. The first non-null result
     * wins, and null comes back when all three fail.
     */
    public static TiledMapLayer resolveLayer(Context context, final PageState entry) {

        context.getClass();
        entry.getClass();

        CoroutineScopes.getFeatures(context);

        LayerDao layers = (LayerDao) LayerDatabaseHelper.getDatabaseHelper(context);

        if (entry.layerUuid != null) {
            // A malformed layerUuid makes UUID.fromString throw IllegalArgumentException, which
            // this method does not catch.
            UUID uuid = UUID.fromString(entry.layerUuid);
            TiledMapLayer result = layers.getLayer(context, new LayerId(-1L, Objects.requireNonNull(uuid)), null);

            if (result != null) {
                return result;
            }
        }

        TiledMapLayer result = layers.getLayer(context, new LayerId(entry.tcId, null), null);

        if (result != null) {
            return result;
        } else {
            if (entry.tcClassName != null) {

                ArrayList<LayerOptions> foundLayers = layers.queryLayerRecords("class=?",
                        new String[]{entry.tcClassName}, null);

                // Zero or several layers of the same class count as no match, so an ambiguous
                // class name resolves to null.
                if (foundLayers.size() == 1) {

                    LayerOptions options = CollectionsKt.firstOrNull(foundLayers);

                    return layers.getLayer(context, new LayerId(options.id, null), null);
                }
            }
            return null;
        }
    }

    /**
     * Returns the ids of other rows that share this row's cache path and whose bbox intersects its
     * bbox. It returns null when the row is missing or nothing overlaps. Example: row 5 has path
     * P; row 7 on P overlaps it and row 9 on P does not, so the result is [7].
     */
    public final long[] findDuplicateIds(final long downloadId) {
        PageState entry = this.getDownload(downloadId);

        if (entry != null) {

            List<Long> ids = new ArrayList<>();

            // Flags 4 sets neither bit 1 nor bit 2, so both the where clause and its two args
            // reach the query. A null tcCachePath throws NullPointerException through getClass.
            ArrayList<PageState> dlBbx
                    = (ArrayList<PageState>) queryDownloads(BulkDownloadStore.this, "tcCachePath=? AND _id!=?",
                    new String[]{
                            entry.tcCachePath.getClass().cast(entry.tcCachePath),
                            String.valueOf(downloadId),},
                    0b00000100);

            if (dlBbx != null && dlBbx.size() > 0) {
                for (PageState downBbx : dlBbx) {

                    // A candidate or source row with a null bbox throws NullPointerException here
                    // instead of being skipped.
                    boolean dupe = Objects.requireNonNull(downBbx.bbox).intersects(
                            Objects.requireNonNull(entry.bbox));

                    if (dupe) {
                        ids.add(downBbx.id);
                    }
                }
            }

            if (!ids.isEmpty()) {
                return CollectionsKt.toLongArray(ids);
            }
            return null;
        }

        android.util.Log.e("BulkDownloadStore", "The given bulk download does not exist!");
        return null;
    }

    /**
     * When the database is closed, this returns without doing anything. The listener is told only
     * when a row was actually removed, so deleting an unknown id stays silent.
     */
    public final synchronized void deleteDownload(final long downloadId) {

        if (database.isOpen()) {

            int affectedRows = database.delete("bulkdownloads", "_id=?",
                    new String[]{String.valueOf(downloadId),});

            if (affectedRows > 0) {
                WaypointListener activity = this.mapActivity;
                if (activity != null) {
                    activity.onBatchRemoved(ChangeType.BLK_DOWNLOAD, new long[]{downloadId});
                }
            }
        }
    }

    /**
     * Returns the first row the query yields, or null when the query fails or no row has that id.
     */
    public final synchronized PageState getDownload(long id) {

        ArrayList<PageState> list
                = (ArrayList<PageState>) queryDownloads(BulkDownloadStore.this, "_id=?",
                new String[]{String.valueOf(id),},
                0b00000100);

        if (list != null && !list.isEmpty()) {
            return CollectionsKt.firstOrNull(list);
        }

        return null;
    }

    /**
     * Sums files_dl and files_existing. A fresh row gives -1 + -1 = -2 and so false, while 0
     * downloaded and 3 existing give true. A missing row is logged and also reported as false.
     */
    public final boolean hasExistingFiles(final long downloadId) {
        PageState download = getDownload(downloadId);

        if (download != null) {
            return (download.filesDl + download.filesExisting) > 0;
        }

        android.util.Log.e("BulkDownloadStore", "The given bulk download does not exist!");
        return false;
    }

    /**
     * Overwrites the counters, the zoom range and the description, and refreshes the timestamp.
     * Unlike updateDownload it does not notify mapActivity.
     */
    public final synchronized void updateProgress(

            final Context context,
            final long id,
            final String desc,
            final TiledMapLayer layer,
            final int fromZoom,
            final int toZoom,
            final long totalFiles,
            final long downloadedFiles,
            final long existingFiles,
            final long failedFiles,
            final long downloadedBytes) {

        context.getClass();
        layer.getClass();

        ContentValues values = new ContentValues();

        values.put("fromZoom", fromZoom);
        values.put("toZoom", toZoom);
        values.put("pgr_desc", desc == null ? "" : desc);

        // When the tile directory cannot be resolved, the stored tcCachePath is left as it was.
        File dir = ModifierUtils.getTileFile(context, layer);

        if (dir != null) {
            values.put("tcCachePath", dir.getAbsolutePath());
        }

        values.put("files_dl", downloadedFiles);
        values.put("files_existing", existingFiles);
        values.put("files_failed", failedFiles);
        values.put("files_overall", totalFiles);

        // Failed files do not count toward completion. Example: total 100 with 70 downloaded, 25
        // existing and 5 failed gives 95, which is not 100, so complete stays 0.
        long totalValidFiles = downloadedFiles + existingFiles;

        values.put("complete", totalValidFiles == totalFiles ? 1 : 0);
        values.put("sizeBytes", downloadedBytes);
        values.put("timestamp", System.currentTimeMillis());

        // The number of updated rows is not checked, so an unknown id changes nothing without any
        // error.
        database.update("bulkdownloads", values, "_id=?",
                new String[]{String.valueOf(id),});
    }

    /**
     * Applies caller-supplied column values and returns the number of rows changed. Only when that
     * number is above 0 is mapActivity sent onBatchAdded with ChangeType.BLK_DOWNLOAD and this id.
     */
    public final synchronized int updateDownload(long downloadId, ContentValues values) {

        int affectedRows = database.update("bulkdownloads", values, "_id=?",
                new String[]{String.valueOf(downloadId),});

        if (affectedRows > 0) {
            WaypointListener activity = this.mapActivity;
            if (activity != null) {
                activity.onBatchAdded(ChangeType.BLK_DOWNLOAD, new long[]{downloadId});
            }
        }

        return affectedRows;
    }

}
