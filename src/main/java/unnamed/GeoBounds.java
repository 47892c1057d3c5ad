/*
 * Holds a mutable latitude/longitude box as four double fields and offers point and box tests, a
 * centre, a union, corner writers into a LatLon and a parcel form. The parcel carries the edges in
 * the order north, south, west, east, and the Parcel constructor reads them back in that order.
 * The delimited string instead uses north, east, south, west. computeCenter and contains treat a
 * box whose west edge exceeds its east edge as spanning the antimeridian, while intersects and
 * union compare the raw edge values.
 */
package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/GeoBounds.java (the bounds box only, for
// CachedSegmentList, and its parcel form for the layer bounds that dialogs get) until its owner brings
// the whole file in; the whole file replaces it.

import android.os.Parcel;
import android.os.Parcelable;

/** A north/east/south/west box in degrees. */
public final class GeoBounds implements Parcelable {
    /**
     * Rebuilds a box through the Parcel constructor, so its read order must match writeToParcel.
     */
    public static final Parcelable.Creator<GeoBounds> CREATOR = new Parcelable.Creator<GeoBounds>() {
        @Override
        public GeoBounds createFromParcel(Parcel parcel) {
            return new GeoBounds(parcel);
        }

        @Override
        public GeoBounds[] newArray(int size) {
            return new GeoBounds[size];
        }
    };
    public double east;
    public double south;
    public double west;
    public double north;

    /** Leaves all edges at 0. */
    public static final GeoBounds WORLD = new GeoBounds(85.06D, 180.0D, -85.06D, -180.0D);

    /**
     * Leaves every edge at 0.0, which union treats as an empty box to be replaced outright.
     */
    public GeoBounds() {
    }

    public GeoBounds(Parcel parcel) {
        this.north = parcel.readDouble();
        this.south = parcel.readDouble();
        this.west = parcel.readDouble();
        this.east = parcel.readDouble();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeDouble(this.north);
        parcel.writeDouble(this.south);
        parcel.writeDouble(this.west);
        parcel.writeDouble(this.east);
    }

    /**
     * Argument order is north, east, south, west, which is not the parcel order.
     */
    public GeoBounds(double north, double east, double south, double west) {
        this.north = north;
        this.east = east;
        this.south = south;
        this.west = west;
    }

    /**
     * Example: north 10, east 20, south -5, west 0 gives "10.0;20.0;-5.0;0.0".
     */
    public final String toDelimitedString() {
        return this.north + ";" + this.east + ";" + this.south + ";" + this.west;
    }

    /** The centre of the box; a box crossing the antimeridian (west > east) is centred across it. */
    public static LatLon computeCenter(GeoBounds bounds) {
        LatLon center = new LatLon();
        center.lat = (bounds.north + bounds.south) / 2.0;
        // Example: west 170, east -160 gives east 200 and a midpoint of 185, which the next step
        // wraps to -175.
        double east = bounds.west > bounds.east ? bounds.east + 360.0 : bounds.east;
        double lon = (bounds.west + east) / 2.0;
        center.lon = lon > 180.0 ? lon - 360.0 : lon;
        return center;
    }

    public final boolean intersects(GeoBounds other) {
        boolean result;
        // Comparisons are strict, so boxes that only share an edge do not intersect.
        if (this.west < other.east && other.west < this.east && this.north > other.south && other.north > this.south) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * The four corner writers fill a LatLon supplied by the caller instead of allocating one.
     */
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

    /** The longer of the box's north and south edges, in metres. */
    public final double maxCornerDistance() {
        return Math.max(DistanceCalculator.distance(north, west, north, east), DistanceCalculator.distance(south, west, south, east));
    }

    /**
     * Takes north, east, south, west, the same order as the four-argument constructor.
     */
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

    /**
     * A null argument leaves the box unchanged.
     */
    public final void union(GeoBounds other) {
        if (other != null) {
            double south = this.south;
            // A box with all four edges at 0, as the no-argument constructor leaves it, counts as
            // empty, so other is copied in instead of merged.
            if (south == 0.0D && this.north == 0.0D && this.east == 0.0D && this.west == 0.0D) {
                this.copyFrom(other);
            } else {
                // Example: (north 10, east 20, south 0, west 5) merged with (north 15, east 25,
                // south -5, west 10) becomes north 15, east 25, south -5, west 5.
                this.south = Math.min(south, other.south);
                this.west = Math.min(this.west, other.west);
                this.north = Math.max(this.north, other.north);
                this.east = Math.max(this.east, other.east);
            }
        }

    }

    public final boolean contains(double lat, double lon) {
        double north = this.north;
        // The quick test is half-open in latitude: a point on the north edge is inside, but one on
        // the south edge is not. If it passes, control falls through to the final return true.
        if (!(lat <= north) || !(lat > this.south) || !(lon >= this.west) || !(lon <= this.east)) {
            double west = this.west;
            double east = this.east;
            // Bounds crossing the antimeridian: compare on a 0..360 longitude scale
            if (west > east) {
                double shiftedEast = east + 360.0D;
                double shiftedLon;
                // Example: west 170, east -170, lon -175 gives shiftedEast 190 and shiftedLon 185,
                // which lies in 170..190.
                if (lon < 0.0D) {
                    shiftedLon = lon + 360.0D;
                } else {
                    shiftedLon = lon;
                }

                if (lat <= north && lat > this.south && shiftedLon >= west && shiftedLon <= shiftedEast) {
                    return true;
                }
            }

            // Retries with the point brought into the standard latitude and longitude ranges by
            // GeoUtils.wrapCoordinate.
            double wrappedLat = GeoUtils.wrapCoordinate(lat, -90.0D, 90.0D);
            double wrappedLon = GeoUtils.wrapCoordinate(lon, -180.0D, 180.0D);
            double currentNorth = this.north;
            boolean shiftedInside = false;
            boolean inside;
            if (wrappedLat <= currentNorth && wrappedLat > this.south && wrappedLon >= this.west && wrappedLon <= this.east) {
                inside = true;
            } else {
                inside = false;
            }

            if (!inside) {
                double currentWest = this.west;
                // A box whose west edge is below -180 and whose east edge is negative is also
                // tried shifted by +360 in longitude.
                if (currentWest < -180.0D) {
                    double currentEast = this.east;
                    if (currentEast < 0.0D) {
                        if (wrappedLat <= currentNorth && wrappedLat > this.south && wrappedLon >= currentWest + 360.0D && wrappedLon <= currentEast + 360.0D) {
                            shiftedInside = true;
                        }

                        if (shiftedInside) {
                            return true;
                        }

                        return shiftedInside;
                    }
                }

                // inside is false on this path, so the result is false.
                return inside;
            }
        }

        return true;
    }

    /**
     * Reads the GeoPoint4's latitude and longitude and passes them to contains.
     */
    public final boolean containsPoint(GeoPoint4 point) {
        return this.contains(point.latitude, point.longitude);
    }
}
