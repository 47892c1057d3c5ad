/*
 * Carries one SearchProvider listener on a Bits base built with the fixed kind byte 23.
 */
package unnamed;

public final class ListenerBinderWrapper extends Bits {
    public final SearchProvider listener;

    public ListenerBinderWrapper(SearchProvider searchProvider) {
        super((byte) 23);
        this.listener = searchProvider;
    }
}
