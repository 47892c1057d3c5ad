/*
 * Observer that ignores attach and detach. On dispose it walks the pending entries, removes each
 * entry's disposable from the shared set, then disposes it.
 */
package unnamed;

import java.util.Set;

public final class ObserverGroup implements RetainedObserver {

    public final EntryVector pending;

    public final Set disposables;

    public ObserverGroup(Set disposables) {
        this.disposables = disposables;
        // Starts with room for 16 entries and size 0; nothing in this class adds entries.
        this.pending = new EntryVector(0, new DisposableEntry[16]);
    }

    @Override
    public final void onAttach() {
    }

    @Override
    public final void onDetach() {
    }

    @Override
    public final void dispose() {
        EntryVector pending = this.pending;
        Object[] items = pending.items;
        int size = pending.size;

        // Only the first size slots are read; each disposable leaves the shared set before its own
        // dispose runs.
        for (int i = 0; i < size; i++) {
            RetainedObserver value = ((DisposableEntry) items[i]).disposable;
            this.disposables.remove(value);
            value.dispose();
        }
    }
}
