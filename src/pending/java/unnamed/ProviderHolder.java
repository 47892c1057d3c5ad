/*
 * Holds a single ClickHandler2, fixed at construction.
 */
package unnamed;

public final class ProviderHolder {
    public final ClickHandler2 delegate;

    public ProviderHolder(ClickHandler2 delegate) {
        this.delegate = delegate;
    }
}
