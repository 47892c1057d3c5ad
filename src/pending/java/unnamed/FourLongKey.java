/*
 * Immutable value key made of four longs, usable in hash-based collections because equals and
 * hashCode both read all four fields in the same order.
 */
package unnamed;

public final class FourLongKey {
    public final long first;
    public final long second;
    public final long third;
    public final long fourth;

    public FourLongKey(long first, long second, long third, long fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        boolean equalsResult = false;
        if (other instanceof FourLongKey) {
            FourLongKey otherKey = (FourLongKey) other;

            long p0 = otherKey.first;
            int stable = ColorValue.stable;
            // Fields are compared in order, first through fourth, with ColorUtils.equalsLong,
            // stopping at the first mismatch; any object that is not a FourLongKey is unequal.
            boolean var10000 = ColorUtils.equalsLong(this.first, p0);
            if (var10000) {
               var10000 = ColorUtils.equalsLong(this.second, otherKey.second);
               if (var10000) {
                  var10000 = ColorUtils.equalsLong(this.third, otherKey.third);
                  if (var10000) {
                     var10000 = ColorUtils.equalsLong(this.fourth, otherKey.fourth);
                     if (var10000) {
                        equalsResult = true;
                     }
                  }
               }
            }
            return equalsResult;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int stable = ColorValue.stable;
        // Starts from Long.hashCode(first) times 31, folds in second and then third through
        // ConcatHelpers.hashLong, passing 31 each time, and finally adds Long.hashCode(fourth)
        // without a further multiply.
        int seed = Long.hashCode(this.first) * 31;

        long value = this.second;
        int hash = ConcatHelpers.hashLong(seed, 31, value);
        value = this.third;
        hash = ConcatHelpers.hashLong(hash, 31, value);
        long var1 = this.fourth;
        int hashResult = Long.hashCode(var1) + hash;
        return hashResult;
    }
}
