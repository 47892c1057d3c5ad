package unnamed;

/** Where the map opens when there is no stored or requested position. */
public final class DefaultLocations {
    /**
     * North America (north, east, south, west in degrees): the area a first start shows before
     * the user has moved the map.
     */
    public static final GeoBounds defaultBounds = new GeoBounds(72.0, -52.0, 14.0, -168.0);

    private DefaultLocations() {
    }
}
