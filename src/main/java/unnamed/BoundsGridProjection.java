/*
 * Converts between pixel positions, projected coordinates and tile indices by linear scaling
 * against the projected bounds. The origin is the top-left corner (smallest x, largest y), and
 * pixel y grows downward. The latitude/longitude methods chain these linear steps with the
 * subclass's toProjected and projectedToLatLon, and both long variants go through the double pixel
 * methods.
 */
package unnamed;

/**
 * A projection whose tile grid spans its projected bounds (the world square split in 2^zoom tiles a
 * side): the grid math between pixels, projected coordinates and tiles, shared by its subclasses.
 */
public abstract class BoundsGridProjection extends MapProjection2 {
    public final BoundingBox crsBounds;

    protected BoundsGridProjection(BoundingBox crsBounds) {
        this.crsBounds = crsBounds;
    }

    @Override
    public final BoundingBox getBounds() {
        return crsBounds;
    }

    /**
     * The corner is picked with min/max and the spans with abs, so bounds stored with min and max
     * swapped give the same grid.
     */
    private double originX() {
        return Math.min(crsBounds.minX, crsBounds.maxX);
    }

    private double originY() {
        return Math.max(crsBounds.minY, crsBounds.maxY);
    }

    private double spanX() {
        return Math.abs(crsBounds.maxX - crsBounds.minX);
    }

    private double spanY() {
        return Math.abs(crsBounds.maxY - crsBounds.minY);
    }

    @Override
    public final LatLonPoint pixelToProjected(double x, double y, int zoom, int tileSize, LatLonPoint out) {
        // This is the world's width in pixels: 256 << 2 is 1024 at zoom 2. The shift is done on a
        // long so that high zooms don't overflow an int.
        double size = (long) tileSize << zoom;
        out.x = originX() + x / size * spanX();
        // Pixel rows grow downward while projected y grows upward, so y is subtracted from the top
        // edge.
        out.y = originY() - y / size * spanY();
        return out;
    }

    @Override
    public final LatLonPoint pixelToLatLon(double x, double y, int zoom, int tileSize, LatLonPoint out) {
        pixelToProjected(x, y, zoom, tileSize, out);
        return projectedToLatLon(out.x, out.y, out, false);
    }

    @Override
    public final LatLonPoint longPixelToLatLon(long x, long y, int zoom, int tileSize, LatLonPoint out) {
        // The long inputs are tile coordinates scaled to pixels, so with tileSize 256 tile (3, 1)
        // maps to pixel (768, 256), its top-left corner.
        return pixelToLatLon((double) x * tileSize, (double) y * tileSize, zoom, tileSize, out);
    }

    @Override
    public final LatLonPoint longPixelToProjected(long x, long y, int zoom, int tileSize, LatLonPoint out) {
        return pixelToProjected((double) x * tileSize, (double) y * tileSize, zoom, tileSize, out);
    }

    @Override
    public final LatLonPoint latLonToPixel(double lon, double lat, int zoom, int tileSize, LatLonPoint out) {
        toProjected(lon, lat, out);
        double size = (long) tileSize << zoom;
        // A point at the middle of both spans gives pixel (128, 128) at zoom 0 with tileSize 256.
        double x = (out.x - originX()) / spanX() * size;
        out.y = (originY() - out.y) / spanY() * size;
        out.x = x;
        return out;
    }

    @Override
    public final TileIndex2 latLonToTile(double lon, double lat, int zoom, int tileSize, TileIndex2 out, boolean clamp) {
        LatLonPoint p = latLonToPixel(lon, lat, zoom, tileSize, new LatLonPoint());
        return pixelToTile(p.x, p.y, zoom, tileSize, out, clamp);
    }

    @Override
    public final TileIndex2 projectedToTile(double x, double y, int zoom, int tileSize, TileIndex2 out, boolean clamp) {
        double size = (long) tileSize << zoom;
        return pixelToTile((x - originX()) / spanX() * size, (originY() - y) / spanY() * size, zoom, tileSize, out, clamp);
    }

    @Override
    public String toString() {
        // A projection prints as its EPSG code.
        return String.valueOf(getEpsgCode());
    }
}
