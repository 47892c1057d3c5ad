/*
 * Wraps a Context2 node: get returns the node held by BaseWrapper, and clone returns copy().
 */
package unnamed;

public final class CloneableWrapper extends BaseWrapper implements ResultSupplier2 {
    public CloneableWrapper(Context2 node) {
        super(node);
    }

    @Override
    public final Context2 get() {
        return node;
    }

    @Override
    public final Object clone() {
        return copy();
    }
}
