/*
 * Forwards every set call unchanged to the delegate, and reports as its modifier node whatever
 * source.node holds at the moment of the call, so it follows later changes to source.
 */
package unnamed;

public final class DelegatingObserver implements PropertyBuilder, ModifierNodeOwner {

    public final PropertyBuilder delegate;
    public final NodeHolder source;

    public DelegatingObserver(PropertyBuilder delegate, NodeHolder source) {
        this.delegate = delegate;
        this.source = source;
    }

    @Override
    public final ModifierNode2 getModifierNode() {
        return this.source.node;
    }

    @Override
    public final void set(PropertyKey2 key, Object value) {
        this.delegate.set(key, value);
    }
}
