package unnamed;

/**
 * The line through a route point across the route: a fix on approachSide has not passed the
 * point yet. The route runs from "from" through "at".
 */
public final class RouteProjection {
    private final double atLat;
    private final double atLon;
    private final double dirLat;
    private final double dirLon;
    public final int approachSide = -1;

    public RouteProjection(GeoPoint4 from, GeoPoint4 at) {
        this.atLat = at.latitude;
        this.atLon = at.longitude;
        double cosLat = Math.cos(Math.toRadians(at.latitude));
        this.dirLat = at.latitude - from.latitude;
        this.dirLon = (at.longitude - from.longitude) * cosLat;
    }

    /** -1 before the point (seen along the route), 1 past it. */
    public final int sideOf(double lat, double lon) {
        double cosLat = Math.cos(Math.toRadians(atLat));
        double dot = (lat - atLat) * dirLat + (lon - atLon) * cosLat * dirLon;
        return dot < 0.0 ? -1 : 1;
    }
}
