/*
 * Background thread that calls a listener's onTimeout unless its latch is counted down within the
 * timeout. The thread starts itself in the constructor, and counting the latch down earlier lets
 * run finish without a callback. The listener is held weakly, so once it has been collected
 * nothing is called.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class TimeoutWatchdog extends Thread {
    public final WeakReference listenerRef;
    public final long timeoutMillis;
    public final CountDownLatch latch;
    public boolean timedOut;

    public TimeoutWatchdog(TimeoutListener listener, long timeoutMillis) {
        listenerRef = new WeakReference<>(listener);
        this.timeoutMillis = timeoutMillis;
        latch = new CountDownLatch(1);
        timedOut = false;
        // Every field is assigned before start, and Thread.start happens-before run, so the new
        // thread sees all of them.
        start();
    }

    @Override
    public final void run() {
        Reference listenerRef = this.listenerRef;
        try {
            if (!latch.await(timeoutMillis , TimeUnit.MILLISECONDS)) {
                TimeoutListener listener = (TimeoutListener) listenerRef.get();
                if (listener != null) {
                    listener.onTimeout();
                    timedOut = true;
                }
            }
        } catch (InterruptedException e) {
            TimeoutListener listener = (TimeoutListener) listenerRef.get();
            if (listener != null) {
                listener.onTimeout();
                timedOut = true;
            }
        }
    }

}
