package unnamed;

/** The areas the US topographic maps cover (north, east, south, west). */
public final class TopoExtents {
    private TopoExtents() {
    }

    /** The conterminous United States. */
    public static final GeoBounds US = new GeoBounds(49.5, -66.8, 24.4, -125.0);
    public static final GeoBounds ALASKA = new GeoBounds(71.5, -129.9, 51.2, -179.2);
    public static final GeoBounds HAWAII = new GeoBounds(22.3, -154.7, 18.9, -160.3);
    public static final GeoBounds PUERTO_RICO = new GeoBounds(18.6, -65.2, 17.8, -67.3);
    /** All states and Puerto Rico. */
    public static final GeoBounds US_FULL = new GeoBounds(71.5, -64.5, 17.8, -179.2);
}
