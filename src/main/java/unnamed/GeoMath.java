package unnamed;

/** Plane geometry on geographic points, in metres. */
public final class GeoMath {
    public final byte kind;

    public GeoMath(byte kind) {
        this.kind = kind;
    }

    /**
     * The distance in metres from p to the segment a-b: to the foot of the perpendicular when it
     * falls on the segment, else to the nearer end. Points are projected onto a plane at p
     * (metres east and north of it), which holds for the short segments of a route.
     */
    public static double distanceToSegment(GeoPoint4 p, GeoPoint4 a, GeoPoint4 b) {
        double metresPerDegree = 111319.49;
        double cosLat = Math.cos(Math.toRadians(p.latitude));
        double ax = (a.longitude - p.longitude) * metresPerDegree * cosLat;
        double ay = (a.latitude - p.latitude) * metresPerDegree;
        double bx = (b.longitude - p.longitude) * metresPerDegree * cosLat;
        double by = (b.latitude - p.latitude) * metresPerDegree;
        double dx = bx - ax;
        double dy = by - ay;
        double lengthSquared = dx * dx + dy * dy;
        double t = lengthSquared == 0.0 ? 0.0 : Math.max(0.0, Math.min(1.0, -(ax * dx + ay * dy) / lengthSquared));
        return Math.hypot(ax + t * dx, ay + t * dy);
    }
}
