package unnamed;

/** A mutable latitude/longitude pair in degrees, filled in place by the code that computes it. */
public final class LatLon {
    public double lat;
    public double lon;

    public LatLon() {
    }

    public LatLon(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }
}
