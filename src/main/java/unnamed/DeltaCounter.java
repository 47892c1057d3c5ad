/*
 * Mutable holder of one int whose equality, hash and string form all come from count alone, so
 * changing count changes its hash while it sits in a hash-based collection.
 */
package unnamed;

public final class DeltaCounter {
    public int count;

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.count);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DeltaCounter)) {
            return false;
        } else {
            return this.count == ((DeltaCounter) other).count;
        }
    }

    @Override
    public final String toString() {
        return "DeltaCounter(count=" + this.count + ')';
    }
}
