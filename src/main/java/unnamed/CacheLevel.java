/*
 * Names four cache tiers, in declared order from the in-memory cache down to the network.
 */
package unnamed;

public enum CacheLevel {
    MEMORY_CACHE,
    MEMORY,
    DISK,
    NETWORK;
}
