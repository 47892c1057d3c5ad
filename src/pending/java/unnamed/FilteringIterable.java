/*
 * Lazy filtered view of an IterableSource: each iterator call builds a fresh FilteringIterator
 * over this object's source, keepMatchingElements flag and predicate.
 */
package unnamed;

import java.util.Iterator;

public final class FilteringIterable implements IterableSource {
    public final IterableSource source;
    public final boolean keepMatchingElements;
    public final Function predicate;


    @Override
    public final Iterator iterator() {
        return new FilteringIterator(this);
    }

    public FilteringIterable(IterableSource source, boolean keepMatchingElements, Function predicate) {
        this.source = source;
        this.keepMatchingElements = keepMatchingElements;
        this.predicate = predicate;
    }
}
