/*
 * Creates worker threads in one of two styles chosen by kind. Kinds 0 and 1 take a name and label
 * threads "AdWorker(name) #n". The no-argument constructor sets kind 2 and captures a thread
 * group, giving numbered, non-daemon, lowest-priority threads in that group. An atomic counter
 * keeps numbers unique within one factory even when threads are made concurrently.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class AdWorkerThreadFactory implements ThreadFactory {

    public final byte kind;

    public final AtomicInteger threadCounter;
    /**
     * Holds the name String for kinds 0 and 1, or the ThreadGroup for kind 2; newThread casts it
     * according to kind.
     */
    public final Object threadName;

    public AdWorkerThreadFactory(String threadName, byte kind) {
        this.kind = kind;

        switch (kind) {
            case 1:
                this.threadName = threadName;
                this.threadCounter = new AtomicInteger(1);
                return;
            default:
                this.threadName = threadName;
                this.threadCounter = new AtomicInteger(1);
                return;
        }
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0: {
                // The counter starts at 1, so a factory named "x" yields "AdWorker(x) #1", then
                // "#2".
                return new Thread(runnable,
                    "AdWorker(" + (String) threadName + ") #" + this.threadCounter.getAndIncrement());
            }
            case 1: {
                return new Thread(runnable,
                    "AdWorker(" + (String) threadName + ") #" + this.threadCounter.getAndIncrement());
            }
            default: {
                // Stack size 0 leaves the choice to the platform; the thread name is the counter
                // alone, such as "1".
                Thread t = new Thread((ThreadGroup) threadName, runnable, String.valueOf(this.threadCounter.getAndIncrement()), 0L);
                if (t.isDaemon()) {
                    t.setDaemon(false);
                }
                t.setPriority(Thread.MIN_PRIORITY);
                return t;
            }
        }
    }

    public AdWorkerThreadFactory() {
        this.kind = 2;
        SecurityManager securityManager = System.getSecurityManager();
        ThreadGroup group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
        this.threadCounter = new AtomicInteger(1);
        this.threadName = group;
    }
}
