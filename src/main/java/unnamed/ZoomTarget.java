package unnamed;

/** The centre and zoom level that show a bounding box. */
public final class ZoomTarget extends MapTarget {

    public ZoomTarget(GeoPoint center, int zoom) {
        super(center, zoom);
    }
}
