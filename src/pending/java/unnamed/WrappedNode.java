/*
 * Wraps a Context2 through BaseWrapper, returns it from get, and clones by delegating to
 * duplicate.
 */
package unnamed;

public final class WrappedNode extends BaseWrapper implements ResultSupplier2 {
    public WrappedNode(Context2 context2) {
        super(context2);
    }

    @Override
    public final Object clone() {
        return duplicate();
    }

    @Override
    public final Context2 get() {
        return this.context;
    }
}
