/*
 * Holds one HolderDelegate, fixed at construction and exposed as a final field.
 */
package unnamed;

public final class DelegateHolder3 {
    public final HolderDelegate delegate;

    public DelegateHolder3(HolderDelegate delegate) {
        this.delegate = delegate;
    }
}
