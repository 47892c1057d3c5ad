package unnamed;

import java.util.Comparator;

/**
 * Comparator chosen by kind; kind 6 orders a map view's overlays for drawing. Overlays carry no
 * drawing order of their own, so all compare equal and the (stable) sort keeps the order they were
 * added in.
 */
public final class OverlayZOrderComparator implements Comparator<Object> {
    public final byte kind;

    public OverlayZOrderComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return 0;
    }
}
