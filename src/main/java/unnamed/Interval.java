/*
 * Immutable pair of indices with value equality, checked on construction so that start is
 * non-negative and end is not before start.
 */
package unnamed;

import androidx.compose.foundation.internal.InlineClassHelperKt;

public final class Interval {
    public final int start;
    public final int end;

    public Interval(int start, int end) {
        this.start = start;
        this.end = end;
        // Checks run after both fields are assigned: Interval(3, 3) passes as an empty range,
        // Interval(-1, 0) fails the first check, Interval(3, 2) the second.
        if (!(start >= 0)) {
            InlineClassHelperKt.throwIllegalArgumentException("negative start index");
        }
        if (!(end >= start)) {
            InlineClassHelperKt.throwIllegalArgumentException("end index greater than start");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Interval)) {
            return false;
        }
        Interval other = (Interval) obj;
        return this.start == other.start && this.end == other.end;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so the hash is start * 31 + end; for example
        // (1, 2) gives 33.
        return Integer.hashCode(this.end) + ((Integer.hashCode(this.start) + 0) * 31);
    }

    @Override
    public final String toString() {
        return ConcatHelpers.concatIntsStrings(this.start, this.end, "Interval(start=", ", end=") + ")";
    }
}
