/*
 * Yields, in order, every element of the iterators that the parent's keySelector and then
 * valueSelector build from each element of the parent's source, skipping any that come out empty.
 * The state byte caches hasNext: 0 means not yet checked, 1 means currentIterator has an element
 * ready, 2 means everything is exhausted, and advance moves between them.
 */
package unnamed;

import java.util.Iterator;

public final class FlatteningIterator implements Iterator, MappedMarker {
    public final TransformedSequence parent;
    public byte state;
    public final Iterator sourceIterator;
    public Iterator currentIterator;

    @Override
    public final boolean hasNext() {
        byte state = this.state;
        if (state == 1) {
            return true;
        }
        if (state == 2) {
            return false;
        }
        return advance();
    }

    @Override
    public final Object next() {
        byte state = this.state;
        if (state != 2) {
            // Calling next without hasNext still works, because advance runs here when the state
            // is unknown.
            if (state == 0 && !advance()) {
                LogUtils.throwNoSuchElement();
                return null;
            }
            // Resetting to 0 makes the following call check again, since the element taken may be
            // the current iterator's last.
            this.state = (byte) 0;
            Iterator it = this.currentIterator;
            return it.next();
        }
        LogUtils.throwNoSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final boolean advance() {
        Iterator iterator = this.currentIterator;
        if (iterator != null && iterator.hasNext()) {
            this.state = (byte) 1;
            return true;
        }
        while (this.sourceIterator.hasNext()) {
            Object next = this.sourceIterator.next();
            TransformedSequence transformedSequence = this.parent;
            Iterator it = (Iterator) transformedSequence.valueSelector.invoke(transformedSequence.keySelector.invoke(next));
            if (it.hasNext()) {
                this.currentIterator = it;
                this.state = (byte) 1;
                return true;
            }
        }
        // From here the state stays 2, so later hasNext calls return false without touching the
        // source again.
        this.state = (byte) 2;
        this.currentIterator = null;
        return false;
    }

    public FlatteningIterator(TransformedSequence transformedSequence) {
        this.parent = transformedSequence;
        this.sourceIterator = transformedSequence.source.iterator();
    }
}
