package unnamed;

/**
 * A layer whose tiles are read from one local file (MBTilesTCInfo): no tile cache, no server; its
 * data source (createDataSource) loads each tile. Tiles outside its bounds are not read.
 */
public abstract class LocalTileLayer extends TiledMapLayer {
    public GeoBounds bounds;
    public GeoBounds projection;

    public LocalTileLayer(String oobTileName) {
        this.oobTileName = oobTileName;
    }

    /** No tile cache: the tiles come from the layer's data source. */
    @Override
    public String buildCacheKey(int zoom, long x, long y) {
        return null;
    }

    public boolean isInBounds(int zoom, long x, long y) {
        return true;
    }

    /** Whether tile x/y at the zoom level (256 px tiles) overlaps the bounds. */
    public final boolean containsTile(GeoBounds b, long x, long y, int zoom) {
        return b.intersects(new GeoBounds(GeoUtils.tileLatitude(zoom, 256, y), GeoUtils.tileLongitude(zoom, 256, x + 1),
                GeoUtils.tileLatitude(zoom, 256, y + 1), GeoUtils.tileLongitude(zoom, 256, x)));
    }
}
