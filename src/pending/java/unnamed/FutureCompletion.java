/*
 * Completion node that, when its parent fails, cancels the wrapped Continuation2 with the cause
 * the continuation derives from that parent. For a reusable continuation it first runs a lock-free
 * loop on one field of the delegate through Unsafe. If the field holds the reusable marker, it is
 * swapped for the cause and the method returns without cancelling. If it already holds a
 * Throwable, nothing more is done. Any other value is cleared to null before cancelling. Only
 * non-reusable continuations are detached afterwards.
 */
package unnamed;

import sun.misc.Unsafe;

public final class FutureCompletion extends CompletionNode {

    public final Continuation2 future;

    public FutureCompletion(Continuation2 continuation2) {
        this.future = continuation2;
    }

    @Override
    public final void completeExceptionally(Throwable th) {
        BooleanOption parent = parent();
        Continuation2 continuation2 = this.future;
        Throwable cause = continuation2.causeFor(parent);

        // A reusable continuation either takes the cause over or is released before cancelling.
        if (continuation2.isReusable()) {
            ug1 continuation = (ug1) continuation2.delegate;
            long offset = ug1.h;

            outer:
            while (true) {
                Unsafe unsafe = UnsafeHolder.unsafe;
                Object obj = unsafe.getObjectVolatile(continuation, offset);
                SentinelValue marker = MapUiUtils.reusableMarker;
                if (Objects2.areEqual(obj, marker)) {
                    Unsafe unsafe2 = UnsafeHolder.unsafe;
                    while (true) {
                        // A failed swap is retried only while the marker is still there; once the
                        // field changes, the outer loop re-reads it and picks the matching branch.
                        if (unsafe2.compareAndSwapObject(continuation, offset, marker, cause)) {
                            return;
                        }
                        if (unsafe2.getObjectVolatile(continuation, offset) != marker) {
                            break;
                        }
                    }
                } else if ((obj instanceof Throwable)) {
                    return;
                } else {
                    Unsafe unsafe4 = UnsafeHolder.unsafe;
                    while (true) {
                        // Clearing the field to null ends both loops and falls through to cancel;
                        // if another thread changed the value first, the outer loop starts over.
                        if (unsafe4.compareAndSwapObject(continuation, offset, obj, null)) {
                            break outer;
                        }
                        if (unsafe4.getObjectVolatile(continuation, offset) != obj) {
                            break;
                        }
                    }
                }

            }
        }
        continuation2.cancel(cause);
        if (!continuation2.isReusable()) continuation2.detachChild();
    }
}
