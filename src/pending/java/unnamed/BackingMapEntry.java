/*
 * A live Map.Entry view on one slot of a BackingMap, reading the key and value at a fixed position
 * in the map's parallel arrays. It records the map's modCount when created. getKey, getValue and
 * setValue, and through them hashCode and toString, throw ConcurrentModificationException once
 * that count has changed.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Map;

public final class BackingMapEntry implements Map.Entry, MutableEntryMarker {
    public final BackingMap _mutatingCollection;
    public final int _position;
    /**
     * modCount at creation; any later change to the map's modCount invalidates this entry.
     */
    public final int expectedModCount;

    public BackingMapEntry(BackingMap map, int position) {
        this._mutatingCollection = map;
        this._position = position;
        this.expectedModCount = map.modCount;
    }

    public final void checkForComodification() {
        if (this._mutatingCollection.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException("The backing map has been modified after this entry was obtained.");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry)obj;
            if (Objects2.areEqual(entry.getKey(), this.getKey()) && Objects2.areEqual(entry.getValue(), this.getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override 
    public final Object getKey() {
        this.checkForComodification();
        return this._mutatingCollection.keysArray[this._position];
    }

    @Override 
    public final Object getValue() {
        this.checkForComodification();
        Object[] objectArray = this._mutatingCollection.valuesArray;
        // A null valuesArray means no value has been stored yet, so every entry reads as null.
        if (objectArray == null) {
            return null;
        }
        return objectArray[this._position];
    }

    @Override
    public final int hashCode() {
        // Key hash XOR value hash, with null counting as 0, as the Map.Entry contract requires so
        // that equal entries hash alike.
        Object object = this.getKey();
        int keyHash = object != null ? object.hashCode() : 0;
        Object object2 = this.getValue();
        return keyHash ^ (object2 != null ? object2.hashCode() : 0);
    }

    @Override 
    public final Object setValue(Object object) {
        this.checkForComodification();
        BackingMap map = this._mutatingCollection;
        // checkIsMutable runs before any write, including the lazy allocation below.
        map.checkIsMutable();
        Object[] objectArray = map.valuesArray;
        // The values array is created on the first write with the keys array's length, so
        // positions stay aligned. In that case the returned old value is null.
        if (objectArray == null) {
            int length = map.keysArray.length;
            if (length < 0) {
                ArrayIndexOutOfBoundsException2.raise("capacity must be non-negative.");
                return null;
            }
            objectArray = new Object[length];
            map.valuesArray = objectArray;
        }
        int position = this._position;
        Object object2 = objectArray[position];
        objectArray[position] = object;
        return object2;
    }

    @Override
    public final String toString() {
        return this.getKey() + "=" + this.getValue();
    }
}
