/*
 * Weak reference to an observed target, registered on the given queue so it is enqueued once the
 * target is collected. It keeps a strong hold on the observer key so the key can still be removed
 * from its registry afterwards.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ObserverRef extends WeakReference {

    public final ObserverKey key;
    public KeyRegistry disposable;

    public ObserverRef(ObservedTarget target, ObserverKey key, ReferenceQueue rq) {
        super(target, rq);
        this.key = key;
    }

    // Removes the key from its registry, if any; returns whether it was registered
    public final boolean dispose() {
        KeyRemover registry = this.disposable;
        boolean removed;
        if (registry != null) {
            registry.remove(this.key);
            removed = true;
        } else {
            removed = false;
        }

        // Clearing the field makes any later dispose return false without removing the key again.
        this.disposable = null;
        return removed;
    }
}
