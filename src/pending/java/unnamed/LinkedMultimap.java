/*
 * Multimap backed by a map from each key to its value collection, plus a collection factory. The
 * map must be empty when passed in.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class LinkedMultimap extends MultimapBase implements Serializable {
    public transient int modCount;
    public final transient Map map;
    public final transient LockObject factory;

    public LinkedMultimap(Map map, LockObject collectionFactory) {
        super(0);
        SharedUtils.checkCondition(map.isEmpty());
        this.map = map;
        this.factory = collectionFactory;
    }

    /**
     * Clears each value collection before clearing the map itself, then resets modCount to 0.
     */
    public final void clearAll() {
        Iterator it = this.map.values().iterator();
        while (it.hasNext()) {
            ((Collection) it.next()).clear();
        }
        this.map.clear();
        this.modCount = 0;
    }
}
