/*
 * Immutable pair of a StateEntry and an int, with a shared static DEFAULT OverlayZOrderComparator
 * built from the byte 17.
 */
package unnamed;

public final class IndexedValue {
    public static final OverlayZOrderComparator DEFAULT = new OverlayZOrderComparator((byte) 17);
    public final StateEntry state;
    public final int value;

    public IndexedValue(StateEntry state, int value) {
        this.state = state;
        this.value = value;
    }
}
