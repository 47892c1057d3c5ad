/*
 * Read-only list view over an ImmutableMap's flat key/value table that builds a new immutable
 * entry for each get call.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

public final class ImmutableEntryList extends ImmutableListBase {
    public final ImmutableMap map;

    public ImmutableEntryList(ImmutableMap immutableMap) {
        this.map = immutableMap;
    }

    @Override
    public final Object get(int i) {
        ImmutableMap immutableMap = this.map;
        SharedUtils.checkIndex(i, immutableMap.size);
        // Keys and values alternate in the table, so entry i sits at slots 2i and 2i+1; for
        // example, index 3 reads slots 6 and 7.
        int i2 = i + i;
        Object[] objArr = immutableMap.table;
        Object obj = objArr[i2];
        Objects.requireNonNull(obj);
        Object obj2 = objArr[i2 + 1];
        Objects.requireNonNull(obj2);
        return new AbstractMap.SimpleImmutableEntry(obj, obj2);
    }

    @Override
    public final boolean isPartialView() {
        // The list holds no storage of its own and reads the map's table directly.
        return true;
    }

    @Override
    public final int size() {
        return this.map.size;
    }
}
