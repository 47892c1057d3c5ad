/*
 * Set view over a fu9 map, acting as its entry set when classId is 0 and as its key set otherwise.
 * Each operation first calls map.a(); when that returns a Map, the call goes to that Map's
 * entrySet or keySet. Otherwise the view works on the map's own arrays, finding entries by key
 * index and iterating with CompactHashMapIterator. clear and size behave the same in both modes.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapEntrySet extends AbstractSet {
	public final byte classId;
	public final fu9 map;

	public MapEntrySet(fu9 compactHashMap, byte b) {
		this.classId = b;
		this.map = compactHashMap;
	}

	@Override
	public final void clear() {
		// Both branches clear the whole map, so clearing the key view also drops every value.
		switch (this.classId) {
			case 0:
				this.map.clear();
				break;
			default:
				this.map.clear();
				break;
		}
	}

	@Override
	public final boolean contains(Object obj) {
		switch (this.classId) {
			case 0:
				Map backingMap = this.map.a();
				if (backingMap != null) {
					return backingMap.entrySet().contains(obj);
				}
				fu9 compactHashMap = this.map;
				if (obj instanceof Map.Entry) {
					Map.Entry entry = (Map.Entry) obj;
					// A match needs the key found, where -1 means absent, and an equal value at
					// that index, judged by KeyBase.valuesEqual.
					int indexOf = compactHashMap.e(entry.getKey());
					if (indexOf != -1) {
						Object[] values = compactHashMap.d;
						Objects.requireNonNull(values);
						if (KeyBase.valuesEqual(values[indexOf], entry.getValue())) {
							return true;
						}
					}
				}
				return false;
			default:
				return this.map.containsKey(obj);
		}
	}

	@Override
	public final Iterator iterator() {
		switch (this.classId) {
			case 0:
				Map backingMap = this.map.a();
				return backingMap != null ? backingMap.entrySet().iterator() : new CompactHashMapIterator(this.map, (byte) 1);
			default:
				Map backingMap2 = this.map.a();
				return backingMap2 != null ? backingMap2.keySet().iterator() : new CompactHashMapIterator(this.map, (byte) 0);
		}
	}

	@Override
	public final boolean remove(Object obj) {
		switch (this.classId) {
			case 0:
				Map backingMap = this.map.a();
				if (backingMap != null) {
					return backingMap.entrySet().remove(obj);
				}
				fu9 compactHashMap = this.map;
				if (obj instanceof Map.Entry) {
					Map.Entry entry = (Map.Entry) obj;
					// Nothing is removed when compactHashMap.c() returns true.
					if (!compactHashMap.c()) {
						int hashSize = compactHashMap.d();
						Object key = entry.getKey();
						Object value = entry.getValue();
						Object objArr = compactHashMap.a;
						Objects.requireNonNull(objArr);
						int[] iArr = compactHashMap.b;
						Objects.requireNonNull(iArr);
						Object[] objArr2 = compactHashMap.c;
						Objects.requireNonNull(objArr2);
						Object[] objArr3 = compactHashMap.d;
						Objects.requireNonNull(objArr3);
						// The slot must hold both this key and this value, so an entry with the
						// right key but a different value stays.
						int indexOfEntry = GlobalState.indexOfEntry(key, value, hashSize, objArr, iArr, objArr2, objArr3);
						if (indexOfEntry != -1) {
							// The map changes only after a matching slot is found.
							compactHashMap.b(indexOfEntry, hashSize);
							compactHashMap.f--;
							compactHashMap.e += 32;
							return true;
						}
					}
				}
				return false;
			default:
				Map backingMap2 = this.map.a();
				if (backingMap2 != null) {
					return backingMap2.keySet().remove(obj);
				}
				fu9 compactHashMap2 = this.map;
				Object removed = compactHashMap2.h(obj);
				// Any result other than fu9.n counts as a removal, null included.
				return removed != fu9.n;
		}
	}

	@Override
	public final int size() {
		switch (this.classId) {
			case 0:
				return this.map.size();
			default:
				return this.map.size();
		}
	}
}
