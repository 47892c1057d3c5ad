/*
 * Wraps the platform's default thread factory and renames each thread it creates, using a prefix
 * chosen by the constructor and a per-factory counter. The first thread is therefore gads-1 or
 * PlayBillingLibrary-1. The BillingOwner argument only selects the second prefix.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * {@code ThreadFactory} that assigns a name to the {@code Thread}.
 */
public final class NamedThreadFactory implements ThreadFactory {
    // 0 names threads "gads-", otherwise "PlayBillingLibrary-"
    public final byte kind;
    public final ThreadFactory delegate = Executors.defaultThreadFactory();
    /**
     * Atomic so that concurrent newThread calls get distinct numbers, counting from 1.
     */
    public final AtomicInteger counter = new AtomicInteger(1);

    public NamedThreadFactory() {
        kind = 0;
    }

    public NamedThreadFactory(BillingOwner owner) {
        kind = 1;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread result = delegate.newThread(runnable);
        if (kind == 0) {
            result.setName("gads-" + counter.getAndIncrement());
        } else {
            result.setName("PlayBillingLibrary-" + counter.getAndIncrement());
        }
        return result;
    }
}
