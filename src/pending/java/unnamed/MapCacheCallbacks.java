/*
 * Extends CacheEventSource without adding any members of its own.
 */
package unnamed;

public interface MapCacheCallbacks extends CacheEventSource {
}
