package unnamed;

/**
 * The start and end markers of a stored route shown on the map; a touch on one opens the route.
 */
public final class RouteMarkers {
    public boolean visible = true;
    public GeoPoint start;
    public GeoPoint end;
}
