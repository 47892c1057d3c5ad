package unnamed;

import java.util.ArrayList;

/** A track with its points: the track's info and its segments (CachedSegmentList each). */
public final class TileSource2 {
    public final ArrayList segments = new ArrayList();
    public boolean dirty;
    public TrackInfo track;

    public TileSource2() {
    }

    public TileSource2(TrackInfo track) {
        this.track = track;
    }

    /** Whether any segment holds a point. */
    public final boolean hasData() {
        for (Object o : segments) {
            ArrayList items = ((CachedSegmentList) o).items;
            if (items != null && !items.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** The number of points of all segments. */
    public final int pointCount() {
        int count = 0;
        for (Object o : segments) {
            ArrayList items = ((CachedSegmentList) o).items;
            if (items != null) {
                count += items.size();
            }
        }
        return count;
    }

    /** Once read, the track's info takes the number of segments and points read. */
    public final void finish() {
        if (track == null) {
            return;
        }
        track.segmentCount = segments.size();
        track.pointCount = pointCount();
    }
}
