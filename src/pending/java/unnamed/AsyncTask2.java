/*
 * Runs an AsyncCallable as a Runnable and delivers results to the main thread through one lazily
 * created handler on the main looper, as message 1 carrying a TaskResult. Each task starts with
 * status 1, a TaskWorker inside a TaskFuture, clear cancel and invoked flags, and a latch with
 * count one.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AsyncTask2 implements Runnable
{
    public static HandlerHolder mainHandler;
    public static final ThreadPoolExecutor DEFAULT_EXECUTOR;
    public static volatile ThreadPoolExecutor executor;
    public final AsyncCallable callable;
    public final TaskFuture future;
    public volatile int status;
    public final AtomicBoolean cancelled;
    public final AtomicBoolean taskInvoked;
    public final TaskWorker worker;
    public final CountDownLatch latch;
    
    public AsyncTask2(final AsyncCallable callable) {
        this.callable = callable;
        this.status = 1;
        this.cancelled = new AtomicBoolean();
        this.taskInvoked = new AtomicBoolean();
        this.future = new TaskFuture(this, this.worker = new TaskWorker(this, (byte)1));
        this.latch = new CountDownLatch(1);
    }
    
    public final void postResult(final Object o) {
        HandlerHolder mainHandler;
        // The class lock ensures that concurrent first calls create only one handler. The message
        // is sent after the lock is released.
        synchronized (AsyncTask2.class) {
            mainHandler = AsyncTask2.mainHandler;
            if (mainHandler == null) {
                mainHandler = new HandlerHolder(Looper.getMainLooper(), (byte)0, false);
                AsyncTask2.mainHandler = mainHandler;
            }
        }
        mainHandler.obtainMessage(1, new TaskResult(this, o)).sendToTarget();
    }
    
    @Override
    public final void run() {
        this.callable.call();
    }
    
    static {
        final TaskThreadFactory threadFactory = new TaskThreadFactory((byte)2);
        final LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(10);
        // By the standard ThreadPoolExecutor rules, 5 threads run before tasks queue, and more
        // threads up to 128 are added only once the 10-slot queue is full. Idle extra threads stop
        // after one second, and a task arriving when all 128 threads are busy and the queue is
        // full is rejected.
        DEFAULT_EXECUTOR = new ThreadPoolExecutor(5, 128, 1L, TimeUnit.SECONDS, workQueue, threadFactory);
        AsyncTask2.executor = AsyncTask2.DEFAULT_EXECUTOR;
    }
}
