/*
 * Draws routes on the map from simplified point levels. Each route is a BufferState in
 * routeSegments: its startSpan holds the route points and its endSpan the stored contour, each a
 * TierBucket filled by requestLoad with this overlay as listener. draw takes the level for the
 * current zoom and scale, preferring the contour once it has loaded. Halo dots and start and end
 * icons sit on the route points; a selected point gets a filled circle labelled with its 1-based
 * index, plus an arrow line from currentLocation to it when a location is set. saveState and
 * restoreState keep the route ids and the selected point.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.Location;
import android.os.Bundle;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class RouteOverlay2 extends MapOverlay2 implements Listener {
    /**
     * View of the last draw; hitTestPoint answers false until a draw with routes has happened.
     */
    public MapView3 mapView;
    public boolean dirty;
    /**
     * Set through setSelectedPoint, which also computes selectedLabel and the circle size.
     */
    public GeoPoint4 selectedPoint;
    public String selectedLabel;
    /**
     * Half the label's width or height, whichever is larger; draw adds minPointSpacing to get the
     * circle's radius.
     */
    public int circleRadius;
    /**
     * Half the label's text height, added to the point's y so that the centred label sits on the
     * point.
     */
    public int labelBaselineOffset;
    /**
     * Start of the arrow line to selectedPoint; when null, no line is drawn.
     */
    public Location currentLocation;
    public final Context appContext;
    public final Paint strokePaint;
    public final Paint haloPaint;
    public final Paint labelPaint;
    /**
     * Paints the arrow shapes stamped along the line from currentLocation to selectedPoint.
     */
    public final Paint arrowPaint;
    public final Rect textBounds;
    /**
     * One BufferState per route shown; also the monitor that draw, the accessors and the setters
     * lock.
     */
    public final ArrayList routeSegments;
    public final CursorPoint screenPoint;
    /**
     * Second end of the arrow line, filled by toScreenLine.
     */
    public final CursorPoint linePoint;
    public final Path linePath;
    public final float minPointSpacing;
    /**
     * Visible map bounds, refilled by each draw, passed to the renderer and used to cull dots and
     * icons.
     */
    public final GeoBounds projection;
    public final LineRenderer routeRenderer;
    /**
     * Whether drawRouteMarkers draws the startMarker and endMarker icons.
     */
    public boolean showStartMarker;
    public boolean showEndMarker;
    public final CursorPoint lastDrawnPoint;
    /**
     * Icons from MapIconProvider, drawn at the ends of each route's current level.
     */
    public final ItemWrapper_SZ startMarker;
    public final ItemWrapper_SZ endMarker;
    public final int[] routeColors;
    /**
     * Halo dot radius: 0.95 × stroke width, but at least minPointSpacing. markerSpacing is twice
     * this and is the least screen gap between dots.
     */
    public final float markerRadius;
    public final float markerSpacing;
    public final boolean visible2;
    public long selectedRouteId;
    /**
     * Scratch rectangle and point for hitTestPoint, so a hit test allocates nothing.
     */
    public final RectF hitRect;
    public final CursorPoint hitPoint;
    /**
     * Half the side of the square touch area, read from the dp21 dimension.
     */
    public final float hitSlop;

    /**
     * routeColor replaces palette slot 0; strokeWidth sets the line width and, through
     * markerRadius, the dot size.
     */
    public RouteOverlay2(Context context, int routeColor, float strokeWidth) {
        super();
        Context applicationContext = context.getApplicationContext();
        this.appContext = applicationContext;
        this.strokePaint = new Paint();
        this.haloPaint = new Paint();
        // Label paint: 16 dp text, centred horizontally on the point.
        Paint paint = PaintFactory.create(true);
        paint.setTextSize(context.getResources().getDimension(R.dimen.dp16));
        paint.setColor(context.getColor(R.color.gray_eee));
        paint.setTextAlign(Paint.Align.CENTER);
        this.labelPaint = paint;
        this.arrowPaint = new Paint();
        this.textBounds = new Rect();
        this.routeSegments = new ArrayList<>();
        this.screenPoint = new CursorPoint();
        this.linePoint = new CursorPoint();
        this.linePath = new Path();
        this.minPointSpacing = context.getResources().getDimension(R.dimen.dip2);
        this.projection = new GeoBounds();
        this.routeRenderer = new LineRenderer();
        this.showStartMarker = true;
        this.showEndMarker = true;
        this.lastDrawnPoint = new CursorPoint();
        MapIconProvider iconProvider = new MapIconProvider(context);
        this.startMarker = iconProvider.getIcon(100);
        this.endMarker = iconProvider.getIcon(101);
        Resources resources = context.getResources();
        int[] colors = resources.getIntArray(R.array.colorpalette_route);
        this.routeColors = colors;
        this.routeColors[0] = routeColor;
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setColor(this.routeColors[0]);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(strokeWidth);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
        // A shadow layer under everything drawn with strokePaint, sized from dimension resources.
        this.strokePaint.setShadowLayer(resources.getDimension(R.dimen.overlay_shadow_radius),
                resources.getDimension(R.dimen.overlay_shadow_dx), resources.getDimension(R.dimen.overlay_shadow_dy),
                context.getColor(R.color.shadow));
        this.haloPaint.setColor(ColorHelper.hsvToArgb(this.routeColors[0], 174));
        this.haloPaint.setAntiAlias(true);
        this.haloPaint.setStyle(Paint.Style.FILL);
        this.arrowPaint.setColor(context.getColor(R.color.track_blue));
        this.arrowPaint.setAntiAlias(true);
        float dip = resources.getDimension(R.dimen.dip1);
        // Arrow shape stamped along the line to the selected point
        Path arrow = new Path();
        float halfHeight = 4.0F * dip;
        // Example with dip = 1: the outline runs (4, 0), (0, -4), (8, -4), (12, 0), (8, 4), (0, 4)
        // and back. That makes an arrow 12 long and 8 high, pointing along +x, with a notch at its
        // tail.
        arrow.moveTo(halfHeight, 0.0F);
        float top = -4.0F * dip;
        arrow.lineTo(0.0F, top);
        float middle = 8.0F * dip;
        arrow.lineTo(middle, top);
        float advance = 12.0F * dip;
        arrow.lineTo(advance, 0.0F);
        arrow.lineTo(middle, halfHeight);
        arrow.lineTo(0.0F, halfHeight);
        arrow.close();
        // The advance equals the arrow's length, so stamps touch end to end; ROTATE turns each one
        // along the line's direction.
        this.arrowPaint.setPathEffect(new PathDashPathEffect(arrow, advance, 0.0F, PathDashPathEffect.Style.ROTATE));
        this.markerRadius = Math.max(this.minPointSpacing, strokeWidth * 0.95F);
        this.markerSpacing = 2.0F * this.markerRadius;
        this.overlayId = 202;
        this.visible2 = true;
        this.selectedRouteId = -1L;
        this.hitRect = new RectF();
        this.hitPoint = new CursorPoint();
        this.hitSlop = context.getResources().getDimension(R.dimen.dp21);
    }

    /**
     * The Listener callback does nothing; draw reads each TierBucket's done flag on every frame
     * instead.
     */
    @Override
    public final void onRouteUpdated(TierBucket span) {
    }

    /**
     * For each visible segment, draws the contour level once endSpan is done, or otherwise the
     * route points once startSpan is done, then calls drawRouteMarkers, which itself waits for
     * startSpan. Then it draws the selected point with its arrow line and records mapView. With no
     * segments it returns before any of this.
     */
    @Override
    public final void draw(Canvas canvas, MapView3 mapView, DrawContext drawContext, Matrix matrix) {
        if (this.routeSegments.isEmpty()) {
            return;
        }
        // Fills projection with the visible bounds used for culling.
        mapView.setProjection(this.projection);
        Objects.toString(matrix);
        // Held so that setRouteIds, setRoutePoints and removeRoutes cannot change the list while
        // it is walked.
        synchronized (this.routeSegments) {
            for (Object item : this.routeSegments) {
                BufferState segment = (BufferState) item;
                if (segment.visible) {
                    GeoBounds bounds = this.projection;
                    Paint paint = this.strokePaint;
                    TierBucket endSpan = segment.endSpan;
                    // The contour is preferred; until its level has loaded, the route points are
                    // drawn instead.
                    if (endSpan != null && endSpan.done) {
                        paint.setColor(segment.kind);
                        // bucketFor picks the level for the current zoom and base scale.
                        ArrayList points = endSpan.bucketFor(mapView.getZoomLevelAdjustedToESPGS3857(), mapView.getBaseScale());
                        this.routeRenderer.drawLines(canvas, mapView, bounds, points, paint);
                    } else {
                        TierBucket startSpan = segment.startSpan;
                        if (startSpan != null && startSpan.done) {
                            paint.setColor(segment.kind);
                            ArrayList points = startSpan.bucketFor(mapView.getZoomLevelAdjustedToESPGS3857(), mapView.getBaseScale());
                            this.routeRenderer.drawPath(canvas, mapView, bounds, points, paint, null);
                        }
                    }
                    drawRouteMarkers(canvas, mapView, segment, this.projection);
                }
            }
        }
        Paint paint = this.strokePaint;
        CursorPoint screenPoint = this.screenPoint;
        Path linePath = this.linePath;
        // The arrow line needs both a selected point and a location; when toScreenLine returns
        // false, the line is skipped.
        if (this.selectedPoint != null) {
            Location location = this.currentLocation;
            if (location != null) {
                double latitude = location.getLatitude();
                double longitude = this.currentLocation.getLongitude();
                GeoPoint4 target = this.selectedPoint;
                if (mapView.toScreenLine(latitude, longitude, target.latitude, target.longitude,
                        this.screenPoint, this.linePoint, true)) {
                    linePath.reset();
                    linePath.moveTo(screenPoint.x, screenPoint.y);
                    linePath.lineTo(this.linePoint.x, this.linePoint.y);
                    canvas.drawPath(linePath, this.arrowPaint);
                }
            }
            GeoPoint4 point = this.selectedPoint;
            if (point != null && GeoPoint4.isValid(point)) {
                Paint.Style style = paint.getStyle();
                paint.setStyle(Paint.Style.FILL);
                mapView.toScreen(point, screenPoint);
                // The halo circle is minPointSpacing wider than the label's half-size, so the
                // label fits inside it.
                canvas.drawCircle(screenPoint.x, screenPoint.y, this.circleRadius + this.minPointSpacing, this.haloPaint);
                String label = this.selectedLabel;
                if (label != null) {
                    // The baseline is moved down by half the text height, so the centred label
                    // sits on the point.
                    canvas.drawText(label, screenPoint.x, screenPoint.y + this.labelBaselineOffset, this.labelPaint);
                }
                paint.setStyle(style);
            }
        }
        this.mapView = mapView;
    }

    /**
     * Draws the legend swatch: a zigzag in palette colour 0 from bottom left to top right, with
     * halo dots at its two bends, leaving strokePaint's colour as it was. Example: on a 100 × 100
     * canvas the margin is 50 / 8 = 6.25 and the offset is 25, so the lines run (6.25, 93.75) to
     * (25, 25) to (75, 75) to (93.75, 6.25).
     */
    @Override
    public final void onDraw(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        float widthF = width;
        float centerX = widthF / 2.0F;
        float heightF = height;
        float centerY = heightF / 2.0F;
        float margin = Math.min(centerX, centerY) / 8.0F;
        float offset = Math.min(width, height) / 4.0F;
        Paint paint = this.strokePaint;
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
     * Restores the route ids before the selected point, because setSelectedPoint looks the point
     * up in the loaded segments to build its label; in the other order the label would be ?.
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
        String pointKey = MapOverlay2.joinKey(keyPrefix, "cPoint");
        if (state.containsKey(pointKey)) {
            GeoPoint4 point = (GeoPoint4) state.getParcelable(pointKey);
            if (point != null) {
                setSelectedPoint(point);
            }
        }
    }

    /**
     * Writes the segment ids (including -1 for a setRoutePoints route) only when segments exist,
     * and writes the selected point as a Parcelable under the prefixed cPoint key.
     */
    @Override
    public final void saveState(Bundle state, String keyPrefix) {
        super.saveState(state, keyPrefix);
        ArrayList routeIds = getRouteIds();
        if (!routeIds.isEmpty()) {
            state.putLongArray(MapOverlay2.joinKey(keyPrefix, "routeId"), CollectionUtils.toLongArray(routeIds));
        }
        if (this.selectedPoint != null) {
            state.putParcelable(MapOverlay2.joinKey(keyPrefix, "cPoint"), this.selectedPoint);
        }
    }

    /**
     * Draws nothing until startSpan has loaded. Then it places halo dots on the current level's
     * points inside the bounds, at least markerSpacing apart on screen, and adds the start and end
     * icons. Example: with markerSpacing 19 and a dot at x = 0, points at x = 10 and 18 are
     * skipped and x = 25 gets a dot.
     */
    public final void drawRouteMarkers(Canvas canvas, MapView3 mapView, BufferState segment, GeoBounds bounds) {
        TierBucket startSpan = segment.startSpan;
        if (startSpan != null && startSpan.done) {
            ArrayList points = startSpan.bucketFor(mapView.getZoomLevelAdjustedToESPGS3857(), mapView.getBaseScale());
            points.size();
            // The first in-bounds point always gets a dot, since lastDrawnPoint still holds a
            // position from an earlier segment or frame.
            boolean hasDrawn = false;
            CursorPoint screenPoint = this.screenPoint;
            for (Object item : points) {
                GeoPoint4 point = (GeoPoint4) item;
                // Points outside the bounds get no dot and do not move the spacing reference.
                if (bounds.containsPoint(point)) {
                    mapView.toScreen(point, screenPoint);
                    CursorPoint lastDrawn = this.lastDrawnPoint;
                    // Skip points too close to the previously drawn marker
                    if (hasDrawn && !(LineRenderer.distance(lastDrawn, screenPoint) > this.markerSpacing)) {
                        continue;
                    }
                    canvas.drawCircle(screenPoint.x, screenPoint.y, this.markerRadius, this.haloPaint);
                    lastDrawn.copyFrom(screenPoint);
                    hasDrawn = true;
                }
            }
            // The start icon goes on the level's last point and the end icon on its first, each
            // only when that point lies inside the bounds.
            if (this.showStartMarker) {
                GeoPoint4 point = (GeoPoint4) CollectionUtils.last(points);
                if (bounds.containsPoint(point) && bounds.containsPoint(point)) {
                    mapView.toScreen(point, screenPoint);
                    this.startMarker.draw(canvas, screenPoint.x, screenPoint.y, 1.0F, false);
                }
            }
            if (this.showEndMarker) {
                GeoPoint4 point = (GeoPoint4) CollectionUtils.first(points);
                if (bounds.containsPoint(point) && bounds.containsPoint(point)) {
                    mapView.toScreen(point, screenPoint);
                    this.endMarker.draw(canvas, screenPoint.x, screenPoint.y, 1.0F, false);
                }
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
     * Returns a new list of segment ids in segment order, built under the lock.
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
     * Returns false for an invalid point, or before any draw with routes. Otherwise tests the
     * touch against a square of side 2 × hitSlop around the projected point. Example: for a point
     * at (100, 200) with hitSlop 30, a touch at (125, 225) hits and one at (131, 200) misses.
     */
    public final boolean hitTestPoint(float screenX, float screenY, GeoPoint4 point) {
        if (GeoPoint4.isValid(point)) {
            MapView3 mapView = this.mapView;
            if (mapView != null) {
                CursorPoint hitPoint = this.hitPoint;
                mapView.toScreen(point, hitPoint);
                float x = hitPoint.x;
                float y = hitPoint.y;
                RectF hitRect = this.hitRect;
                hitRect.set(x, y, x, y);
                float inset = -this.hitSlop;
                // A negative inset grows the empty rectangle by hitSlop on each side.
                hitRect.inset(inset, inset);
                return hitRect.contains(screenX, screenY);
            }
        }
        return false;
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
            // Matches are gathered first, then removed with one removeAll, so the list is not
            // changed while it is walked.
            HashSet toRemove = new HashSet<>();
            for (Object item : this.routeSegments) {
                BufferState segment = (BufferState) item;
                // lastUpdateMs boxes to Long, so only Long ids match.
                if (routeIds.contains(segment.lastUpdateMs)) {
                    toRemove.add(segment);
                }
            }
            this.routeSegments.removeAll(toRemove);
        }
    }

    /**
     * Stores the point and labels it with its 1-based index in the first segment whose items
     * contain it, or ? when none does; null clears the label. Example: a point at index 4 is
     * labelled 5.
     */
    public final void setSelectedPoint(GeoPoint4 selectedPoint) {
        this.selectedPoint = selectedPoint;
        String label;
        if (selectedPoint != null) {
            synchronized (this.routeSegments) {
                label = "?";
                for (Object item : this.routeSegments) {
                    List items = ((BufferState) item).items;
                    if (items != null) {
                        // indexOf compares with equals, not identity.
                        int index = items.indexOf(selectedPoint);
                        if (index != -1) {
                            label = String.valueOf(index + 1);
                            break;
                        }
                    }
                }
            }
        } else {
            label = null;
        }
        this.selectedLabel = label;
        if (label != null) {
            this.labelPaint.getTextBounds(label, 0, label.length(), this.textBounds);
            // labelBaselineOffset becomes half the text height, and circleRadius the larger of
            // that and half the width. Example: text bounds of 18 × 12 give an offset of 6 and a
            // radius of 9.
            this.circleRadius = Math.max(this.textBounds.width() >> 1, this.labelBaselineOffset = this.textBounds.height() >> 1);
        }
    }

    /**
     * Replaces all segments with one route of id -1 built from the given points, and returns their
     * bounds. An empty list returns null and gets no startSpan, so nothing is drawn for it.
     */
    public final GeoBounds setRoutePoints(List points) {
        GeoBounds bounds;
        synchronized (this.routeSegments) {
            this.routeSegments.clear();
            BufferState segment = new BufferState(this.routeColors[0]);
            segment.lastUpdateMs = -1L;
            segment.items = points;
            segment.selectedIndex = points.size();
            segment.pendingItems = null;
            if (segment.selectedIndex > 0) {
                bounds = Lists.boundsOf(points);
            } else {
                bounds = null;
            }
            // segment.listener holds the route's bounds.
            segment.listener = bounds;
            TierBucket startSpan = null;
            if (segment.selectedIndex > 0) {
                startSpan = new TierBucket();
                // draw shows the route once this bucket's done flag is set.
                startSpan.requestLoad(points, this);
            }
            segment.startSpan = startSpan;
            this.routeSegments.add(segment);
        }
        return bounds;
    }

    /**
     * Changes palette slot 0, the first segment's colour and both paints; other segments keep
     * their palette colours, and an empty palette changes nothing.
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
            int haloColor = ColorHelper.hsvToArgb(newColor, 174);
            this.haloPaint.setColor(haloColor);
        }
    }

    /**
     * Replaces all segments with routes loaded by id and returns the union of their bounds, or
     * null for a null or empty array. Each route gets a startSpan from its points when it has any,
     * and an endSpan from its contour when one is stored.
     */
    public final GeoBounds setRouteIds(long[] routeIds) {
        if (routeIds != null && routeIds.length != 0) {
            GeoBounds bounds;
            synchronized (this.routeSegments) {
                this.routeSegments.clear();
                RouteDatabase routeDb = (RouteDatabase) RouteDatabase.routeItemSortKey.get(this.appContext);
                int length = routeIds.length;
                bounds = null;
                for (int i = 0; i < length; i++) {
                    long routeId = routeIds[i];
                    int[] colors = this.routeColors;
                    // Colours cycle through the palette; with 6 colours, the seventh route (i = 6)
                    // reuses colour 0.
                    BufferState segment = new BufferState(colors[i % colors.length]);
                    segment.lastUpdateMs = routeId;
                    ArrayList points = routeDb.getRoutePoints(routeId);
                    segment.items = points;
                    segment.selectedIndex = points.size();
                    segment.pendingItems = routeDb.getRouteContour(routeId);
                    segment.listener = Lists.boundsOf(points);
                    TierBucket startSpan;
                    if (segment.selectedIndex > 0) {
                        startSpan = new TierBucket();
                        List items = segment.items;
                        startSpan.requestLoad(items, this);
                    } else {
                        startSpan = null;
                    }
                    segment.startSpan = startSpan;
                    TierBucket endSpan;
                    if (segment.pendingItems != null) {
                        endSpan = new TierBucket();
                        ArrayList pendingItems = segment.pendingItems;
                        endSpan.requestLoad(pendingItems, this);
                    } else {
                        endSpan = null;
                    }
                    segment.endSpan = endSpan;
                    this.routeSegments.add(segment);
                    // The first segment's bounds object becomes the result, and each later
                    // segment's bounds are unioned into it.
                    GeoBounds segmentBounds = segment.listener;
                    if (bounds == null) {
                        bounds = segmentBounds;
                    } else {
                        bounds.union(segmentBounds);
                    }
                }
            }
            return bounds;
        }
        return null;
    }
}
