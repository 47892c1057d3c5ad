package unnamed;

/** Bounds of the map projections the layers use. */
public final class Projections {
    private Projections() {
    }

    /** The whole Web Mercator (EPSG:3857) world, the bounds of a layer that names no other. */
    public static final GeoBounds defaultCrs = new GeoBounds(85.06, 180.0, -85.06, -180.0);
}
