package unnamed;

/** A parsed coordinate tuple of a KML file. */
public final class Coordinate {
    public double latitude;
    public double longitude;
    public double altitude;
    public boolean hasAltitude;
}
