/*
 * Walks a tree of TileTreeNode arrays depth first with an explicit stack holding one frame per
 * level. In each node, the first 2 × bitCount(bitmap) slots form the frame's leaf range, and later
 * slots hold child nodes to descend into. At level 6, the child's whole array is used as its leaf
 * range. The constructor positions the iterator at the first leaf. next takes the current frame's
 * item and then calls advance to find the following one, so hasNext only reads a flag.
 */
package unnamed;

import java.util.Iterator;

public abstract class TileTreeIterator implements Iterator<Object>, ResettableIterator {
    public final TileTreeFrame[] stack;
    public int depth;
    public boolean hasMore;

    public TileTreeIterator(final TileTreeNode tileTreeNode, final TileTreeFrame[] stack) {
        this.stack = stack;
        this.hasMore = true;
        // E.g. a bitmap with 3 bits set makes slots 0 to 5 of the root's children frame 0's leaf
        // range.
        stack[0].reset(tileTreeNode.children, (Integer.bitCount(tileTreeNode.bitmap) << 1), 0);
        this.depth = 0;
        this.advance();
    }

    public final void advance() {
        int n = this.depth;
        final TileTreeFrame[] stack = this.stack;
        // Still inside the current frame's leaf range, so nothing moves.
        if (stack[n].index < stack[n].limit) {
            return;
        }
        // walk back up the stack until some frame still leads to an entry
        for (; -1 < n; n--) {
            int leaf = this.seekLeaf(n);
            if (leaf == -1) {
                final TileTreeFrame tileTreeFrame = stack[n];
                int index = tileTreeFrame.index;
                // A -1 may come from an exhausted child; stepping this frame past that child and
                // searching once more tries the next sibling.
                if (index < tileTreeFrame.entries.length) {
                    index++;
                    tileTreeFrame.index = index;
                    leaf = this.seekLeaf(n);
                }
            }
            if (leaf != -1) {
                this.depth = leaf;
                return;
            }
            // This level is exhausted: the parent steps past this child and the frame is cleared
            // before moving up.
            if (n > 0) {
                final TileTreeFrame tileTreeFrame2 = stack[n - 1];
                final int index = tileTreeFrame2.index;
                tileTreeFrame2.index = index + 1;
            }
            stack[n].reset(TileTreeNode.EMPTY.children, 0, 0);
        }
        // Reached only after frame 0 is exhausted as well.
        this.hasMore = false;
    }

    public final int seekLeaf(final int i) {
        final TileTreeFrame[] stack = this.stack;
        final TileTreeFrame tileTreeFrame = stack[i];
        final int index = tileTreeFrame.index;
        if (index < tileTreeFrame.limit) {
            return i;
        } else if (index < tileTreeFrame.entries.length) {
            final Object o = tileTreeFrame.entries[index];
            o.getClass();
            final TileTreeNode tileTreeNode = (TileTreeNode) o;
            // Level 6 fills frame 7 with a node's full children array, so the stack needs at least
            // 8 frames.
            if (i == 6) {
                final TileTreeFrame tileTreeFrame2 = stack[i + 1];
                tileTreeFrame2.reset(tileTreeNode.children, tileTreeNode.children.length, 0);
            } else {
                stack[i + 1].reset(tileTreeNode.children, (Integer.bitCount(tileTreeNode.bitmap) << 1), 0);
            }
            return this.seekLeaf(i + 1);
        } else {
            return -1;
        }
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public Object next() {
        if (this.hasMore) {
            final Object next = stack[this.depth].next();
            this.advance();
            return next;
        } else {
            // Calling next after the end goes to CryptoHelper.throwNoSuchElement instead of
            // returning an item.
            CryptoHelper.throwNoSuchElement();
            return null;
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
