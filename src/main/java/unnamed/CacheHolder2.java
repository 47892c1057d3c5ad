/*
 * Holds a lock object and three concurrent hash maps, all created empty in the constructor and
 * never replaced, since every field is final.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class CacheHolder2
{
    public final Object lock;
    public final ConcurrentHashMap firstCache;
    public final ConcurrentHashMap secondCache;
    public final ConcurrentHashMap thirdCache;
    
    public CacheHolder2() {
        this.lock = new Object();
        this.firstCache = new ConcurrentHashMap();
        this.secondCache = new ConcurrentHashMap();
        this.thirdCache = new ConcurrentHashMap();
    }
}
