/*
 * Wraps a Map so that equality, hash code and text form all come from the wrapped map, with EMPTY
 * holding an unmodifiable empty map.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MapWrapper {
    public static final MapWrapper EMPTY = new MapWrapper(Collections.unmodifiableMap(new HashMap()));
    public final Map map;

    /**
     * The map is kept by reference and not copied, so later changes to it show through equals,
     * hashCode and toString.
     */
    public MapWrapper(Map map) {
        this.map = map;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof MapWrapper)) {
            return false;
        } else {
            MapWrapper wrapper = (MapWrapper) other;
            Map ownMap = this.map;
            return ownMap.equals(wrapper.map);
        }
    }

    @Override
    public final int hashCode() {
        Map ownMap = this.map;
        return ownMap.hashCode();
    }

    @Override
    public final String toString() {
        Map ownMap = this.map;
        return ownMap.toString();
    }
}
