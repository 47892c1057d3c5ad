/*
 * Static helpers for SharedMap: one checks that a map is empty when the second argument is null
 * and throws otherwise, and one merges a second map into the first in copy-on-write fashion.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

public final class MapMutations
{
    public static final void requireEmptyIfNull(final Object obj, final Object obj2) {
        final SharedMap map = (SharedMap) obj;
        if (obj2 == null) {
            if (map.isEmpty()) {
                return;
            }
            final Iterator iterator = map.entrySet().iterator();
            if (iterator.hasNext()) {
                final Map.Entry entry = (Map.Entry)iterator.next();
                entry.getKey();
                entry.getValue();
                throw null;
            }
        } else {
            BindingLog.fail();
        }
    }

    public static final SharedMap putAllCopyOnWrite(final Object obj, final Object obj2) {
        SharedMap map = (SharedMap) obj;
        final AbstractMap other = (SharedMap) obj2;
        if (other.isEmpty()) {
            return map;
        }
        // A map not yet flagged copied is replaced before writing: an empty one by a fresh map,
        // otherwise by a copy flagged copied, leaving the caller's original untouched. Example:
        // unflagged {a=1} plus {b=2} returns a new {a=1, b=2}; a flagged map is updated in place.
        final boolean copied = map.copied;
        if (!copied) {
            if (map.isEmpty()) {
                map = new SharedMap();
            }
            else {
                map = new SharedMap(map);
                map.copied = true;
            }
        }
        map.checkMutable();
        if (!other.isEmpty()) {
            map.putAll(other);
        }
        return map;
    }
}
