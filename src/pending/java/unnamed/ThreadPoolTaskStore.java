/*
 * Keeps a map of pending requests keyed by each CacheKey4's primaryName and runs work on its own
 * thread pool; responses reach the ResponseSink under that same name. The map is guarded by its
 * own monitor. cancelAll also holds this object's lock, so two cancelAll calls can't overlap.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.LinkedHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPoolTaskStore extends ActionCallbackHolder {

    public final ResponseSink responseSink;
    public final LinkedHashMap pendingTasks;
    public ThreadPoolExecutor executor;
    public final LazyValue scheduler;
    // Set while cancelAll() runs so that callbacks of cancelled tasks are ignored
    public volatile boolean cancelling;

    public ThreadPoolTaskStore(Context context, ResponseSink mailbox, File baseDir, File downloadDir, int queueCapacity) {
        super(downloadDir, baseDir);
        this.responseSink = mailbox;
        this.pendingTasks = new LinkedHashMap();
        // The queue bound and the maximum pool size are both queueCapacity. It must be positive
        // for the queue and at least 4, the core size, for the executor, or construction throws
        // IllegalArgumentException.
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(queueCapacity);
        // Threads beyond the core 4 start only once the queue is full, and idle extra threads end
        // after 8 seconds. A task arriving while both pool and queue are full is dropped silently
        // by DiscardPolicy.
        this.executor = new ThreadPoolExecutor(4, queueCapacity, 8L, TimeUnit.SECONDS, queue, new WorkerThreadFactory((byte) 3), new ThreadPoolExecutor.DiscardPolicy());
        context.getPackageName();
        this.scheduler = new LazyValue(new ServiceProvider((byte) 10));
    }

    /**
     * Forwards under the resource's primaryName, the same key the pending map uses.
     */
    public final void deliverResponse(CacheKey4 resource, ResponseCallback completion) {
        this.responseSink.deliver(resource.primaryName, completion);
    }

    public final void removeTask(CacheKey4 resource) {
        if (!this.cancelling) {
            synchronized (this.pendingTasks) {
                this.pendingTasks.remove(resource.primaryName);
            }
        }
    }

    public final void dispatch(MapViewControl consumer, RequestMeta request, CacheKey4 resource) {
        if (!this.cancelling) {
            consumer.process(request, resource);
        }
    }

    public final synchronized void cancelAll() {
        if (this.executor != null) {
            synchronized (this.pendingTasks) {
            try {
                this.cancelling = true;
                Collection n = this.pendingTasks.values();
                try {
                    for (Object element : n) {
                        PendingRequest future = (PendingRequest) element;
                        // remove() drops the request from the executor's queue if it is still
                        // waiting there.
                        future.cancel(false);
                        ThreadPoolExecutor threadPoolExecutor = this.executor;
                        if (threadPoolExecutor != null) {
                            threadPoolExecutor.remove(future);
                        }
                    }
                } catch (ConcurrentModificationException e) {
                }
                // Holding pendingTasks keeps removeTask() from changing the map during the loop,
                // so every task is cancelled before the map is cleared.
                this.pendingTasks.clear();
                ThreadPoolExecutor threadPoolExecutor2 = this.executor;
                if (threadPoolExecutor2 != null) {
                    // purge() then sweeps any cancelled futures still sitting in the work queue.
                    threadPoolExecutor2.purge();
                }
            } finally {
                // Reset in finally, so an exception during cancellation can't leave removeTask and
                // dispatch switched off.
                this.cancelling = false;
            }
            }
        }
    }
}
