/*
 * Immutable three-part key made of an owner, a key type and a tag, meant for hash-based lookups.
 * The hash is computed once in the constructor, and equality compares the same three parts.
 */
package unnamed;

import java.util.Arrays;

public final class CacheKey {
    public final int hash;

    public final RouteGeoHelper owner;

    public final KeyType type;

    public final String tag;

    public CacheKey(RouteGeoHelper owner, KeyType type, String tag) {
        this.owner = owner;
        this.type = type;
        this.tag = tag;
        Object[] keys = new Object[3];
        keys[0] = owner;
        keys[1] = type;
        keys[2] = tag;
        // Arrays.hashCode accepts null elements, so any part may be null. Caching the result is
        // sound only because all three fields are final.
        this.hash = Arrays.hashCode(keys);
    }

    @Override
    public final boolean equals(Object o) {
        if (o != null) {
            if (o == this) {
                return true;
            }
            // The class is final, so an instanceof check cannot let a subclass make equals
            // asymmetric.
            if (!(o instanceof CacheKey)) {
                return false;
            } else {
                CacheKey cacheKey = (CacheKey) o;
                return LazyFactory2.areEqual(this.owner, cacheKey.owner) && LazyFactory2.areEqual(this.type, cacheKey.type) && LazyFactory2.areEqual(this.tag, cacheKey.tag);
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Returns the cached value instead of recomputing it on each call.
        return this.hash;
    }
}
