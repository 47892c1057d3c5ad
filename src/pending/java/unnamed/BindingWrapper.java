/*
 * Wraps a Context2 binding: get returns it, and clone returns the base class's copy.
 */
package unnamed;

public final class BindingWrapper extends BaseWrapper implements ResultSupplier2 {
    @Override
    public final Context2 get() {
        return this.wrapped;
    }

    @Override
    public final Object clone() {
        return super.copy();
    }

    public BindingWrapper(Context2 binding) {
        super(binding);
    }
}
