/*
 * Growable array of longs where only the first size entries count. add keeps entries unique by
 * scanning before it appends, but addUnchecked and addAll skip that check, so mixing them can
 * store duplicates. remove shifts later entries left, and get checks the index against size.
 */
package unnamed;

import java.util.Arrays;

public final class LongList {
    public int size;
    public long[] values;

    public LongList(int capacity) {
        this.values = new long[capacity];
    }

    public final void add(long v) {
        if (!this.contains(v)) {
            int index = this.size;
            long[] buf = this.values;
            if (index >= buf.length) {
                // Doubles the capacity, or grows by one from an empty array: length 0 becomes 1
                // and length 4 becomes 8.
                int newCapacity = Math.max(index + 1, buf.length << 1);
                buf = Arrays.copyOf(buf, newCapacity);
                this.values = buf;
            }
            buf[index] = v;
            // index was read from size, so this always increments.
            if (index >= this.size) {
                this.size++;
            }
        }
    }

    public final boolean contains(long v) {
        for (int i = 0; i < this.size; ++i) {
            if (this.values[i] == v) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes only the first match, moving every later entry down one; an absent value leaves the
     * list unchanged.
     */
    public final void remove(long v) {
        for (int i = 0; i < this.size; ++i) {
            if (v == this.values[i]) {
                int newSize = this.size - 1;
                for (int j = i; j < newSize; ++j) {
                    this.values[j] = this.values[j + 1];
                }
                --this.size;
                break;
            }
        }
    }

    public final long get(int index) {
        if (0 <= index && index < this.size) {
            return this.values[index];
        }
        ErrorReporter.fail(TextJoiner.join(index, this.size, "Invalid index ", ", size is "));
        return 0x0L;
    }

    public final void addUnchecked(long value) {
        int index = this.size;
        long[] buf = this.values;
        if (index == buf.length) {
            buf = Arrays.copyOf(buf, Math.max(index + 1, index << 1));
            this.values = buf;
        }
        buf[this.size++] = value;
    }

    public final void addAll(long[] newValues) {
        int newSize = this.size + newValues.length;
        long[] buf = this.values;
        if (newSize > buf.length) {
            // Size 3 and capacity 4 plus five new values give capacity max(8, 8) = 8.
            int newCapacity = Math.max(buf.length << 1, newSize);
            buf = Arrays.copyOf(buf, newCapacity);
            this.values = buf;
        }
        System.arraycopy(newValues, 0, buf, this.size, newValues.length);
        this.size = newSize;
    }

    // starts with an empty values array
    public LongList() {
        this.values = new long[0];
    }
}
