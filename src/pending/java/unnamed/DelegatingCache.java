/*
 * Cache implementation that forwards each call, with its arguments and result unchanged, to the
 * wrapped MapHolder. Its behaviour on missing keys and on removals is therefore the holder's.
 */
package unnamed;

import java.util.Map;

public final class DelegatingCache implements Cache {

    public final MapHolder cache;

    public final WaypointSaveTask stats;

    public DelegatingCache(MapHolder cache, WaypointSaveTask stats) {
        this.cache = cache;
        this.stats = stats;
    }

    @Override
    public final CacheEntry getOrPut(String str, Callback callback) {
        return this.cache.getOrPut(str, callback);
    }

    @Override
    public final boolean remove(Object obj) {
        return this.cache.remove(obj);
    }

    @Override
    public final Map asMap() {
        return this.cache.asMap();
    }

    @Override
    public final Object get(String str) {
        return this.cache.get(str);
    }
}
