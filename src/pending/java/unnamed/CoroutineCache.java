/*
 * Pairs a CoroutineLock with an atomically updated cached value; runScoped runs the block through
 * CoroutineScopes.withScope, wrapped in a CacheRunBlock bound to the given cache and continuation.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class CoroutineCache {
    public final CoroutineLock lock = new CoroutineLock();
    public final AtomicReference<Object> cachedValue = new AtomicReference<>(null);

    public static Object runScoped(CoroutineCache coroutineCache, ScopedBlock block, ContinuationHandle continuation) {
        return CoroutineScopes.withScope(new CacheRunBlock(coroutineCache, block, null), continuation);
    }
}
