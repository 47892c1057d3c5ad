/*
 * Bundles a source with key and value selectors; each iterator() call returns a new
 * TransformedSequenceIterator over this object.
 */
package unnamed;

import java.util.Iterator;

public final class TransformedSequence implements IterableSource {
    public final Transformer keySelector;
    public final IterableSource source;
    public final Transformer valueSelector;

    public TransformedSequence(IterableSource iterableSource, Transformer keyFunction, Transformer valueFunction) {
        // getClass() throws NullPointerException for a null keyFunction; the source and
        // valueFunction are stored as given.
        keyFunction.getClass();
        this.source = iterableSource;
        this.keySelector = keyFunction;
        this.valueSelector = valueFunction;
    }

    @Override
    public final Iterator iterator() {
        return new TransformedSequenceIterator(this);
    }
}
