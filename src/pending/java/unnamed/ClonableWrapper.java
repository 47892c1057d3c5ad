/*
 * Wrapper over a Context2 that hands back the context held by its base class through get, and
 * whose clone is the base class's duplicate.
 */
package unnamed;

public final class ClonableWrapper extends BaseWrapper implements ResultSupplier2 {
    public ClonableWrapper(Context2 context) {
        super(context);
    }

    @Override
    public final Context2 get() {
        return this.context;
    }

    @Override
    public final Object clone() {
        return this.duplicate();
    }
}
