/*
 * Map over comparable keys that keeps up to maxSize entries in an ArrayList sorted by key and puts
 * the rest in a TreeMap overflow. Lookups binary-search the list first and fall back to the
 * overflow. An insert that lands past the list's capacity goes to the overflow, and a full list
 * spills its largest entry there. Removing from the list pulls the smallest overflow entry back
 * in, so list keys stay below all overflow keys. Setting dirty freezes the map, since each mutator
 * here first calls ensureMutable.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class HybridSortedMap extends AbstractMap {
    public static final int DEFAULT_SIZE = 0;
    /**
     * Capacity of the sorted list; it is stored as a byte, so constructor values above 127 do not
     * keep their value.
     */
    public final byte maxSize;
    /**
     * When true, ensureMutable hands off to CollectionErrors.throwUnsupported before any change is
     * made.
     */
    public boolean dirty = false;
    /**
     * Starts as the shared empty list and becomes an ArrayList on the first insert; the overflow
     * likewise starts empty and becomes a TreeMap on first use.
     */
    public List entries = Collections.EMPTY_LIST;
    public Map overflow = Collections.EMPTY_MAP;
    /**
     * Created on the first entrySet call and reused afterwards.
     */
    public volatile EntrySet entrySetCache = null;

    public HybridSortedMap(int max) {
        this.maxSize = (byte) max;
    }

    /**
     * Returns the key's list index, or -(insertionPoint + 1) when the key is absent; a key beyond
     * the last entry is answered from a single compare. With keys [2, 5, 9], 10 gives -4, and 7
     * narrows until low is 2, giving -3. An empty list gives -1, meaning insertion at 0.
     */
    public final int indexOf(Comparable comparable) {
        int size = this.entries.size();
        int i = size - 1;
        if (i >= 0) {
            int compareTo = comparable.compareTo(((SortedMapEntry) this.entries.get(i)).key);
            if (compareTo > 0) {
                return -(size + 1);
            }
            if (compareTo == 0) {
                return i;
            }
        }
        int i2 = 0;
        while (true) {
            int i3 = (i2 + i) / 2;
            if (i2 <= i) {
                int compareTo2 = comparable.compareTo(((SortedMapEntry) this.entries.get(i3)).key);
                if (compareTo2 >= 0) {
                    if (compareTo2 <= 0) {
                        return i3;
                    }
                    i2 = i3 + 1;
                } else {
                    i = i3 - 1;
                }
            } else {
                return -(i2 + 1);
            }
        }
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final void clear() {
        ensureMutable();
        // The emptiness checks leave the shared empty placeholders untouched.
        if (!this.entries.isEmpty()) {
            this.entries.clear();
        }
        if (this.overflow.isEmpty()) {
            return;
        }
        this.overflow.clear();
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final boolean containsKey(Object obj) {
        Comparable comparable = (Comparable) obj;
        // The key is cast to Comparable, so a non-comparable key fails with ClassCastException
        // rather than returning false.
        return indexOf(comparable) >= 0 || this.overflow.containsKey(comparable);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object put(Object obj, Object obj2) {
        // Keys must be SortableKey instances here, although lookups only need Comparable.
        return putEntry((SortableKey) obj, obj2);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object remove(Object obj) {
        ensureMutable();
        Comparable comparable = (Comparable) obj;
        int indexOf = indexOf(comparable);
        if (indexOf >= 0) {
            // A hit in the list goes through removeAt so the list is refilled from the overflow.
            return removeAt(indexOf);
        }
        if (this.overflow.isEmpty()) {
            return null;
        }
        return this.overflow.remove(comparable);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final int size() {
        return this.entries.size() + this.overflow.size();
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Set entrySet() {
        if (this.entrySetCache == null) {
            this.entrySetCache = new EntrySet(this, (byte) 1);
        }
        return this.entrySetCache;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object get(Object obj) {
        Comparable comparable = (Comparable) obj;
        int indexOf = indexOf(comparable);
        if (indexOf >= 0) {
            return ((SortedMapEntry) this.entries.get(indexOf)).value;
        }
        return this.overflow.get(comparable);
    }

    public final void ensureMutable() {
        if (!this.dirty) {
            return;
        }
        CollectionErrors.throwUnsupported();
    }

    public final Iterable overflowEntries() {
        if (this.overflow.isEmpty()) {
            // An empty overflow yields LoadCallback.EMPTY, so callers can iterate without touching
            // the placeholder map.
            return LoadCallback.EMPTY;
        }
        return this.overflow.entrySet();
    }

    public final SortedMap overflowSortedMap() {
        ensureMutable();
        // The placeholder is swapped for a real TreeMap only while it is empty, so existing
        // overflow entries are never discarded.
        if (this.overflow.isEmpty() && !(this.overflow instanceof TreeMap)) {
            this.overflow = new TreeMap();
        }
        return (SortedMap) this.overflow;
    }

    public final Object putEntry(Comparable comparable, Object obj) {
        ensureMutable();
        int indexOf = indexOf(comparable);
        if (indexOf >= 0) {
            // Existing key: the value is replaced in place and the old value is returned, with no
            // reordering.
            return ((SortedMapEntry) this.entries.get(indexOf)).setValue(obj);
        }
        ensureMutable();
        if (this.entries.isEmpty() && !(this.entries instanceof ArrayList)) {
            // The list is allocated lazily with room for exactly maxSize entries.
            this.entries = new ArrayList((int) this.maxSize);
        }
        int i = (-indexOf) - 1;
        // An insertion point at or past capacity means the list is full and the key is larger than
        // every list key, so the key belongs in the overflow.
        if (i >= this.maxSize) {
            return overflowSortedMap().put(comparable, obj);
        }
        // A full list spills its last, largest entry to the overflow before the insert. With
        // maxSize 3 and keys [2, 5, 9], putting 7 moves 9 out and leaves [2, 5, 7], while putting
        // 12 would go straight to the overflow.
        if (this.entries.size() == this.maxSize) {
            byte b = this.maxSize;
            SortedMapEntry sortedMapEntry2 = (SortedMapEntry) this.entries.remove(b - 1);
            overflowSortedMap().put(sortedMapEntry2.key, sortedMapEntry2.value);
        }
        this.entries.add(i, new SortedMapEntry(this, comparable, obj));
        // New keys return null because no previous value existed.
        return null;
    }

    public final Object removeAt(int i) {
        ensureMutable();
        Object obj = ((SortedMapEntry) this.entries.remove(i)).value;
        if (!this.overflow.isEmpty()) {
            // The TreeMap iterates in ascending order, so its first entry holds the smallest
            // overflow key; appending it keeps the list sorted and full.
            Iterator it = overflowSortedMap().entrySet().iterator();
            List list = this.entries;
            Map.Entry entry = (Map.Entry) it.next();
            list.add(new SortedMapEntry(this, (Comparable) entry.getKey(), entry.getValue()));
            it.remove();
        }
        return obj;
    }
}
