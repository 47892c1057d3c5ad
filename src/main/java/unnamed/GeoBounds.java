package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/GeoBounds.java (the bounds box only, for
// CachedSegmentList) until its owner brings the whole file in; the whole file replaces it.

/** A north/east/south/west box in degrees. */
public final class GeoBounds {
    public double east;
    public double south;
    public double west;
    public double north;

    public GeoBounds(double north, double east, double south, double west) {
        this.north = north;
        this.east = east;
        this.south = south;
        this.west = west;
    }
}
