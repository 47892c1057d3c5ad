/*
 * Lazily filters the source sequence, keeping the elements whose predicate result equals
 * matchValue, so a matchValue of false keeps the elements the predicate rejects. state is -1 while
 * unknown, 1 while nextItem holds a match and 0 once the source is exhausted.
 */
package unnamed;

import java.util.Iterator;

public final class FilteringIterator implements Iterator, ResettableIterator {
    public final Iterator source;
    public final FilteringSequence filter;
    public int state = -1;
    public Object nextItem;

    public FilteringIterator(FilteringSequence set) {
        this.filter = set;
        this.source = set.source.iterator();
    }

    /**
     * Pulls from the source until a match is found, so a single call may consume many rejected
     * elements.
     */
    public final void advance() {
        while (this.source.hasNext()) {
            Object next = this.source.next();
            FilteringSequence set = this.filter;
            if (((Boolean) set.predicate.invoke(next)).booleanValue() == set.matchValue) {
                this.nextItem = next;
                this.state = 1;
                return;
            }
        }
        this.state = 0;
    }

    @Override
    public final boolean hasNext() {
        // Repeated hasNext calls do not advance again while a match is waiting.
        if (this.state == -1) {
            advance();
        }
        return this.state == 1;
    }

    @Override
    public final Object next() {
        if (this.state == -1) {
            advance();
        }
        if (this.state != 0) {
            Object obj = this.nextItem;
            // The item is released and the state reset, so the next call searches again.
            this.nextItem = null;
            this.state = -1;
            return obj;
        }
        // Reached only when the source holds no further matching element.
        CryptoHelper.throwNoSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
