package unnamed;

import android.app.Activity;
import android.content.Context;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Bulk download of a bounding box: fetches every tile of the layer that covers bbox at the zoom
 * levels fromZoom..toZoom into the layer's tile cache, skipping tiles already cached, and keeps the
 * bulk download row (bbox, zoom range, counters) up to date. Runs on the long running task service.
 */
public final class BoundingBoxDownloadTask extends BulkDownloadTask {
    public final TiledMapLayer layer;
    public final GeoBounds bbox;
    public final int fromZoom;
    public final int toZoom;
    public final long itemId;
    public long bulkDownloadId = -1L;
    public volatile long taskCount;
    public volatile long processedCount;
    public volatile long downloadedCount;
    public volatile long existingCount;
    public volatile long failedCount;
    public volatile long downloadedBytes;
    // The size of the tiles found present: the cached map's size counts them too.
    public volatile long existingBytes;
    // The cache volume's block size: sizes count whole blocks, as the recount after a delete does.
    public long blockSize;
    public volatile int retryCount;

    public BoundingBoxDownloadTask(Activity activity, TiledMapLayer layer, GeoBounds bbox, int fromZoom, int toZoom, long itemId) {
        super(activity, "ng0");
        this.layer = layer;
        this.bbox = bbox;
        this.fromZoom = fromZoom;
        this.toZoom = toZoom;
        this.itemId = itemId;
    }

    @Override
    public final String getTitle(Context context) {
        return context.getString(R.string.cache_map) + " (" + layer.getName(context) + ")";
    }

    @Override
    public final void run() {
        Context ctx = this.context;
        startTime = System.currentTimeMillis();
        state = TaskState.Running;
        taskCount = new BoundsCalculator().countTiles(bbox, fromZoom, toZoom, layer.tileSize);
        BulkDownloadStore store = (BulkDownloadStore) BulkDownloadStore.instance.get(ctx);
        // A restart goes on in the row of the cached map it restarts.
        if (bulkDownloadId == -1L) {
            bulkDownloadId = BulkDownloadStore.insertDownload(store, ctx, "bbox", layer.getName(ctx), layer, bbox, fromZoom, toZoom, 1.0f, itemId, 0);
        }
        writeCounts(store);
        getService().startTask(this, taskCount);
        File cacheRoot = ModifierUtils.getCacheRoot(ctx);
        blockSize = TypeSystemContextImpl.getBlockSize(cacheRoot);
        for (int z = fromZoom; z <= toZoom && !cancelled; z++) {
            long[] r = BoundsCalculator.tileRange(bbox, z, layer.tileSize);
            for (long x = r[0]; x <= r[2] && !cancelled; x++) {
                for (long y = r[1]; y <= r[3] && !cancelled; y++) {
                    File tile = new File(cacheRoot, layer.buildCacheKey(z, x, y));
                    if (tile.exists()) {
                        existingCount++;
                        existingBytes += onDisk(tile.length());
                    } else if (fetch(layer.buildUrl(z, x, y), tile)) {
                        downloadedCount++;
                    } else {
                        failedCount++;
                    }
                    processedCount++;
                    // The cached map's row follows the tiles as they arrive.
                    writeCounts(store);
                    getService().updateProgress(this, processedCount, processedCount + " / " + taskCount);
                }
            }
        }
        reportCompletion();
    }

    private void writeCounts(BulkDownloadStore store) {
        store.updateProgress(context, bulkDownloadId, getTitle(context), layer, fromZoom, toZoom, taskCount,
                downloadedCount, existingCount, failedCount, downloadedBytes + existingBytes);
    }

    // Fetches one tile into file; with restart on failures a failed tile is tried up to maxRetries
    // more times.
    private boolean fetch(String url, File file) {
        for (int attempt = 0; attempt <= maxRetries && !cancelled; attempt++) {
            if (attempt > 0) {
                retryCount++;
            }
            HttpURLConnection con = null;
            File part = new File(file.getPath() + ".dwn");
            try {
                con = (HttpURLConnection) new URL(url).openConnection();
                con.setConnectTimeout(15000);
                con.setReadTimeout(30000);
                if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    continue;
                }
                file.getParentFile().mkdirs();
                long size = 0L;
                try (InputStream in = con.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[layer.bufferSize];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        size += n;
                    }
                }
                if (part.renameTo(file)) {
                    downloadedBytes += onDisk(size);
                    return true;
                }
            } catch (IOException e) {
                part.delete();
            } finally {
                if (con != null) {
                    con.disconnect();
                }
            }
        }
        return false;
    }

    // The size a file of the given length takes in the cache: whole blocks (TileDeleteCallback).
    private long onDisk(long length) {
        return (length + blockSize - 1) / blockSize * blockSize;
    }

    public final long getBulkDownloadId() {
        return bulkDownloadId;
    }

    @Override
    public final double getSpeed() {
        long elapsed = System.currentTimeMillis() - startTime;
        return elapsed > 0 ? downloadedBytes * 1000.0 / elapsed : 0.0;
    }

    @Override
    public final long getCompletedCount() {
        return downloadedCount + existingCount;
    }

    @Override
    public final long getFailedCount() {
        return failedCount;
    }

    @Override
    public final long getFailureThreshold() {
        return 0L;
    }

    @Override
    public final long getMaxSize() {
        return taskCount * layer.tileSize;
    }

    @Override
    public final long getProcessedCount() {
        return processedCount;
    }

    @Override
    public final int getRetryCount() {
        return retryCount;
    }

    @Override
    public final int getThreadCount() {
        return 1;
    }

    @Override
    public final long getTaskCount() {
        return taskCount;
    }
}
