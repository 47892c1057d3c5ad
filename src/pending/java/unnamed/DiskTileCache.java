/*
 * Loads cache files on a bounded thread pool, one job per CacheKey4 primaryName, and tracks queued
 * and running jobs in pendingJobs. startJob resolves the file, wraps a FileLoadTask in a
 * CoordinateHolder and submits it; onJobFinished drops the entry and reports RetrieveSuccess or
 * LoadFail to the MapViewControl. resetForCacheId and cancelAll cancel everything pending, and a
 * full queue makes room by dropping its oldest job. pendingJobs is guarded by this instance's
 * lock, which startJob, cancelJob, the rejection handler, resetForCacheId and cancelAll take.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.LinkedHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DiskTileCache extends ActionCallbackHolder {
    /**
     * Idle time after which threads above the core count end.
     */
    private static final long KEEP_ALIVE_DURATION_SECS = 45L;
    public final Context appContext;
    /**
     * -1 until the first resetForCacheId; only a change between two real ids cancels jobs.
     */
    public int currentCacheId;
    /**
     * Maps primaryName to its job. An entry lasts until onJobFinished, a cancel or the rejection
     * handler removes it, and startJob relies on it to skip duplicates.
     */
    public final LinkedHashMap<String, CoordinateHolder> pendingJobs;
    public final int poolSize;
    /**
     * True only while cancelAll runs; during that time cancelJob, startJob and onJobFinished do
     * nothing.
     */
    public boolean cancelling;
    public boolean enabled;
    /**
     * Null after shutdownExecutor; from then on startJob still records jobs but submits none.
     */
    public ThreadPoolExecutor executor;

    public DiskTileCache(
            Context context,
            ResponseSink myCenterWriter,
            File externalRoot,
            File filesRoot,
            int poolSize
    ) {
        super(filesRoot, externalRoot);
        this.poolSize = poolSize;

        pendingJobs = new LinkedHashMap<>();
        this.appContext = context.getApplicationContext();
        currentCacheId = -1;
        enabled = true;
        // Starts with one core thread; ThreadPoolExecutor adds more, up to poolSize, only when the
        // queue is full.
        executor = createExecutor(1);
    }

    public final void resetForCacheId(
            int cacheId,
            long startTime,
            long deltaTime
    ) {
        // Switching between two real cache ids cancels every pending job, while the first id or
        // the same id again keeps them. The loop walks a copy so that removals cannot disturb it,
        // and pendingJobs is cleared afterwards.
        if ((currentCacheId != -1) && (currentCacheId != cacheId)) {
            synchronized (this) {
                try {
                    try {
                        for (CoordinateHolder task : new ArrayList<>(pendingJobs.values())) {
                            task.cancel(false);
                            if (executor != null) {
                                executor.remove(task);
                            }
                        }
                    } catch (ConcurrentModificationException cmodex) {
                        // ignore
                    }
                    pendingJobs.clear();
                } catch (Exception ignored) {
                }
            }
        }
        currentCacheId = cacheId;
    }

    public final ThreadPoolExecutor createExecutor(int coreThreads) {
        // With poolSize 4 the pool has one core thread, at most four threads and a queue of eight;
        // a job that arrives while four threads run and eight jobs wait goes to the rejection
        // handler.
        return new ThreadPoolExecutor(
                coreThreads,
                poolSize,
                KEEP_ALIVE_DURATION_SECS,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(poolSize << 1),
                new ExecutionHandler((byte) 2),
                new RejectedExecutionHandler() {
                    @Override
                    public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
                        // Unless the pool is shut down, the handler drops the oldest queued job
                        // and its pendingJobs entry, then submits the new job again; after
                        // shutdown the new job is dropped.
                        if (!e.isShutdown()) {
                            Runnable oldest = e.getQueue().poll();
                            if (oldest != null) {
                                synchronized (DiskTileCache.this) {
                                    pendingJobs.values().remove(oldest);
                                }
                            }
                            e.execute(r);
                        }
                    }
                }
        );
    }

    /**
     * Removes only the map entry and does not cancel the job.
     */
    public final void cancelJob(CacheKey4 cacheKey) {
        cacheKey.getClass();

        if (!cancelling) {
            synchronized (this) {
                pendingJobs.remove(cacheKey.primaryName);
            }
        }
    }

    /**
     * Start a new loading job via the thread pool executor.
     *
     * @param readyForDataCallback The callback that receives the load result.
     * @param cacheKey             The key of the requested item.
     */
    public final void startJob(
            MapViewControl readyForDataCallback,
            CacheKey4 cacheKey
    ) {
        // Skips keys that are already pending and keys whose resolveFile is null. The entry is put
        // after submission but still inside the lock, so a fast job's onJobFinished, which removes
        // through the locking cancelJob, cannot do its removal before the put.
        synchronized(this) {
            cacheKey.getClass();
            readyForDataCallback.getClass();

            if (!this.cancelling) {

                final String fileNameKey = cacheKey.primaryName;

                if (this.pendingJobs.containsKey(fileNameKey)) {
                    return;
                }

                final File file = resolveFile(cacheKey);
                if (file != null) {
                    FileLoadTask task = new FileLoadTask(
                            appContext,
                            this,
                            cacheKey,
                            file,
                            readyForDataCallback
                    );
                    CoordinateHolder jobThread = new CoordinateHolder(task);
                    try {
                        if (this.executor != null) {
                            this.executor.execute(jobThread);
                        }

                        this.pendingJobs.put(cacheKey.primaryName, jobThread);
                    } catch (RejectedExecutionException ignore) {
                    }
                }
            }
        }
    }

    /**
     * Called when a load job is done.
     *
     * @param cacheKey The key of the finished item.
     */
    public final void onJobFinished(
            MapViewControl readyToDrawListener,
            final RequestMeta requestMeta,
            CacheKey4 cacheKey
    ) {
        readyToDrawListener.getClass();
        cacheKey.getClass();

        // Skipped during cancelAll; otherwise LoadSuccess is reported as RetrieveSuccess and any
        // other result as LoadFail.
        if (!this.cancelling) {
            this.cancelJob(cacheKey);

            readyToDrawListener.dispatch(
                    (requestMeta == RequestMeta.LoadSuccess)
                            ? RequestMeta.RetrieveSuccess
                            : RequestMeta.LoadFail
                    ,
                    cacheKey
            );
        }
    }

    /**
     * shutdownNow discards queued jobs and interrupts running ones; the executor is then purged
     * and set to null.
     */
    public final synchronized void shutdownExecutor() {
        if (this.executor != null) {
            this.executor.shutdownNow();
            this.executor.purge();
            this.executor = null;
        }
    }

    /**
     * Holds the lock the whole time, and the finally block resets cancelling even if cancelling a
     * job throws.
     */
    public final synchronized void cancelAll() {
        try {
            this.cancelling = true;

            try {
                for (CoordinateHolder task : this.pendingJobs.values()) {
                    task.cancel(false);
                    if (this.executor != null) {
                        this.executor.remove(task);
                    }
                }
            } catch (ConcurrentModificationException exception) {
            }

            this.pendingJobs.clear();

            if (this.executor != null) {
                this.executor.purge();
            }
        } finally {
            this.cancelling = false;
        }
    }
}
