/*
 * Wraps a Map so that equality, hash code and string form all delegate to that map. EMPTY is one
 * shared wrapper around an unmodifiable empty HashMap, built once in the static initializer.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MapWrapper2 {

    public final Map entries;
    public static final MapWrapper2 EMPTY;

    @Override
    public final boolean equals(Object obj)
    {
        if (!(obj instanceof MapWrapper2))
            return false;
        MapWrapper2 other = (MapWrapper2)obj;
        // Two wrappers are equal when their maps are equal under Map.equals, that is when they
        // hold the same key-value pairs whatever the map class.
        return this.entries.equals(other.entries);
    }

    @Override
    public final int hashCode()
    {
        return entries.hashCode();
    }

    @Override
    public final String toString()
    {
        return entries.toString();
    }

    public MapWrapper2(Map entries) {
        super();
        this.entries = entries;
    }

    static {
        HashMap map = new HashMap();
        MapWrapper2 wrapper = new MapWrapper2(Collections.unmodifiableMap(map));
        EMPTY = wrapper;
    }
}
