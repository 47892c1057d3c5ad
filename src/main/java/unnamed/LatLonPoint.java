package unnamed;

/** Mutable pair of doubles: a world pixel or projected position (x, y), or longitude (x) and latitude (y). */
public final class LatLonPoint {
    public double x;
    public double y;

    @Override
    public final String toString() {
        return "DPoint(x=" + x + ", y=" + y + ")";
    }
}
