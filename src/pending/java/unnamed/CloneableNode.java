/*
 * A ContextHolder whose getContext returns the inherited context and whose clone delegates to
 * copyNode.
 */
package unnamed;

public final class CloneableNode extends ContextHolder implements ContextProvider {
    @Override
    public final Context2 getContext() {
        return context;
    }

    @Override
    public final Object clone() {
        return copyNode();
    }

    public CloneableNode(Context2 context2) {
        super(context2);
    }
}
