/*
 * Shows routes on the map as polylines with halo dots on their points, start and end markers for
 * stored routes, and a small legend swatch. Routes arrive either by id through setRouteIds, which
 * reads points, contour and route record from RouteDatabase, or as raw points through
 * setRoutePoints. Each becomes a BufferState in routeSegments, with the route id in lastUpdateMs
 * and its colour in kind. draw walks routeSegments and routes under the routeSegments lock and
 * then records the view, which isHit uses to project marker positions. saveState writes the
 * segment ids to a Bundle, and restoreState feeds them back to setRouteIds.
 */
package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/RouteOverlay2.java: the routes shown on the
// map (set by id or as points, removed by id, saved and restored) drawn as plain paths with dots
// at their points, and the legend icon (drawExtras, the style swatch); the simplified point levels
// (TierBucket, LineRenderer), the start/end icons, the selected point with its label and arrow stay
// out until the whole file
// comes in and replaces it. The stored routes shown keep their start and end markers (routes), which
// the map's touch handling tests with isHit; each is drawn while its switch (showStartMarker,
// showEndMarker) is on.

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Bundle;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class RouteOverlay2 extends MapOverlay2 {
    /**
     * Application context, used by setRouteIds to fetch the RouteDatabase instance.
     */
    public final Context appContext;
    /**
     * Shared by line drawing, marker rings and the swatch. draw sets it to each visible segment's
     * kind in turn, so marker rings take the colour of the last visible segment.
     */
    public final Paint strokePaint;
    public final Paint haloPaint;
    /**
     * One BufferState per route shown, in load order. Its monitor also guards routes; draw,
     * getRouteColor, getRouteIds, removeRoutes, setRoutePoints and setRouteIds all lock it.
     */
    public final ArrayList routeSegments;
    /**
     * Scratch point reused by every projection in draw, drawMarker and drawRouteMarkers, so the
     * only per-point allocation is drawMarker's GeoPoint4.
     */
    public final CursorPoint screenPoint;
    /**
     * Screen position of the last halo dot drawn by drawRouteMarkers. It carries over between
     * segments and frames, which is why hasDrawn guards its first use.
     */
    public final CursorPoint lastDrawnPoint;
    public final Path linePath;
    public final float minPointSpacing;
    /**
     * Visible map bounds, refilled at the start of each draw and used only to cull halo dots;
     * lines and markers are drawn without culling.
     */
    public final GeoBounds projection;
    /**
     * Route palette from resources with slot 0 replaced. setRouteIds gives route i the colour at i
     * modulo its length, while setRoutePoints and the swatch use slot 0.
     */
    public final int[] routeColors;
    public final float markerRadius;
    /**
     * The least screen distance between halo dots, and the radius of a marker's halo disc.
     */
    public final float markerSpacing;
    /** The stored routes shown (RouteItem), each with its start and end markers. */
    public final ArrayList routes = new ArrayList();
    /**
     * Master switch for drawing the stored routes' start and end markers; showStartMarker and
     * showEndMarker act within it.
     */
    public boolean markersVisible = true;
    /** Whether the stored routes' start and end markers are drawn (the route style). */
    public boolean showStartMarker = true;
    public boolean showEndMarker = true;
    /** Set while a touch that began on a route marker goes on; touchedId is that route's id. */
    public boolean touchActive;
    public long touchedId = -1L;
    /** The view last drawn into; isHit answers false until the first draw. */
    public MapView3 mapView;
    /**
     * Scratch rectangle and point reused by isHit, so a hit test allocates nothing.
     */
    public final RectF hitRect = new RectF();
    public final CursorPoint hitPoint = new CursorPoint();
    /**
     * Half the side of the square touch area around a marker, read from the dp21 dimension.
     */
    public final float hitSlop;

    /**
     * strokeWidth sets the line width and, through markerRadius, the size of dots and markers.
     * context serves only for resources and its application context.
     */
    public RouteOverlay2(Context context, int routeColor, float strokeWidth) {
        super();
        Context applicationContext = context.getApplicationContext();
        this.appContext = applicationContext;
        this.strokePaint = new Paint();
        this.haloPaint = new Paint();
        this.routeSegments = new ArrayList<>();
        this.screenPoint = new CursorPoint();
        this.lastDrawnPoint = new CursorPoint();
        this.linePath = new Path();
        this.minPointSpacing = context.getResources().getDimension(R.dimen.dip2);
        this.projection = new GeoBounds();
        Resources resources = context.getResources();
        int[] colors = resources.getIntArray(R.array.colorpalette_route);
        this.routeColors = colors;
        // Slot 0 of the palette is overwritten with the caller's colour; setRoutePoints uses it.
        this.routeColors[0] = routeColor;
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setColor(this.routeColors[0]);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(strokeWidth);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
        // The halo is the route colour, partly transparent; setRouteColor recomputes it.
        this.haloPaint.setColor(haloColor(this.routeColors[0]));
        this.haloPaint.setAntiAlias(true);
        this.haloPaint.setStyle(Paint.Style.FILL);
        // Example: a 10 px stroke with minPointSpacing 4 px gives markerRadius max(4, 9.5) = 9.5
        // and markerSpacing 19; a 2 px stroke gives 4 and 8.
        this.markerRadius = Math.max(this.minPointSpacing, strokeWidth * 0.95F);
        this.markerSpacing = 2.0F * this.markerRadius;
        this.hitSlop = resources.getDimension(R.dimen.dp21);
    }

    /**
     * Keeps the colour's red, green and blue and sets alpha to 174 of 255, about 68% opaque;
     * opaque red 0xFFFF0000 becomes 0xAEFF0000.
     */
    static int haloColor(int color) {
        return Color.argb(174, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Draws each visible segment's line and halo dots, then the stored routes' markers, then
     * records mapView for isHit. With no segments it returns before recording, so isHit keeps the
     * view of the last draw that had routes.
     */
    @Override
    public final void draw(Canvas canvas, MapView3 mapView, DrawContext drawContext, Matrix matrix) {
        if (this.routeSegments.isEmpty()) {
            return;
        }
        // Filled before the loop; drawRouteMarkers culls each segment's dots against these bounds.
        mapView.getVisibleBounds(this.projection);
        // Held so that setRouteIds, setRoutePoints and removeRoutes on other threads cannot change
        // the list while it is walked.
        synchronized (this.routeSegments) {
            for (Object item : this.routeSegments) {
                BufferState segment = (BufferState) item;
                if (segment.visible) {
                    Paint paint = this.strokePaint;
                    // kind is the segment's colour; the paint is shared, so it is set before each
                    // path.
                    paint.setColor(segment.kind);
                    // The full path (contour) is drawn in preference to the route points.
                    List points = segment.pendingItems != null ? segment.pendingItems : segment.items;
                    // A line needs two points. A route of one point draws no line but can still
                    // get its halo dot below.
                    if (points != null && points.size() > 1) {
                        Path path = this.linePath;
                        // linePath is reused, so the previous segment's path is cleared first.
                        path.reset();
                        for (int i = 0; i < points.size(); i++) {
                            projectPoint(mapView, (GeoPoint4) points.get(i), matrix, this.screenPoint);
                            if (i == 0) {
                                path.moveTo(this.screenPoint.x, this.screenPoint.y);
                            } else {
                                path.lineTo(this.screenPoint.x, this.screenPoint.y);
                            }
                        }
                        canvas.drawPath(path, paint);
                    }
                    // Dots sit on segment.items, the route points, even when the contour was drawn
                    // as the line.
                    drawRouteMarkers(canvas, mapView, segment, this.projection, matrix);
                }
            }
        }
        if (this.markersVisible) {
            // Locked again because the shown writers of routes change it only while holding the
            // routeSegments monitor.
            synchronized (this.routeSegments) {
                for (Object item : this.routes) {
                    RouteMarkers markers = ((RouteItem) item).markers;
                    if (markers != null && markers.visible) {
                        // An end whose switch is off is passed as null, which drawMarker skips.
                        drawMarker(canvas, mapView, this.showStartMarker ? markers.start : null, matrix);
                        drawMarker(canvas, mapView, this.showEndMarker ? markers.end : null, matrix);
                    }
                }
            }
        }
        this.mapView = mapView;
    }

    /**
     * Draws a halo disc of radius markerSpacing, with a stroked ring of radius markerRadius on
     * top, centred on the point; a null point draws nothing. The ring takes strokePaint's current
     * colour.
     */
    private void drawMarker(Canvas canvas, MapView3 mapView, GeoPoint point, Matrix matrix) {
        if (point != null) {
            projectPoint(mapView, new GeoPoint4(point.lat, point.lon), matrix, this.screenPoint);
            canvas.drawCircle(this.screenPoint.x, this.screenPoint.y, this.markerSpacing, this.haloPaint);
            canvas.drawCircle(this.screenPoint.x, this.screenPoint.y, this.markerRadius, this.strokePaint);
        }
    }

    /**
     * Projects the point through the view of the last draw and tests whether the touch falls in a
     * square of side 2 × hitSlop centred on it. Example: a projected point at (100, 200) with
     * hitSlop 30 gives the rectangle 70..130 by 170..230; a touch at (125, 225) hits and one at
     * (131, 200) misses.
     */
    public final boolean isHit(float screenX, float screenY, GeoPoint point) {
        MapView3 mapView = this.mapView;
        if (mapView == null || point == null) {
            return false;
        }
        CursorPoint hitPoint = this.hitPoint;
        mapView.toScreen(point.lat, point.lon, hitPoint, false);
        RectF hitRect = this.hitRect;
        hitRect.set(hitPoint.x, hitPoint.y, hitPoint.x, hitPoint.y);
        // A negative inset grows the empty rectangle by hitSlop on every side.
        hitRect.inset(-this.hitSlop, -this.hitSlop);
        return hitRect.contains(screenX, screenY);
    }

    // The first commit's onDraw(Canvas), overriding MapOverlay2.drawExtras (the style swatch's call).
    @Override
    public final void drawExtras(Canvas canvas) {
        // Draws a zigzag in palette colour 0 from bottom left to top right, bending a quarter of
        // the shorter side either side of the centre, with halo dots at the bends. Example: on a
        // 200 × 100 canvas the centre is (100, 50), margin is 50 / 8 = 6.25 and offset is 25, so
        // the lines run (6.25, 93.75) to (75, 25) to (125, 75) to (193.75, 6.25).
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        float widthF = width;
        float centerX = widthF / 2.0F;
        float heightF = height;
        float centerY = heightF / 2.0F;
        float margin = Math.min(centerX, centerY) / 8.0F;
        float offset = Math.min(width, height) / 4.0F;
        Paint paint = this.strokePaint;
        // The shared paint's colour is saved here and put back at the end, so the swatch leaves
        // strokePaint as it found it.
        int color = paint.getColor();
        paint.setColor(this.routeColors[0]);
        float firstX = centerX - offset;
        float firstY = centerY - offset;
        canvas.drawLine(margin, heightF - margin, firstX, firstY, paint);
        float secondY = centerY + offset;
        float secondX = centerX + offset;
        canvas.drawLine(firstX, firstY, secondX, secondY, paint);
        canvas.drawLine(secondX, secondY, widthF - margin, margin, paint);
        float radius = this.markerRadius;
        Paint halo = this.haloPaint;
        canvas.drawCircle(firstX, firstY, radius, halo);
        canvas.drawCircle(secondX, secondY, radius, halo);
        paint.setColor(color);
    }

    /**
     * Rebuilds the routes from the ids written by saveState under the prefixed routeId key; a
     * missing or empty array leaves the current routes as they are.
     */
    @Override
    public final void restoreState(BaseMapActivity host, Bundle state, String keyPrefix) {
        super.restoreState(host, state, keyPrefix);
        String routeIdKey = MapOverlay2.joinKey(keyPrefix, "routeId");
        if (state.containsKey(routeIdKey)) {
            long[] routeIds = state.getLongArray(routeIdKey);
            if (routeIds != null && routeIds.length != 0) {
                setRouteIds(routeIds);
            }
        }
    }

    /**
     * Writes every segment id, including -1 for a route set by setRoutePoints, and writes nothing
     * when there are no segments.
     */
    @Override
    public final void saveState(Bundle state, String keyPrefix) {
        super.saveState(state, keyPrefix);
        ArrayList routeIds = getRouteIds();
        if (!routeIds.isEmpty()) {
            long[] ids = new long[routeIds.size()];
            for (int i = 0; i < ids.length; i++) {
                // Unboxing; getRouteIds fills the list only with Long values.
                ids[i] = (Long) routeIds.get(i);
            }
            state.putLongArray(MapOverlay2.joinKey(keyPrefix, "routeId"), ids);
        }
    }

    /**
     * Draws halo dots on the route points inside the bounds, skipping points too close to the
     * last dot drawn.
     */
    public final void drawRouteMarkers(Canvas canvas, MapView3 mapView, BufferState segment, GeoBounds bounds, Matrix matrix) {
        // Dots use the route points, not the contour; a segment with no points gets none.
        List points = segment.items;
        if (points == null) {
            return;
        }
        // hasDrawn lets the first in-bounds point always get a dot, since lastDrawnPoint still
        // holds a position from an earlier segment or frame.
        boolean hasDrawn = false;
        CursorPoint screenPoint = this.screenPoint;
        for (Object item : points) {
            GeoPoint4 point = (GeoPoint4) item;
            // Points outside the visible bounds get no dot and do not move the spacing reference.
            if (bounds.containsPoint(point)) {
                projectPoint(mapView, point, matrix, screenPoint);
                CursorPoint lastDrawn = this.lastDrawnPoint;
                float dx = screenPoint.x - lastDrawn.x;
                float dy = screenPoint.y - lastDrawn.y;
                // Distance is measured from the last dot, not the last point. Example: with
                // markerSpacing 19 and a dot at x = 0, points at x = 10 and 18 are skipped, x = 25
                // gets a dot, and the next dot must be beyond x = 44.
                if (hasDrawn && !(Math.sqrt(dx * dx + dy * dy) > this.markerSpacing)) {
                    continue;
                }
                canvas.drawCircle(screenPoint.x, screenPoint.y, this.markerRadius, this.haloPaint);
                lastDrawn.set(screenPoint);
                hasDrawn = true;
            }
        }
    }

    /**
     * Returns the colour of the first segment whose id matches, or -1 when none does.
     */
    public final int getRouteColor(long routeId) {
        synchronized (this.routeSegments) {
            for (Object item : this.routeSegments) {
                BufferState segment = (BufferState) item;
                if (segment.lastUpdateMs == routeId) {
                    return segment.kind;
                }
            }
            return -1;
        }
    }

    /**
     * Returns a new list of segment ids in segment order, built under the lock so the caller can
     * use it without holding it.
     */
    public final ArrayList getRouteIds() {
        ArrayList routeIds = new ArrayList<>();
        synchronized (this.routeSegments) {
            for (Object item : this.routeSegments) {
                routeIds.add(Long.valueOf(((BufferState) item).lastUpdateMs));
            }
        }
        return routeIds;
    }

    /**
     * Locks on this object and, like the other accessors, on routeSegments.
     */
    public final synchronized void removeRoutes(List routeIds) {
        // An empty list returns before routeSegments is locked.
        if (routeIds.isEmpty()) {
            return;
        }
        synchronized (this.routeSegments) {
            // Matches are gathered first and removed in one removeAll, so the list is not changed
            // while it is walked.
            HashSet toRemove = new HashSet<>();
            for (Object item : this.routeSegments) {
                BufferState segment = (BufferState) item;
                // lastUpdateMs is boxed to Long, so routeIds must hold Long values; an Integer id
                // never matches.
                if (routeIds.contains(segment.lastUpdateMs)) {
                    toRemove.add(segment);
                }
            }
            this.routeSegments.removeAll(toRemove);
            // Route records with the same ids are removed too, so their markers stop drawing.
            HashSet routesRemoved = new HashSet<>();
            for (Object item : this.routes) {
                if (routeIds.contains(((RouteItem) item).id)) {
                    routesRemoved.add(item);
                }
            }
            this.routes.removeAll(routesRemoved);
        }
    }

    /**
     * Replaces all routes with one unsaved route whose id is -1.
     */
    public final void setRoutePoints(List points) {
        synchronized (this.routeSegments) {
            this.routeSegments.clear();
            // routes is cleared as well, so this route shows no start or end markers.
            this.routes.clear();
            BufferState segment = new BufferState(this.routeColors[0]);
            segment.lastUpdateMs = -1L;
            // The caller's list is kept by reference, not copied, so later changes to it show on
            // the next draw.
            segment.items = points;
            segment.selectedIndex = points.size();
            // With no contour, draw uses these points for the line.
            segment.pendingItems = null;
            this.routeSegments.add(segment);
        }
    }

    /**
     * Changes palette slot 0, the first segment's colour and both paints; other segments keep
     * their palette colours. An empty palette changes nothing.
     */
    public final void setRouteColor(int newColor) {
        int[] routeColors = this.routeColors;
        if (routeColors.length > 0) {
            routeColors[0] = newColor;
            ArrayList routeSegments = this.routeSegments;
            if (!routeSegments.isEmpty()) {
                ((BufferState) routeSegments.get(0)).kind = newColor;
            }
            this.strokePaint.setColor(newColor);
            this.haloPaint.setColor(haloColor(newColor));
        }
    }

    /**
     * Replaces all segments with routes loaded from the database and returns the union of their
     * route points' bounds, or null for an empty input.
     */
    public final GeoBounds setRouteIds(long[] routeIds) {
        GeoBounds bounds = null;
        // A null or empty array returns null and leaves the current routes untouched.
        if (routeIds != null && routeIds.length != 0) {
            synchronized (this.routeSegments) {
                this.routeSegments.clear();
                this.routes.clear();
                RouteDatabase routeDb = (RouteDatabase) RouteDatabase.holder.getInstance(this.appContext);
                int length = routeIds.length;
                for (int i = 0; i < length; i++) {
                    long routeId = routeIds[i];
                    int[] colors = this.routeColors;
                    // Colours cycle through the palette. For example, with 6 colours, route 7
                    // reuses colour 0.
                    BufferState segment = new BufferState(colors[i % colors.length]);
                    segment.lastUpdateMs = routeId;
                    // The route points; their count goes to selectedIndex.
                    ArrayList points = routeDb.getRoutePoints(routeId);
                    segment.items = points;
                    segment.selectedIndex = points.size();
                    // getRouteContour's result goes to pendingItems; when it is null, draw lines
                    // the route points instead.
                    segment.pendingItems = routeDb.getRouteContour(routeId);
                    this.routeSegments.add(segment);
                    // Routes without points add nothing to the bounds and get no markers.
                    if (!points.isEmpty()) {
                        GeoBounds segmentBounds = BoundsCodec.boundsOf(points);
                        if (bounds == null) {
                            bounds = segmentBounds;
                        } else {
                            // The first non-empty route's bounds object becomes the result and is
                            // widened in place. Example: (N 10, E 20, S 0, W 5) and (N 15, E 18, S
                            // -3, W 7) give (N 15, E 20, S -3, W 5).
                            bounds.set(Math.max(bounds.north, segmentBounds.north), Math.max(bounds.east, segmentBounds.east),
                                    Math.min(bounds.south, segmentBounds.south), Math.min(bounds.west, segmentBounds.west));
                        }
                    }
                    RouteItem route = routeDb.getRouteById(routeId);
                    // Only routes found in the database that also have points get markers, with
                    // the start on the first point and the end on the last.
                    if (route != null && !points.isEmpty()) {
                        GeoPoint4 first = (GeoPoint4) points.get(0);
                        GeoPoint4 last = (GeoPoint4) points.get(points.size() - 1);
                        RouteMarkers markers = new RouteMarkers();
                        markers.start = new GeoPoint(first.latitude, first.longitude);
                        markers.end = new GeoPoint(last.latitude, last.longitude);
                        route.markers = markers;
                        this.routes.add(route);
                    }
                }
            }
        }
        return bounds;
    }
}
