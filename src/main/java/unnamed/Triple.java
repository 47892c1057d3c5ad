/*
 * Immutable, serializable holder of three values of any type. Equality accepts nulls and compares
 * position by position. The hash combines the three in order, so swapping two values normally
 * changes it.
 */
package unnamed;

import java.io.Serializable;

public final class Triple implements Serializable {
    public final Object first;
    public final Object second;
    public final Object third;

    public Triple(final Object first, final Object second, final Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Triple)) {
            return false;
        }
        final Triple triple = (Triple)o;
        // first, second and third may each be null in equals or hashCode.
        return Objects2.areEqual(this.first, triple.first) && Objects2.areEqual(this.second, triple.second) && Objects2.areEqual(this.third, triple.third);
    }

    @Override
    public int hashCode() {
        final Object first = this.first;
        int hashCode = 0;

        int hashCode2;
        if (first == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = first.hashCode();
        }
        final int n = hashCode2 * 31;
        final Object second = this.second;
        if (second != null) {
            hashCode = second.hashCode();
        }
        // Computes (h1 × 31 + h2) × 31 + h3, with 0 for any null. For example, hashes 1, 2 and 3
        // give (31 + 2) × 31 + 3 = 1026.
        return (n + hashCode) * 31 + (this.third == null ? 0 : this.third.hashCode());
    }

    @Override
    public String toString() {
        // Prints as "(a, b, c)", with a null element shown as null.
        return "(" + this.first + ", " + this.second + ", " + this.third + ')';
    }
}
