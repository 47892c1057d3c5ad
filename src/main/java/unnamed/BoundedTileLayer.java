package unnamed;

/**
 * A tiled layer that has tiles only inside its bounds (and its zoom range), in its projection (Web
 * Mercator unless set otherwise). The map offers to switch back when such a layer has no tile at
 * the map centre.
 */
public abstract class BoundedTileLayer extends TiledMapLayer implements BoundedTileSource {
    public MapProjection2 projection = new WebMercatorProjection();
    public GeoBounds bounds = new GeoBounds(85.06D, 180.0D, -85.06D, -180.0D);

    public GeoBounds getBBox() {
        return bounds;
    }

    @Override
    public GeoBounds getBounds() {
        return bounds;
    }

    /** Whether the layer has the Web Mercator tile x/y at the zoom: zoom in range and tile touching the bounds. */
    public boolean hasTile(int zoom, long x, long y) {
        if (zoom < getMinZoom() || zoom > getMaxZoom()) {
            return false;
        }
        double n = Math.pow(2.0, zoom);
        double west = x / n * 360.0 - 180.0;
        double east = (x + 1) / n * 360.0 - 180.0;
        double north = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * y / n))));
        double south = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * (y + 1) / n))));
        // Edges that only touch count as having the tile.
        return west <= bounds.east && east >= bounds.west && north >= bounds.south && south <= bounds.north;
    }
}
