package unnamed;

/**
 * A request to navigate along a calculated route, waiting in MapSessionState until the map picks
 * it up, or in the route sheet until its start button starts navigation along it
 * (NavigationBinder.startNavigation, RerouteHandler).
 */
public final class NavigationRequest {
    /** The route's points in order (RoutePoint). */
    public final java.util.ArrayList points = new java.util.ArrayList();
    /** The route's turn instructions (TrackItem), or null. */
    public java.util.ArrayList instructions;
    /** Where the navigation is on the route, between the passed and the coming points; null before it starts. */
    public GeoPoint4 end;
    public GeoBounds bounds;
    /** The index of the last route point passed. */
    public int passed;

    /** The stored route it was made from. */
    public RouteItem route;
    /** The route's length in metres. */
    public double totalDistance;
    /** The route's last point. */
    public android.location.Location destination;
    /** The route point navigated to, and the line across the route there. */
    public RoutePoint currentPoint;
    public RouteProjection currentProjection;

    /** The index of the last route point passed, 0 before any. */
    public int pointCount() {
        return passed;
    }

    /** The index of the last route point passed, -1 before any. */
    public int lastPassedIndex() {
        return passed == 0 ? -1 : passed;
    }

    public void markPassed(RoutePoint point) {
        passed = Math.max(passed, point.index);
    }

    public void setCurrentPoint(RoutePoint point) {
        currentPoint = point;
        currentProjection = projectionFor(point);
    }

    /** The line across the route at the point, coming from the point before it; null without a second point. */
    public RouteProjection projectionFor(RoutePoint point) {
        int index = points.indexOf(point);
        if (index > 0) {
            return new RouteProjection((GeoPoint4) points.get(index - 1), point);
        }
        if (index == 0 && points.size() > 1) {
            // the first point is approached from the side away from the second one
            GeoPoint4 next = (GeoPoint4) points.get(1);
            return new RouteProjection(new GeoPoint4(2 * point.latitude - next.latitude, 2 * point.longitude - next.longitude), point);
        }
        return null;
    }
}
