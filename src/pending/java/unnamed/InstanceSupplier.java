/*
 * Supplier whose static INSTANCE is built when the class loads. Each instance memoizes, through
 * DatabaseUtils.memoize, a constant supplier of its own SharedInstance, and get casts the
 * delegate's value back to SharedInstance.
 */
package unnamed;

public final class InstanceSupplier implements Supplier {
    public static final InstanceSupplier INSTANCE;
    public final Supplier delegate;


    static {
        INSTANCE = new InstanceSupplier();
    }

    public InstanceSupplier() {
        super();
        SharedInstance instance = new SharedInstance();
        this.delegate = DatabaseUtils.memoize(new ConstantSupplier(instance));
    }

    @Override  // unnamed.Supplier
    public final SharedInstance get() {
        return (SharedInstance)this.delegate.get();
    }
}
