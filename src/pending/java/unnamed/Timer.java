/*
 * Posts a delayed action to a handler on the main looper, and one handler is shared lazily by
 * every Timer. schedule first cancels any pending post, then records the current time and posts
 * postTask. cancel clears that time and removes the post. Subclasses supply runTask.
 */
package unnamed;

import android.os.Handler;

public abstract class Timer {
    public static volatile HandlerHolder handler;
    public volatile long scheduledTime;
    public final ServiceHost services;
    public final DispatchRunnable postTask;
    public Timer(ServiceHost host) {
        ArgumentChecks.checkNotNull(host);
        this.services = host;
        this.postTask = new DispatchRunnable(this, host, false, (byte) 14);
    }
    
    public abstract void runTask();

    public final void cancel() {
        this.scheduledTime = 0L;
        getHandler().removeCallbacks(this.postTask);
    }
    public final void schedule(long delayMillis) {
        cancel();
        // A negative delay only cancels. A post that the handler refuses is logged with its delay
        // and leaves scheduledTime set.
        if (delayMillis >= 0) {
            this.services.getSubscriptions().getClass();
            this.scheduledTime = System.currentTimeMillis();
            if (getHandler().postDelayed(this.postTask, delayMillis)) {
                return;
            }
            this.services.getMetadata().log.w("Failed to schedule delayed post. time", Long.valueOf(delayMillis));
        }
    }

    public final Handler getHandler() {
        // This is double-checked lazy setup on a volatile static field. The unlocked read is the
        // fast path, and the re-check under the class lock stops two threads from each creating a
        // handler.
        if (handler != null) {
            return handler;
        }
        synchronized (Timer.class) {
            if (handler == null) {
                handler = new HandlerHolder(this.services.getContext().getMainLooper(), (byte) 5, false);
            }
        }
        return handler;
    }
}
