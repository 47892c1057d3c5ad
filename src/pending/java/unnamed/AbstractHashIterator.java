/*
 * Base for cursors whose fields serve two uses. With a ByteBuffer in map, getShortAt reads shorts
 * relative to current, bounded by expectedModCount. With a HashMapBuilder in map, the other
 * methods walk its slots by index, skip slots whose presence entry is negative, and remove the
 * current element while keeping expectedModCount in step with the builder's modCount. The
 * no-argument constructor also creates a shared default instance on first use.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class AbstractHashIterator {
    public Object map;
    public int current;
    public int expectedModCount;
    public int index;

    public AbstractHashIterator() {
        if (ByteConstant.defaultInstance == null) {
            ByteConstant.defaultInstance = new ByteConstant((byte) 15);
        }
    }

    public AbstractHashIterator(int i) {
    }

    /**
     * Offsets at or past the bound yield 0 instead of a read: with bound 4, offset 2 reads at
     * current+2, while offset 6 returns 0.
     */
    public final int getShortAt(int offset) {
        if (offset < this.expectedModCount) {
            return ((ByteBuffer) this.map).getShort(this.current + offset);
        }
        return 0;
    }

    public final void checkForComodification() {
        if (((HashMapBuilder) this.map).modCount != this.expectedModCount) {
            ErrorReporter.concurrentModification();
        }
    }

    /**
     * Leaves index on the first slot at or after it whose presence value is non-negative, or at
     * length when none remains.
     */
    public final void advance() {
        while (true) {
            int i = this.index;
            HashMapBuilder builder = (HashMapBuilder) this.map;
            if (i >= builder.length || builder.presence[i] >= 0) {
                return;
            } else {
                this.index = i + 1;
            }
        }
    }

    public final boolean hasNext() {
        return this.index < ((HashMapBuilder) this.map).length;
    }

    public final void remove() {
        HashMapBuilder builder = (HashMapBuilder) this.map;
        checkForComodification();
        if (this.current != -1) {
            builder.ensureMutable();
            builder.removeAt(this.current);
            // Resetting current to -1 makes a second remove fail until current is set again.
            // Copying modCount keeps this iterator's own removal from being reported as a
            // concurrent modification.
            this.current = -1;
            this.expectedModCount = builder.modCount;
            return;
        }
        ErrorReporter.illegalState("Call next() before removing element from the iterator.");
    }
}
