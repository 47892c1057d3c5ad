/*
 * Identifies an item by a string key plus a map of extras, with value equality over both. The
 * extras are copied at construction, so equals and hashCode stay stable if the caller's map
 * changes later.
 */
package unnamed;

import java.util.Map;

public final class ExtrasKey {

    public final String key;
    public final Map extras;

    public ExtrasKey(String key, Map extras) {
        this.key = key;
        // Kotlin's toMap returns a new read-only map, so this key keeps its own snapshot of the
        // extras.
        this.extras = kotlin.collections.MapsKt.toMap(extras);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExtrasKey)) {
            return false;
        }
        ExtrasKey extrasKey = (ExtrasKey) obj;
        return Objects2.areEqual(this.key, extrasKey.key) && Objects2.areEqual(this.extras, extrasKey.extras);
    }

    @Override
    public final int hashCode() {
        // Combines the hashes as key * 31 + extras: key hash 2 and extras hash 5 give 67. Both
        // parts come from fields that equals compares, so equal keys hash alike.
        return this.extras.hashCode() + this.key.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "Key(key=" + this.key + ", extras=" + this.extras + ")";
    }
}
