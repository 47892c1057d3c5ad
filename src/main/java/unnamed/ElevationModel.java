package unnamed;

/** Gives the altitude at a position between two track points. */
public interface ElevationModel {
    /**
     * The altitude at position, which lies at fraction of the way from one point to the next,
     * distanceBefore metres along the path before from.
     */
    double valueAt(GeoPoint4 position, TrackPoint from, TrackPoint to, double fraction, double distanceBefore);
}
