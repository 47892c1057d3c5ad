package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Caches registered by name; {@link ShutdownReceiver} refreshes them all under LOCK. */
public abstract class CacheRegistry {
    public static final Object LOCK = new Object();
    public static final Map<String, CacheRegistry> entries = new HashMap<>();

    public abstract void refresh();
}
