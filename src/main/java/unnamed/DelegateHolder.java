/*
 * Holds one Callback in a public final field set only by the constructor.
 */
package unnamed;

public final class DelegateHolder {
    public final Callback delegate;

    public DelegateHolder(Callback d) {
        this.delegate = d;
    }
}
