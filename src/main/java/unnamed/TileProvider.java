package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loads the tiles a map view asks for: a tile in the tile cache (under the cache root) is decoded
 * from its file; a missing one is fetched from the layer's tile server, stored in the cache and
 * decoded. Results go to the memory cache and the map view is told. One job per tile; newest
 * requests run first.
 */
public final class TileProvider {
    public final Context context;
    public final File cacheRoot;
    public final ResponseSink sink;
    public final MapViewControl listener;
    public final LinkedHashMap<String, PrioritizedTask> tasks = new LinkedHashMap<>();
    public final ThreadPoolExecutor executor;
    public final ThreadPoolExecutor downloadExecutor;
    public boolean shutdown;
    public boolean offline;

    public TileProvider(Context context, TileProviderConfig config, ResponseSink sink, int capacity) {
        this.context = context.getApplicationContext();
        this.cacheRoot = (File) config.second;
        this.sink = sink;
        this.listener = (MapViewControl) config.fourth;
        sink.listener = listener;
        this.executor = new ThreadPoolExecutor(2, 2, 8L, TimeUnit.SECONDS, new PriorityBlockingQueue<>(Math.max(1, capacity)));
        this.downloadExecutor = new ThreadPoolExecutor(4, 4, 8L, TimeUnit.SECONDS, new PriorityBlockingQueue<>(Math.max(1, capacity)));
    }

    /** Starts loading the tile unless it is already being loaded. */
    public final synchronized void enqueue(CacheKey4 key, boolean prefetch) {
        if (shutdown || key.memoryKey() == null || tasks.containsKey(key.memoryKey())) {
            return;
        }
        ThreadPoolExecutor target;
        RunnableTask job;
        TileDataSource source;
        if (key.cacheKey == null) {
            // A layer without a tile cache (a local tile folder) loads its tiles through its own data source.
            if (!((source = key.prefs.createDataSource(key)) instanceof AbstractHandler)) {
                return;
            }
            ((AbstractHandler) source).handle(this, listener);
            target = executor;
            job = (RunnableTask) source;
        } else if (key.resolveFile(cacheRoot).exists()) {
            File file = key.resolveFile(cacheRoot);
            target = executor;
            job = new CachedTileJob(key, file);
        } else if (offline || key.getUrl() == null) {
            // Nothing to fetch the tile from: it stays empty until the next request.
            return;
        } else {
            target = downloadExecutor;
            job = new DownloadJob(key, key.resolveFile(cacheRoot));
        }
        long now = System.nanoTime();
        PrioritizedTask task = new PrioritizedTask(job, key, prefetch ? TaskPriority.Prefetch : TaskPriority.Visible, target, now, now, now);
        tasks.put(key.memoryKey(), task);
        target.execute(task);
    }

    final synchronized void finished(CacheKey4 key) {
        tasks.remove(key.memoryKey());
    }

    /** A tile a layer's data source loaded goes to the memory cache. */
    public final void put(CacheKey4 key, ResponseCallback response) {
        sink.deliver(key.memoryKey(), response);
    }

    /** A layer's data source is done with the tile. */
    public final void release(CacheKey4 key) {
        finished(key);
    }

    /** Out of memory while loading: the memory cache lets its tiles go and the tile counts as not loaded. */
    public final void onOutOfMemory(MapViewControl callback, CacheKey4 key) {
        sink.clear();
        callback.onTileEvent(RequestMeta.LoadFail, key);
    }

    public static void notifyResult(MapViewControl callback, RequestMeta result, CacheKey4 key) {
        callback.onTileEvent(result, key);
    }

    final void deliver(CacheKey4 key, Bitmap bitmap) {
        sink.deliver(key.memoryKey(), new ResponseCallback(TileStatus.Ok, bitmap));
    }

    /** Decodes a tile from its cache file; a file that does not decode is deleted so the tile is fetched again. */
    final class CachedTileJob extends RunnableTask {
        final File file;

        CachedTileJob(CacheKey4 key, File file) {
            super(key);
            this.file = file;
        }

        @Override
        public void run() {
            RequestMeta result = RequestMeta.LoadFail;
            try {
                running = true;
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (bitmap != null) {
                    deliver(task, bitmap);
                    result = RequestMeta.RetrieveSuccess;
                } else {
                    file.delete();
                }
            } catch (Exception | OutOfMemoryError e) {
                result = RequestMeta.LoadFail;
            } finally {
                finished(task);
                running = false;
            }
            listener.onTileEvent(result, task);
        }
    }

    /**
     * Fetches a tile from the tile server into a ".dwn" file beside its cache file; only a tile
     * that decodes replaces the cache file. A failed fetch of a NoRetry layer is kept as a failed
     * response with the server's status, so it is not asked for again.
     */
    final class DownloadJob extends RunnableTask {
        final File file;

        DownloadJob(CacheKey4 key, File file) {
            super(key);
            this.file = file;
        }

        @Override
        public void run() {
            RequestMeta result = RequestMeta.RetrieveFail;
            int status = -1;
            File tmp = new File(file.getParentFile(), file.getName() + ".dwn");
            HttpURLConnection con = null;
            try {
                running = true;
                con = (HttpURLConnection) new URL(task.getUrl()).openConnection();
                con.setConnectTimeout(15000);
                con.setReadTimeout(30000);
                status = con.getResponseCode();
                if (status == HttpURLConnection.HTTP_OK) {
                    try (InputStream in = con.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                        byte[] buffer = new byte[task.prefs.bufferSize];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                    Bitmap bitmap = BitmapFactory.decodeFile(tmp.getAbsolutePath());
                    if (bitmap != null && tmp.renameTo(file)) {
                        deliver(task, bitmap);
                        result = RequestMeta.LoadSuccess;
                    }
                }
            } catch (Exception | OutOfMemoryError e) {
                result = RequestMeta.RetrieveFail;
            } finally {
                if (con != null) {
                    con.disconnect();
                }
                if (tmp.exists()) {
                    tmp.delete();
                }
                finished(task);
                running = false;
            }
            if (result != RequestMeta.LoadSuccess && task.prefs.loadMode == LoadMode.NoRetry) {
                ResponseCallback failed = new ResponseCallback();
                failed.statusCode = status;
                sink.deliver(task.cacheKey, failed);
            }
            listener.onTileEvent(result, task);
        }
    }
}
