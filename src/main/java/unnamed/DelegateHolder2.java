/*
 * Immutable holder that carries one PhotoLinker reference, set once at construction.
 */
package unnamed;

public final class DelegateHolder2 {
    public final PhotoLinker delegate;

    public DelegateHolder2(PhotoLinker delegate) {
        this.delegate = delegate;
    }
}
