/*
 * A modifier node that links itself to a SuspendingElement and, while attached, registers a
 * rect-change callback for its layout node with the owner's RectTracker. onAttached records the
 * node as the element's current node. Only when the element has a job does it add a
 * RectCallbackEntry to the chain for the node's id, flag the node's rect record and make the
 * tracker dispatch. onDetached clears the link if it still points here and cancels the entry.
 */
package unnamed;

public final class RectBindingNode extends ModifierNode2 {

    public final SuspendingElement binding;
    /**
     * Set only by onAttached when a job exists; null otherwise and after onDetached.
     */
    public RectCallbackEntry subscription;

    public RectBindingNode(SuspendingElement bindingElement) {
        super();
        this.binding = bindingElement;
    }

    @Override
    public final void onAttached() {
        final SuspendingElement suspendingElement = this.binding;
        suspendingElement.currentNode = this;
        if (suspendingElement.job != null) {
            ActionCallback onRectChanged = new ActionCallback(this, suspendingElement, (byte) 8);
            UiNode instanceOf = FileExporter2.nodeOf(this);

            int elementId = instanceOf.id;
            RectTracker rectManager = OwnerAccess.ownerOf(instanceOf).getRectManager();
            RectCallbacks binding = rectManager.callbacks;
            binding.getClass();
            IntKeyMap entries = binding.entries;
            RectCallbackEntry binding2 = new RectCallbackEntry(binding, elementId, this, onRectChanged);
            // Entries sharing an element id form a singly linked list headed by the map value, so
            // the first registration becomes the head.
            Object existing = entries.get(elementId);
            if (existing == null) {
                entries.put(elementId, binding2);
                existing = binding2;
            }
            RectCallbackEntry subscription = (RectCallbackEntry) existing;

            // append the new entry at the end of the chain for this id
            while (subscription != binding2) {
                if (subscription.next == null) {
                    subscription.next = binding2;
                    break;
                }
                subscription = subscription.next;
            }
            UiNode subscription2 = FileExporter2.nodeOf(this.node);
            // Unless the node's state is -4, bits 63 and 60 of the word at indexOf + 2 in the
            // rects data are set. The AND mask clears only those same bits, so every other bit is
            // kept.
            if (subscription2.state != -4) {
                ObjectPool3 debugTree = rectManager.rects;
                long[] s = (long[]) debugTree.data;
                int i = 2;
                int j = rectManager.indexOf(subscription2) + i;
                s[j] = s[j] & 0x6fffffffffffffffL | 0x9000000000000000L;
            }
            rectManager.dirty = true;
            rectManager.dispatch();
            this.subscription = binding2;
            return;
        }
    }

    @Override
    public final void onDetached() {
        SuspendingElement binding = this.binding;
        // Clears the link only if no later node has replaced this one.
        if (binding.currentNode == this) {
            binding.currentNode = null;
        }
        RectCallbackEntry binding2 = this.subscription;
        if (binding2 != null) {
            // The field is nulled afterwards, so a repeated onDetached skips cancel.
            binding2.cancel();
        }
        this.subscription = null;
    }
}
