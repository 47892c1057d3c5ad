/*
 * Ring buffer whose current value is its newest int slot. getValue reads that slot, and
 * addToLatest emits its value plus a delta. Both run under the instance lock, so a read and its
 * emit are not split by another locked call.
 */
package unnamed;

// Int value holder backed by a replaying ring buffer
public final class ReplayIntBuffer extends RingBuffer implements ValueHolder2 {
    public ReplayIntBuffer(int capacity, int overflowStrategy, OverflowPolicy policy) {
        super(capacity, overflowStrategy, policy);
    }

    public final void addToLatest(int delta) {
        synchronized (this) {
            Object[] buf = this.buffer;
            buf.getClass();
            // slot of the most recently replayed element
            int idx = (int) (this.replayIndex + (int) (definitionDepth() + this.bufferSize - this.replayIndex) - 1L) & (buf.length - 1);
            int current = ((Number) buf[idx]).intValue();
            tryEmit(current + delta);
        }
    }

    // ValueHolder2 implementation
    @Override
    public final Object getValue() {
        int value;
        synchronized (this) {
            Object[] buf = this.buffer;
            buf.getClass();
            int idx = (int) (this.replayIndex + (int) (definitionDepth() + this.bufferSize - this.replayIndex) - 1L) & (buf.length - 1);
            value = ((Number) buf[idx]).intValue();
        }
        return value;
    }
}
