/*
 * Pairs an enum map with a hash map, both fixed at construction, for callers to read.
 */
package unnamed;

import java.util.EnumMap;
import java.util.HashMap;

public final class MapPair {
    public final EnumMap enumMap;
    public final HashMap hashMap;

    public MapPair(EnumMap enumMap, HashMap hashMap2, HashMap hashMap3) {
        this.enumMap = enumMap;
        this.hashMap = hashMap3;
    }
}
