package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import com.miberen.mapapp.ScreenTileMapView2;

import java.util.ArrayList;

/**
 * Map overlay of the line editor: draws the edited line's points (GeoPoint) with a dot on each,
 * the selected one larger and the dragged one at its drag offset; finds the point under a tap.
 * Each change goes on undoStack (LineSelectPointAction, LineMovePointAction) so it can be undone.
 */
public final class LineEditOverlay extends MapOverlay2 {
    public final ArrayList points;
    public final ArrayList undoStack = new ArrayList();
    public GeoPoint selectedPoint;
    /** Index of the point being dragged, -1 if none; its screen offset from where the drag started. */
    public int dragIndex = -1;
    public int dragStartX;
    public int dragStartY;
    public int dragOffsetX;
    public int dragOffsetY;
    /** Set when the points changed since the line was loaded. */
    public boolean modified;
    public final float touchRadius;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final CursorPoint screen = new CursorPoint();

    public LineEditOverlay(Context ctx, ArrayList points) {
        this.points = points;
        float density = ctx.getResources().getDisplayMetrics().density;
        touchRadius = 16.0F * density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3.0F * density);
        linePaint.setColor(0xFF6A1B9A);
        pointPaint.setColor(0xFF1565C0);
    }

    @Override
    public final void draw(Canvas canvas, MapView3 mapView, DrawContext ctx, Matrix matrix) {
        path.reset();
        for (int i = 0; i < points.size(); i++) {
            toScreen(mapView, i, matrix);
            if (i == 0) {
                path.moveTo(screen.x, screen.y);
            } else {
                path.lineTo(screen.x, screen.y);
            }
        }
        canvas.drawPath(path, linePaint);
        float radius = touchRadius / 3.0F;
        for (int i = 0; i < points.size(); i++) {
            toScreen(mapView, i, matrix);
            canvas.drawCircle(screen.x, screen.y, points.get(i) == selectedPoint ? radius * 2.0F : radius, pointPaint);
        }
    }

    private void toScreen(MapView3 mapView, int index, Matrix matrix) {
        GeoPoint p = (GeoPoint) points.get(index);
        projectPoint(mapView, new GeoPoint4(p.lat, p.lon), matrix, screen);
        if (index == dragIndex) {
            screen.x += dragOffsetX;
            screen.y += dragOffsetY;
        }
    }

    /** The point nearest to the tap within the touch radius, with its index, or null. */
    public final HitResult findHit(float x, float y, ScreenTileMapView2 view) {
        return nearestPoint(points, x, y, view, touchRadius);
    }

    /** The point of the list nearest to (x, y) on the view within the radius, with its index, or null. */
    public static HitResult nearestPoint(ArrayList points, float x, float y, ScreenTileMapView2 view, double radius) {
        int found = -1;
        double best = radius;
        CursorPoint p = new CursorPoint();
        for (int i = 0; i < points.size(); i++) {
            view.toPixel((GeoPoint) points.get(i), p);
            double d = Math.hypot(p.x - x, p.y - y);
            if (d <= best) {
                best = d;
                found = i;
            }
        }
        return found == -1 ? null : new HitResult(found, points.get(found));
    }

    /** The dragged point follows the finger; the line is redrawn at the new position. */
    public final void onDrag(ScreenTileMapView2 view, int x, int y) {
        view.postInvalidate();
    }

    /** The points changed (saved false) or were written back (saved true). */
    public final void notifyChanged(boolean saved) {
        modified = !saved;
    }
}
