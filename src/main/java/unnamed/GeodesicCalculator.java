package unnamed;

import android.location.Location;

/** Distances on the WGS84 ellipsoid and the point reached from a start along a bearing. */
public final class GeodesicCalculator {
    private static final double EARTH_RADIUS = 6371008.8;
    private final float[] results = new float[1];

    /** Metres between the two points. */
    public final synchronized double distance(GeoPoint4 a, GeoPoint4 b) {
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, results);
        return results[0];
    }

    /** Writes into out the point distance metres from start along the initial bearing (degrees). */
    public final GeoPoint4 destination(GeoPoint4 start, double distance, double bearing, GeoPoint4 out) {
        double d = distance / EARTH_RADIUS;
        double b = Math.toRadians(bearing);
        double lat1 = Math.toRadians(start.latitude);
        double lon1 = Math.toRadians(start.longitude);
        double lat2 = Math.asin(Math.sin(lat1) * Math.cos(d) + Math.cos(lat1) * Math.sin(d) * Math.cos(b));
        double lon2 = lon1 + Math.atan2(Math.sin(b) * Math.sin(d) * Math.cos(lat1), Math.cos(d) - Math.sin(lat1) * Math.sin(lat2));
        out.latitude = Math.toDegrees(lat2);
        out.longitude = (Math.toDegrees(lon2) + 540.0) % 360.0 - 180.0;
        return out;
    }
}
