/*
 * Thread pool that can be closed with try-with-resources and waits for queued and running tasks
 * before close returns. Each submitted runnable is wrapped in a TaskFuture, and that wrapper is
 * both executed and returned.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ClosableThreadPool extends ThreadPoolExecutor implements AutoCloseable {
    /**
     * Makes the core and maximum sizes equal, so the pool works with exactly size threads.
     */
    public final void setPoolSize(int size) {
        setCorePoolSize(size);
        setMaximumPoolSize(size);
    }
    
    @Override
    public final void close() {
        if ((ExecutorService) this != ForkJoinPool.commonPool()) {
            boolean isShutdown = this.isTerminated();
            if (!isShutdown) {
                shutdown();
                boolean interrupted = false;
                boolean finished = false;
                // Waits in one-day slices until the pool terminates. The first interrupt escalates
                // to shutdownNow and later ones are ignored. The interrupt flag is set again
                // afterwards, so the caller still sees it.
                while (!finished) {
                    try {
                        finished = awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        if (!interrupted) {
                            shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
    
    @Override
    public final Future submit(Runnable r) {
        // The cast requires a TaskRunnable; any other Runnable throws ClassCastException.
        TaskFuture task = new TaskFuture((TaskRunnable) r);
        execute(task);
        return task;
    }
    
    public ClosableThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit timeUnit, BlockingQueue workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, timeUnit, workQueue, threadFactory);
    }
}
