/*
 * Growable list of primitive ints backed by an array, of which only the first size slots are
 * meaningful. add grows the array through ensureCapacity. get, set and removeAt call
 * Unreachable.fail when the index is outside 0 to size-1. equals, hashCode and toString look only
 * at the live slots, so spare capacity never affects them.
 */
package unnamed;

import java.util.Arrays;

public final class IntList {
    public int size;
    public int[] elements;

    public IntList() {
        this(16);
    }

    public IntList(int capacity) {
        // A zero capacity shares IntArrays.EMPTY, and the first add replaces it with a new array.
        this.elements = capacity == 0 ? IntArrays.EMPTY : new int[capacity];
    }

    public final void add(int value) {
        ensureCapacity(this.size + 1);
        int[] values = this.elements;
        int count = this.size;
        values[count] = value;
        this.size = count + 1;
    }

    public final void ensureCapacity(int capacity) {
        int[] values = this.elements;
        if (values.length < capacity) {
            // New length is the larger of the needed capacity and 1.5 times the old length. For
            // example, length 16 needing 17 grows to 24, and an empty array needing 1 grows to 1.
            this.elements = Arrays.copyOf(values, Math.max(capacity, (values.length * 3) / 2));
        }
    }

    public final int get(int i) {
        if (i >= 0 && i < this.size) {
            return this.elements[i];
        }
        Unreachable.fail("Index must be between 0 and size");
        return 0;
    }

    public final void removeAt(int i) {
        if (i >= 0) {
            int count = this.size;
            if (i < count) {
                int[] values = this.elements;
                int removed = values[i];
                // Removing the last element needs no shift, because lowering size alone drops it.
                if (i != count - 1) {
                    ActivityEnhancer.shift(i, i + 1, count, values, values);
                }
                this.size--;
                return;
            }
        }
        Unreachable.fail("Index must be between 0 and size");
    }

    public final void set(int i, int value) {
        if (i >= 0 && i < this.size) {
            int[] values = this.elements;
            int previous = values[i];
            values[i] = value;
            return;
        }
        Unreachable.fail("Index must be between 0 and size");
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IntList)) {
            return false;
        }
        IntList intList = (IntList) obj;
        if (intList.size != this.size) {
            return false;
        }
        int[] values = this.elements;
        int[] otherValues = intList.elements;
        IntRange indices = MathClamp.indices(0, this.size);
        int i = indices.first;
        int last = indices.last;
        // An empty range means both lists are empty, and they compare equal.
        if (i > last) {
            return true;
        }
        // Stops at the first mismatch; sizes already match, so both arrays hold at least size
        // entries.
        while (values[i] == otherValues[i]) {
            if (i == last) {
                return true;
            }
            i++;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int[] values = this.elements;
        int count = this.size;
        int hash = 0;
        for (int i = 0; i < count; i++) {
            // The hash is 31 times the sum of the values, so order does not affect it. Both [1, 2]
            // and [2, 1] hash to 93.
            hash += Integer.hashCode(values[i]) * 31;
        }
        return hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        int[] values = this.elements;
        int count = this.size;
        for (int i = 0; i < count; i++) {
            int value = values[i];
            if (i != 0) {
                sb.append((CharSequence) ", ");
            }
            if (i == -1) {
                sb.append((CharSequence) "...");
                break;
            }
            sb.append(value);
        }
        sb.append((CharSequence) "]");
        return sb.toString();
    }
}
