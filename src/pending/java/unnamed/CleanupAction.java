/*
 * Deferred cleanup whose release step depends on kind. Kind 0 removes key from a TrackedKeys owner
 * and from a KeyTracker index. Kind 1 detaches a lifecycle observer and locks controls on any
 * ButtonHolder held in a ComputeState. Every other kind removes a holder from a MapEntryPair and
 * then stores or drops that holder's snapshot in the entries map.
 */
package unnamed;

import java.util.Map;

public final class CleanupAction implements Releasable {

    public final byte kind;
    public final Object owner;
    public final Object key;
    public final Object holder;

    /**
     * The pairing args1→owner, items→key and metadata→holder must match the casts in release for
     * the chosen kind, or release throws ClassCastException.
     */
    public CleanupAction(Object args1, Object items, Object metadata, byte version) {
        Object args = args1;
        Object storageKey = items;
        Object dataHolder = metadata;
        kind = version;
        owner = args;
        key = storageKey;
        holder = dataHolder;
    }

    @Override
    public final void release() {
        byte kind = this.kind;
        Object holder = this.holder;
        Object key = this.key;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                ((TrackedKeys) owner).remove(key);
                // The key leaves both the owner collection and the tracker index, so the two stay
                // consistent.
                KeyTracker tracker = (KeyTracker) holder;
                tracker.index.remove(key);
                break;
            }
            case 1: {
                LifecycleHolder lifecycleHolder = (LifecycleHolder) owner;
                LifecycleListener lifecycleEventObserver = (LifecycleListener) key;
                lifecycleHolder.getLifecycle().removeObserver(lifecycleEventObserver);
                // The ComputeState value may still be null; controls are locked only when a
                // ButtonHolder is present.
                ButtonHolder buttonHolder = (ButtonHolder) ((ComputeState) holder).value;
                if (buttonHolder != null) {
                    buttonHolder.lockControls();
                    break;
                }
                break;
            }
            default: {
                MapEntryPair mapEntryPair = (MapEntryPair) owner;
                // remove returns whatever holder was mapped under key, which can differ from the
                // one this action was built with.
                Object current = mapEntryPair.holders.remove(key);
                EntryHolder expected = (EntryHolder) holder;
                // When the removed holder is not the expected one, entries is left untouched.
                if (current != expected) {
                    break;
                }
                Map map = expected.snapshot();
                // An empty snapshot deletes the key instead of storing an empty map; for example,
                // a snapshot of {} removes the key, while {a=1} replaces the stored value.
                if (map.isEmpty()) {
                    mapEntryPair.entries.remove(key);
                    break;
                } else {
                    mapEntryPair.entries.put(key, map);
                    break;
                }
            }
        }
    }
}
