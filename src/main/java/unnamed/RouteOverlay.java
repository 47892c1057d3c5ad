package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import com.miberen.mapapp.ScreenTileMapView2;

import java.util.ArrayList;

// TEMPORARY partial copy of src/pending/java/unnamed/RouteOverlay.java: the route being edited as
// the map screen edits it (points, selection, dragging, undo stack); the tiered track of a
// calculated route and the labels' placement around their neighbours wait in pending.

/**
 * Map overlay of the route editor: draws the edited route (GeoPoint) as an outlined line with a
 * marker on each point, the selected one larger and the dragged one at its drag offset, and finds
 * the point under a tap, and numbers the points from 1 ("3: name" for a point with a "label"
 * attribute) in bubbles below them, the selected one's in bold with a white 2 dp border, the others'
 * with a white_transparent 1 dp one, the dragged one's left out. Each
 * change goes on undoStack (SelectPointAction, MovePointAction, HitResult for a deleted point,
 * ReverseRouteCommand, ClearRouteCommand); an undone change waits on redoStack until the next new change.
 */
public final class RouteOverlay extends MapOverlay2 {
    /** Taps and drags change the route only while editable. */
    public boolean editable = true;
    public final ArrayList points = new ArrayList();
    public final ArrayList undoStack = new ArrayList();
    public final ArrayList redoStack = new ArrayList();
    /** The size of undoStack after the last undo or redo: a new change since then ends the redos. */
    public int redoMark = -1;
    public GeoPoint selectedPoint;
    public int selectedIndex = -1;
    /** Index of the point being dragged, -1 if none; where the drag started and how far it went. */
    public int dragIndex = -1;
    public int dragStartX;
    public int dragStartY;
    public int dragOffsetX;
    public int dragOffsetY;
    /** Where the last press hit a point (screen pixels). */
    public int dragX;
    public int dragY;
    /** Set when the points changed since the route was loaded or saved. */
    public boolean modified;
    public final float hitRadius;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outlinePaint;
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final CursorPoint screen = new CursorPoint();
    private final android.text.TextPaint labelPaint = new android.text.TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelBackground = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint;
    public final Paint selectedBorderPaint;
    private final float maxLabelWidth;
    private final float labelPadding;

    public RouteOverlay(Context ctx, int color, float routeWidth) {
        hitRadius = 24.0F * ctx.getResources().getDisplayMetrics().density;
        linePaint.setColor(color);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(routeWidth);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        outlinePaint = new Paint(linePaint);
        // semi-transparent black outline, 2 px wider than the route line
        outlinePaint.setColor(-2013265920);
        outlinePaint.setStrokeWidth(routeWidth + 2.0F);
        pointPaint.setColor(color);
        android.content.res.Resources res = ctx.getResources();
        labelPaint.setTextSize(res.getDimension(com.miberen.northamerica.free.R.dimen.dp16));
        labelPaint.setColor(ctx.getColor(android.R.color.white));
        labelBackground.setColor(-2007999526);
        maxLabelWidth = res.getDimension(com.miberen.northamerica.free.R.dimen.overlay_route_max_textwidth);
        labelPadding = res.getDimension(com.miberen.northamerica.free.R.dimen.dp5);

        Paint borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(ctx.getResources().getDimension(com.miberen.northamerica.free.R.dimen.dp1));
        borderPaint.setColor(ctx.getColor(com.miberen.northamerica.free.R.color.white_transparent));
        this.borderPaint = borderPaint;

        Paint selectedBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedBorderPaint.setStrokeWidth(ctx.getResources().getDimension(com.miberen.northamerica.free.R.dimen.dp2));
        selectedBorderPaint.setColor(-1);
        this.selectedBorderPaint = selectedBorderPaint;
    }

    /** Points are numbered from 1; a named point reads "3: name", cut at maxLabelWidth. */
    public final String pointLabel(int index) {
        GeoPoint p = (GeoPoint) points.get(index);
        Object name = p.attributes != null ? p.attributes.get("label") : null;
        String label = String.valueOf(index + 1);
        if (name == null) {
            return label;
        }
        return android.text.TextUtils.ellipsize(label + ": " + name, labelPaint, maxLabelWidth, android.text.TextUtils.TruncateAt.END).toString();
    }

    @Override
    public final void draw(Canvas canvas, MapView3 mapView, DrawContext ctx, Matrix matrix) {
        synchronized (points) {
            path.reset();
            for (int i = 0; i < points.size(); i++) {
                toScreen(mapView, i, matrix);
                if (i == 0) {
                    path.moveTo(screen.x, screen.y);
                } else {
                    path.lineTo(screen.x, screen.y);
                }
            }
            canvas.drawPath(path, outlinePaint);
            canvas.drawPath(path, linePaint);
            float radius = hitRadius / 4.0F;
            for (int i = 0; i < points.size(); i++) {
                toScreen(mapView, i, matrix);
                canvas.drawCircle(screen.x, screen.y, points.get(i) == selectedPoint ? radius * 1.5F : radius, outlinePaint);
                canvas.drawCircle(screen.x, screen.y, points.get(i) == selectedPoint ? radius * 1.5F : radius, pointPaint);
                // the dragged point has no label; the selected one's is bold
                if (i != dragIndex) {
                    labelPaint.setTypeface(points.get(i) == selectedPoint ? android.graphics.Typeface.DEFAULT_BOLD : android.graphics.Typeface.DEFAULT);
                    // the number's bubble sits below the point, clear of its marker
                    String label = pointLabel(i);
                    float w = labelPaint.measureText(label) + 2 * labelPadding;
                    float h = labelPaint.getTextSize() + labelPadding;
                    float top = screen.y + radius * 2;
                    canvas.drawRoundRect(screen.x - w / 2, top, screen.x + w / 2, top + h, h / 2, h / 2, labelBackground);
                    // the selected point's label has a white 2 dp border, the others a white_transparent 1 dp one
                    Paint border;
                    if (points.get(i) == selectedPoint) {
                        Paint paintForStroke = this.selectedBorderPaint;
                        Paint.Style style = Paint.Style.STROKE;

                        if (paintForStroke != null) {
                            paintForStroke.setStyle(style);
                        }
                        border = paintForStroke;
                    } else {
                        Paint paintForStroke2 = this.borderPaint;
                        Paint.Style style2 = Paint.Style.STROKE;

                        if (paintForStroke2 != null) {
                            paintForStroke2.setStyle(style2);
                        }
                        border = paintForStroke2;
                    }
                    canvas.drawRoundRect(screen.x - w / 2, top, screen.x + w / 2, top + h, h / 2, h / 2, border);
                    canvas.drawText(label, screen.x - w / 2 + labelPadding, top + h - labelPadding - labelPaint.descent() / 2, labelPaint);
                }
            }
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

    /** The route point nearest to the tap within the hit radius, with its index, or null. */
    public final HitResult findHit(float x, float y, ScreenTileMapView2 view) {
        return LineEditOverlay.nearestPoint(points, x, y, view, hitRadius);
    }

    /** Like findHit for a press: the hit point and its index, the press kept in dragX/dragY. */
    public final ResponseSink findPointAt(float x, float y, ScreenTileMapView2 view) {
        HitResult hit = findHit(x, y, view);
        if (hit == null) {
            return null;
        }
        dragX = (int) x;
        dragY = (int) y;
        view.invalidate();
        ResponseSink result = new ResponseSink(hit.item);
        result.index = hit.index;
        return result;
    }

    /** The selected point starts (true) or stops (false) following the finger. */
    public final void setDragging(boolean dragging) {
        dragIndex = dragging ? selectedIndex : -1;
        dragOffsetX = 0;
        dragOffsetY = 0;
    }

    /** The drag starts at this screen position. */
    public final void updateDragPosition(ScreenTileMapView2 view, int x, int y) {
        dragStartX = x;
        dragStartY = y;
        view.postInvalidate();
    }

    /** The dragged point follows the finger; the route is redrawn at the new position. */
    public final void onDrag(ScreenTileMapView2 view, int x, int y) {
        view.postInvalidate();
    }

    /** The points changed (saved false) or were written back (saved true). */
    public final void notifyChanged(boolean saved) {
        modified = !saved;
    }
}
