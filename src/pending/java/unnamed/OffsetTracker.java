/*
 * Matcher that claims one RingBuffer offset at a time. supports() records the buffer's offset,
 * lowers buffer.limit to it if needed, and refuses while a claim is pending. resolveLayers takes
 * the layers at that offset and clears the claim.
 */
package unnamed;

public final class OffsetTracker extends Matcher2 {
    public long pendingOffset = -1L;
    public Continuation2 pendingTarget;

    @Override
    public final boolean supports(ObjectPool2 target) {
        RingBuffer buffer = (RingBuffer) target;
        // A non-negative pendingOffset means a claim is outstanding, since -1 marks none.
        if (this.pendingOffset >= 0) {
            return false;
        }
        long offset = buffer.offset;
        if (offset < buffer.limit) {
            buffer.limit = offset;
        }
        this.pendingOffset = offset;
        return true;
    }

    @Override
    public final Continuation[] resolveLayers(ObjectPool2 target) {
        RingBuffer buffer = (RingBuffer) target;
        long offset = this.pendingOffset;
        this.pendingOffset = -1L;
        this.pendingTarget = null;
        return buffer.takeLayers(offset);
    }
}
