package unnamed;

/** Geographic coordinates (EPSG:4326): the projected x and y are longitude and latitude; the world (360 x 180 degrees) fills the square tile grid. */
public final class LatLonProjection extends BoundsGridProjection {

    public LatLonProjection() {
        super(new BoundingBox(-180.0, -90.0, 180.0, 90.0, 4326));
    }

    @Override
    public final LatLonPoint toProjected(double lon, double lat, LatLonPoint out) {
        out.x = lon;
        out.y = lat;
        return out;
    }

    @Override
    public final LatLonPoint projectedToLatLon(double x, double y, LatLonPoint out, boolean clamp) {
        out.x = clamp ? Math.min(Math.max(-180.0, x), 180.0) : x;
        out.y = clamp ? Math.min(Math.max(-90.0, y), 90.0) : y;
        return out;
    }

    @Override
    public final int getEpsgCode() {
        return 4326;
    }

    @Override
    public final double metersPerPixel(double lat, int zoom, float scale, int tileSize) {
        return 4.007501668557849E7 / 360.0 * (360.0 / ((long) tileSize << zoom)) / scale;
    }
}
