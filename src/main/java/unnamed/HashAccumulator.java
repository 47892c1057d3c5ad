/*
 * Each append sets total to total * 37 plus the value's hash, so changing the call order changes
 * the result.
 */
package unnamed;

/** Builds a hash code field by field (start 17, multiplier 37). */
public final class HashAccumulator {
    public int total = 17;

    public final HashAccumulator appendLong(long value) {
        // Folds the high 32 bits into the low ones. For example, 1L << 32 gives 1.
        total = total * 37 + (int) (value ^ (value >>> 32));
        return this;
    }

    public final HashAccumulator appendObject(Object value) {
        total = total * 37 + (value == null ? 0 : value.hashCode());
        return this;
    }

    public final HashAccumulator appendInt(int value) {
        total = total * 37 + value;
        return this;
    }
}
