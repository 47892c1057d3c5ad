package unnamed;

/**
 * What the map pane of the shape screens shows: a layer around a centre at a zoom level (the first
 * commit's ShapePreviewFactory makes one for the read shapes).
 */
public final class ShapeListState {
    public final TiledMapLayer layer;
    public final double lat;
    public final double lon;
    public final int zoom;

    public ShapeListState(TiledMapLayer layer, double lat, double lon, int zoom) {
        this.layer = layer;
        this.lat = lat;
        this.lon = lon;
        this.zoom = zoom;
    }
}
