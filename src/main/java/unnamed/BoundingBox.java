/*
 * Holds an axis-aligned rectangle given by min and max X/Y together with a zoom level, plus
 * optional latitude/longitude bounds and a CRS code and name. Equality and hashing use only the
 * four coordinates and the zoom, so the lat/lon bounds and both CRS fields never affect whether
 * two boxes match. The no-argument constructor gives an all-zero box with zoom -1.
 */
package unnamed;

public final class BoundingBox {
    public double minX;
    public double minY;
    public double maxX;
    public double maxY;
    public int zoom;
    public GeoBounds latLonBounds;
    public int crsCode;
    // The CRS the box is given in ("EPSG:3857"), as a WMS capabilities document names it.
    public String crs;

    public BoundingBox(double minX, double minY, double maxX, double maxY, int zoom) {
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
        this.zoom = zoom;
    }

    @Override
    public final boolean equals(Object o) {
        if (o != null && o instanceof BoundingBox) {
            BoundingBox other = (BoundingBox) o;
            // Coordinates are compared with ==, so two boxes at the same zoom and position but in
            // different CRS still count as equal.
            if (this.zoom == other.zoom && this.minX == other.minX && this.minY == other.minY
                    && this.maxX == other.maxX && this.maxY == other.maxY) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        HashBuilder builder = new HashBuilder();
        // The bit pattern of each coordinate is mixed into the hash along with zoom, which are the
        // same five values that equals compares.
        builder.addLong(Double.doubleToLongBits(this.minX));
        builder.addLong(Double.doubleToLongBits(this.minY));
        builder.addLong(Double.doubleToLongBits(this.maxX));
        builder.addLong(Double.doubleToLongBits(this.maxY));
        builder.addInt(this.zoom);
        return builder.hash;
    }

    public BoundingBox() {
        // A zoom of -1 separates this default box from a real zero-sized box at zoom 0.
        this(0.0, 0.0, 0.0, 0.0, -1);
    }
}
