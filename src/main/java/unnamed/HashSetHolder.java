/*
 * Wraps a raw HashSet so holders are equal, and hash alike, exactly when their sets are equal.
 */
package unnamed;

import java.util.HashSet;

public final class HashSetHolder {

    public final HashSet items = new HashSet();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Demands the identical runtime class, not just a compatible one.
        if (other == null || HashSetHolder.class != other.getClass())
            return false;
        HashSetHolder that = (HashSetHolder) other;
        return items.equals(that.items);
    }

    @Override
    public int hashCode() {
        return items.hashCode();
    }
}
