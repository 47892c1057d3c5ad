/*
 * The constructor used fixes kind, which picks the iterator: a CharSequence source gets a
 * DelimitedIterator, a Callback source an IndexSink, each built around this instance.
 */
package unnamed;

import java.util.Iterator;

public final class IterableSequence implements IterableSource {
    public final byte kind;
    public final Object source;
    public final Target transformer;

    public IterableSequence(CharSequence source, Function2 transformer) {
        this.kind = 0;
        // A null CharSequence throws NullPointerException here; the Callback form has no such
        // check.
        source.getClass();
        this.source = source;
        this.transformer = transformer;
    }

    public IterableSequence(Callback source, Function transformer) {
        this.kind = 1;
        this.source = source;
        this.transformer = transformer;
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0: {
                return new DelimitedIterator(this);
            }
            default: {
                return new IndexSink(this);
            }
        }
    }
}
