package unnamed;

import java.util.Comparator;

/** Orders screen points by their distance to the reference point, nearest first. */
public final class ScreenDistanceComparator implements Comparator<CursorPoint> {
    public final CursorPoint reference = new CursorPoint();

    @Override
    public final int compare(CursorPoint a, CursorPoint b) {
        return Double.compare(CrossMarker.distance(reference, a), CrossMarker.distance(reference, b));
    }
}
