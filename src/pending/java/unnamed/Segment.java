/*
 * Node of a linked list of segments whose removal is governed by one packed atomic int holding a
 * pointer count and a cleaned count. A segment counts as cleanable when that whole int equals
 * getPointerCount and a next node exists. Pointers are taken only while the segment is not
 * cleanable, and dropping a pointer or raising the low count can make it so.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public abstract class Segment extends LinkedNode implements NodeMarker {

    public static final AtomicIntegerFieldUpdater cleanedAndPointersUpdater = AtomicIntegerFieldUpdater.newUpdater(Segment.class, "cleanedAndPointers$volatile");
    public static final long cleanedAndPointersOffset;

    public final long address;
    // Pointer count in the upper 16 bits, cleaned slot count below; the field is looked up by name.
    private volatile int cleanedAndPointers$volatile;

    public Segment(long address, Segment prev, int pointers) {
        super(prev);
        this.address = address;
        this.cleanedAndPointers$volatile = pointers << 2 * 8;
    }

    @Override
    public final boolean isCleanable() {
        return UnsafeAccess.UNSAFE.getIntVolatile(this, cleanedAndPointersOffset) == getPointerCount() && getNext() != null;
    }

    public final boolean releasePointer() {
        // Subtracting 65536 drops one pointer from the upper half. True means the segment just
        // became cleanable; for example, 0x10004 with getPointerCount 4 becomes 4.
        int newValue = cleanedAndPointersUpdater.addAndGet(this, -65536);
        if (newValue == getPointerCount() && getNext() != null) return true;
        return false;
    }

    public final void acquirePointer() {
        // Adds one to the low count. When that makes the int equal getPointerCount, the segment
        // removes itself without checking for a next node.
        int newValue = cleanedAndPointersUpdater.incrementAndGet(this);
        if (newValue == getPointerCount()) remove();
    }

    public final boolean tryAcquire() {
        // CAS loop that refuses once the segment is cleanable and otherwise adds one pointer. A
        // failed swap caused by a concurrent change rereads the value and retries.
        while (true) {
            int value = UnsafeAccess.UNSAFE.getIntVolatile(this, cleanedAndPointersOffset);
            if (value == getPointerCount() && getNext() != null) return false;
            if (UnsafeAccess.UNSAFE.compareAndSwapInt(
                    this, cleanedAndPointersOffset, value, value + 65536)
            ) return true;
        }
    }

    public abstract void process(int i, ExecutionContext context);

    public abstract int getPointerCount();

    static {
        try {
            // The offset is resolved once, by field name, for the Unsafe reads and CAS. Renaming
            // the field makes class initialization throw.
            cleanedAndPointersOffset = UnsafeAccess.UNSAFE.objectFieldOffset(Segment.class.getDeclaredField("cleanedAndPointers$volatile"));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
