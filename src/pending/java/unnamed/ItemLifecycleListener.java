/*
 * Callbacks for the lifecycle events of a LifecycleItem. Only onItemDropped returns a result, a
 * boolean, to its caller.
 */
package unnamed;

public interface ItemLifecycleListener {
    void onItemStarted(LifecycleItem item);

    boolean onItemDropped(LifecycleItem item);

    void onItemStopped(LifecycleItem item);

    void onItemPaused(LifecycleItem item);

    void onItemResumed(LifecycleItem item);

    void onItemUpdated(LifecycleItem item);
}
