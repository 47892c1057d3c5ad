/*
 * List iterator over a PersistentListBuilder whose elements live in a tree under root, with the
 * elements from the tail offset onward in tail. A NodeIterator walks the tree part, and reads past
 * its limit come straight from tail. Every call compares the builder's mod count with a snapshot,
 * and each change made through the iterator refreshes the snapshot and rebuilds the node iterator.
 */
package unnamed;

public final class VectorListIterator extends ListIteratorBase
{
    public final PersistentListBuilder vector;
    public NodeIterator nodeIterator;
    public int expectedModCount;
    /**
     * A value of -1 means there is no element for remove or set to act on; add and remove reset it
     * to -1.
     */
    public int lastReturned;
    
    public VectorListIterator(final PersistentListBuilder vector, final int n) {
        super(n, vector.length);
        this.vector = vector;
        this.expectedModCount = vector.getModCount();
        this.lastReturned = -1;
        this.updateNodeIterator();
    }
    
    public final void checkForComodification() {
        if (this.expectedModCount != this.vector.getModCount()) {
            ErrorReporter.throwConcurrentModification();
        }
    }
    
    @Override
    public final void add(final Object o) {
        this.checkForComodification();
        // The element is inserted at the cursor and the cursor steps past it, so the following
        // next call returns the same element it would have returned before the add.
        this.vector.add(this.index, o);
        ++this.index;
        this.size = this.vector.getSize();
        this.expectedModCount = this.vector.getModCount();
        this.lastReturned = -1;
        this.updateNodeIterator();
    }
    
    public final void updateNodeIterator() {
        final PersistentListBuilder vector = this.vector;
        final Object[] f = vector.root;
        // With no root, every element is in tail, so next and previous index tail directly.
        if (f == null) {
            this.nodeIterator = null;
            return;
        }
        // This is the tail offset: length - 1 rounded down to a multiple of 32. For a length of 70
        // it is 64, so elements 0 to 63 come from the tree and 64 to 69 from tail.
        final int n = vector.length - 1 & ~0x1F;
        int a = this.index;
        if (a > n) {
            a = n;
        }
        // The tree height in levels; for example, a rootShift of 5 gives 2.
        final int n2 = vector.rootShift / 5 + 1;
        final NodeIterator nodeIterator = this.nodeIterator;
        if (nodeIterator == null) {
            this.nodeIterator = new NodeIterator(f, a, n, n2);
            return;
        }
        nodeIterator.index = a;
        nodeIterator.limit = n;
        nodeIterator.height = n2;
        Object[] d = nodeIterator.path;
        if (d.length < n2) {
            d = new Object[n2];
            nodeIterator.path = d;
        }
        int atEdge = 0;
        d[0] = f;
        // At the tail offset there is no tree element at a itself, so the path is filled for the
        // element before it and atEdge is set.
        if (a == n) {
            atEdge = 1;
        }
        nodeIterator.atEdge = atEdge != 0;
        nodeIterator.fillPath(a - atEdge, 1);
    }
    
    @Override
    public final Object next() {
        this.checkForComodification();
        if (this.hasNext()) {
            final int lastReturned = this.index;
            this.lastReturned = lastReturned;
            final NodeIterator nodeIterator = this.nodeIterator;
            final PersistentListBuilder vector = this.vector;
            if (nodeIterator == null) {
                final Object[] g = vector.tail;
                this.index = lastReturned + 1;
                return g[lastReturned];
            }
            if (nodeIterator.hasNext()) {
                ++this.index;
                return nodeIterator.next();
            }
            // Once the tree part is used up, the index is shifted by the limit, so index 65 with
            // limit 64 reads tail[1].
            return vector.tail[this.index++ - nodeIterator.limit];
        }
        else {
            CryptoHelper.throwNoSuchElement();
            return null;
        }
    }
    
    @Override
    public final Object previous() {
        this.checkForComodification();
        if (this.hasPrevious()) {
            final int a = this.index;
            this.lastReturned = a - 1;
            final NodeIterator nodeIterator = this.nodeIterator;
            final PersistentListBuilder vector = this.vector;
            if (nodeIterator == null) {
                final Object[] g = vector.tail;
                this.index = a - 1;
                return g[a - 1];
            }
            final int b = nodeIterator.limit;
            // A cursor past the limit has its previous element in tail, so index 65 with limit 64
            // reads tail[0].
            if (a > b) {
                final Object[] g2 = vector.tail;
                this.index = a - 1;
                return g2[a - 1 - b];
            }
            this.index = a - 1;
            return nodeIterator.previous();
        }
        else {
            CryptoHelper.throwNoSuchElement();
            return null;
        }
    }
    
    @Override
    public final void remove() {
        this.checkForComodification();
        final int lastReturned = this.lastReturned;
        if (lastReturned != -1) {
            final PersistentListBuilder vector = this.vector;
            vector.removeAt(lastReturned);
            final int lastReturned2 = this.lastReturned;
            // After next, the removed element sat before the cursor, so the cursor steps back onto
            // its slot. After previous, the index already equals it.
            if (lastReturned2 < this.index) {
                this.index = lastReturned2;
            }
            this.size = vector.getSize();
            this.expectedModCount = vector.getModCount();
            this.lastReturned = -1;
            this.updateNodeIterator();
            return;
        }
        BindingLog.throwIllegalState();
    }
    
    @Override
    public final void set(final Object o) {
        this.checkForComodification();
        final int lastReturned = this.lastReturned;
        if (lastReturned != -1) {
            final PersistentListBuilder vector = this.vector;
            vector.set(lastReturned, o);
            // Taking the new mod count stops this iterator's own write from being reported as a
            // concurrent change. lastReturned is kept, so set may be called again.
            this.expectedModCount = vector.getModCount();
            this.updateNodeIterator();
            return;
        }
        BindingLog.throwIllegalState();
    }
}
