package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.List;

/**
 * PARTIAL copy of the first-commit class waiting in src/pending/java/unnamed/SelectionOverlay.java
 * (its routes come as TrackBundle/RouteSegment, which exist nowhere): the constructor's paint and
 * start/end markers, and one line drawn from the points given to showTrack (the generalize screen's
 * track), with the markers at its ends.
 */
public final class SelectionOverlay extends MapOverlay2 {
    public final int defaultColor;
    public final Paint linePaint;
    public final MapIconEntry startMarker;
    public final MapIconEntry endMarker;
    public final float hitRadius;
    public MarkerIcon[] markers = new MarkerIcon[0];
    public List<TrackPoint> points;
    private final CursorPoint screen = new CursorPoint();
    private final Path path = new Path();

    public SelectionOverlay(Context ctx, MapIconEntry startMeta, MapIconEntry endMeta, int lineColor, float lineWidth) {
        this.defaultColor = lineColor;
        Paint linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint = linePaint;
        MapIconProvider iconProvider = new MapIconProvider(ctx);
        this.startMarker = iconProvider.getIcon(startMeta.id);
        this.endMarker = iconProvider.getIcon(endMeta.id);
        this.hitRadius = lineWidth;
    }

    /** Shows these points as the line; fewer than two points show nothing. */
    public final synchronized void showTrack(List<TrackPoint> points) {
        this.points = points;
        if (points == null || points.size() < 2) {
            markers = new MarkerIcon[0];
            return;
        }
        TrackPoint first = points.get(0);
        TrackPoint last = points.get(points.size() - 1);
        markers = new MarkerIcon[]{new MarkerIcon(new GeoPoint4(first.lat, first.lon), startMarker),
                new MarkerIcon(new GeoPoint4(last.lat, last.lon), endMarker)};
    }

    @Override
    public final synchronized void draw(Canvas c, MapView3 v, DrawContext ctx, Matrix matrix) {
        List<TrackPoint> line = points;
        if (line == null || line.size() < 2) {
            return;
        }
        path.reset();
        for (int i = 0; i < line.size(); i++) {
            TrackPoint p = line.get(i);
            MapOverlay2.project(v, p.lat, p.lon, matrix, screen);
            if (i == 0) {
                path.moveTo(screen.x, screen.y);
            } else {
                path.lineTo(screen.x, screen.y);
            }
        }
        c.drawPath(path, linePaint);
        for (MarkerIcon marker : markers) {
            marker.draw(c, v, matrix);
        }
    }
}
