/*
 * Holds a ConcurrentHashMap of entries, empty at construction, together with the AdapterLoader it
 * was given.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class KeyedCache {

    public final ConcurrentHashMap entries = new ConcurrentHashMap();
    public final AdapterLoader keyProvider;

    public KeyedCache(AdapterLoader keyProvider) {
        this.keyProvider = keyProvider;
    }
}
