/*
 * Fixes its done state once, at construction. After attaching to the given parent, it reads its
 * own parent link and walks upward through each link's owner. isDone then returns that stored
 * result, and isSplit always reports true.
 */
package unnamed;

import sun.misc.Unsafe;

public class CompletedLinkChain extends BooleanOption
{
    public final boolean done;

    // Follows the chain of parent links until one owner reports done; false when the chain breaks.
    public CompletedLinkChain(final ParentTask parent) {
        super(true);
        attachParent(parent);
        final Unsafe unsafe = UnsafeAccess.UNSAFE;
        final long offset = BooleanOption.LINK_OFFSET;
        // The link is read through a volatile Unsafe read at LINK_OFFSET, so the latest written
        // link is seen.
        final ParentLink link = (ParentLink) unsafe.getObjectVolatile(this, offset);
        final LinkNode node = (link instanceof ChildLinkNode) ? (ChildLinkNode) link : null;
        boolean result = false;
        if (node != null) {
            result = true;
            // If the first owner is already done the loop never runs and the result stays true.
            for (BooleanOption owner = node.getOwner(); !owner.isDone(); ) {
                final ParentLink next = (ParentLink) UnsafeAccess.UNSAFE.getObjectVolatile(owner, offset);
                final LinkNode nextNode = (next instanceof ChildLinkNode) ? (ChildLinkNode) next : null;
                if (nextNode == null) {
                    result = false;
                    break;
                }
                owner = nextNode.getOwner();
            }
        }
        // Computed once here, so isDone never reflects later changes to the chain.
        this.done = result;
    }

    @Override
    public final boolean isDone() {
        return this.done;
    }

    @Override
    public final boolean isSplit() {
        return true;
    }
}
