package unnamed;

import java.util.List;

/** Bounds of picked map points. */
public final class BoundsUtils {
    private BoundsUtils() {
    }

    /** The smallest box holding every GeoPoint4 (e.g. FixedVector2) of the list. */
    public static GeoBounds fromPoints(List points) {
        double north = -90.0, south = 90.0, east = -180.0, west = 180.0;
        for (Object o : points) {
            GeoPoint4 p = (GeoPoint4) o;
            north = Math.max(north, p.latitude);
            south = Math.min(south, p.latitude);
            east = Math.max(east, p.longitude);
            west = Math.min(west, p.longitude);
        }
        return new GeoBounds(north, east, south, west);
    }
}
