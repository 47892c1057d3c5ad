package unnamed;

/** A map position to show: the centre and the zoom level. */
public class MapTarget {
    public final GeoPoint center;
    public final int zoom;

    public MapTarget(GeoPoint center, int zoom) {
        this.center = center;
        this.zoom = zoom;
    }
}
