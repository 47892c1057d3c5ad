/*
 * Builds immutable hash sets from arrays and supplies set equality, hashing and a cached list
 * view. The method of() puts the elements into a power-of-two open-addressing table with linear
 * probing and drops duplicates. It returns the shared empty set, a SingletonSet or a RegularSet.
 * For a RegularSet it precomputes the sum of the element hashes, which equals Set.hashCode, and
 * equals relies on that to reject unequal sets quickly.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public abstract class ImmutableSet extends ImmutableCollectionBase implements Set {
    public static final int HASH_FLAGS;
    public transient ImmutableListView asListCache;

    static {
        HASH_FLAGS = 0;
    }

    /**
     * Smallest power of two, at least 4, that holds i at a load of at most 0.7. For i = 5,
     * highestOneBit(4) is 4, doubled to 8, and 8 × 0.7 = 5.6 ≥ 5, so the result is 8. For i = 6,
     * 5.6 < 6, so it goes on to 16.
     */
    public static int chooseTableSize(int i) {
        i = Math.max(i, 2);
        // 751619276 is 0.7 × 2^30 rounded down. Above it the table is capped at 2^30, and from
        // 2^30 upwards the error is reported and 0 is returned.
        if (i < 751619276) {
            int highestOneBit = Integer.highestOneBit(i - 1);
            do {
                highestOneBit <<= 1;
            } while (highestOneBit * 0.7 < i);
            return highestOneBit;
        } else {
            if (i < 1073741824) {
                return 1073741824;
            }
            ErrorReporter.report("collection too large");
            return 0;
        }
    }

    /**
     * Reads the first n entries of array and rewrites them in place: unique elements are moved to
     * the front and the rest are nulled. For n = 0 it returns the shared empty set, and for a null
     * element it logs the index and returns null.
     */
    public static ImmutableSet of(int n, Object... array) {
        Object singletonSet;
        if (n != 0) {
            if (n == 1) {
                singletonSet = array[0];
                Objects.requireNonNull(singletonSet);
                return new SingletonSet(singletonSet);
            }

            final int length = chooseTableSize(n);
            Object[] array2 = new Object[length];
            // Mask for the power-of-two table: a hash ANDed with it gives a slot index.
            final int n2 = length - 1;
            int j = 0;
            int n3 = 0;
            int hashSum = 0;
            while (j < n) {
                final Object o = array[j];
                if (o == null) {
                    BindingLog.log(Helpers.concatInt(j, "at index "));
                    return null;
                }
                final int hashCode = o.hashCode();
                int n4 = MathClamp.spreadHash(hashCode);
                // linear probing over the power-of-two table
                while (true) {
                    final int slot = n4 & n2;
                    final Object o2 = array2[slot];
                    if (o2 == null) {
                        // n3 counts unique elements so far, so this compacts survivors to the
                        // front of array while j reads ahead.
                        array[n3] = o;
                        array2[slot] = o;
                        hashSum += hashCode;
                        ++n3;
                        break;
                    }
                    // An equal element is already stored, so the duplicate is skipped without
                    // being counted or hashed in.
                    if (o2.equals(o)) {
                        break;
                    }
                    ++n4;
                }
                ++j;
            }
            final Object[] array3 = array;
            Arrays.fill(array3, n3, n, null);
            if (n3 != 1) {
                // Heavy duplication rebuilds at a smaller size: n = 10 gives a table of 16, and if
                // only 2 are unique, chooseTableSize(2) = 4 < 8, so of(2, array) runs again on the
                // compacted prefix.
                if (chooseTableSize(n3) < length / 2) {
                    return of(n3, array);
                }
                final int length2 = array.length;
                Object[] array4 = array;
                // The element array is trimmed only when under three quarters of it is used; for
                // example 5 unique out of 10 slots is below 7, so it is copied to length 5.
                if (n3 < (length2 >> 1) + (length2 >> 2)) {
                    array4 = Arrays.copyOf(array, n3);
                }
                return new RegularSet(hashSum, n2, n3, array4, array2);
            }
            singletonSet = array[0];
            Objects.requireNonNull(singletonSet);
            return new SingletonSet(singletonSet);
        }
        return RegularSet.EMPTY;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Two RegularSets with different precomputed hashes cannot be equal, which saves the
        // containsAll scan.
        if (o instanceof ImmutableSet && this instanceof RegularSet && o instanceof RegularSet && this.hashCode() != o.hashCode()) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (o instanceof Set) {
            final Set set = (Set)o;
            try {
                // Equal size plus containsAll means equal sets, because neither side holds
                // duplicates. A collection that rejects the lookup with an NPE or
                // ClassCastException counts as unequal.
                if (this.size() == set.size() && this.containsAll(set)) {
                    return true;
                }
            }
            catch (NullPointerException | ClassCastException ex) {
                return false;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Sums the element hashes, with null counted as 0, as Set.hashCode requires.
        final Iterator iterator = this.iterator();
        int n = 0;
        while (iterator.hasNext()) {
            final Object next = iterator.next();
            n += next != null ? next.hashCode() : 0;
        }
        return n;
    }

    @Override
    public ImmutableListView asList() {
        ImmutableListView a;
        // Built on first use and kept in a transient field, so it is not serialized with the set.
        if ((a = this.asListCache) == null) {
            a = this.createAsList();
            this.asListCache = a;
        }
        return a;
    }

    public ImmutableListView createAsList() {
        // Copies the elements in iteration order into a fresh array that becomes the list's
        // contents.
        Object[] array = this.toArray(ImmutableCollectionBase.EMPTY_ARRAY);
        // reads a static field of ImmutableListView, which initializes that class
        ListConstants defaults = ImmutableListView.DEFAULTS;
        return ImmutableListView.createFrom(array.length, array);
    }
}
