/*
 * Singleton ValueSupplier: the constructor builds one SharedValue inside a ConstantSupplier
 * wrapped by SupplierUtils, and get casts the delegate's result to SharedValue.
 */
package unnamed;

public final class SharedValueHolder implements ValueSupplier {

    public static final SharedValueHolder INSTANCE = new SharedValueHolder();

    public final ValueSupplier delegate;

    public SharedValueHolder() {
        this.delegate = SupplierUtils.wrap(new ConstantSupplier(new SharedValue()));
    }

    @Override
    public final SharedValue get() {
        return (SharedValue) delegate.get();
    }
}
