/*
 * Presents a SortHelper map as a Set of its entries, keys or values, chosen by kind 0, 1 or any
 * other value. Reads, size, emptiness and clear delegate to the map. Iteration walks the entry set
 * of the map's current snapshot through an EntryIterator tagged with the same kind. Value-based
 * removeAll and every retainAll rebuild the map's immutable content through a mutator and publish
 * it with SortHelper.compareAndSet, retrying from a fresh read until the write lands. Adding
 * through this view never succeeds.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class EntryMapView implements Set, MutableViewMarker {
    /**
     * 0 makes this an entry view, 1 a key view and any other value a value view. contains, remove,
     * removeAll, retainAll and iterator all branch on it.
     */
    public final byte kind;
    public final SortHelper map;

    public EntryMapView(SortHelper sortHelper, byte b) {
        this.kind = b;
        this.map = sortHelper;
    }

    /**
     * Keeps only the entries whose key is in the collection; the key view's retainAll uses it. The
     * collection is first turned into a Set through CollectionUtils.toSet.
     */
    private final boolean retainInternal(Collection collection) {
        Set set = CollectionUtils.toSet((Iterable) collection);
        SortHelper sortHelper = this.map;
        // z is declared outside the retry loop, so a removal noted on any attempt is still
        // reported after a retry.
        boolean z = false;
        boolean written;
        do {
            ImmutableStateMap currentMap;
            int modification;
            // The entries and their modification stamp are read together under MathUtils.lock, so
            // the later compareAndSet checks against the stamp that belongs to this map.
            synchronized (MathUtils.lock) {
                TimestampedState record = (TimestampedState) r36.f(sortHelper.state);
                currentMap = record.entries;
                modification = record.modification;
            }
            currentMap.getClass();
            ky4 mutator = currentMap.mutate();
            // Candidates come from sortHelper.entries, and removals go into the mutator built from
            // the map read above.
            Iterator it = sortHelper.entries.iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                if (!set.contains(entry.getKey())) {
                    mutator.remove(entry.getKey());
                    z = true;
                }
            }
            ImmutableStateMap updated = mutator.b();
            // When cx2.d holds for the produced map and the read map, the method returns at once
            // and skips the write.
            if (cx2.d(updated, currentMap)) {
                return z;
            }
            TimestampedState state = sortHelper.state;
            StateSnapshot snapshot;
            // Under r36.c, the new map is offered together with the stamp read earlier. If another
            // writer has moved the stamp, compareAndSet returns false.
            synchronized (r36.c) {
                snapshot = r36.h();
                written = SortHelper.compareAndSet((TimestampedState) r36.w(state, sortHelper, snapshot), modification, updated);
            }
            r36.l(snapshot, sortHelper);
        } while (!written);
        return z;
    }

    @Override
    public boolean add(Object entry) {
        // Each kind calls MathUtils.fail; if that returns, throw null raises a
        // NullPointerException, so this view never grows the map.
        switch (this.kind) {
            case 0:
                MathUtils.fail();
                throw null;
            case 1:
                MathUtils.fail();
                throw null;
            default:
                MathUtils.fail();
                throw null;
        }
    }

    @Override
    public boolean addAll(Collection collection) {
        switch (this.kind) {
            case 0:
                MathUtils.fail();
                throw null;
            case 1:
                MathUtils.fail();
                throw null;
            default:
                MathUtils.fail();
                throw null;
        }
    }

    @Override
    public void clear() {
        // Clearing any view clears the whole backing map.
        this.map.clear();
    }

    @Override
    public boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                // An entry counts as a member only if it is a Map.Entry and cx2.d holds between
                // the map's value for its key and its own value. ResettableIterator instances
                // count only when they are also MutableEntry.
                return (obj instanceof Map.Entry) && (!(obj instanceof ResettableIterator) || (obj instanceof MutableEntry)) && cx2.d(this.map.get(((Map.Entry) obj).getKey()), ((Map.Entry) obj).getValue());
            case 1:
                return this.map.containsKey(obj);
            default:
                return this.map.containsValue(obj);
        }
    }

    @Override
    public boolean containsAll(Collection collection) {
        switch (this.kind) {
            case 0:
                Iterator it = collection.iterator();
                while (it.hasNext()) {
                    // The cast makes a non-entry element throw ClassCastException here, whereas
                    // contains itself would return false for it.
                    if (!contains((Map.Entry) it.next())) {
                        return false;
                    }
                }
                return true;
            case 1:
                Iterator it2 = collection.iterator();
                while (it2.hasNext()) {
                    if (!this.map.containsKey(it2.next())) {
                        return false;
                    }
                }
                return true;
            default:
                Iterator it3 = collection.iterator();
                while (it3.hasNext()) {
                    if (!this.map.containsValue(it3.next())) {
                        return false;
                    }
                }
                return true;
        }
    }

    @Override
    public boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public Iterator iterator() {
        // Every kind starts from the current snapshot's entry set, and the byte passed to
        // EntryIterator matches this view's kind.
        switch (this.kind) {
            case 0:
                return new EntryIterator(this.map, ((MapEntrySet) this.map.currentSnapshot().entries.entrySet()).iterator(), (byte) 0);
            case 1:
                return new EntryIterator(this.map, ((MapEntrySet) this.map.currentSnapshot().entries.entrySet()).iterator(), (byte) 1);
            default:
                return new EntryIterator(this.map, ((MapEntrySet) this.map.currentSnapshot().entries.entrySet()).iterator(), (byte) 2);
        }
    }

    @Override
    public boolean remove(Object obj) {
        switch (this.kind) {
            case 0:
                // Removal is by key only, and the entry's value is not compared. The result is
                // false when the key had no value or a null value.
                return (obj instanceof Map.Entry) && (!(obj instanceof ResettableIterator) || (obj instanceof MutableEntry)) && this.map.remove(((Map.Entry) obj).getKey()) != null;
            case 1:
                return this.map.remove(obj) != null;
            default:
                // The value view scans entries in iteration order and removes only the first key
                // whose value matches. For a→1 and b→1 with a iterated first, remove(1) removes a
                // and leaves b.
                Iterator it = this.map.entries.iterator();
                Object next;
                while (true) {
                    if (it.hasNext()) {
                        next = it.next();
                        if (cx2.d(((Map.Entry) next).getValue(), obj)) {
                            break;
                        }
                    } else {
                        next = null;
                        break;
                    }
                }
                Map.Entry entry = (Map.Entry) next;
                if (entry != null) {
                    this.map.remove(entry.getKey());
                    return true;
                }
                return false;
        }
    }

    @Override
    public boolean removeAll(Collection collection) {
        boolean z;
        switch (this.kind) {
            case 0:
                // Entries are removed by their key, whatever value they carry.
                Iterator it = collection.iterator();
                boolean z2 = false;
                while (it.hasNext()) {
                    // The flag turns true on the first element whose removal returned a non-null
                    // value and then stays true. Removing keys x and y when only y was present
                    // returns true.
                    if (this.map.remove(((Map.Entry) it.next()).getKey()) == null && !z2) {
                        z = false;
                    } else {
                        z = true;
                    }
                    z2 = z;
                }
                return z2;
            case 1:
                Iterator it2 = collection.iterator();
                boolean z3 = false;
                while (it2.hasNext()) {
                    if (this.map.remove(it2.next()) == null && !z3) {
                        z = false;
                    } else {
                        z = true;
                    }
                    z3 = z;
                }
                return z3;
            default: {
                // Removes every entry whose value is in the collection, using the same read,
                // mutate and compareAndSet retry as retainInternal.
                Set set = CollectionUtils.toSet((Iterable) collection);
                SortHelper sortHelper = this.map;
                boolean z4 = false;
                boolean written;
                do {
                    ImmutableStateMap currentMap;
                    int modification;
                    synchronized (MathUtils.lock) {
                        TimestampedState record = (TimestampedState) r36.f(sortHelper.state);
                        currentMap = record.entries;
                        modification = record.modification;
                    }
                    currentMap.getClass();
                    ky4 mutator = currentMap.mutate();
                    Iterator it3 = sortHelper.entries.iterator();
                    while (it3.hasNext()) {
                        Map.Entry entry = (Map.Entry) it3.next();
                        if (set.contains(entry.getValue())) {
                            mutator.remove(entry.getKey());
                            z4 = true;
                        }
                    }
                    ImmutableStateMap updated = mutator.b();
                    if (cx2.d(updated, currentMap)) {
                        return z4;
                    }
                    TimestampedState state = sortHelper.state;
                    StateSnapshot snapshot;
                    synchronized (r36.c) {
                        snapshot = r36.h();
                        written = SortHelper.compareAndSet((TimestampedState) r36.w(state, sortHelper, snapshot), modification, updated);
                    }
                    r36.l(snapshot, sortHelper);
                } while (!written);
                return z4;
            }
        }
    }

    @Override
    public boolean retainAll(Collection collection) {
        switch (this.kind) {
            case 0: {
                // The capacity comes from mapCapacity applied to the collection size, with a
                // default of 10; anything below 16 is raised to 16.
                int capacity = MapUtils.mapCapacity(CollectionUtil.collectionSizeOrDefault((Iterable) collection, 10));
                Map linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                Iterator it = ((Iterable) collection).iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    // A later entry with a repeated key overwrites the earlier one, so only the
                    // last value given for a key is kept.
                    linkedHashMap.put(entry.getKey(), entry.getValue());
                }
                SortHelper sortHelper = this.map;
                boolean z = false;
                boolean written;
                do {
                    ImmutableStateMap currentMap;
                    int modification;
                    synchronized (MathUtils.lock) {
                        TimestampedState record = (TimestampedState) r36.f(sortHelper.state);
                        currentMap = record.entries;
                        modification = record.modification;
                    }
                    currentMap.getClass();
                    ky4 mutator = currentMap.mutate();
                    Iterator it2 = sortHelper.entries.iterator();
                    while (it2.hasNext()) {
                        Map.Entry entry2 = (Map.Entry) it2.next();
                        // An entry survives only if its key is among the given entries and cx2.d
                        // holds between the given value and the map's value.
                        if (!linkedHashMap.containsKey(entry2.getKey()) || !cx2.d(linkedHashMap.get(entry2.getKey()), entry2.getValue())) {
                            mutator.remove(entry2.getKey());
                            z = true;
                        }
                    }
                    ImmutableStateMap updated = mutator.b();
                    if (cx2.d(updated, currentMap)) {
                        return z;
                    }
                    TimestampedState state = sortHelper.state;
                    StateSnapshot snapshot;
                    synchronized (r36.c) {
                        snapshot = r36.h();
                        written = SortHelper.compareAndSet((TimestampedState) r36.w(state, sortHelper, snapshot), modification, updated);
                    }
                    r36.l(snapshot, sortHelper);
                } while (!written);
                return z;
            }
            case 1:
                // The key view delegates to retainInternal.
                return retainInternal(collection);
            default: {
                Set set = CollectionUtils.toSet((Iterable) collection);
                SortHelper sortHelper = this.map;
                boolean z3 = false;
                boolean written;
                do {
                    ImmutableStateMap currentMap;
                    int modification;
                    synchronized (MathUtils.lock) {
                        TimestampedState record = (TimestampedState) r36.f(sortHelper.state);
                        currentMap = record.entries;
                        modification = record.modification;
                    }
                    currentMap.getClass();
                    ky4 mutator = currentMap.mutate();
                    Iterator it3 = sortHelper.entries.iterator();
                    while (it3.hasNext()) {
                        Map.Entry entry3 = (Map.Entry) it3.next();
                        // Entries whose value is absent from the collection are removed. Equal
                        // values held under several keys are each checked on their own.
                        if (!set.contains(entry3.getValue())) {
                            mutator.remove(entry3.getKey());
                            z3 = true;
                        }
                    }
                    ImmutableStateMap updated = mutator.b();
                    if (cx2.d(updated, currentMap)) {
                        return z3;
                    }
                    TimestampedState state = sortHelper.state;
                    StateSnapshot snapshot;
                    synchronized (r36.c) {
                        snapshot = r36.h();
                        written = SortHelper.compareAndSet((TimestampedState) r36.w(state, sortHelper, snapshot), modification, updated);
                    }
                    r36.l(snapshot, sortHelper);
                } while (!written);
                return z3;
            }
        }
    }

    @Override
    public int size() {
        return this.map.size();
    }

    @Override
    public Object[] toArray() {
        // Array conversion is delegated to MathUtils, with this view as the source.
        return MathUtils.toArray(this);
    }

    @Override
    public Object[] toArray(Object[] array) {
        return MathUtils.toArray(this, array);
    }
}
