/*
 * Node field accessor backed by five AtomicReferenceFieldUpdater instances that the caller
 * supplies. The next and thread fields are written with lazySet. The state, value and prev fields
 * are changed through compare-and-set calls in UpdaterUtils, which return whether the update took
 * place.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class NodeFieldUpdaters extends ResourceUtils {

    /**
     * Each updater must be built for the field and owner class used in the matching method. An
     * updater used on an object of another class fails with ClassCastException when called.
     */
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater prevUpdater;
    public final AtomicReferenceFieldUpdater stateUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    public NodeFieldUpdaters(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater prevUpdater, AtomicReferenceFieldUpdater stateUpdater, AtomicReferenceFieldUpdater valueUpdater) {
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.prevUpdater = prevUpdater;
        this.stateUpdater = stateUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override
    public final void lazySetNext(ThreadNode node, ThreadNode next) {
        // lazySet makes an ordered store that other threads may see later than a volatile write
        // would become visible.
        this.nextUpdater.lazySet(node, next);
    }

    @Override
    public final void lazySetThread(ThreadNode node, Thread thread) {
        this.threadUpdater.lazySet(node, thread);
    }

    @Override
    public final boolean casState(NodeOwner node, StateEntry expect, StateEntry update) {
        // Returns false and leaves the field unchanged when its current value is not the expected
        // one.
        return UpdaterUtils.compareAndSet(this.stateUpdater, node, expect, update);
    }

    @Override
    public final boolean casValue(NodeOwner node, Object expect, Object update) {
        return UpdaterUtils.compareAndSet(this.valueUpdater, node, expect, update);
    }

    @Override
    public final boolean casPrev(NodeOwner node, ThreadNode expect, ThreadNode update) {
        return UpdaterUtils.compareAndSet(this.prevUpdater, node, expect, update);
    }
}
