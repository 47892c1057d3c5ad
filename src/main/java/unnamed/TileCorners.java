package unnamed;

/** Scratch corners of a tile: start is its top left, end its bottom right. */
public final class TileCorners {
    public final LatLonPoint start = new LatLonPoint();
    public final LatLonPoint end = new LatLonPoint();

    /** Fills box with the tile's bounds in the projection's coordinates. */
    public void computeBounds(long x, long y, int zoom, MapProjection2 projection, BoundingBox box, int tileSize) {
        projection.longPixelToProjected(x, y, zoom, tileSize, start);
        projection.longPixelToProjected(x + 1L, y + 1L, zoom, tileSize, end);
        box.minX = start.x;
        box.maxY = start.y;
        box.maxX = end.x;
        box.minY = end.y;
    }
}
