/*
 * Wraps a Function as a listener and a source provider. accept passes each value to the delegate's
 * apply, getDispatcher returns the delegate, and equals and hashCode follow the delegate, so two
 * adapters around one delegate are equal. switchingField only chooses the type the delegate is
 * cast to: DispatchingTransformer for tags 0 and 1, CallbackFunction for every other tag. A
 * delegate of the other type therefore fails with a ClassCastException when used.
 */
package unnamed;

public final class FunctionAdapter implements Listener3, SourceProvider {

    public final byte switchingField;
    public final Function delegate;

    public FunctionAdapter(Function dispatchingTransformer, byte b) {
        this.switchingField = b;
        this.delegate = dispatchingTransformer;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.switchingField) {
            case 0:
                ((DispatchingTransformer) this.delegate).apply(obj);
                return;
            case 1:
                ((DispatchingTransformer) this.delegate).apply(obj);
                return;
            default:
                ((CallbackFunction) this.delegate).apply(obj);
                return;
        }
    }

    @Override
    public final Target getDispatcher() {
        switch (this.switchingField) {
            case 0:
                return (DispatchingTransformer) this.delegate;
            case 1:
                return (DispatchingTransformer) this.delegate;
            default:
                return (CallbackFunction) this.delegate;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        switch (this.switchingField) {
            case 0:
                if (!(obj instanceof Listener3) || !(obj instanceof SourceProvider)) {
                    return false;
                }
                // Equality compares the delegate by identity with the other object's dispatcher,
                // so any object that is both a Listener3 and a SourceProvider can match, not only
                // this class.
                z = (DispatchingTransformer) this.delegate == ((SourceProvider) obj).getDispatcher();
                return z;
            case 1:
                if (!(obj instanceof Listener3) || !(obj instanceof SourceProvider)) {
                    return false;
                }
                z = (DispatchingTransformer) this.delegate == ((SourceProvider) obj).getDispatcher();
                return z;
            default:
                if (!(obj instanceof Listener3) || !(obj instanceof SourceProvider)) {
                    return false;
                }
                z = (CallbackFunction) this.delegate == ((SourceProvider) obj).getDispatcher();
                return z;
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the delegate alone, matching equals, which compares only delegates.
        switch (this.switchingField) {
            case 0:
                return ((DispatchingTransformer) this.delegate).hashCode();
            case 1:
                return ((DispatchingTransformer) this.delegate).hashCode();
            default:
                return ((CallbackFunction) this.delegate).hashCode();
        }
    }
}
