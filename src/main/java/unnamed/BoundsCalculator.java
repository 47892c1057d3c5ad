package unnamed;

/** Tiles of the Web Mercator tile grid that cover a bounding box. */
public final class BoundsCalculator {

    /** Number of tiles covering bbox at the zoom levels minZoom..maxZoom. */
    public final long countTiles(GeoBounds bbox, int minZoom, int maxZoom, int tileSize) {
        long count = 0L;
        for (int z = minZoom; z <= maxZoom; z++) {
            long[] r = tileRange(bbox, z, tileSize);
            count += (r[2] - r[0] + 1) * (r[3] - r[1] + 1);
        }
        return count;
    }

    /** {minX, minY, maxX, maxY} of the tiles covering bbox at zoom z. */
    public static long[] tileRange(GeoBounds bbox, int z, int tileSize) {
        WebMercatorProjection projection = new WebMercatorProjection();
        TileIndex2 nw = projection.latLonToTile(bbox.west, bbox.north, z, tileSize, new TileIndex2(), true);
        TileIndex2 se = projection.latLonToTile(bbox.east, bbox.south, z, tileSize, new TileIndex2(), true);
        return new long[]{Math.min(nw.x, se.x), Math.min(nw.y, se.y), Math.max(nw.x, se.x), Math.max(nw.y, se.y)};
    }

    /** Shows visitor each tile covering bbox at fromZoom..toZoom, zoom by zoom, until it answers false. */
    public static void forEachTile(BoundsCalculator calculator, GeoBounds bbox, int fromZoom, int toZoom, TileVisitor visitor) {
        for (int z = fromZoom; z <= toZoom; z++) {
            long[] r = tileRange(bbox, z, 256);
            for (long x = r[0]; x <= r[2]; x++) {
                for (long y = r[1]; y <= r[3]; y++) {
                    if (!visitor.onTile(z, x, y)) {
                        return;
                    }
                }
            }
        }
    }
}
