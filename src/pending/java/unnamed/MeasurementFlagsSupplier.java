package unnamed;

/**
 * A singleton ValueSupplier backed by a MeasurementFlags4 created when the instance is built and
 * passed, inside an InstanceSupplier, through SupplierUtils.wrap. Each get returns whatever the
 * wrapped delegate yields, cast to MeasurementFlags4.
 */
public final class MeasurementFlagsSupplier implements ValueSupplier {

    public static final MeasurementFlagsSupplier INSTANCE = new MeasurementFlagsSupplier();

    public final ValueSupplier delegate;

    public MeasurementFlagsSupplier() {
        MeasurementFlags4 flags = new MeasurementFlags4();
        InstanceSupplier supplier = new InstanceSupplier(flags);
        this.delegate = SupplierUtils.wrap(supplier);
    }

    @Override
    public final Object get() {
        return (MeasurementFlags4) this.delegate.get();
    }
}
