/*
 * Set view of the keys of an ArrayHashMap: queries, removals and iteration go straight to the map,
 * so changes on either side show in the other. Keys are read by index through keyAt, up to the
 * map's size field. add and addAll always throw UnsupportedOperationException, because a key can't
 * be added without a value.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class KeySetView implements Set {
    public final ArrayHashMap backingMap;

    public KeySetView(ArrayHashMap map) {
        this.backingMap = map;
    }

    @Override
    public final boolean add(Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        // Clearing the view empties the whole backing map, values included.
        backingMap.clear();
    }

    @Override
    public final boolean contains(Object o) {
        return backingMap.containsKey(o);
    }

    @Override
    public final boolean containsAll(Collection c) {
        return backingMap.containsAllKeys(c);
    }

    @Override
    public final boolean equals(Object other) {
        ArrayHashMap m = this.backingMap;
        if (this == other) {
            return true;
        } else {
            if (other instanceof Set) {
                Set otherSet = (Set) other;

                try {
                    // The view is equal to any Set of the same size whose elements are all keys of
                    // the map. If that check throws NullPointerException or ClassCastException,
                    // the result is false instead of the exception.
                    if (m.size == otherSet.size() && m.containsAllKeys(otherSet)) {
                        return true;
                    }
                } catch (NullPointerException e) {
                    return false;
                } catch (ClassCastException e) {
                    return false;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        int result = 0;

        MapAccess map = this.backingMap;

        // The result is the sum of the key hashes, with null counting 0, so it doesn't depend on
        // order and it meets the Set.hashCode contract.
        for (int i = map.size - 1; i >= 0; --i) {
            Object key = map.keyAt(i);

            result += (key == null) ? 0 : key.hashCode();
        }

        return result;
    }

    @Override
    public final boolean isEmpty() {
        return this.backingMap.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new ElementIterator(this.backingMap, (byte) 0);
    }

    @Override
    public final boolean remove(Object o) {
        int index;
        MapAccess backingMapCopy = this.backingMap;

        index = backingMapCopy.indexOf(o);
        // A negative index means the key is absent, and the map is left untouched.
        if (index >= 0) {
            backingMapCopy.removeAt(index);
            return true;
        }

        return false;
    }

    @Override
    public final boolean removeAll(Collection c) {
        return this.backingMap.removeAllKeys(c);
    }

    @Override
    public final boolean retainAll(Collection c) {
        return this.backingMap.retainAllKeys(c);
    }

    @Override
    public final int size() {
        return this.backingMap.size;
    }

    @Override
    public final Object[] toArray(Object[] array) {
        MapAccess map = this.backingMap;

        int size = map.size;
        // Follows the Collection.toArray(T[]) rules: an array that is too small is replaced by a
        // new one of the same component type and exact size. For example, 2 keys put into a
        // length-4 array fill slots 0 and 1 and null slot 2, and slot 3 is left as it was.
        if (array.length < size) {
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
        }

        for (int i = 0; i < size; ++i) {
            array[i] = map.keyAt(i);
        }

        if (array.length > size) {
            array[size] = null;
        }

        return array;
    }

    @Override
    public final Object[] toArray() {
        MapAccess map = this.backingMap;
        int size = map.size;
        Object[] array = new Object[size];

        for (int i = 0; i < size; ++i) {
            array[i] = map.keyAt(i);
        }

        return array;
    }
}
