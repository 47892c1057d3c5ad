package unnamed;

import android.location.Location;

/** Distance calculator on the WGS84 ellipsoid; GeodesyDefaults holds the shared one. */
public final class GeoDistance {
    private final float[] results = new float[1];

    /** Metres between two points on the WGS84 ellipsoid. */
    public final synchronized double distanceBetween(LatLon a, LatLon b) {
        Location.distanceBetween(a.lat, a.lon, b.lat, b.lon, results);
        return results[0];
    }
}
