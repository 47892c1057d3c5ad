package unnamed;

/**
 * PARTIAL: only the static members this part calls, copied from the first-commit class that waits
 * in src/pending/java/unnamed/GeoUtils.java.
 */
public final class GeoUtils {

    // Selects the engine created by createCryptoInstance: 0 Cipher, 1 KeyPairGenerator, else Signature
    public final byte kind;

    public GeoUtils(byte b) {
        kind = b;
    }

    public static String formatDegrees(double deg) {
        return GeodesyDefaults.degreesFormat.format(deg);
    }

    public static String formatCoord(double coord) {
        return GeodesyDefaults.altitudeFormat.format(coord);
    }

    public static double wrapCoordinate(double v, double minValue, double maxValue) {
        double range = maxValue - minValue;
        if (v < minValue) {
            // Shifts by whole ranges; with -180..180, v=-190 gives (190+180)/360 = 1 range, so
            // -190+360 = 170.
            return (int) ((Math.rint(Math.abs(v)) + maxValue) / range) * range + v;
        }
        // With -180..180, v=190 gives one range, so 190-360 = -170; values inside the range are
        // returned unchanged.
        return v > maxValue ? v - (int) ((Math.rint(Math.abs(v)) + maxValue) / range) * range : v;
    }

    public static double pathLength(java.util.List list) {
        double length = 0.0;
        // A null list or one with fewer than two points has length 0.
        if (list != null && list.size() >= 2) {
            GeoPoint4 prev = (GeoPoint4) list.get(0);
            int size = list.size();
            int i = 1;
            // Sums each consecutive pair once, so n points give n-1 segment distances.
            while (i < size) {
                GeoPoint4 next = (GeoPoint4) list.get(i);
                length += DistanceCalculator.distance(prev.latitude, prev.longitude, next.latitude, next.longitude);
                i++;
                prev = next;
            }
        }
        return length;
    }

    /** The location's position and, when it has one, its altitude. */
    public static GeoPoint toGeoPoint(android.location.Location location) {
        GeoPoint point = new GeoPoint(location.getLatitude(), location.getLongitude());
        if (location.hasAltitude()) {
            point.altitude = (float) location.getAltitude();
        }
        return point;
    }

    /**
     * The highest web-mercator zoom level (256 px tiles, 0 to 22) at which the bounds fit in a
     * width x height pixel box.
     */
    public static int zoomLevelToFit(GeoBounds bounds, int width, int height) {
        double dx = (bounds.east - bounds.west) / 360.0;
        double dy = mercatorY(bounds.south) - mercatorY(bounds.north);
        for (int zoom = 22; zoom > 0; zoom--) {
            double size = 256.0 * (1 << zoom);
            if (dx * size <= width && dy * size <= height) {
                return zoom;
            }
        }
        return 0;
    }

    /** Latitude to the mercator y of the world square, 0 at the top edge and 1 at the bottom. */
    private static double mercatorY(double lat) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, lat))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
