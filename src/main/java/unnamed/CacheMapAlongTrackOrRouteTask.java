/*
 * Downloads map tiles along a saved track or route for a zoom range, running as a long bulk task.
 * The constructor reads the points, builds a TileCoverageIndex over them and chooses the worker
 * count. run() walks each zoom level and passes every planned tile to downloadTile. downloadTile
 * either counts an existing file as skipped or queues a downloader on a thread pool, which reports
 * back through onDownloaded or onFailed. The counters these paths update are read by the progress
 * getters. A pass that leaves tiles unfinished is repeated while retries remain; after that the
 * totals are stored and completion is reported.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.StatFs;
import android.text.Html;
import android.text.Spanned;

import com.miberen.mapapp.BulkDownloadProgressActivity;
import com.miberen.northamerica.free.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class CacheMapAlongTrackOrRouteTask extends BulkDownloadTask implements DownloadCallback {

    /**
     * Only Route and Track are accepted; the constructor throws for any other value.
     */
    public final CacheMapType type;

    public final TiledMapLayer tileSource;
    public final int minZoom;
    public final int maxZoom;
    public final long routeId;
    public final int density;

    public final File cacheDir;

    /**
     * tilesDone, tilesSkipped and tilesFailed are cleared at the start of every pass in run().
     * They are then raised by the download callbacks and by the skip path while holding this
     * task's monitor.
     */
    public long tilesTotal, tilesDone, tilesSkipped, tilesFailed, bytesDone;
    public double downloadRate;

    public final BoundsCodec blockSizer;
    /**
     * File system block size of the cache directory, used to round byte counts up to whole blocks;
     * 8192 if StatFs rejects the path.
     */
    public final long blockSize;

    public ThreadPoolExecutor executor;
    /**
     * Sets the pool's core size, maximum size and queue capacity alike.
     */
    public final byte threadCount;
    public final Decoder storeLayer;
    public final TileCoverageIndex tilePlan;
    public ProgressSnapshot progressSnapshot;
    public int tries;

    public CacheMapAlongTrackOrRouteTask(Activity act, CacheMapType type, TiledMapLayer tileSource,
                                         int minZoom, int maxZoom, long id, long routeId, int density) {
        super(act, "com.miberen.mapapp.lrt.CacheMapAlongTrackOrRouteLongRunningTask2");
        this.blockSizer = new BoundsCodec((byte) 19);
        this.type = type;
        this.tileSource = tileSource;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.routeId = routeId;
        this.density = density;
        this.cacheDir = ModifierUtils.getCacheRoot(context);

        // `throw null` raises a NullPointerException, so construction fails for unsupported types.
        if (type != CacheMapType.Route && type != CacheMapType.Track) {
            ErrorReporter.error("unsupported type!");
            throw null;
        }
        Context appCtx = act.getApplicationContext();

        // Stays 8192 when StatFs throws IllegalArgumentException for the cache path.
        int bs = 8192;
        try {
            StatFs statFs = new StatFs(cacheDir.getAbsolutePath());
            bs = (int) statFs.getBlockSizeLong();
        } catch (IllegalArgumentException ignore) {
        }
        this.blockSize = bs;

        ArrayList route = null;
        switch (type) {
            case Track: {
                TrackDatabase trackDB = (TrackDatabase) TrackDatabase.holder.get(appCtx);
                TileSource2 tpi = trackDB.loadBundle(id, -1);

                // For a track, only the points of its first segment are followed.
                if (tpi != null && tpi.segments.size() > 0) {
                    route = ((CachedSegmentList) tpi.segments.get(0)).items;
                }
            }
            break;
            case Route: {
                RouteDatabase db = (RouteDatabase) RouteDatabase.holder.get(appCtx);

                // For a route, the contour is preferred, with the plain route points as the
                // fallback when there is no contour.
                route = db.getRouteContour(id);
                if (route == null) {
                    route = db.getRoutePoints(id);
                }
            }
            break;
        }

        // At least two points are needed to lay out tiles along a line; with fewer, a warning is
        // logged and construction fails.
        if (route == null || route.size() < 2) {
            ErrorReporter.warn("no points for the given track/route!");
            throw null;
        }

        switch (type) {
            case Track: {
                TrackDatabase trackDB = (TrackDatabase) TrackDatabase.holder.get(appCtx);
                trackDB.loadTrack(id);
            }
            break;
            case Route: {
                RouteDatabase db = (RouteDatabase) RouteDatabase.holder.get(appCtx);
                db.getRouteById(id);
            }
            break;
        }

        WebMercatorProjection proj = new WebMercatorProjection();
        this.tilePlan = new TileCoverageIndex(route, tileSource.tileSize, proj, 8);

        this.storeLayer = tileSource.createDecoder(act);
        // With a decoder every tile goes through DecodingFileDownloader on a single thread;
        // otherwise five threads run plain downloads.
        this.threadCount = (byte) (storeLayer == null ? 5 : 1);
    }

    @Override
    public final synchronized void onDownloaded(CacheKey4 ref, int approxSize) {
        // Synchronized because pool threads call it concurrently. Example with blockSize 4096:
        // approxSize 5000 gives 5000/4096 = 1, plus 1, so 2 blocks, or 8192 bytes; an exact 8192
        // still adds one extra block, giving 12288.
        tilesDone++;
        // sizes are rounded up to whole file system blocks
        bytesDone += ((int) (approxSize / blockSize) + 1) * blockSize;
        // Elapsed time is floored at one second so the rate stays finite right after a start or
        // retry.
        double passed = Math.max(1.0, (System.currentTimeMillis() - startTime) / 1000.0);
        downloadRate = bytesDone / passed;
        updateProgress();

        File tileFile = ref.resolveFile(cacheDir);
        // The path is null when the key resolves to no file or the file is not on disk.
        String filePath = tileFile != null && tileFile.exists() ? tileFile.getAbsolutePath() : null;

        BulkDownloadProgressActivity activity = this.activity;
        if (activity != null) {
            activity.markTileLoaded(ref.seedA, ref.seedB, ref.level, filePath);
        }
    }

    @Override
    public final synchronized void onFailed(CacheKey4 ref) {
        tilesFailed++;
        updateProgress();

        BulkDownloadProgressActivity activity = this.activity;
        if (activity != null) {
            activity.markTileFailed(ref.level, ref.seedA, ref.seedB);
        }
    }

    @Override
    public final String getTitle(Context ctx) {
        StringBuilder sb = new StringBuilder();
        sb.append(ctx.getString(R.string.cache_map));
        sb.append(" (");
        // Yields, for example, the cache_map text followed by the track text in parentheses.
        switch (type) {
            case Track:
                sb.append(ctx.getString(R.string.track));
                break;
            case Route:
                sb.append(ctx.getString(R.string.route));
                break;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Clears the tile counters, the rate and the cancellation flag.
     */
    public final void reset() {
        tilesTotal = 0;
        tilesDone = 0;
        tilesSkipped = 0;
        tilesFailed = 0;
        downloadRate = 0;
        cancelled = false;
    }

    @Override
    public final void run() {

        TileCoverageIndex plan = this.tilePlan;
        MapProjection2 mapProjection2 = plan.projection;
        // The total is computed once from the coverage at this density over all zooms, and it is
        // the target for every pass.
        tilesTotal = plan.countTiles(minZoom, maxZoom, density);

        getService().startTask(this, tilesTotal);

        try {
            state = TaskState.Running;
            tries = 0;

            // Each iteration is one full pass over all zoom levels with a fresh executor.
            do {
                // The queue holds only threadCount tasks and CallerRunsPolicy makes this thread
                // run a downloader itself when the queue is full, which slows the tile loop
                // instead of rejecting work.
                executor = new ThreadPoolExecutor(threadCount, threadCount, 60, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(threadCount), new ThreadPoolExecutor.CallerRunsPolicy());

                tilesDone = tilesSkipped = tilesFailed = 0;
                for (int zoom = minZoom; zoom <= maxZoom; zoom++) {
                    // Cancellation stops at the next zoom level; within a level the remaining
                    // tiles are still iterated but not downloaded.
                    if (cancelled) break;

                    GeoBounds bbox = plan.envelope;

                    // The corner tiles only give the range shown on the progress screen; the tiles
                    // actually fetched come from computeTiles.
                    TileIndex2 nw = mapProjection2.latLonToTile(bbox.west, bbox.north, zoom, plan.tileSize, new TileIndex2(), true);
                    long startX = nw.x;
                    long startY = nw.y;

                    TileIndex2 se = mapProjection2.latLonToTile(bbox.east, bbox.south, zoom, plan.tileSize, new TileIndex2(), true);
                    long endX = se.x;
                    long endY = se.y;

                    this.progressSnapshot = new ProgressSnapshot(zoom, startX, endX, startY, endY);
                    BulkDownloadProgressActivity activity = this.activity;
                    if (activity != null) {
                        activity.updateProgress(zoom, startX, startY, endX, endY);
                    }
                    Iterator tiles = plan.computeTiles(zoom, density).iterator();
                    while (tiles.hasNext()) {
                        TileRef tile = (TileRef) tiles.next();
                        if (!cancelled) {
                            downloadTile(tileSource, tile.x, tile.y, tile.zoom);
                        }
                    }
                }
                // Waits until every queued downloader finishes so the counters are final before
                // the completion check.
                if (executor != null) {
                    executor.shutdown();
                    boolean terminated = false;
                    while (!terminated) {
                        terminated = executor.awaitTermination(25, TimeUnit.SECONDS);
                    }
                }

                // Failed tiles do not count toward completion. Example: total 100, done 90,
                // skipped 5, failed 5 gives 95 < 100, so the pass is retried if restartOnFailures
                // is set and tries is below maxRetries.
                boolean done = tilesTotal <= tilesDone + tilesSkipped;
                boolean restarting = false;
                if (restartOnFailures && !done && tries < maxRetries) {
                    restarting = true;

                    executor = new ThreadPoolExecutor(threadCount, threadCount, 60, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(threadCount), new ThreadPoolExecutor.CallerRunsPolicy());
                    // Resetting startTime makes the next pass's rate measure only from the retry.
                    startTime = System.currentTimeMillis();

                    getService().updateProgress(this, tilesDone + tilesSkipped, context.getString(R.string.retry));
                }
                // Incremented after the retry check, so with maxRetries 2 there are at most three
                // passes (tries 0, 1, 2).
                tries++;

                if (!restarting) {
                    BulkDownloadStore store = (BulkDownloadStore) BulkDownloadStore.instance.get(context);
                    // Stores the final counters for this route id, with a cancellation message or
                    // null.
                    store.updateProgress(context, routeId, cancelled ? context.getString(R.string.op_cancelled) : null, tileSource, minZoom, maxZoom, tilesTotal, tilesDone, tilesSkipped, tilesFailed, bytesDone);
                    state = TaskState.Finished;
                    reportCompletion();
                    break;
                }
            } while (true);
        } catch (Exception e) {
            // a failure ends the task, reported with errors, without storing a result
            ErrorReporter.error("cache along track/route failed: " + e);
            // This path also covers an InterruptedException from awaitTermination; the message
            // chosen depends on whether the task was cancelled.
            getService().finishTask(this, cancelled ? R.string.op_cancelled : R.string.op_finished_with_errors, false);
        }
    }

    public final long getRouteId() {
        return routeId;
    }

    public final long getTilesDone() {
        return tilesDone;
    }

    public final long getTilesFailed() {
        return tilesFailed;
    }

    public final long getTilesTotal() {
        return tilesTotal;
    }

    public final int getMinZoom() {
        return minZoom;
    }

    public final int getMaxZoom() {
        return maxZoom;
    }

    public final double getDownloadRate() {
        return downloadRate;
    }

    public final long getBytesDone() {
        return bytesDone;
    }

    public final long getTilesSkipped() {
        return tilesSkipped;
    }

    // The progress screen's figures (BulkDownloadTask) are the counters above.
    @Override
    public final double getSpeed() {
        return downloadRate;
    }

    @Override
    public final long getCompletedCount() {
        // Skipped tiles count as completed, matching the completion check in run().
        return tilesDone + tilesSkipped;
    }

    @Override
    public final long getFailedCount() {
        return tilesFailed;
    }

    @Override
    public final long getFailureThreshold() {
        return 0L;
    }

    @Override
    public final long getMaxSize() {
        // Example: 200 tiles with a tileSize of 256 give 51200.
        return tilesTotal * tileSource.tileSize;
    }

    @Override
    public final long getProcessedCount() {
        // Unlike getCompletedCount, this also includes failed tiles.
        return tilesDone + tilesSkipped + tilesFailed;
    }

    @Override
    public final int getRetryCount() {
        return tries;
    }

    @Override
    public final int getThreadCount() {
        return threadCount;
    }

    @Override
    public final long getTaskCount() {
        return tilesTotal;
    }

    /**
     * Called on the run() thread. A layer that returns no cache key for a tile drops it without
     * counting it anywhere.
     */
    public final void downloadTile(TiledMapLayer layer, long x, long y, int zoom) {
        String cacheName = layer.buildCacheKey(zoom, x, y);
        if (cacheName == null) return;

        File tile = new File(cacheDir, cacheName);
        // A tile is skipped if its file already exists, unless the layer expires tiles and reports
        // this one as expired.
        boolean skip = tile.exists() && !(layer instanceof ExpiringTileSource && ((ExpiringTileSource) layer).isExpired(zoom, x, y));
        if (skip) {
            long fileSize = tile.length();
            // Skipped tiles are added to bytesDone with the same block rounding used for
            // downloaded tiles; the download threads count under the same lock.
            synchronized (this) {
                tilesSkipped++;
                bytesDone += ((int) (fileSize / blockSize) + 1) * blockSize;
            }
            return;
        }
        // Both downloader kinds report back to this task through DownloadCallback.
        CacheKey4 ref = new CacheKey4(layer, x, y, zoom);
        FileDownloader dl;
        if (storeLayer != null) {
            dl = new DecodingFileDownloader(ref, cacheDir, storeLayer, this);
        } else {
            ref.toString();
            dl = new FileDownloader(ref, cacheDir, this);
        }
        if (executor != null) executor.execute(dl);
    }

    public final void updateProgress() {
        // Reports tilesDone alone as the progress value, while the message shows done, skipped and
        // failed.
        String msg = context.getString(R.string.blk_prg_msg_0_0_0, tilesDone, tilesSkipped, tilesFailed);
        Spanned text = Html.fromHtml(msg, 0);
        getService().updateProgress(this, tilesDone, text);
    }
}
