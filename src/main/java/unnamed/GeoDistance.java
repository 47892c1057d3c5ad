package unnamed;

/** Distance calculator on the WGS84 ellipsoid; GeodesyDefaults holds the shared one. */
public final class GeoDistance {

    /** The distance between the two points in metres. */
    public final double distance(TrackPoint a, TrackPoint b) {
        return DistanceCalculator.distance(a.lat, a.lon, b.lat, b.lon);
    }
}
