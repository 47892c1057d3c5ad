package unnamed;

import android.location.Location;

import java.util.List;

/**
 * Distances on the WGS84 ellipsoid in metres. Kind 10 measures how far a TrackPoint lies from the
 * line through two others (used by RoutePreference to thin tracks).
 */
public final class DistanceCalculator {
    public final byte kind;

    public DistanceCalculator(byte kind) {
        this.kind = kind;
    }

    public final double distanceTo(GeoPoint4 a, GeoPoint4 b) {
        return distance(a.latitude, a.longitude, b.latitude, b.longitude);
    }

    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        float[] result = new float[1];
        Location.distanceBetween(lat1, lon1, lat2, lon2, result);
        return result[0];
    }

    /** The length of the path through the TrackPoints of the list. */
    public static double totalDistance(List points) {
        double length = 0.0;
        if (points == null) {
            return length;
        }
        for (int i = 1; i < points.size(); i++) {
            TrackPoint a = (TrackPoint) points.get(i - 1);
            TrackPoint b = (TrackPoint) points.get(i);
            length += distance(a.lat, a.lon, b.lat, b.lon);
        }
        return length;
    }

    /** How far p lies from the line through a and b, in metres. */
    public final double offLine(TrackPoint p, TrackPoint a, TrackPoint b) {
        double ab = distance(a.lat, a.lon, b.lat, b.lon);
        double ap = distance(a.lat, a.lon, p.lat, p.lon);
        if (ab == 0.0) {
            return ap;
        }
        double bp = distance(b.lat, b.lon, p.lat, p.lon);
        // Heron: the triangle's height over ab.
        double s = (ab + ap + bp) / 2.0;
        double area = Math.sqrt(Math.max(0.0, s * (s - ab) * (s - ap) * (s - bp)));
        return 2.0 * area / ab;
    }
}
