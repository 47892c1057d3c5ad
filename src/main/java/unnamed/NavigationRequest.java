package unnamed;

/**
 * A request to navigate along a calculated route, waiting in MapSessionState until the map picks
 * it up. The map only hands it on; navigation along it (NavigationBinder.startNavigation,
 * RerouteHandler) waits in src/pending.
 */
public final class NavigationRequest {
    /** The route's points in order (RoutePoint). */
    public final java.util.ArrayList points = new java.util.ArrayList();
    /** Where the navigation is on the route, between the passed and the coming points; null before it starts. */
    public GeoPoint4 end;
    public GeoBounds bounds;
    /** The index of the last route point passed. */
    public int passed;

    /** The index of the last route point passed, 0 before any. */
    public int pointCount() {
        return passed;
    }
}
