/*
 * Queues a single deferred call to invalidateNodes on the owner's pending callbacks. invalidate
 * builds a function reference to that method and adds it only if pending lacks an equal entry. It
 * then sets invalidated, so later calls return early while the flag stays set.
 */
package unnamed;

public final class NodeInvalidator {

    public final OwnerView owner;
    public final NodeTree nodeTree;
    public final TimelineListener nodes;
    public final TimelineListener deferred;
    public boolean invalidated;

    public NodeInvalidator(NodeTree nodeTree, OwnerView ownerCallback) {
        this.nodeTree = nodeTree;
        this.owner = ownerCallback;
        this.nodes = new TimelineListener();
        this.deferred = new TimelineListener();
    }

    public final void invalidate() {
        if (!this.invalidated) {
            FunctionRef invalidateTask = new FunctionRef(0, this, NodeInvalidator.class, "invalidateNodes", "invalidateNodes()V", 0, (byte) 2);
            CallbackSet pending = owner.pendingCallbacks;
            if (!pending.contains(invalidateTask)) {
                pending.add(invalidateTask);
            }
            this.invalidated = true;
        }
    }

}
