package unnamed;

import android.location.Location;

/** Distance calculator on the WGS84 ellipsoid; GeodesyDefaults holds the shared one. */
public final class GeoDistance {

    /** The distance between the two points in metres. */
    public final double distance(TrackPoint a, TrackPoint b) {
        return DistanceCalculator.distance(a.lat, a.lon, b.lat, b.lon);
    }

    /** The length in metres of the path through the track points, in their order. */
    public final double pathLength(java.util.List points) {
        double length = 0.0;
        for (int i = 1; i < points.size(); i++) {
            length += distance((TrackPoint) points.get(i - 1), (TrackPoint) points.get(i));
        }
        return length;
    }

    /** Metres between two points on the WGS84 ellipsoid. */
    public final double distanceBetween(LatLon a, LatLon b) {
        return DistanceCalculator.distance(a.lat, a.lon, b.lat, b.lon);
    }

    /** Metres between two points on the WGS84 ellipsoid. */
    public final double distanceBetween(GeoPoint2 a, GeoPoint2 b) {
        return DistanceCalculator.distance(a.getLatitude2(), a.getLongitude(), b.getLatitude2(), b.getLongitude());
    }

    /** Metres between two points on the WGS84 ellipsoid. */
    public final double distance(GeoPoint4 a, GeoPoint4 b) {
        return DistanceCalculator.distance(a.latitude, a.longitude, b.latitude, b.longitude);
    }

    /** Metres from a point to the given latitude/longitude. */
    public final double distanceTo(GeoPoint4 a, double lat, double lon) {
        return DistanceCalculator.distance(a.latitude, a.longitude, lat, lon);
    }

    /** Initial bearing in degrees (0 north, clockwise) from a to b. */
    public static double bearing(GeoPoint4 a, GeoPoint4 b) {
        float[] r = new float[2];
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, r);
        return r[1];
    }

    /** The EPSG number of a CRS name: 3857 for "EPSG:3857" (the number after the last ':'). */
    public static int parseProjectionCode(String crs) {
        return Integer.parseInt(crs.substring(crs.lastIndexOf(':') + 1).trim());
    }
}
