/*
 * Forwards value reads and writes straight to a wrapped Brush2 and reports a fixed MapCacheRecord,
 * set at construction, as its content.
 */
package unnamed;

public final class DelegatingProperty implements Brush2, ContentSource {

    public final Brush2 delegate;
    public final MapCacheRecord owner;

    public DelegatingProperty(Brush2 delegate, MapCacheRecord owner) {
        super();
        this.delegate = delegate;
        this.owner = owner;
    }

    @Override
    public final Object getValue() {
        return this.delegate.getValue();
    }

    @Override
    public final MapCacheRecord getContent() {
        return this.owner;
    }

    @Override
    public final void setValue(Object value) {
        this.delegate.setValue(value);
    }
}
