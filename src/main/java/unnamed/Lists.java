package unnamed;

import java.util.List;

/** List helpers of the map drawing code. */
public final class Lists {
    private Lists() {
    }

    /** The smallest box holding every point of the list. */
    public static GeoBounds boundsOf(List<? extends GeoPoint2> points) {
        double north = -90.0, south = 90.0, east = -180.0, west = 180.0;
        for (GeoPoint2 p : points) {
            north = Math.max(north, p.getLatitude2());
            south = Math.min(south, p.getLatitude2());
            east = Math.max(east, p.getLongitude());
            west = Math.min(west, p.getLongitude());
        }
        return new GeoBounds(north, east, south, west);
    }
}
