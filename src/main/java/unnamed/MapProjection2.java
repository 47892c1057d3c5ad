package unnamed;

/**
 * Map projection of square tiles: geographic, projected (CRS units) and world pixel coordinates
 * (tileSize << zoom pixels per axis) and tile indices.
 */
public abstract class MapProjection2 {

    public abstract LatLonPoint pixelToProjected(double x, double y, int zoom, int tileSize, LatLonPoint out);

    public abstract BoundingBox getBounds();

    public abstract double metersPerPixel(double lat, int zoom, float scale, int tileSize);

    public abstract LatLonPoint toProjected(double lon, double lat, LatLonPoint out);

    public abstract LatLonPoint pixelToLatLon(double x, double y, int zoom, int tileSize, LatLonPoint out);

    public abstract LatLonPoint longPixelToLatLon(long x, long y, int zoom, int tileSize, LatLonPoint out);

    public abstract int getEpsgCode();

    public abstract TileIndex2 latLonToTile(double lon, double lat, int zoom, int tileSize, TileIndex2 out, boolean clamp);

    public abstract LatLonPoint projectedToLatLon(double x, double y, LatLonPoint out, boolean clamp);

    public abstract LatLonPoint longPixelToProjected(long x, long y, int zoom, int tileSize, LatLonPoint out);

    public abstract LatLonPoint latLonToPixel(double lon, double lat, int zoom, int tileSize, LatLonPoint out);

    public abstract TileIndex2 projectedToTile(double x, double y, int zoom, int tileSize, TileIndex2 out, boolean clamp);

    /** Tile x and y scaled by factor (e.g. the tile size gives the tile's top-left world pixel); wraps on overflow. */
    public static void toPixelPoint(long x, long y, int factor, LatLonPoint out) {
        out.x = x * (long) factor;
        out.y = y * (long) factor;
    }

    /**
     * Converts world pixel coordinates to tile indices at zoom, with 2^zoom tiles per axis. With
     * clamp set, indices are clamped to 0..2^zoom - 1; without it, a negative fraction goes to the
     * lower tile (-0.5 becomes -1).
     */
    public final TileIndex2 pixelToTile(double x, double y, int zoom, int tileSize, TileIndex2 out, boolean clamp) {
        double tiles = Math.pow(2.0, zoom);
        double tx = x / tileSize;
        out.x = clamp ? (long) Math.min(Math.max(tx, 0.0), tiles - 1.0) : (tx < 0.0 ? (long) Math.floor(tx) : (long) tx);
        double ty = y / tileSize;
        out.y = clamp ? (long) Math.min(Math.max(ty, 0.0), tiles - 1.0) : (ty < 0.0 ? (long) Math.floor(ty) : (long) ty);
        return out;
    }

    /** The tile holding world pixel (x, y), not clamped. */
    public static TileIndex2 pixelsToTile(MapProjection2 projection, double x, double y, int zoom, int tileSize, TileIndex2 out) {
        return projection.pixelToTile(x, y, zoom, tileSize, out, false);
    }

    /** Tile column of the longitude at the zoom, clamped to the columns that exist. */
    public static long tileXFromLon(MapProjection2 projection, double lon, int zoom, int tileSize) {
        double x = projection.latLonToPixel(lon, 0.0, zoom, tileSize, new LatLonPoint()).x;
        long maxColumn = (1L << zoom) - 1L;
        return Math.min(Math.max((long) Math.floor(x / tileSize), 0L), maxColumn);
    }

    /** Web Mercator world pixel row of the latitude at the zoom (0 at the top). */
    public static double pixelYFromLat(double lat, int zoom, int tileSize) {
        double sinLat = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1.0 + sinLat) / (1.0 - sinLat)) / (4.0 * Math.PI)) * ((long) tileSize << zoom);
    }
}
