/*
 * Converts between longitude/latitude in degrees and World Mercator metres on the ellipsoid, and
 * gives a ground resolution per pixel.
 */
package unnamed;

/** World Mercator (EPSG:3395) on the WGS84 ellipsoid, over the given projected bounds. */
public final class WorldMercatorProjection extends BoundsGridProjection {
    private static final double A = 6378137.0;
    /**
     * A is the WGS84 semi-major axis in metres; E is the WGS84 first eccentricity.
     */
    private static final double E = 0.0818191908426215;

    public WorldMercatorProjection(BoundingBox crsBounds) {
        super(crsBounds);
    }

    @Override
    public final LatLonPoint toProjected(double lon, double lat, LatLonPoint out) {
        double phi = Math.toRadians(lat);
        double es = E * Math.sin(phi);
        out.x = A * Math.toRadians(lon);
        // Ellipsoidal Mercator northing: the spherical term tan(π/4 + φ/2) is corrected by ((1 −
        // e·sinφ)/(1 + e·sinφ))^(e/2).
        out.y = A * Math.log(Math.tan(Math.PI / 4 + phi / 2) * Math.pow((1 - es) / (1 + es), E / 2));
        return out;
    }

    @Override
    public final LatLonPoint projectedToLatLon(double x, double y, LatLonPoint out, boolean clamp) {
        double t = Math.exp(-y / A);
        double phi = Math.PI / 2 - 2 * Math.atan(t);
        // The latitude has no closed-form inverse, so it is refined 15 times from the spherical
        // guess.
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
        // The constant equals 2πA, the equator length in metres. For example, lat 0, zoom 0,
        // tileSize 256, scale 1 gives 40075016.69 / 256 ≈ 156543 m per pixel.
        return Math.cos(Math.toRadians(lat)) * 4.007501668557849E7 / (((long) tileSize << zoom) * scale);
    }
}
