package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import com.miberen.mapapp.ScreenTileMapView2;

import java.util.ArrayList;

/**
 * Map overlay (id 26) of the measure tool: draws the measured path, or the filled area, with a
 * dot on each point (the selected one larger), finds the point under a touch and drags it.
 * Partial copy of src/pending/java/unnamed/MeasureOverlay.java for the map screens' uses.
 */
public final class MeasureOverlay extends MapOverlay2 {
    public final MeasureModel model;
    public final float touchRadius;
    /** Index of the point being dragged or picked, -1 if none. */
    public int selectedIndex = -1;
    public Object selectedPoint;
    /** Last touch position on screen, where a dragged point goes. */
    public int dragX;
    public int dragY;
    public boolean dragging;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final CursorPoint screen = new CursorPoint();

    public MeasureOverlay(Context ctx, MeasureModel model) {
        this.model = model;
        float density = ctx.getResources().getDisplayMetrics().density;
        this.touchRadius = 16.0F * density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3.0F * density);
        linePaint.setColor(0xFFD32F2F);
        fillPaint.setStyle(Paint.Style.FILL);
        // Fixed ARGB fill colour for area mode.
        fillPaint.setColor(862349004);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setColor(0xFF1565C0);
    }

    @Override
    public final void draw(Canvas canvas, MapView3 mapView, DrawContext ctx, Matrix matrix) {
        ArrayList points = model.points;
        if (points.isEmpty()) {
            return;
        }
        path.reset();
        for (int i = 0; i < points.size(); i++) {
            projectPoint(mapView, (GeoPoint4) points.get(i), matrix, screen);
            if (i == 0) {
                path.moveTo(screen.x, screen.y);
            } else {
                path.lineTo(screen.x, screen.y);
            }
        }
        if (model.areaMode.value && points.size() > 2) {
            path.close();
            canvas.drawPath(path, fillPaint);
        }
        canvas.drawPath(path, linePaint);
        float radius = touchRadius / 3.0F;
        for (int i = 0; i < points.size(); i++) {
            projectPoint(mapView, (GeoPoint4) points.get(i), matrix, screen);
            canvas.drawCircle(screen.x, screen.y, i == selectedIndex ? radius * 2.0F : radius, pointPaint);
        }
    }

    /** Index of the point nearest to the touch within the touch radius, or -1. */
    public final int indexAt(float x, float y, MapView3 mapView) {
        ArrayList points = model.points;
        int found = -1;
        double best = touchRadius;
        for (int i = 0; i < points.size(); i++) {
            GeoPoint4 p = (GeoPoint4) points.get(i);
            mapView.toScreen(p.latitude, p.longitude, screen, true);
            double d = Math.hypot(screen.x - x, screen.y - y);
            if (d <= best) {
                best = d;
                found = i;
            }
        }
        if (found != -1) {
            dragX = (int) x;
            dragY = (int) y;
        }
        return found;
    }

    public final void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    /** Moves the selected point to the screen position (x, y) while dragging. */
    public final void updateDragPosition(ScreenTileMapView2 mapView, int x, int y) {
        if (!dragging || selectedIndex < 0 || selectedIndex >= model.points.size()) {
            return;
        }
        dragX = x;
        dragY = y;
        GeoPoint4 moved = mapView.screenToGeo(x, y, null);
        if (moved != null) {
            model.movePoint(selectedIndex, moved);
            selectedPoint = moved;
        }
    }
}
