/*
 * Value key that pairs a name passed through BuildInfo.trim with a value; equality covers both
 * fields, and the hash combines them.
 */
package unnamed;

import java.util.Objects;

public final class CacheKey6 {
    public final String trimmedName;
    public final String value;

    public CacheKey6(String name, String value) {
        this.trimmedName = BuildInfo.trim(name);
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null || CacheKey6.class != other.getClass()) {
            return false;
        } else {
            CacheKey6 that = (CacheKey6) other;
            if (Objects.equals(this.trimmedName, that.trimmedName) && Objects.equals(this.value, that.value)) {
                return true;
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // The value's hash is multiplied by 31 and the trimmed name's hash added, or 0 for a null
        // name; for example hashes 2 and 5 give 67.
        return this.value.hashCode() * 31 + (this.trimmedName != null ? this.trimmedName.hashCode() : 0);
    }

}
