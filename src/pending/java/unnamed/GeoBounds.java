/*
 * A mutable north/east/south/west box in degrees that also carries four scratch LatLon points and
 * two lazily obtained helpers: a GeoCalculator for distances and a DecimalFormat for toString. The
 * edges go through a parcel in north, south, west, east order, while the four-argument constructor
 * and set take north, east, south, west. equals and hashCode use exact edge values only. normalize
 * clamps latitudes and wraps longitudes, and writeCenter finds a midpoint that allows for boxes
 * crossing the antimeridian. maxCornerDistance reuses the scratch points instead of allocating.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.DecimalFormat;

public final class GeoBounds implements Parcelable {
    public static final Parcelable.Creator<GeoBounds> CREATOR = new ParcelCreator((byte)5);
    public static final GeoBounds WORLD = new GeoBounds(85.06D, 180.0D, -85.06D, -180.0D);
    /**
     * Read through getValue and cast to GeoCalculator in maxCornerDistance; formatter is cast to
     * DecimalFormat in toString.
     */
    public final ad6 distanceCalc;
    public double east;
    public final ad6 formatter;
    /**
     * The scratch points are overwritten by each maxCornerDistance call and take no part in
     * equals, hashCode or the parcel.
     */
    public final LatLon scratchA;
    public final LatLon scratchB;
    public final LatLon scratchC;
    public final LatLon scratchD;
    public double south;
    public double west;
    public double north;

    /**
     * Reads the edges in the same order writeToParcel writes them.
     */
    public GeoBounds(Parcel parcel) {
        this.scratchA = new LatLon();
        this.scratchB = new LatLon();
        this.scratchC = new LatLon();
        this.scratchD = new LatLon();
        LazyInitializer calcInitializer = new LazyInitializer((byte)28);
        this.distanceCalc = new ad6(calcInitializer);
        LazyInitializer formatInitializer = new LazyInitializer((byte)29);
        this.formatter = new ad6(formatInitializer);
        this.north = parcel.readDouble();
        this.south = parcel.readDouble();
        this.west = parcel.readDouble();
        this.east = parcel.readDouble();
    }

    public GeoBounds(double north, double east, double south, double west) {
        this.scratchA = new LatLon();
        this.scratchB = new LatLon();
        this.scratchC = new LatLon();
        this.scratchD = new LatLon();
        LazyInitializer calcInitializer = new LazyInitializer((byte)28);
        this.distanceCalc = new ad6(calcInitializer);
        LazyInitializer formatInitializer = new LazyInitializer((byte)29);
        this.formatter = new ad6(formatInitializer);
        this.north = north;
        this.east = east;
        this.south = south;
        this.west = west;
    }

    /**
     * Copies only the four edges; the new box gets its own scratch points and helpers.
     */
    public GeoBounds(GeoBounds other) {
        this.scratchA = new LatLon();
        this.scratchB = new LatLon();
        this.scratchC = new LatLon();
        this.scratchD = new LatLon();
        LazyInitializer calcInitializer = new LazyInitializer((byte)28);
        this.distanceCalc = new ad6(calcInitializer);
        LazyInitializer formatInitializer = new LazyInitializer((byte)29);
        this.formatter = new ad6(formatInitializer);
        this.north = other.north;
        this.south = other.south;
        this.west = other.west;
        this.east = other.east;
    }

    /**
     * All edges stay 0.0, which union treats as empty.
     */
    public GeoBounds() {
        this.scratchA = new LatLon();
        this.scratchB = new LatLon();
        this.scratchC = new LatLon();
        this.scratchD = new LatLon();
        LazyInitializer calcInitializer = new LazyInitializer((byte)28);
        this.distanceCalc = new ad6(calcInitializer);
        LazyInitializer formatInitializer = new LazyInitializer((byte)29);
        this.formatter = new ad6(formatInitializer);
    }

    /**
     * Allocates a new LatLon on each call and fills it through writeCenter.
     */
    public static LatLon computeCenter(GeoBounds bounds) {
        LatLon center = new LatLon();
        bounds.writeCenter(center);
        return center;
    }

    public final boolean contains(double lat, double lon) {
        double north = this.north;
        // Latitude is half-open: the north edge is inside and the south edge is not. A point
        // passing this test reaches the final return true.
        if (!(lat <= north) || !(lat > this.south) || !(lon >= this.west) || !(lon <= this.east)) {
            double west = this.west;
            double east = this.east;
            // Bounds crossing the antimeridian: compare on a 0..360 longitude scale
            if (west > east) {
                double shiftedEast = east + 360.0D;
                double shiftedLon;
                // Example: west 160, east -170, lon -175 gives shiftedEast 190 and shiftedLon 185,
                // which is inside 160..190.
                if (lon < 0.0D) {
                    shiftedLon = lon + 360.0D;
                } else {
                    shiftedLon = lon;
                }

                if (lat <= north && lat > this.south && shiftedLon >= west && shiftedLon <= shiftedEast) {
                    return true;
                }
            }

            GeoCalculator calculator = GeoCalculatorHolder.instance;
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
                // Example: west -190, east -170, lon 175 wraps to 175, which lies in 170..190
                // after the +360 shift, so the point is inside.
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

                return inside;
            }
        }

        return true;
    }

    public final boolean containsBounds(GeoBounds other) {
        boolean result;
        // All four comparisons are inclusive, so a box contains itself.
        if (other.north <= this.north && other.south >= this.south && other.east <= this.east && other.west >= this.west) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public final boolean containsPoint(MapPoint point) {
        return this.contains(point.getLatitude(), point.getLongitude());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        // Uses == on doubles, so -0.0 equals 0.0 and NaN never equals anything; hashOf keeps the
        // hash consistent with the first rule.
        if (other != null && other instanceof GeoBounds) {
            GeoBounds bounds = (GeoBounds)other;
            if (this.north == bounds.north && this.south == bounds.south && this.east == bounds.east && this.west == bounds.west) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        int result = hashOf(this.north);
        // Combines the four edge hashes with multiplier 31 in north, south, east, west order.
        result = 31 * result + hashOf(this.south);
        result = 31 * result + hashOf(this.east);
        result = 31 * result + hashOf(this.west);
        return result;
    }

    private static int hashOf(double value) {
        // Adding 0.0 turns -0.0 into 0.0, since equals treats them as the same.
        long bits = Double.doubleToLongBits(value + 0.0D);
        // Folds the 64 bits into 32 by XOR-ing the high half into the low half, as Double.hashCode
        // does.
        return (int)(bits ^ (bits >>> 32));
    }

    public final boolean intersects(GeoBounds other) {
        boolean result;
        // Comparisons are strict, so boxes that share only an edge do not intersect.
        if (this.west < other.east && other.west < this.east && this.north > other.south && other.north > this.south) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Measures the north edge (NW to NE) and the south edge (SW to SE) with the lazily obtained
     * calculator and returns the longer one.
     */
    public final double maxCornerDistance() {
        this.writeNorthWest(this.scratchA);
        this.writeNorthEast(this.scratchB);
        this.writeSouthWest(this.scratchC);
        this.writeSouthEast(this.scratchD);
        GeoCalculator calculator = (GeoCalculator) this.distanceCalc.getValue();
        return Math.max(calculator.distance(this.scratchA, this.scratchB), calculator.distance(this.scratchC, this.scratchD));
    }

    /**
     * Clamps only north from above and south from below, and moves east or west by 360 only when
     * the remainder passes 180 or -180.
     */
    public final void normalize() {
        double value = this.north;
        if (value > 90.0D) {
            this.north = 90.0D;
        }

        value = this.south;
        if (value < -90.0D) {
            this.south = -90.0D;
        }

        // Java's % keeps the dividend's sign. Example: east 200 leaves 200, which is over 180, so
        // east becomes -160.
        value = this.east % 360.0D;
        if (value > 180.0D) {
            this.east = value - 360.0D;
        }

        // Example: west -200 stays -200 after %, which is under -180, so west becomes 160.
        value = this.west % 360.0D;
        if (value < -180.0D) {
            this.west = value + 360.0D;
        }

    }

    public final void set(double north, double east, double south, double west) {
        this.north = north;
        this.south = south;
        this.west = west;
        this.east = east;
    }

    public final void union(GeoBounds other) {
        if (other != null) {
            double south = this.south;
            if (south == 0.0D && this.north == 0.0D && this.east == 0.0D && this.west == 0.0D) {
                this.copyFrom(other);
            } else {
                this.south = Math.min(south, other.south);
                this.west = Math.min(this.west, other.west);
                this.north = Math.max(this.north, other.north);
                this.east = Math.max(this.east, other.east);
            }
        }

    }

    /**
     * Latitude is north minus half the north-south gap. Example: north 10, south -20 gives 10 - 15
     * = -5. Longitude adds half the east-west span to west, counting the span across the
     * antimeridian when west > east. Example: west 170, east -160 gives a span of 30 and 185,
     * which the loops wrap to -175.
     */
    public final void writeCenter(LatLon target) {
        double lat = this.north;
        lat -= Math.abs(lat - this.south) * 0.5D;
        double lon = this.west;
        double span = this.east;
        if (lon > span) {
            span = span + 360.0D - lon;
        } else {
            span -= lon;
        }

        lon += Math.abs(span) * 0.5D;

        // The loops bring values back into ±90 and ±180 in steps of 180 and 360.
        while (lat > 90.0D) {
            lat -= 180.0D;
        }

        while (lat < -90.0D) {
            lat += 180.0D;
        }

        while (lon > 180.0D) {
            lon -= 360.0D;
        }

        while (lon < -180.0D) {
            lon += 360.0D;
        }

        target.lat = lat;
        target.lon = lon;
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

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeDouble(this.north);
        parcel.writeDouble(this.south);
        parcel.writeDouble(this.west);
        parcel.writeDouble(this.east);
    }

    public final void copyFrom(GeoBounds other) {
        this.north = other.north;
        this.south = other.south;
        this.west = other.west;
        this.east = other.east;
    }

    /**
     * Same north, east, south, west order as the four-argument constructor. Example:
     * "10.0;20.0;-5.0;0.0".
     */
    public final String toDelimitedString() {
        return this.north + ";" + this.east + ";" + this.south + ";" + this.west;
    }

    @Override
    public final String toString() {
        // Formats each edge with the lazily obtained DecimalFormat, in the shape N:north -
        // S:south; W:west- E:east.
        return "N:" + ((DecimalFormat)this.formatter.getValue()).format(this.north) + " - S:" + ((DecimalFormat)this.formatter.getValue()).format(this.south) + "; W:" + ((DecimalFormat)this.formatter.getValue()).format(this.west) + "- E:" + ((DecimalFormat)this.formatter.getValue()).format(this.east);
    }
}
