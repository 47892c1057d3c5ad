package unnamed;

/**
 * Point arithmetic for the line simplification; kind 10 works on GeoPoint4: differences are taken
 * in degrees, distances in metres on a local flat approximation (one degree of latitude is
 * 111,320 m, a degree of longitude that times the cosine of the mean latitude). Kind 28 is the
 * track details' speed graph tap: AxisView.onTouchEvent walks its fragment to the tapped distance.
 */
public final class AxisTouchListener implements PointMath {
    public final byte kind;
    public final Object fragment;

    public AxisTouchListener(byte kind) {
        this.kind = kind;
        this.fragment = null;
    }

    public AxisTouchListener(Object fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final double distanceSquared(Object a, Object b) {
        GeoPoint4 p = (GeoPoint4) a;
        GeoPoint4 q = (GeoPoint4) b;
        double cos = Math.cos(Math.toRadians((p.latitude + q.latitude) / 2.0));
        double dy = (p.latitude - q.latitude) * 111320.0;
        double dx = (p.longitude - q.longitude) * 111320.0 * cos;
        return dx * dx + dy * dy;
    }

    @Override
    public final Object subtract(Object a, Object b) {
        GeoPoint4 p = (GeoPoint4) a;
        GeoPoint4 q = (GeoPoint4) b;
        return new GeoPoint4(p.latitude - q.latitude, p.longitude - q.longitude);
    }

    @Override
    public final double dot(Object a, Object b) {
        GeoPoint4 p = (GeoPoint4) a;
        GeoPoint4 q = (GeoPoint4) b;
        return p.latitude * q.latitude + p.longitude * q.longitude;
    }

    @Override
    public final Object scale(Object v, double factor) {
        GeoPoint4 p = (GeoPoint4) v;
        return new GeoPoint4(p.latitude * factor, p.longitude * factor);
    }
}
