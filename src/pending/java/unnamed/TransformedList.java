/*
 * Adapts a backing list by running transform on elements as they are read or removed, and never
 * stores the results. Size, emptiness and structural removals go straight to the delegate, and
 * iteration wraps the delegate's list iterator.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/** List view that applies a function to each element of a backing list. */
public final class TransformedList extends AbstractList implements RandomAccess, Serializable {
    public final List delegate;
    public final Function transform;

    public TransformedList(List delegate, Function transform) {
        // Only delegate is null-checked; a null transform fails on the first read.
        delegate.getClass();
        this.delegate = delegate;
        this.transform = transform;
    }

    @Override
    public Object get(int index) {
        // transform runs on every call, so repeated get(i) calls repeat the work and may return
        // different objects.
        return transform.apply(delegate.get(index));
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public Iterator iterator() {
        // AbstractList.listIterator() calls listIterator(0), so iteration starts at the delegate's
        // first element.
        return listIterator();
    }

    @Override
    public ListIterator listIterator(final int i) {
        return new ListIteratorAdapter(this, delegate.listIterator(i), (byte) 0);
    }

    @Override
    public Object remove(int index) {
        // The element is removed from the delegate first, so if transform throws, the element is
        // already gone and nothing is returned.
        return transform.apply(delegate.remove(index));
    }

    @Override
    public void removeRange(int i, int j) {
        // subList will check indices
        delegate.subList(i, j).clear();
    }

    @Override
    public int size() {
        return delegate.size();
    }
}
