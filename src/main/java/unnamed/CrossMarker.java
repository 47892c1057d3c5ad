package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.List;

/** Screen geometry of points and segments: containment, segment intersection, distances. */
public final class CrossMarker {
    /** Sorts screen points by their distance to a reference point; made on first use. */
    public final LazyValue comparator = new LazyValue(ScreenDistanceComparator::new);
    private final Path linePath = new Path();
    private final CursorPoint screen = new CursorPoint();

    /**
     * Draws the points (GeoPoint4) as one line with the paint; path, when given, is used in place
     * of the marker's own.
     */
    public final void draw(Canvas canvas, MapView3 mapView, GeoBounds bounds, List points, Paint paint, Path path) {
        if (points.size() < 2) {
            return;
        }
        Path p = path != null ? path : linePath;
        p.reset();
        for (int i = 0; i < points.size(); i++) {
            GeoPoint4 point = (GeoPoint4) points.get(i);
            mapView.toScreen(point.latitude, point.longitude, screen, false);
            if (i == 0) {
                p.moveTo(screen.x, screen.y);
            } else {
                p.lineTo(screen.x, screen.y);
            }
        }
        canvas.drawPath(p, paint);
    }

    public static boolean contains(RectF rect, CursorPoint p) {
        return rect.contains(p.x, p.y);
    }

    /** The length of the path through the points, in pixels. */
    public static double pathLength(CursorPoint[] points) {
        double length = 0.0;
        for (int i = 1; i < points.length; i++) {
            length += distance(points[i - 1], points[i]);
        }
        return length;
    }

    public static double distance(CursorPoint a, CursorPoint b) {
        return distanceBetween(a.x, a.y, b.x, b.y);
    }

    public static double distanceBetween(float x1, float y1, float x2, float y2) {
        double dx = x2 - x1;
        double dy = y2 - y1;
        return Math.sqrt(dx * dx + dy * dy);
    }

    public static void midpoint(CursorPoint a, CursorPoint b, CursorPoint out) {
        out.x = (a.x + b.x) / 2.0F;
        out.y = (a.y + b.y) / 2.0F;
    }

    /**
     * Intersects segment a0-a1 with segment b0-b1; on a hit writes the crossing into out and
     * returns true. Parallel segments never hit.
     */
    public static boolean intersect(CursorPoint a0, CursorPoint a1, CursorPoint b0, CursorPoint b1, CursorPoint out) {
        float rx = a1.x - a0.x;
        float ry = a1.y - a0.y;
        float sx = b1.x - b0.x;
        float sy = b1.y - b0.y;
        float denom = rx * sy - ry * sx;
        if (denom == 0.0F) {
            return false;
        }
        float qx = b0.x - a0.x;
        float qy = b0.y - a0.y;
        float t = (qx * sy - qy * sx) / denom;
        float u = (qx * ry - qy * rx) / denom;
        if (t < 0.0F || t > 1.0F || u < 0.0F || u > 1.0F) {
            return false;
        }
        out.x = a0.x + t * rx;
        out.y = a0.y + t * ry;
        return true;
    }

    /** True when the segment p0-p1 crosses one of the rectangle's edges. */
    public static boolean lineIntersects(CursorPoint p0, CursorPoint p1, RectF rect) {
        CursorPoint out = new CursorPoint();
        CursorPoint tl = new CursorPoint(rect.left, rect.top);
        CursorPoint tr = new CursorPoint(rect.right, rect.top);
        CursorPoint br = new CursorPoint(rect.right, rect.bottom);
        CursorPoint bl = new CursorPoint(rect.left, rect.bottom);
        return intersect(p0, p1, tl, tr, out) || intersect(p0, p1, tr, br, out)
                || intersect(p0, p1, br, bl, out) || intersect(p0, p1, bl, tl, out);
    }
}
