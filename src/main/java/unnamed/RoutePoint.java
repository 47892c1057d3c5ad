package unnamed;

/** A point of a navigated route with its place (index) along the route. */
public class RoutePoint extends GeoPoint4 {
    public int index;
    /** Metres along the route from its first point. */
    public double distanceFromStart;
    /** The turn instruction given at this point, or null; a silent point is never spoken. */
    public TrackItem instruction;
    public boolean silent;

    public RoutePoint(double latitude, double longitude, int index) {
        super(latitude, longitude);
        this.index = index;
    }
}
