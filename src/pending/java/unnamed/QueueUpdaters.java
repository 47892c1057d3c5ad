/*
 * Implements the atomic field hooks of Bits with five AtomicReferenceFieldUpdaters given at
 * construction, each bound to one field of QueueWaiter or QueueNode. The waiter's next and thread
 * fields get ordered lazy writes. The node's waiter, result and entry fields are changed by
 * compare-and-set through KeyBase.compareAndSetField, or by getAndSet swaps that leave an EMPTY
 * value behind.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class QueueUpdaters extends Bits {
    public final AtomicReferenceFieldUpdater threadUpdater; // thread
    public final AtomicReferenceFieldUpdater nextUpdater; // next

    public final AtomicReferenceFieldUpdater cleanupEntryUpdater; // completion

    public final AtomicReferenceFieldUpdater queueStateUpdater; // state

    public final AtomicReferenceFieldUpdater resultUpdater; // result


    /**
     * Arguments are matched by position, not name: the third sets queueStateUpdater and the fourth
     * sets cleanupEntryUpdater, so callers must keep this order.
     */
    public QueueUpdaters(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater queueUpdater, AtomicReferenceFieldUpdater cleanupEntryUpdater, AtomicReferenceFieldUpdater resultUpdater) {
        super((byte)25);
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.queueStateUpdater = queueUpdater;
        this.cleanupEntryUpdater = cleanupEntryUpdater;
        this.resultUpdater = resultUpdater;
    }

    @Override
    public final void lazySetNext(QueueWaiter queueWaiter, QueueWaiter next) {
        // lazySet stores with ordering but no immediate fence, so other threads may see the new
        // link only after a later volatile write or CAS.
        this.nextUpdater.lazySet(queueWaiter, next);
    }

    @Override
    public final void lazySetThread(QueueWaiter next, Thread thread) {
        this.threadUpdater.lazySet(next, thread);
    }

    @Override
    public final boolean casState(QueueNode node, QueueWaiter expect, QueueWaiter update) {
        return KeyBase.compareAndSetField(this.queueStateUpdater, node, expect, update);
    }

    @Override
    public final boolean casValue(QueueNode node, Object expect, Object update) {
        return KeyBase.compareAndSetField(this.resultUpdater, node, expect, update);
    }

    @Override
    public final ExecutionEntry getAndClearEntry(QueueNode node) {
        ExecutionEntry empty = ExecutionEntry.EMPTY;
        // getAndSet puts EMPTY in place and returns the previous entry in one atomic step, so when
        // several callers race, only one gets a non-EMPTY entry and the others get EMPTY.
        ExecutionEntry previous = (ExecutionEntry)this.cleanupEntryUpdater.getAndSet(node, empty);
        return previous;
    }

    @Override
    public final QueueWaiter getAndClearWaiter(QueueNode node) {
        QueueWaiter empty = QueueWaiter.EMPTY;
        // The same swap for the waiter field; once it holds QueueWaiter.EMPTY, a casState that
        // expects an earlier waiter fails.
        QueueWaiter previous = (QueueWaiter)this.queueStateUpdater.getAndSet(node, empty);
        return previous;
    }

    @Override
    public final boolean casCompletion(QueueNode node, ExecutionEntry expect, ExecutionEntry update) {
        return KeyBase.compareAndSetField(this.cleanupEntryUpdater, node, expect, update);
    }
}
