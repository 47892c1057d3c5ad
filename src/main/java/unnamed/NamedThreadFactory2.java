/*
 * Creates threads whose names join a prefix, chosen once at construction, with a counter owned by
 * this factory.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory2 implements ThreadFactory {
    public final AtomicInteger threadCount = new AtomicInteger(0);
    public final boolean wmPrefix;

    public NamedThreadFactory2(boolean z) {
        this.wmPrefix = z;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        String str;
        StringBuilder sb = new StringBuilder();
        if (this.wmPrefix) {
            str = "WM.task-";
        } else {
            str = "androidx.work-";
        }
        sb.append(str);
        // The counter is incremented before it is appended, so the first thread is named
        // "WM.task-1" or "androidx.work-1", and concurrent calls get distinct numbers.
        sb.append(this.threadCount.incrementAndGet());
        return new Thread(runnable, sb.toString());
    }
}
