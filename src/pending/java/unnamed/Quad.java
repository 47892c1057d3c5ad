/*
 * Immutable group of four long values with value-based equality and hashing.
 */
package unnamed;

public final class Quad {
    public final long first;
    public final long second;
    public final long third;
    public final long fourth;

    public Quad(long first, long second, long third, long fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Returns a copy in which any argument equal to 16 keeps this instance's value. Example:
     * copyWith(1, 16, 3, 16) replaces first and third and keeps second and fourth. A real value of
     * 16 cannot be set through this method.
     */
    public final Quad copyWith(long first, long second, long third, long fourth) {
        if (first == 16) {
            first = this.first;
        }
        if (second == 16) {
            second = this.second;
        }
        if (third == 16) {
            third = this.third;
        }
        if (fourth == 16) {
            fourth = this.fourth;
        }
        return new Quad(first, second, third, fourth);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if ((obj instanceof Quad)) {
                Quad pad = (Quad) obj;
                long otherFirst = pad.first;
                int i = ColorSupport.stability;
                // Compares all four fields through LongEquality.areEqual, first to fourth.
                if (LongEquality.areEqual(this.first, otherFirst) && LongEquality.areEqual(this.second, pad.second) && LongEquality.areEqual(this.third, pad.third) && LongEquality.areEqual(this.fourth, pad.fourth)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = ColorSupport.stability;
        // Folds first, second and third with multiplier 31 through ConcatHelpers.hashLong, then
        // adds fourth's hash.
        return Long.hashCode(this.fourth) + ConcatHelpers.hashLong(ConcatHelpers.hashLong(Long.hashCode(this.first) * 31, 31, this.second), 31, this.third);
    }
}
