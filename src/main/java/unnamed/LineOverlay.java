package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * The line of the line overlay (29): the item's points joined as a line, with the start and end
 * markers at its ends while the markers are visible. A tap on a marker (as last drawn) is a hit.
 */
public final class LineOverlay extends MapOverlay2 {
    /** The line shown; nothing is drawn while null. */
    public LineItem item;
    /** The markers at the line's ends (MarkerIcon), placed by setItem. */
    public final LineMarkers markers = new LineMarkers();
    /** A marker hit on ACTION_DOWN keeps the rest of the gesture. */
    public boolean touchActive;
    public final float hitRadius;
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final MapIconProvider icons;
    private final CursorPoint screen = new CursorPoint();
    private final Path path = new Path();

    public LineOverlay(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        hitRadius = 16.0F * density;
        icons = new MapIconProvider(context);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4.0F * density);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(Color.rgb(230, 120, 0));
    }

    /** Shows the line, with the start marker on its first point and the end marker on its last. */
    public void setItem(LineItem item) {
        this.item = item;
        markers.start = null;
        markers.end = null;
        if (item != null && item.points != null && !item.points.isEmpty()) {
            GeoPoint first = (GeoPoint) item.points.get(0);
            GeoPoint last = (GeoPoint) item.points.get(item.points.size() - 1);
            markers.start = new MarkerIcon(new GeoPoint4(first.lat, first.lon), icons.getIcon(100));
            markers.end = new MarkerIcon(new GeoPoint4(last.lat, last.lon), icons.getIcon(101));
        }
    }

    /** True when (x, y) is on the marker as last drawn. */
    public boolean isHit(MarkerIcon marker, float x, float y) {
        return marker.contains(x, y, hitRadius);
    }

    @Override
    public void draw(Canvas canvas, MapView3 mapView, DrawContext ctx, Matrix worldFullTransform) {
        LineItem line = item;
        if (line == null || line.points == null) {
            return;
        }
        path.reset();
        for (int i = 0; i < line.points.size(); i++) {
            GeoPoint p = (GeoPoint) line.points.get(i);
            MapOverlay2.project(mapView, p.lat, p.lon, worldFullTransform, screen);
            if (i == 0) {
                path.moveTo(screen.x, screen.y);
            } else {
                path.lineTo(screen.x, screen.y);
            }
        }
        canvas.drawPath(path, linePaint);
        if (markers.visible) {
            if (markers.start instanceof MarkerIcon) {
                ((MarkerIcon) markers.start).draw(canvas, mapView, worldFullTransform);
            }
            if (markers.end instanceof MarkerIcon) {
                ((MarkerIcon) markers.end).draw(canvas, mapView, worldFullTransform);
            }
        }
    }
}
