/*
 * Read-only list of entries over an ImmutableMapStore whose table interleaves keys and values.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

public final class ImmutableEntryList2 extends np8 {
	public final ImmutableMapStore backingMap;

	public ImmutableEntryList2(ImmutableMapStore store) {
		this.backingMap = store;
	}

	@Override
	public final Object get(int i) {
		r93.X(i, this.backingMap.size);
		// Entry i uses slots 2i and 2i+1, e.g. index 3 reads slots 6 and 7; a null in either slot
		// throws.
		return new AbstractMap.SimpleImmutableEntry(Objects.requireNonNull(this.backingMap.table[i << 1]), Objects.requireNonNull(this.backingMap.table[(i << 1) + 1]));
	}

	@Override
	public final boolean n() {
		return true;
	}

	@Override
	public final int size() {
		return this.backingMap.size;
	}
}
