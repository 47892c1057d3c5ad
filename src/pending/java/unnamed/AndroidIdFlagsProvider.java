/*
 * Shared supplier whose get returns the AndroidIdFlags held by a memoized delegate built around
 * one instance.
 */
package unnamed;

public final class AndroidIdFlagsProvider implements Supplier {
    public static final AndroidIdFlagsProvider INSTANCE = new AndroidIdFlagsProvider();
    public final Supplier delegate;

    public AndroidIdFlagsProvider() {
        AndroidIdFlags androidIdFlags = new AndroidIdFlags();
        SerializableSup supplier = new SerializableSup(androidIdFlags);
        delegate = SuppliersKt.memoize(supplier);
    }

    @Override
    public final Object get() {
        // The delegate's value is cast, so it must be an AndroidIdFlags.
        AndroidIdFlags androidIdFlags = (AndroidIdFlags) this.delegate.get();
        return androidIdFlags;
    }
}
