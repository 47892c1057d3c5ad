/*
 * Coroutine dispatcher that queues blocks under a lock and schedules draining through a Handler
 * post and a Choreographer frame callback. dispatch enqueues each block and posts handlerCallback
 * only when no drain is scheduled. drainQueue runs blocks until it finds the queue empty under the
 * lock, then clears scheduled so the next dispatch posts again.
 */
package unnamed;

import android.os.Handler;
import android.view.Choreographer;

import java.util.ArrayList;

public final class FrameDispatcher extends CoroutineDispatcherBase {
    public static final LazyValue mainDispatcher = new LazyValue(new InitializerLambda((byte) 18));
    public static final UnconfinedDispatcher unconfinedDispatcher;
    public final Choreographer choreographer;
    public final Handler handler;
    public boolean frameScheduled;
    public final FrameClockElement frameCallback;
    public final FrameCallbackRunner handlerCallback;
    public final Object lock;
    public ArrayList nextTasks;
    public ArrayList pendingTasks;
    public boolean scheduled;
    public final TaskQueue queue;

    static {
        unconfinedDispatcher = new UnconfinedDispatcher((byte) 4);
    }

    public FrameDispatcher(Choreographer choreographer, Handler handler) {
        this.choreographer = choreographer;
        this.handler = handler;
        this.lock = new Object();
        this.queue = new TaskQueue();
        this.pendingTasks = new ArrayList();
        this.nextTasks = new ArrayList();
        this.handlerCallback = new FrameCallbackRunner(this);
        this.frameCallback = new FrameClockElement(choreographer, this);
    }

    @Override
    public void dispatch(Evaluator evaluator, Runnable block) {
        synchronized (this.lock) {
            this.queue.addLast(block);
            // Only the first dispatch after a drain posts anything; three dispatches before a
            // drain cause a single post.
            if (!this.scheduled) {
                this.scheduled = true;
                this.handler.post(this.handlerCallback);
                // The frame callback is posted only when frameScheduled is not already set.
                if (!this.frameScheduled) {
                    this.frameScheduled = true;
                    this.choreographer.postFrameCallback(this.handlerCallback);
                }
            }
        }
    }

    // Runs queued tasks until the queue is found empty under the lock.
    public void drainQueue() {
        while (true) {
            Runnable runnable;
            boolean isEmpty;
            while (true) {
                synchronized (this.lock) {
                    TaskQueue taskQueue = this.queue;
                    // Each block is removed under the lock but run outside it, so a running block
                    // can dispatch more work without blocking other threads.
                    runnable = (Runnable) (taskQueue.isEmpty() ? null : taskQueue.removeFirst());
                }
                if (runnable == null) {
                    break;
                }
                runnable.run();
            }
            // The queue is checked again under the lock. isEmpty ends false when the queue is
            // empty, which clears scheduled and returns. It stays true when blocks arrived
            // meanwhile, and the loop drains again, so no block is left without a pending drain.
            synchronized (this.lock) {
                isEmpty = true;
                if (this.queue.isEmpty()) {
                    this.scheduled = false;
                    isEmpty = false;
                }
            }
            if (!isEmpty) {
                return;
            }
        }
    }
}
