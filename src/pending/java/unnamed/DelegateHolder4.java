/*
 * Holds one Delegate in a public final field that is set at construction.
 */
package unnamed;

public final class DelegateHolder4 {
    public final Delegate delegate;

    public DelegateHolder4(final Delegate delegate) {
        this.delegate = delegate;
    }
}
