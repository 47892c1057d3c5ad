/*
 * Wraps a Map so that an entry under the null key is hidden from containsKey, get, isEmpty and
 * size, while all data stays in the delegate. entrySet and keySet are views built by
 * ComposeStates.mappedView with a KindFilter. containsValue and hashCode work over that entry
 * view. put, putAll, remove and clear go straight to the delegate, and values returns the
 * delegate's own collection.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NullKeyMapWrapper extends DateParser implements Map {

    /**
     * getPayload returns this same object, so changes through either are shared.
     */
    public final Map delegate;

    public NullKeyMapWrapper(Map map) {
        super((byte) 24);
        this.delegate = map;
    }

    @Override
    public final Object getPayload() {
        return delegate;
    }

    @Override
    public final void clear() {
        delegate.clear();
    }

    @Override
    public final boolean containsKey(Object obj) {
        // null is reported absent even when the delegate holds it.
        if (obj == null || !delegate.containsKey(obj)) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean containsValue(Object obj) {
        Object next;
        // A null target matches an entry whose value is null; otherwise equals decides, scanning
        // the mapped entry view in order.
        Iterator iterator = ((MappedSetView) entrySet()).iterator();
        iterator.getClass();
        if (obj == null) {
            while (iterator.hasNext()) {
                if (((Map.Entry) iterator.next()).getValue() == null) {
                    return true;
                }
            }
            return false;
        }
        do {
            if (!iterator.hasNext()) {
                return false;
            }
            next = iterator.next();
        } while (!obj.equals(((Map.Entry) next).getValue()));
        return true;
    }

    @Override
    public final Set entrySet() {
        return ComposeStates.mappedView(delegate.entrySet(), new KindFilter((byte) 0));
    }

    @Override
    public final boolean equals(Object obj) {
        return obj != null && ShapeListDropdown.mapEquals(obj, this);
    }

    @Override
    public final Object get(Object obj) {
        if (obj == null) {
            return null;
        }
        // The stored value is cast to List, so a value of another type under a non-null key makes
        // get throw ClassCastException.
        return (List) delegate.get(obj);
    }

    @Override
    public final int hashCode() {
        return ComposeStates.setHash(entrySet());
    }

    @Override
    public final boolean isEmpty() {
        Map map = delegate;
        if (map.isEmpty()) {
            return true;
        }
        // A map whose only key is null counts as empty, matching size() returning 0.
        if (map.size() != 1 || !map.containsKey(null)) {
            return false;
        }
        return true;
    }

    @Override
    public final Set keySet() {
        return ComposeStates.mappedView(delegate.keySet(), new KindFilter((byte) 1));
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        // put accepts a null key, which then stays hidden from get, containsKey and size.
        return delegate.put(obj, obj2);
    }

    @Override
    public final void putAll(Map map) {
        delegate.putAll(map);
    }

    @Override
    public final Object remove(Object obj) {
        return delegate.remove(obj);
    }

    @Override
    public final int size() {
        Map map = delegate;
        // Example: a delegate of {null=a, k=b} has size 2 and is reported as 1.
        int size = map.size();
        int i = 0;
        if (map.containsKey(null)) {
            i = 1;
        }
        return size - i;
    }

    @Override
    public final Collection values() {
        return delegate.values();
    }
}
