/*
 * Draws the measurement held in the shared MeasureModel onto the map canvas and lets the user pick
 * and drag its points. draw projects each point to screen, strokes the path (closing and filling
 * it in area mode), puts geodesic distance and bearing labels on segments, and then draws the
 * point dots. findPointAt chooses the point under a touch. updateDragPosition acts only after
 * setDragging(true) and with a valid selectedIndex, and writes the moved position back through
 * model.movePoint.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Map overlay (id 26) of the measure tool: draws the measured path, or the filled area, with a
 * dot on each point (the selected one larger) and "distance | bearing" on each segment long enough
 * on screen, finds the point under a touch and drags it.
 * Partial copy of src/pending/java/unnamed/MeasureOverlay.java for the map screens' uses.
 */
public final class MeasureOverlay extends MapOverlay2 {
    public final MeasureModel model;
    /**
     * Hit radius in pixels, 16 dp. With a density of 2 it is 32 px, which also gives dot radii of
     * about 10.7 px, or 21.3 px for the selected dot.
     */
    public final float touchRadius;
    /** Index of the point being dragged or picked, -1 if none. */
    public int selectedIndex = -1;
    public FixedVector2 selectedPoint;
    /** Last touch position on screen, where a dragged point goes. */
    public int dragX;
    public int dragY;
    public boolean dragging;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Scratch screen point shared by draw and findPointAt. Each projection overwrites it, so read
     * it only right after projecting.
     */
    private final CursorPoint screen = new CursorPoint();
    public final Context context;
    public final CursorPoint labelPoint = new CursorPoint();
    public final int labelBackground;
    public final int textColor;
    public final float minSegmentPx;
    public final GeoDistance geodesic = new GeoDistance();
    public final CompassAngleState distanceFormat = new CompassAngleState(null, null);
    /** The segment labels of the last draw on the map, first segment first. */
    public final ArrayList labels = new ArrayList<>();

    public MeasureOverlay(Context ctx, MeasureModel model) {
        this.model = model;
        this.context = ctx;
        this.labelBackground = ctx.getColor(R.color.blue_miberen);
        this.textColor = -1;
        // Segments shorter than this on screen get no label.
        this.minSegmentPx = ctx.getResources().getDimension(R.dimen.dip64);
        float density = ctx.getResources().getDisplayMetrics().density;
        this.touchRadius = 16.0F * density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3.0F * density);
        linePaint.setColor(0xFFD32F2F);
        fillPaint.setStyle(Paint.Style.FILL);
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
        // The path is closed and filled only when there are at least three points, because fewer
        // cannot enclose an area; the stroke below then draws an open line.
        if (model.areaMode.value && points.size() > 2) {
            path.close();
            canvas.drawPath(path, fillPaint);
        }
        canvas.drawPath(path, linePaint);
        if (ctx == DrawContext.MapView && points.size() >= 2) {
            CursorPoint point = screen;
            // Holds the previous point's screen position, because each projection into point
            // overwrites the current one.
            CursorPoint lastScreen = new CursorPoint();
            ArrayList labels = this.labels;
            labels.clear();
            GeoPoint4 prevGp = null;
            for (Object o : points) {
                GeoPoint4 current = (GeoPoint4) o;
                projectPoint(mapView, current, matrix, point);
                // Only label segments long enough on screen
                if (prevGp != null && CrossMarker.distance(lastScreen, point) > minSegmentPx) {
                    // Distance and bearing come from the geographic points, not from the screen
                    // positions, so the label values do not depend on zoom.
                    double meters = geodesic.distance(prevGp, current);
                    double bearing = GeoDistance.bearing(prevGp, current);
                    CrossMarker.midpoint(lastScreen, point, labelPoint);
                    labels.add(buildLabel(meters, bearing, labelPoint));
                }
                lastScreen.set(point);
                prevGp = current;
            }

            // Closing segment of an area, from the last point back to the first
            if (model.areaMode.value && points.size() > 2) {
                GeoPoint4 startLatLon = (GeoPoint4) points.get(0);
                GeoPoint4 endLatLon = (GeoPoint4) points.get(points.size() - 1);
                projectPoint(mapView, startLatLon, matrix, point);
                // After the loop, lastScreen still holds the last point, so this is the screen
                // length of the closing segment from the last point to the first.
                double distance = CrossMarker.distance(lastScreen, point);
                double bearing = GeoDistance.bearing(endLatLon, startLatLon);
                if (distance > minSegmentPx) {
                    double meters = geodesic.distance(endLatLon, startLatLon);
                    CrossMarker.midpoint(lastScreen, point, labelPoint);
                    labels.add(buildLabel(meters, bearing, labelPoint));
                }
            }

            // A reversed copy is drawn so that the first segment's label is painted last and lies
            // on top where labels overlap; the labels field keeps first-to-last order.
            List sorted = new ArrayList(labels);
            Collections.reverse(sorted);
            for (SegmentLabel lbl : (List<SegmentLabel>) sorted) {
                LabelRenderer.draw(lbl.label, canvas, lbl.x, lbl.y, 8);
            }
        }
        // Dots are drawn after the path and labels so they stay on top; the selected dot has twice
        // the radius.
        float radius = touchRadius / 3.0F;
        for (int i = 0; i < points.size(); i++) {
            projectPoint(mapView, (GeoPoint4) points.get(i), matrix, screen);
            canvas.drawCircle(screen.x, screen.y, i == selectedIndex ? radius * 2.0F : radius, pointPaint);
        }
    }

    public final SegmentLabel buildLabel(double meters, double bearing, CursorPoint point) {
        CompassAngleState format = this.distanceFormat;
        CompassAngleState distanceText = CompassFormat.formatDistance(meters, false, format);
        TextSize textSize = TextSize.NORMAL;
        String text = distanceText.format(context, textSize) + " | " + CompassFormat.formatBearing((float) bearing);
        Icon2 label = new Icon2(context, text, context.getResources().getDimension(R.dimen.dp12), this.textColor,
                this.labelBackground, (HorizontalAlign) null, (HorizontalAlignment) null, 224);
        label.textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        return new SegmentLabel(point, label);
    }

    /** The point nearest to the touch within the touch radius, with its index, or null. */
    public final HitResult findPointAt(float x, float y, MapView3 mapView) {
        ArrayList points = model.points;
        int found = -1;
        // Only points within touchRadius count, and each closer point lowers the limit. Because
        // the test is <=, of two points at the same distance the later index wins. With
        // touchRadius 32 and points at 20 px and 10 px, the 10 px point is chosen.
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
        if (found == -1) {
            return null;
        }
        // The touch position is stored as the drag start only when a point was hit.
        dragX = (int) x;
        dragY = (int) y;
        return new HitResult(found, points.get(found));
    }

    public final void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    /** Moves the selected point to the screen position (x, y) while dragging. */
    public final void updateDragPosition(ScreenTileMapView2 mapView, int x, int y) {
        // Ignored unless a drag is active and selectedIndex is a valid index into the model's
        // points.
        if (!dragging || selectedIndex < 0 || selectedIndex >= model.points.size()) {
            return;
        }
        // The screen position is recorded even if it cannot be turned into a map position below.
        dragX = x;
        dragY = y;
        GeoPoint4 moved = mapView.screenToGeo(x, y, null);
        // screenToGeo may return null; in that case the model and selectedPoint are left as they
        // were.
        if (moved != null) {
            FixedVector2 point = new FixedVector2(moved.latitude, moved.longitude);
            model.movePoint(selectedIndex, point);
            selectedPoint = point;
        }
    }
}
