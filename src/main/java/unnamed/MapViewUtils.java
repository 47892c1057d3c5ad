package unnamed;

import com.miberen.mapapp.ScreenTileMapView2;

/** The map view's current centre in the point types callers need. */
public final class MapViewUtils {
    private MapViewUtils() {
    }

    /** The centre of the map as a GeoPoint (lat/lon in degrees). */
    public static GeoPoint getCenter(ScreenTileMapView2 view) {
        GeoPoint4 center = view.getMapCenter(new GeoPoint4());
        return new GeoPoint(center.latitude, center.longitude);
    }

    /** The centre of the map as a FixedVector2, e.g. to drop a waypoint there. */
    public static FixedVector2 centerPointOf(ScreenTileMapView2 view) {
        FixedVector2 center = new FixedVector2();
        view.getMapCenter(center);
        return center;
    }
}
