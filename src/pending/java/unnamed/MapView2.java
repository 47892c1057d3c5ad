/*
 * Shows a HashMapBuilder as a set view whose behaviour kind selects. Kind 0 treats elements as
 * Map.Entry pairs and matches both key and value; any other kind treats elements as bare keys.
 * Size, emptiness and clear go straight to the shared map, so changes made through the view or the
 * map are seen by both. Adding is refused in both modes, and every removal path calls
 * checkIsMutable on the map before changing it.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class MapView2 extends MutableSetBase {

    public final byte kind;
    public final HashMapBuilder map;

    public MapView2(HashMapBuilder map, byte kind) {
        super(0);
        this.kind = kind;
        this.map = map;
    }

    @Override
    public final int getSize() {
        switch (this.kind) {
            case 0: {
                return this.map.entryCount;
            }

            default: {
                return this.map.entryCount;
            }
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0: {
                // The entry view hands mode byte 0 to the iterator, and the default branch hands
                // 1, so both walk the same map.
                return new MapBuilderIterator(this.map, (byte) 0);
            }

            default: {
                return new MapBuilderIterator(this.map, (byte) 1);
            }
        }
    }

    @Override
    public final boolean remove(Object obj) {
        byte kind = this.kind;
        HashMapBuilder map = this.map;
        switch (kind) {
            case 0: {
                // An object that is not a Map.Entry cannot be in the entry view, so false returns
                // before the mutability check.
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                map.checkIsMutable();
                // The entry is removed only when its key has a slot and the value stored there
                // passes the Intrinsics.d check against the entry's value.
                int index = map.indexOfKey(((Map.Entry) obj).getKey());
                if (index >= 0) {
                    Object value = map.values[index];
                    Object value2 = ((Map.Entry) obj).getValue();
                    if (Intrinsics.d(value, value2)) {
                        map.removeEntryAt(index);
                        return true;
                    }
                }
                return false;
            }

            default: {
                map.checkIsMutable();
                // In the key view a negative index means the key is absent, so nothing changes and
                // false is returned.
                int index2 = map.indexOfKey(obj);
                if (index2 < 0) {
                    return false;
                }
                map.removeEntryAt(index2);
                return true;
            }
        }
    }

    @Override
    public final boolean containsAll(Collection collection) {
        byte kind = this.kind;
        HashMapBuilder map = this.map;
        switch (kind) {
            case 0: {
                // The entry view hands the whole check to the map; the key view uses the
                // superclass implementation.
                return map.containsAllEntries(collection);
            }

            default: {
                return super.containsAll(collection);
            }
        }
    }

    @Override
    public final boolean contains(Object obj) {
        byte kind = this.kind;
        HashMapBuilder map = this.map;
        switch (kind) {
            case 0: {
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                // Membership in the entry view needs both a slot for the key and a value that
                // passes the Intrinsics.d check.
                int index = map.indexOfKey(entry.getKey());
                if (index >= 0) {
                    Object value = map.values[index];
                    Object value2 = entry.getValue();
                    return Intrinsics.d(value, value2);
                }
                return false;
            }

            default: {
                return map.containsKey(obj);
            }
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (this.kind) {
            case 0: {
                return this.map.isEmpty();
            }

            default: {
                return this.map.isEmpty();
            }
        }
    }

    @Override
    public final boolean addAll(Collection collection) {
        byte kind = this.kind;
        switch (kind) {
            case 0: {
                // Both add and addAll throw in every mode, so this view never inserts into the
                // map.
                throw new UnsupportedOperationException();
            }

            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        byte kind = this.kind;
        HashMapBuilder map = this.map;
        switch (kind) {
            case 0: {
                // Bulk removal checks mutability once up front, then hands the work to the
                // superclass.
                map.checkIsMutable();
                return super.removeAll(collection);
            }

            default: {
                map.checkIsMutable();
                return super.removeAll(collection);
            }
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        byte kind = this.kind;
        HashMapBuilder map = this.map;
        switch (kind) {
            case 0: {
                map.checkIsMutable();
                // Retaining checks mutability the same way before the superclass does the work.
                return super.retainAll(collection);
            }

            default: {
                map.checkIsMutable();
                return super.retainAll(collection);
            }
        }
    }

    @Override
    public final boolean add(Object obj) {
        byte kind = this.kind;
        switch (kind) {
            case 0: {
                throw new UnsupportedOperationException();
            }

            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0: {
                // Clearing the view empties the whole backing map in both modes.
                this.map.clear();
                break;
            }

            default: {
                this.map.clear();
                break;
            }
        }
    }
}
