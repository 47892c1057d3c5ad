package unnamed;

import java.util.ArrayList;

/** One segment of a FastDrawTrack: its index in the track, its bounds and its points (LatLon). */
public final class FastDrawSegment {
    public final int index;
    public final GeoBounds bounds;
    public final ArrayList points;

    public FastDrawSegment(int index, GeoBounds bounds, ArrayList points) {
        this.index = index;
        this.bounds = bounds;
        this.points = points;
    }
}
