/*
 * Lazy mapped view of an IterableSource; each iterator call creates a new MappingIterator over
 * this object.
 */
package unnamed;

import java.util.Iterator;

public final class MappingIterable implements IterableSource {
    public final IterableSource source;
    public final Function transform;

    @Override
    public final Iterator iterator() {
        return new MappingIterator(this);
    }

    public MappingIterable(IterableSource source, Function transform) {
        // A null transform fails here at construction rather than during iteration.
        transform.getClass();
        this.source = source;
        this.transform = transform;
    }
}
