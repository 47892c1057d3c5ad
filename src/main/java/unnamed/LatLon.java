package unnamed;

/** A mutable latitude/longitude pair in degrees, filled in place by the code that computes it. */
public final class LatLon {
    public double lat;
    public double lon;
}
