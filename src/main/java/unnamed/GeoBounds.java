package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/GeoBounds.java (the bounds box only, for
// CachedSegmentList) until its owner brings the whole file in; the whole file replaces it.

/** A north/east/south/west box in degrees. */
public final class GeoBounds {
    public double east;
    public double south;
    public double west;
    public double north;

    /** Leaves all edges at 0. */
    public GeoBounds() {
    }

    public GeoBounds(double north, double east, double south, double west) {
        this.north = north;
        this.east = east;
        this.south = south;
        this.west = west;
    }

    public final String toDelimitedString() {
        // Same order as the four-argument constructor: north, east, south, west.
        return this.north + ";" + this.east + ";" + this.south + ";" + this.west;
    }

    /** The centre of the box; a box crossing the antimeridian (west > east) is centred across it. */
    public static LatLon computeCenter(GeoBounds bounds) {
        LatLon center = new LatLon();
        center.lat = (bounds.north + bounds.south) / 2.0;
        double east = bounds.west > bounds.east ? bounds.east + 360.0 : bounds.east;
        double lon = (bounds.west + east) / 2.0;
        center.lon = lon > 180.0 ? lon - 360.0 : lon;
        return center;
    }

    public final boolean intersects(GeoBounds other) {
        boolean result;
        // Strict comparisons, so boxes that only touch at an edge do not count as intersecting.
        if (this.west < other.east && other.west < this.east && this.north > other.south && other.north > this.south) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public final void writeNorthEast(LatLon target) {
        double lat = this.north;
        double lon = this.east;
        target.lat = lat;
        target.lon = lon;
    }

    public final void writeNorthWest(LatLon target) {
        double lat = this.north;
        double lon = this.west;
        target.lat = lat;
        target.lon = lon;
    }

    public final void writeSouthEast(LatLon target) {
        double lat = this.south;
        double lon = this.east;
        target.lat = lat;
        target.lon = lon;
    }

    public final void writeSouthWest(LatLon target) {
        double lat = this.south;
        double lon = this.west;
        target.lat = lat;
        target.lon = lon;
    }

    public final void set(double north, double east, double south, double west) {
        this.north = north;
        this.south = south;
        this.west = west;
        this.east = east;
    }

    public final void copyFrom(GeoBounds other) {
        this.north = other.north;
        this.south = other.south;
        this.west = other.west;
        this.east = other.east;
    }
}
