/*
 * Holds one ValueCache, created with the holder and never replaced.
 */
package unnamed;

public final class CacheHolder {
    public final ValueCache cache = new ValueCache();
}
