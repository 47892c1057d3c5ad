/*
 * A named flag whose resolve() returns, in this order: an override, the default when no context is
 * set, the cached value on the main thread, or a fresh load from its source on a worker thread. A
 * worker-thread call also reloads every flag in FlagRegistry.flags into its cache under the shared
 * lock. That cache is what main-thread calls read later.
 */
package unnamed;

import java.util.List;

public final class FeatureFlag {
    public final String name;
    public final Object defaultValue;
    public final Object secondaryValue;
    public final FlagSource source;
    public final Object instanceLock = new Object();
    /**
     * Written only under sharedLock and volatile, so main-thread reads see the latest refresh. A
     * null value means the flag was never loaded or its load failed.
     */
    public volatile Object cachedValue = null;
    /**
     * One lock shared by all flags; it guards cache writes and the main-thread read.
     */
    public static final Object sharedLock = new Object();

    public FeatureFlag(String name, Object defaultValue, Object secondaryValue, FlagSource source) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.secondaryValue = secondaryValue;
        this.source = source;
    }

    public final Object resolve(Object override) {
        // Waits until no other thread holds the instance lock.
        synchronized (instanceLock) {
        }
        if (override != null) {
            return override;
        }
        if (ResultUtil.context == null) {
            return defaultValue;
        }
        synchronized (sharedLock) {
            // The main thread never loads. Before any worker refresh has run, it gets the default.
            if (Flags.isMainThread()) {
                return cachedValue == null ? defaultValue : cachedValue;
            }
        }

        try {
            // Reloads every registered flag into its cache. A source that throws
            // IllegalStateException or SecurityException caches null, which makes the main thread fall back to the
            // default value.
            for (FeatureFlag flag : (List<FeatureFlag>) FlagRegistry.flags) {
                if (Flags.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
                Object result = null;
                try {
                    FlagSource src = flag.source;
                    if (src != null) {
                        result = src.load();
                    }
                } catch (SecurityException | IllegalStateException e) {
                    result = null;
                }
                synchronized (sharedLock) {
                    flag.cachedValue = result;
                }
            }
        } catch (SecurityException e) {
        }

        // The result is a second load from this flag's own source, not the cached value. A null
        // source, or a load that throws SecurityException or IllegalStateException, gives the
        // default.
        FlagSource src = this.source;
        if (src != null) {
            try {
                return src.load();
            } catch (SecurityException | IllegalStateException e) {
            }
        }

        return defaultValue;
    }

}
