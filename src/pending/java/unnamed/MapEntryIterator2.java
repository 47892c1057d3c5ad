/*
 * Iterates by index from 0 to lastIndex. entryValid gates every Map.Entry method, so they work
 * only after next() and before remove(). remove() deletes through the map and steps both indices
 * back, so the following next() reads the same index again.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * Iterator over the entries of an ArrayHashMap that returns itself as the current entry, so the
 * {@code Entry} can be used only while it is the current one.
 */
public final class MapEntryIterator2 implements Iterator, Map.Entry {
    /**
     * Last valid index.
     */
    public int lastIndex;

    /**
     * Index of the current entry.
     */
    public int currentIndex;

    /**
     * Whether the entry (this) is currently valid.
     */
    public boolean entryValid;

    /**
     * The map on which we're iterating.
     */
    public final ArrayHashMap map;

    public MapEntryIterator2(ArrayHashMap map) {
        this.map = map;
        // Captured once from map.size, and only remove() here lowers it, so changes to the map
        // made elsewhere during iteration are not tracked. An empty map gives -1, so hasNext is
        // false at once.
        this.lastIndex = map.size - 1;
        this.currentIndex = -1;
    }

    @Override
    public boolean equals(Object other) {
        if (!entryValid) {
            ErrorReporter.throwIllegalState("This container does not support retaining Map.Entry objects");
            return false;
        }

        if (!(other instanceof Map.Entry)) {
            return false;
        }

        Map.Entry e = (Map.Entry) other;

        // Matches any Map.Entry whose key and value equal this entry's, including entries from
        // other maps.
        return (Objects2.equal(e.getKey(), map.keyAt(currentIndex))
                && Objects2.equal(e.getValue(), map.valueAt(currentIndex)));
    }

    @Override
    public Object getKey() {
        if (!entryValid) {
            ErrorReporter.throwIllegalState("This container does not support retaining Map.Entry objects");
            return null;
        }

        return map.keyAt(currentIndex);
    }

    @Override
    public Object getValue() {
        if (!entryValid) {
            ErrorReporter.throwIllegalState("This container does not support retaining Map.Entry objects");
            return null;
        }

        return map.valueAt(currentIndex);
    }

    @Override
    public boolean hasNext() {
        return currentIndex < lastIndex;
    }

    @Override
    public int hashCode() {
        if (!entryValid) {
            ErrorReporter.throwIllegalState("This container does not support retaining Map.Entry objects");
            return 0;
        }

        Object key = map.keyAt(currentIndex);
        Object value = map.valueAt(currentIndex);
        int result = 0;
        // Key hash XOR value hash, with null counted as 0, as Map.Entry.hashCode specifies, so it
        // agrees with equals.
        result ^= (key == null ? 0 : key.hashCode());
        result ^= (value == null ? 0 : value.hashCode());
        return result;
    }

    @Override
    public Object next() {
        // Past the end, CryptoHelper.throwNoSuchElement is called instead of advancing.
        if (!hasNext()) {
            CryptoHelper.throwNoSuchElement();
            return null;
        }
        ++currentIndex;
        // The same object is returned every time and its key and value follow currentIndex, so a
        // caller that holds it sees later entries.
        entryValid = true;
        return this;
    }

    @Override
    public void remove() {
        if (!entryValid) {
            BindingLog.illegalState();
            return;
        }
        // Example: with three entries, remove() at index 0 leaves currentIndex -1 and lastIndex 1.
        // The next call to next() reads index 0, and hasNext turns false after index 1.
        map.removeAt(currentIndex);
        --currentIndex;
        --lastIndex;
        // A second remove() without a next() in between goes to BindingLog.illegalState.
        entryValid = false;
    }

    @Override
    public Object setValue(Object value) {
        if (!entryValid) {
            ErrorReporter.throwIllegalState("This container does not support retaining Map.Entry objects");
            return null;
        }

        return map.setValueAt(currentIndex, value);
    }

    @Override
    public String toString() {
        // Goes through getKey and getValue, so it also requires a valid entry.
        return getKey() + "=" + getValue();
    }
}
