/*
 * Array of slots that grows on demand. get returns null past the end, and set copies everything
 * into a larger array when the index does not fit, then publishes that array through the volatile
 * field.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class GrowableAtomicArray {
	private volatile AtomicReferenceArray<Object> array;

	public GrowableAtomicArray(int initialSize) {
		this.array = new AtomicReferenceArray<>(initialSize);
	}

	public final int size() {
		return array.length();
	}

    public final Object get(int i) {
		AtomicReferenceArray<Object> a = array;
		if (i < a.length()) {
			return a.get(i);
		}
		return null;
	}

	public final void set(int i, StoredItem value) {
		AtomicReferenceArray<Object> a = array;
		int length = a.length();
		if (i >= length) {
			// The new length is double the old one, or i + 1 if that is larger; for example,
			// length 4 with i 5 gives 8, and i 10 gives 11.
			AtomicReferenceArray<Object> newArray = new AtomicReferenceArray<>(
				i + 1 < length << 1 ? length << 1 : i + 1);
			for (int j = 0; j < length; j++) {
				newArray.set(j, a.get(j));
			}
			newArray.set(i, value);
			array = newArray;
		} else {
			a.set(i, value);
		}
	}
}
