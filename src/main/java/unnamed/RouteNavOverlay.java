/*
 * Map overlay that draws the current navigation route and tests screen taps against its points.
 * setRequest stores the request and, when taskQueue has not started yet, launches a background
 * CoroutineTask with the route points, passing an onReady callback that turns levelOfDetail on.
 * draw then picks one of taskQueue's point lists by zoom, draws points up to the request's
 * pointCount in the visited paint and the rest in the normal paint, and adds start and end circles
 * when they are visible. draw also stores mapView and the visible bounds that hitTest reuses, so
 * hitTest answers false before the first draw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Dispatchers;

public final class RouteNavOverlay extends MapOverlay2 {
    /**
     * Holds the per-zoom point lists far, mid, near, close and full, plus the started flag that
     * limits the background launch to one.
     */
    public final TaskQueue taskQueue = new TaskQueue();
    /**
     * Visible map area, refreshed on each draw that has a request and read by hitTest.
     */
    public final GeoBounds bounds = new GeoBounds();
    public final CrossMarker crossMarker = new CrossMarker();
    public final Paint strokePaint;
    public final Paint visitedPaint;
    public final Paint fillPaint;
    public final float markerRadius;
    public final int startColor;
    public final int endColor;
    /**
     * Shared by both path paints.
     */
    public final int alpha = MathUtils.toAlpha(181.04999999999998d);
    public final float hitSlop;
    public NavigationRequest request;
    /**
     * Reused screen-position holder for the start and end markers.
     */
    public final CursorPoint startPoint;
    public final RectF hitRect;
    public final CursorPoint hitPoint;
    /**
     * Null until the first draw with a request.
     */
    public MapView3 mapView;
    public boolean ready;
    /**
     * draw skips the route lines while this is false and draws only the start and end markers.
     */
    public boolean levelOfDetail;

    public RouteNavOverlay(Context context) {
        Paint pathPaint = PaintFactory.createPaint(true);
        pathPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.dip6));
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setColor(context.getColor(R.color.route_path));
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        // Set after setColor, because setColor also replaces the paint's alpha with the color's
        // own.
        pathPaint.setAlpha(this.alpha);
        this.strokePaint = pathPaint;
        // Copying the path paint keeps width, join and cap identical, so only the color and the
        // reapplied alpha differ.
        Paint visitedPathPaint = new Paint(pathPaint);
        visitedPathPaint.setColor(context.getColor(R.color.route_path_visited));
        visitedPathPaint.setAlpha(this.alpha);
        this.visitedPaint = visitedPathPaint;
        Paint markerPaint = PaintFactory.createPaint(true);
        markerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.fillPaint = markerPaint;
        // Same dimension as the path stroke width.
        this.markerRadius = context.getResources().getDimension(R.dimen.dip6);
        this.startColor = context.getColor(R.color.route_start);
        this.endColor = context.getColor(R.color.route_end);
        this.startPoint = new CursorPoint();
        context.getApplicationContext();
        this.zoomMin = 203;
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.RED);
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.sp12));
        float dimension = context.getResources().getDimension(R.dimen.dip64);
        Paint linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(context.getResources().getDimension(R.dimen.dip2));
        linePaint.setColor(Color.MAGENTA);
        Paint paint4 = new Paint();
        paint4.setStyle(Paint.Style.FILL_AND_STROKE);
        float dimension2 = context.getResources().getDimension(R.dimen.dip8);
        this.hitRect = new RectF();
        this.hitPoint = new CursorPoint();
        // Extra distance on every side of a projected point within which a tap still hits it.
        this.hitSlop = context.getResources().getDimension(R.dimen.dp21);
    }

    @Override
    public final String getTitle(Context ctx) {
        return ctx.getString(R.string.route_navigation);
    }

    @Override
    public final void draw(Canvas c, MapView3 mapView, DrawContext drawContext, Matrix boxLocation) {
        // With no request nothing is drawn.
        NavigationRequest request = this.request;
        if (request != null) {
            List points = request.points;
            this.mapView = mapView;
            GeoBounds bounds = this.bounds;
            // Refreshed before drawing, since hitTest relies on these bounds.
            mapView.getVisibleBounds(bounds);
            if (this.levelOfDetail) {
                // Example: zoom level 10 with base scale 1.2 gives 10 + 2 = 12, which is not below
                // 12, so the close list is used.
                int zoomLevel = mapView.getZoomLevel() + ((int) Math.ceil(mapView.getBaseScale()));
                // coarser point levels for lower zoom levels
                ArrayList routePoints = zoomLevel < 6 ? this.taskQueue.far
                        : zoomLevel < 9 ? this.taskQueue.mid
                        : zoomLevel < 12 ? this.taskQueue.near
                        : zoomLevel < 17 ? this.taskQueue.close
                        : this.taskQueue.full;
                int pointCount = request.pointCount();
                Paint paint = this.strokePaint;
                // With no progress the whole chosen list is drawn once in the normal path paint.
                if (pointCount <= 0) {
                    this.crossMarker.draw(c, mapView, this.bounds, routePoints, paint, null);
                    routePoints.size();
                } else {
                    GeoPoint4 end = request.end;
                    ArrayList visitedPoints = new ArrayList();
                    for (Object point : routePoints) {
                        // Points with index up to pointCount count as visited: with pointCount 3,
                        // index 3 is visited and index 4 is not.
                        if (((RoutePoint) point).index <= pointCount) {
                            visitedPoints.add(point);
                        }
                    }
                    if (!visitedPoints.isEmpty()) {
                        ArrayList visitedPath = new ArrayList<>(visitedPoints);
                        // The end point closes the visited line and, further down, opens the
                        // unvisited one, so the two lines meet there.
                        if (end != null) {
                            visitedPath.add(end);
                        }
                        this.crossMarker.draw(c, mapView, this.bounds, visitedPath, this.visitedPaint, null);
                        visitedPath.size();
                    }
                    ArrayList unvisitedPoints = new ArrayList();
                    for (Object point : routePoints) {
                        if (((RoutePoint) point).index > pointCount) {
                            unvisitedPoints.add(point);
                        }
                    }
                    if (!unvisitedPoints.isEmpty()) {
                        ArrayList unvisitedPath = new ArrayList<>(unvisitedPoints);
                        if (end != null) {
                            unvisitedPath.add(0, end);
                        }
                        this.crossMarker.draw(c, mapView, this.bounds, unvisitedPath, paint, null);
                        unvisitedPath.size();
                    }
                }
            }
            // The markers use the full point list, not the zoom-level list, and are drawn even
            // while levelOfDetail is false.
            RoutePoint firstPoint = (RoutePoint) CollectionUtils.first(points);
            if (bounds.containsPoint(firstPoint)) {
                mapView.toScreen(firstPoint.latitude, firstPoint.longitude, this.startPoint, false);
                this.fillPaint.setColor(this.startColor);
                c.drawCircle(this.startPoint.x, this.startPoint.y, this.markerRadius, this.fillPaint);
            }
            RoutePoint lastPoint = (RoutePoint) CollectionUtils.last(points);
            if (bounds.containsPoint(lastPoint)) {
                mapView.toScreen(lastPoint.latitude, lastPoint.longitude, this.startPoint, false);
                this.fillPaint.setColor(this.endColor);
                c.drawCircle(this.startPoint.x, this.startPoint.y, this.markerRadius, this.fillPaint);
            }
        }
    }

    public final boolean hitTest(RoutePoint pt, float xScr, float yScr) {
        // Points outside the last drawn bounds are rejected without projecting them.
        if (!this.bounds.containsPoint(pt)) {
            return false;
        }
        MapView3 mapView = this.mapView;
        if (mapView == null) {
            return false;
        }
        CursorPoint tmp = this.hitPoint;
        mapView.toScreen(pt.latitude, pt.longitude, tmp, false);
        float x = tmp.x;
        float y = tmp.y;
        RectF rectF = this.hitRect;
        // Builds a square of side twice hitSlop around the point: a point at (100, 200) with slop
        // 21 gives 79 to 121 by 179 to 221, which contains a tap at (115, 210).
        rectF.set(x, y, x, y);
        rectF.inset(-this.hitSlop, -this.hitSlop);
        return rectF.contains(xScr, yScr);
    }

    public final void setRequest(NavigationRequest request) {
        if (request != null) {
            // Route lines are hidden again for the new request; only onReady sets this back to
            // true.
            this.levelOfDetail = false;
            List points = request.points;
            Function1 onReady = coroutineScope -> {
                this.ready = true;
                this.levelOfDetail = true;
                return Unit.INSTANCE;
            };
            TaskQueue taskQueue = this.taskQueue;
            // the point levels are built only once, in the background
            if (!taskQueue.started) {
                taskQueue.started = true;
                CoroutineLauncher.launch(CoroutineScopes.createScope(Dispatchers.getDefault()), null, null,
                        new CoroutineTask(taskQueue, points, onReady, null, (byte) 28), 3);
            }
        }
        // A null request clears the route, so later draws show nothing.
        this.request = request;
    }
}
