/*
 * Draws a set of map routes, each split into RouteSegments held in entries and keyed by a feature
 * id kept in ids, with a color per id in idColors. addRoute builds the segments, pairs each with
 * an optional fast-draw segment by position, and starts a background job per segment that fills a
 * TierBucket. draw renders tiered segments in their own color with start and end markers, and the
 * others through their fast segment in a faded paint. removeIds drops ids and their segments and
 * records them in removedIds, which restoreState uses to filter the ids saved by saveState.
 * addRoute, clear and removeIds are synchronized; draw and isHit are not.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class SelectionOverlay extends Overlay {

    /**
     * Returned by getColor for any id with no stored color.
     */
    public final int defaultColor;
    public final Paint linePaint;
    /**
     * Copy of linePaint at alpha 102 of 255 (about 40%); its color stays the constructor's
     * lineColor, while linePaint's color is overwritten per segment.
     */
    public final Paint fadedPaint;
    public final LineRenderer lineRenderer = new LineRenderer();

    public final ItemWrapper startMarker;
    public final ItemWrapper endMarker;

    /**
     * headVisible and tailVisible only gate drawing the markers; the endpoint is still projected.
     */
    public boolean headVisible = true;
    public boolean tailVisible = true;
    public final boolean useMarkers = true;
    /**
     * Holds only segments with at least two points, several per id when a track has several
     * segments.
     */
    public final ArrayList<RouteSegment> entries = new ArrayList<>();
    /**
     * Guards against adding an id twice; every track without a feature maps to -1, so only the
     * first such track is accepted.
     */
    public final ArrayList<Long> ids = new ArrayList<>();
    public final HashMap<Long, Integer> idColors = new HashMap<>();
    /**
     * Cleared on each removeIds call, so it holds only the ids from the latest call.
     */
    public final HashSet<Long> removedIds = new HashSet<>();
    public final PointF2 scratchPoint = new PointF2();
    /**
     * Refreshed on each non-empty draw; isHit tests against the bounds of the last such draw.
     */
    public final BoundingBox viewport = new BoundingBox();

    /**
     * Set by draw; until the first draw, isHit always returns false.
     */
    public MapView mapView;
    public long[] restoredIds;

    public long selectedId = -1L;

    public final RectF hitRect = new RectF();
    public final PointF2 screenPoint = new PointF2();
    /**
     * Half the side of the square touch box in isHit.
     */
    public final float hitRadius;

    /**
     * Starts as lineColor; onDraw paints with it.
     */
    public int highlightColor;

    public boolean active;

    public SelectionOverlay(Context ctx, MapIconEntry startMeta, MapIconEntry endMeta, int lineColor, float lineWidth) {
        this.defaultColor = lineColor;
        this.highlightColor = lineColor;
        Paint linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint = linePaint;
        Paint fadedLinePaint = new Paint(linePaint);
        fadedLinePaint.setAlpha(102);
        this.fadedPaint = fadedLinePaint;
        ctx.getResources().getDimension(R.dimen.dp3);

        ItemWrapper startMarker;
        ItemWrapper endMarker;
        MapIconProvider iconProvider = new MapIconProvider(ctx);
        {
            // Falls back to icon 100 when startMeta's id has no icon; the end marker falls back to
            // 101 the same way.
            ItemWrapper markerOverrideImpl = iconProvider.iconFor(startMeta.id);
            startMarker = markerOverrideImpl != null ? markerOverrideImpl : iconProvider.iconFor(100);
        }
        this.startMarker = startMarker;
        {
            ItemWrapper markerOverrideImpl = iconProvider.iconFor(endMeta.id);
            endMarker = markerOverrideImpl != null ? markerOverrideImpl : iconProvider.iconFor(101);
        }
        this.endMarker = endMarker;
        this.zoomMin = 200;
        float hitMarginPx = ctx.getResources().getDimension(R.dimen.dp21);
        this.hitRadius = hitMarginPx;
    }

    @Override
    public final void draw(Canvas c, MapView v, DrawContext ctx, Matrix matrix) {
        // Kept so that isHit can project points later.
        this.mapView = v;
        ArrayList<RouteSegment> entries = this.entries;
        BoundingBox screenBounds = this.viewport;
        // Returning here leaves viewport at the previous draw's bounds.
        if (entries.isEmpty()) {
            return;
        }
        try {
            v.getBoundingBox(screenBounds);
            screenBounds.normalize();
            for (RouteSegment segment : entries) {
                if (!segment.visible) {
                    continue;
                }
                if (segment.tiered) {
                    TierBucket tier = segment.tier;
                    if (tier == null) {
                        continue;
                    }
                    LatLon firstItem = tier.firstItem;
                    // The bucket is chosen from the current zoom level and base scale; an empty
                    // bucket skips the whole segment, markers included.
                    ArrayList<LatLon> tieredSubset = tier.bucketFor(v.getZoomLevelAdjustedToESPGS3857(), v.getBaseScale());
                    if (tieredSubset.isEmpty()) {
                        continue;
                    }
                    // Mutates the shared linePaint, so each segment draws in its own color and
                    // onDraw resets it to highlightColor.
                    this.linePaint.setColor(segment.color);
                    this.lineRenderer.draw(c, v, screenBounds, tieredSubset, this.linePaint);

                    PointF2 point = this.scratchPoint;
                    // A marker is drawn only when its endpoint lies inside the normalized screen
                    // bounds.
                    if (firstItem != null && screenBounds.containsPoint(firstItem)) {
                        projectToScreen(v, firstItem, matrix, point);
                        if (this.headVisible) {
                            ItemWrapper.drawMarker(this.startMarker, c, point);
                        }
                    }
                    LatLon lastItem = tier.lastItem;
                    if (lastItem != null && screenBounds.containsPoint(lastItem)) {
                        projectToScreen(v, lastItem, matrix, point);
                        if (this.tailVisible) {
                            ItemWrapper.drawMarker(this.endMarker, c, point);
                        }
                    }
                } else {
                    // Non-tiered segments draw only their fast segment, faded, with no markers;
                    // without one they draw nothing.
                    FastDrawSegment fastSegment = segment.fastSegment;
                    if (fastSegment != null) {
                        this.lineRenderer.draw(c, v, screenBounds, fastSegment.points, this.fadedPaint);
                    }
                }
            }
        } catch (Exception ex) {
            // a failure while drawing ends this pass silently
        }
    }

    /**
     * Draws a three-part zigzag in highlightColor; for 400x200, padding is min(200,100)/8 = 12.5
     * and radius is 50, giving (12.5,187.5) to (150,50) to (250,150) to (387.5,12.5).
     */
    @Override
    public final void onDraw(Canvas c) {
        int w = c.getWidth();
        int h = c.getHeight();
        float cx = w / 2f;
        float cy = h / 2f;
        float padding = Math.min(cx, cy) / 8f;
        float radius = Math.min(w, h) / 4f;
        this.linePaint.setColor(this.highlightColor);
        c.drawLine(padding, h - padding, cx - radius, cy - radius, this.linePaint);
        c.drawLine(cx - radius, cy - radius, cx + radius, cy + radius, this.linePaint);
        c.drawLine(cx + radius, cy + radius, w - padding, padding, this.linePaint);
    }

    public final synchronized void addRoute(TrackBundle track, int color, FastDrawTrack fastTrack) {
        if (track == null) {
            return;
        }
        if (track.size() < 2) {
            return;
        }
        Feature feature = track.feature;
        long id = feature != null ? feature.id : -1L;
        if (ids.contains(id)) {
            return;
        }
        // The id is recorded before the empty-segments check, so a track with no segments still
        // blocks later adds of that id but stores no color.
        ids.add(id);
        ArrayList<TrackSegment> segments = track.segments;
        if (segments.isEmpty()) {
            return;
        }
        idColors.put(id, color);
        // The index counts every track segment, including skipped short ones, so fast segments
        // align with track positions: with sizes [1,5], the second track segment gets fast segment
        // 1.
        int segmentIndex = 0;
        int fastSegmentCount = fastTrack != null ? fastTrack.segments.size() : 0;
        for (TrackSegment trackSegment : segments) {
            ArrayList<LatLon> segPoints = trackSegment.items;
            if (segPoints != null && segPoints.size() > 1) {
                RouteSegment segment = new RouteSegment(this, id, segPoints, color);
                if (segmentIndex < fastSegmentCount) {
                    FastDrawSegment fastSegment = null;
                    if (fastTrack != null) {
                        fastSegment = (FastDrawSegment) fastTrack.segments.get(segmentIndex);
                    }
                    segment.fastSegment = fastSegment;
                }
                entries.add(segment);
            }
            segmentIndex++;
        }
        // every segment gets a fresh tier bucket, filled in the background
        for (RouteSegment route : entries) {
            TierBucket tier = new TierBucket();
            ArrayList<LatLon> points = route.points;
            if (!tier.loading) {
                tier.loading = true;
                CoroutineLauncher.launch(ScopeFactory.create(DispatcherProvider.background), null, null, new CoroutineBlock(tier, points, route, null, (byte) 25), 3);
            }
            // Assigned after the launch, replacing any earlier tier on segments from previous
            // routes too; draw reads it without taking the lock.
            route.tier = tier;
        }
    }

    /**
     * Any id without a stored color, including removed ids, gets defaultColor.
     */
    public final int getColor(long id) {
        Integer num = this.idColors.get(id);
        return num != null ? num.intValue() : this.defaultColor;
    }

    /**
     * Builds a square of side 2*hitRadius around the projected point; at (100,100) with radius 30
     * it spans 70 to 130, so a touch at (125,80) hits.
     */
    public final boolean isHit(OverlayItem overlayItem, float touchX, float touchY) {
        if (!this.viewport.containsPoint(overlayItem)) {
            return false;
        }
        MapView mapView = this.mapView;
        if (mapView == null) {
            return false;
        }
        mapView.toScreen(overlayItem, this.screenPoint);
        float x = this.screenPoint.x;
        float y = this.screenPoint.y;
        RectF rectF = this.hitRect;
        rectF.set(x, y, x, y);
        float inset = this.hitRadius;
        rectF.inset(-inset, -inset);
        return rectF.contains(touchX, touchY);
    }

    /**
     * Stores the ids in insertion order; with no ids nothing is written, so restoreState later
     * finds no array and sets restoredIds to null.
     */
    @Override
    public final void saveState(Bundle bundle, String key) {
        super.saveState(bundle, key);
        ArrayList<Long> list = this.ids;
        long[] idArray = null;
        if (!list.isEmpty()) {
            idArray = new long[list.size()];
            int dataIndex = 0;
            for (Long storedId : list) {
                idArray[dataIndex] = storedId.longValue();
                dataIndex++;
            }
        }
        if (idArray != null) {
            bundle.putLongArray(key, idArray);
        }
    }

    @Override
    public final void restoreState(MapHost overlayHost, Bundle bundle, String key) {
        super.restoreState(overlayHost, bundle, key);
        // A key missing from the bundle clears restoredIds.
        long[] longArray = bundle.getLongArray(key);
        if (longArray == null) {
            this.restoredIds = null;
            return;
        }
        // Ids removed before restore are filtered out. If all are removed, restoredIds is set to
        // null.
        HashSet<Long> removed = this.removedIds;
        // Example: saved [1,2,3] with removedIds {2} gives restoredIds [1,3].
        if (!removed.isEmpty()) {
            ArrayList<Long> kept = new ArrayList<>();
            for (long id : longArray) {
                if (!removed.contains(id)) {
                    kept.add(id);
                }
            }
            if (kept.size() > 0) {
                int size = kept.size();
                long[] keptIds = new long[size];
                for (int i = 0; i < size; i++) {
                    keptIds[i] = kept.get(i).longValue();
                }
                restoredIds = keptIds;
            } else {
                restoredIds = null;
            }
            return;
        }
        // With no removals, the bundle's array is kept as it is.
        restoredIds = longArray;
    }

    /**
     * Leaves removedIds untouched, so a later restore still filters by the last removal.
     */
    public final synchronized void clear() {
        entries.clear();
        ids.clear();
        idColors.clear();
    }

    public final synchronized void removeIds(long[] ids) {
        // An empty array returns before clearing, so the previous removedIds stay in effect.
        if (ids.length == 0) {
            return;
        }
        removedIds.clear();
        for (long oneId : ids) {
            this.ids.remove(Long.valueOf(oneId));
            removedIds.add(oneId);
            idColors.remove(Long.valueOf(oneId));
        }
        // Matches are collected first and removed afterwards, so entries is not modified while it
        // is being iterated.
        ArrayList<RouteSegment> toRemove = new ArrayList<>();
        ArrayList<RouteSegment> routes = entries;
        if (!routes.isEmpty()) {
            for (RouteSegment route : routes) {
                if (removedIds.contains(route.id)) {
                    toRemove.add(route);
                }
            }
        }
        for (RouteSegment route : toRemove) {
            entries.remove(route);
        }
    }

}
