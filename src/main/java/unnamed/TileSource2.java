package unnamed;

import java.util.ArrayList;

/** A track being read from a file: its segments, then the Track made when it ends. */
public final class TileSource2 {
    public final ArrayList segments = new ArrayList();
    public boolean dirty;
    public Track track;

    /** Hands the read segments' points to the finished track, one TrackSegment each. */
    public final void finish() {
        if (track == null) {
            return;
        }
        track.segments.clear();
        for (Object o : segments) {
            TrackSegment segment = new TrackSegment();
            segment.points.addAll(((CachedSegmentList) o).items);
            track.segments.add(segment);
        }
    }
}
