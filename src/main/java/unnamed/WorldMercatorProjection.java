package unnamed;

/** World Mercator (EPSG:3395) on the WGS84 ellipsoid, over the given projected bounds. */
public final class WorldMercatorProjection extends MapProjection2 {
    private static final double A = 6378137.0;
    private static final double E = 0.0818191908426215;
    public final BoundingBox crsBounds;

    public WorldMercatorProjection(BoundingBox crsBounds) {
        this.crsBounds = crsBounds;
    }

    @Override
    public final LatLonPoint toProjected(double lon, double lat, LatLonPoint out) {
        double phi = Math.toRadians(lat);
        double es = E * Math.sin(phi);
        out.x = A * Math.toRadians(lon);
        out.y = A * Math.log(Math.tan(Math.PI / 4 + phi / 2) * Math.pow((1 - es) / (1 + es), E / 2));
        return out;
    }

    @Override
    public final LatLonPoint projectedToLatLon(double x, double y, LatLonPoint out, boolean clamp) {
        double t = Math.exp(-y / A);
        double phi = Math.PI / 2 - 2 * Math.atan(t);
        for (int i = 0; i < 15; i++) {
            double es = E * Math.sin(phi);
            phi = Math.PI / 2 - 2 * Math.atan(t * Math.pow((1 - es) / (1 + es), E / 2));
        }
        double lon = Math.toDegrees(x / A);
        double lat = Math.toDegrees(phi);
        out.x = clamp ? Math.min(Math.max(-180.0, lon), 180.0) : lon;
        out.y = clamp ? Math.min(Math.max(-90.0, lat), 90.0) : lat;
        return out;
    }

    @Override
    public final int getEpsgCode() {
        return 3395;
    }

    @Override
    public final double metersPerPixel(double lat, int zoom, float scale, int tileSize) {
        return Math.cos(Math.toRadians(lat)) * 4.007501668557849E7 / (((long) tileSize << zoom) * scale);
    }

    @Override
    public final BoundingBox getBounds() {
        return crsBounds;
    }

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
        double size = (long) tileSize << zoom;
        out.x = originX() + x / size * spanX();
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
    public final String toString() {
        return String.valueOf(getEpsgCode());
    }
}
