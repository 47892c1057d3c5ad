/*
 * Mutable key-value entry of a HybridSortedMap. Entries sort by their keys' natural order, and
 * equals and hashCode follow the Map.Entry contract, so an entry equals any Map.Entry with an
 * equal key and value.
 */
package unnamed;

import java.util.Map;

public final class SortedMapEntry implements Comparable, Map.Entry {

    public final HybridSortedMap map;
    public final Comparable key;
    public Object value;

    public SortedMapEntry(HybridSortedMap map, Comparable key, Object value) {
        this.map = map;
        this.key = key;
        this.value = value;
    }

    @Override
    public final int compareTo(Object other) {
        // Comparing against anything but a SortedMapEntry throws ClassCastException, and a null
        // key on this side throws NullPointerException.
        SortedMapEntry entry = (SortedMapEntry) other;
        return this.key.compareTo(entry.key);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object otherKey = entry.getKey();
            if (this.key == null ? otherKey == null : this.key.equals(otherKey)) {
                Object otherValue = entry.getValue();
                return this.value == null ? otherValue == null : this.value.equals(otherValue);
            }
        }

        return false;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        int keyHash = this.key == null ? 0 : this.key.hashCode();
        Object value = this.value;
        int valueHash = value == null ? 0 : value.hashCode();
        // XOR of the key and value hashes, with null counting as 0, matching what Map.Entry
        // specifies.
        return keyHash ^ valueHash;
    }

    @Override
    public final Object setValue(Object newValue) {
        // The map's ensureMutable runs before the write, so any exception it throws leaves the old
        // value in place.
        this.map.ensureMutable();
        Object oldValue = this.value;
        this.value = newValue;
        return oldValue;
    }

    @Override
    public final String toString() {
        String keyText = String.valueOf(this.key);
        String valueText = String.valueOf(this.value);
        // The builder is sized exactly for key, '=' and value; for example, 3 + 1 + 2 = 6
        // characters for "key=42".
        return PaintFactory.appendAll(new StringBuilder(keyText.length() + 1 + valueText.length()), keyText, "=", valueText);
    }
}
