package unnamed;

import android.location.Location;

/** Distances on the earth between two points given by latitude and longitude. */
public final class GeoCalculator {
    /** The distance in metres (WGS84 ellipsoid). */
    public final double distance(double lat1, double lon1, double lat2, double lon2) {
        float[] result = new float[1];
        Location.distanceBetween(lat1, lon1, lat2, lon2, result);
        return result[0];
    }
}
