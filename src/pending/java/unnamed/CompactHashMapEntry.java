/*
 * Map entry view over a CompactArrayMap that fixes its key at construction and caches the key's
 * slot index. Reads and writes go to the map's delegate map whenever one exists. Otherwise
 * refreshIndex finds the key again when the cached slot is -1, is past the map's size, or holds a
 * different key, so the entry follows the key after the map moves or removes slots.
 */
package unnamed;

import java.util.Map;

public final class CompactHashMapEntry extends BaseMapEntry {
    public final CompactArrayMap map;
    public final Object key;
    public int index;

    public CompactHashMapEntry(CompactArrayMap compactHashMap, int i) {
        super(0);
        this.map = compactHashMap;
        Object[] objArr = compactHashMap.keys;
        objArr.getClass();
        // Throws NullPointerException here if the map's keys array is null.
        this.key = objArr[i];
        this.index = i;
    }

    public final void refreshIndex() {
        int i = this.index;
        boolean z = true;
        if (i != -1 && i < this.map.size()) {
            Object obj = this.key;
            CompactArrayMap compactHashMap = this.map;
            int i2 = this.index;
            Object[] objArr = compactHashMap.keys;
            objArr.getClass();
            if (KeyBase.equalKeys(obj, objArr[i2])) {
                z = false;
            }
        }
        if (z) {
            Object obj2 = this.key;
            Object obj3 = CompactArrayMap.NOT_FOUND;
            this.index = this.map.indexOf(obj2);
        }
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        Object value;
        Map delegateOrNull = this.map.getDelegateOrNull();
        if (delegateOrNull != null) {
            return delegateOrNull.get(this.key);
        }
        refreshIndex();
        int i = this.index;
        // A key that is no longer in the map reads as null.
        if (i != -1) {
            Object[] objArr = this.map.values;
            objArr.getClass();
            value = objArr[i];
        } else {
            value = null;
        }
        return value;
    }

    @Override
    public final Object setValue(Object obj) {
        Map delegateOrNull = this.map.getDelegateOrNull();
        if (delegateOrNull != null) {
            return delegateOrNull.put(this.key, obj);
        }
        refreshIndex();
        int i = this.index;
        // If the key has gone, it is put back into the map and null is returned; otherwise the
        // slot is overwritten and the previous value is returned.
        if (i == -1) {
            this.map.put(this.key, obj);
            return null;
        }
        CompactArrayMap compactHashMap = this.map;
        Object[] objArr = compactHashMap.values;
        objArr.getClass();
        Object obj2 = objArr[i];
        int i2 = this.index;
        Object[] objArr2 = compactHashMap.values;
        objArr2.getClass();
        objArr2[i2] = obj;
        return obj2;
    }
}
