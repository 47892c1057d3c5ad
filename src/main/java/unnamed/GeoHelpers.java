package unnamed;

import android.location.Location;

/** Position helper of the tracking service's autostop check (LocationUpdateTask). */
public final class GeoHelpers {
    private GeoHelpers() {
    }

    /** Sets the point to the location's latitude and longitude. */
    public static void copyPosition(GeoPoint4 point, Location location) {
        point.setLatLon(location.getLatitude(), location.getLongitude());
    }
}
