/*
 * A Map built on MapAccess's indexed storage. Lookups and removal go through the superclass, while
 * this class adds bulk key operations and three views. Each view is created on its first request
 * and cached in its field, so later calls return the same object.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ArrayHashMap extends MapAccess implements Map {
    public EntrySetView entrySetView;
    public KeySetView keySetView;
    public ValuesView valuesView;

    public final boolean containsAllKeys(Collection collection) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!super.containsKey(it.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true when at least one key was removed, judged by comparing count before and after
     * the loop.
     */
    public final boolean removeAllKeys(Collection collection) {
        Iterator it = collection.iterator();
        int oldSize = this.count;
        while (it.hasNext()) {
            super.remove(it.next());
        }
        return oldSize != this.count;
    }

    /**
     * Walks the indices from the end, so removeAt cannot shift an entry that has not been checked
     * yet. Returns whether count changed.
     */
    public final boolean retainAllKeys(Collection collection) {
        Collection collection2 = collection;
        int oldSize = this.count;
        for (int index = oldSize - 1; index >= 0; index -= 1) {
            if (!collection2.contains(keyAt(index))) {
                removeAt(index);
            }
        }
        return oldSize != this.count;
    }

    @Override
    public final Set entrySet() {
        EntrySetView view = this.entrySetView;
        if (view == null) {
            view = new EntrySetView(this, (byte) 0);
            this.entrySetView = view;
        }
        return view;
    }

    @Override
    public final Set keySet() {
        KeySetView view = this.keySetView;
        if (view == null) {
            view = new KeySetView(this);
            this.keySetView = view;
        }
        return view;
    }

    @Override
    public final void putAll(Map map) {
        // Storage is sized for the combined count before any insertion. Keys that are already
        // present are overwritten by put, so the reserved space can exceed the final size.
        ensureCapacity(map.size() + this.count);
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final Collection values() {
        ValuesView view = this.valuesView;
        if (view == null) {
            view = new ValuesView(this);
            this.valuesView = view;
        }
        return view;
    }

    public ArrayHashMap() {
        super();
    }

    public ArrayHashMap(int initialCapacity) {
        super(initialCapacity);
    }

    public ArrayHashMap(MapAccess map) {
        super(map);
    }
}
