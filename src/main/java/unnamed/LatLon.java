package unnamed;

/** A mutable latitude/longitude pair in degrees, filled in place by the code that computes it. */
public final class LatLon extends GeoPoint {

    public LatLon() {
    }

    public LatLon(double lat, double lon) {
        super(lat, lon);
    }
}
