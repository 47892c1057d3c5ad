package unnamed;

/** A WGS84 position the converters fill in. */
public final class LatLonPoint {
    public double latitude;
    public double longitude;
}
