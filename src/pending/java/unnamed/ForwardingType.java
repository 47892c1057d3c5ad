/*
 * A ContentView that answers both getPropertyMeta and getUnderlyingDescriptor with the one
 * LazyContentHolder given at construction.
 */
package unnamed;

public final class ForwardingType extends ContentView {
    public final LazyContentHolder delegate;

    public ForwardingType(LazyContentHolder delegate) {
        this.delegate = delegate;
    }

    @Override
    public final PropertyMeta getPropertyMeta() {
        return delegate;
    }

    @Override
    public final UnderlyingDescriptor getUnderlyingDescriptor() {
        return delegate;
    }
}
