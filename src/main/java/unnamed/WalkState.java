package unnamed;

import android.location.Location;

import java.util.List;

/** A walk along a line of points from its first point; advance moves the position on by metres. */
public final class WalkState {
    public final List points;
    public GeoPoint4 position;
    private int segment;
    private double along;

    public WalkState(List points) {
        this.points = points;
        GeoPoint4 first = (GeoPoint4) points.get(0);
        this.position = new GeoPoint4(first.latitude, first.longitude);
    }

    /** Moves the position the given metres on along the line, stopping at its last point. */
    public final WalkState advance(double metres, Object unused) {
        double left = metres;
        float[] length = new float[1];
        while (segment < points.size() - 1) {
            GeoPoint4 a = (GeoPoint4) points.get(segment);
            GeoPoint4 b = (GeoPoint4) points.get(segment + 1);
            Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, length);
            if (along + left <= length[0] && length[0] > 0f) {
                along += left;
                double f = along / length[0];
                position = new GeoPoint4(a.latitude + (b.latitude - a.latitude) * f, a.longitude + (b.longitude - a.longitude) * f);
                return this;
            }
            left -= length[0] - along;
            along = 0.0;
            segment++;
        }
        GeoPoint4 last = (GeoPoint4) points.get(points.size() - 1);
        position = new GeoPoint4(last.latitude, last.longitude);
        return this;
    }
}
