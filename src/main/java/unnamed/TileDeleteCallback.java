package unnamed;

import android.content.ContentValues;

import java.io.File;

/**
 * Visits the tiles of a cached map. Kind 1 (LocationBoundsTask) deletes each tile file from the
 * map's tile cache folder. Kind 2 (DeleteBulkdownloadTask, after a delete) counts the tiles of a
 * cached map still in its layer's cache and their size in whole blocks, and stores the counts in
 * the map's row once every tile was seen.
 */
public final class TileDeleteCallback implements TileVisitor {
    public final LongRunningTask task;
    public final PageState download;
    public TiledMapLayer layer;
    public File cacheRoot;
    public int blockSize;
    public final long tileCount;
    public long seen;
    public long existing;
    public long sizeBytes;

    public TileDeleteCallback(LocationBoundsTask task, long total, byte kind) {
        this.task = task;
        this.download = task.request;
        this.tileCount = total;
    }

    public TileDeleteCallback(TiledMapLayer layer, File cacheRoot, int blockSize, DeleteBulkdownloadTask task, PageState download, long tileCount) {
        this.layer = layer;
        this.cacheRoot = cacheRoot;
        this.blockSize = blockSize;
        this.task = task;
        this.download = download;
        this.tileCount = tileCount;
    }

    @Override
    public final boolean onTile(int zoom, long x, long y) {
        if (layer == null) {
            new File(download.tcCachePath, zoom + "/" + x + "/" + y + download.fileExt).delete();
            return !task.cancelled;
        }
        File tile = new File(cacheRoot, layer.buildCacheKey(zoom, x, y));
        if (tile.exists()) {
            existing++;
            sizeBytes += (tile.length() + blockSize - 1) / blockSize * blockSize;
        }
        if (++seen == tileCount) {
            ContentValues values = new ContentValues();
            values.put("files_dl", 0L);
            values.put("files_existing", existing);
            values.put("sizeBytes", sizeBytes);
            values.put("complete", existing == tileCount ? 1 : 0);
            ((BulkDownloadStore) BulkDownloadStore.instance.get(task.context)).updateDownload(download.id, values);
        }
        return !task.cancelled;
    }
}
