/*
 * Dispatches a pointer event to each stored hit node and prunes nodes that track no pointers.
 */
package unnamed;

/**
 * Stores a collection of hit nodes.
 */
public class PointerHitChain {
    public final EventQueue handlers = new EventQueue(0, new HitNode[16]);
    public final HitCache cache = new HitCache(10);
    public boolean dispatchPointer(PointerEventData event, LayoutNode layoutNode, TaskResult s, boolean wasOnTarget) {
        boolean nonTail = false;
        Object[] nodes = handlers.items;
        int i = 0;
        // Every node receives the event; the result is true if at least one dispatch returned
        // true.
        for(int size = handlers.size; i < size; ++i) {
            if(!((HitNode)nodes[i]).dispatch(event, layoutNode, s, wasOnTarget) && !nonTail) nonTail = false;
            else nonTail = true;
        }
        return nonTail;
    }
    public void removeDetached(TaskResult s){
        EventQueue equeue = handlers;
        // Walks backwards so removeAt does not shift entries not yet checked.
        for(int i = equeue.size - 1; -1 < i; i--)
            if(((HitNode)equeue.items[i]).pointerIds.size == 0) equeue.removeAt(i);
    }
}
