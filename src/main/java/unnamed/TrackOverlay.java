/*
 * Keeps two kinds of track data and draws both in draw. Stored tracks are registered through
 * addTrack or addRoute into the parallel tracks, trackIds, trackPoints, trackColors and
 * segmentStarts collections. The live recording is prepended to points by onLocationChanged, so
 * index 0 is the newest location. draw paints the stored tracks first, then at most the 500 newest
 * live points, then the start icon. Every change to the stored-track collections, and drawTracks's
 * walk over them, holds the tracks lock, so drawing never sees a track half added or removed.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.location.Location;
import android.view.animation.DecelerateInterpolator;

import com.miberen.northamerica.free.R;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The map's track overlay. It draws the tracks shown from the track store ({@link #addTrack}) as
 * lines in their colours with start and end markers, and up to 500 recent points of the track
 * being recorded as direction arrows or dots, spaced at least dip28 apart on screen, with the
 * oldest fading out.
 */
public final class TrackOverlay extends LiveTrackOverlay {

    /**
     * Pixel size of dip28. It sets the minimum screen gap between live markers (through
     * minDistanceSquared), the step between preview arrows, and twice the hit radius of track
     * markers.
     */
    public final int spacing;

    /**
     * Scratch point reused for each projected live point and then for the start icon, so draw
     * allocates no point per marker.
     */
    public final CursorPoint screenPoint;

    /**
     * Filled with the visible map area at the start of each draw; points outside it are skipped.
     */
    public final GeoBounds clipBounds;

    /**
     * Lazily made array of four screen points for the preview zigzag; drawPreview overwrites their
     * coordinates on every call.
     */
    public final LazyValue arrowPointsHolder;

    /**
     * Lazily made ArrowPosition holding where, and at what angle, the current preview arrow goes.
     */
    public final LazyValue arrowPosHolder;

    /**
     * Arrow with its tip at the origin pointing toward -y, wings at (±6, 14) and a notch at (0,
     * 11), all times markerScale. Callers translate to the point and rotate before drawing it.
     */
    public final Path arrowPath;

    /**
     * The inherited trackPaint, filled in the given colour. It paints the live markers and is the
     * fallback colour of stored tracks.
     */
    public final Paint fillPaint;

    /**
     * Drawn before fillPaint at the same place, with a dp1 stroke and a shadow, so each marker
     * gets an outline.
     */
    public final Paint outlinePaint;

    /**
     * spacing squared, compared with squared screen distances so no square root is taken; spacing
     * 56 gives 3136.
     */
    public final int minDistanceSquared;

    public final DecelerateInterpolator fadeInterpolator;

    /**
     * Set true in the constructor and never changed in this class; while true, the oldest drawn
     * points fade.
     */
    public final boolean fadeEnabled;

    /**
     * First recorded location, set once by onLocationChanged and not cleared in this class; draw
     * puts the start icon on it.
     */
    public GeoPoint4 startPoint;

    public final LazyValue pathHolder;

    /**
     * Icon 100 from MapIconProvider, drawn at the live start point and as each stored track's
     * start marker.
     */
    public final MapIconEntry markerRenderer;

    /**
     * Radius of the dot drawn for slow points, 3 × markerScale.
     */
    public final float markerRadius;

    /**
     * Length of the preview zigzag, written by drawPreview and used as its loop bound.
     */
    public double totalLength;

    /** Ids of the stored tracks shown, in the order they were added. */
    public final ArrayList<Long> trackIds = new ArrayList<>();

    /** Track ids read back by restoreState; -1 marks an empty slot. */
    public long[] savedTrackIds;

    /** The stored tracks shown (TrackItem); lock the list while going through it. */
    public final ArrayList tracks = new ArrayList();

    /** The points (TrackPoint) and colour of each shown stored track, by track id. */
    public final HashMap<Long, List> trackPoints = new HashMap<>();
    public final HashMap<Long, Integer> trackColors = new HashMap<>();
    /** Where each segment of a track shown by addRoute starts in its points; no line joins two segments. */
    public final HashMap<Long, List<Integer>> segmentStarts = new HashMap<>();

    /** Whether the start and end markers of the stored tracks are drawn (and can be tapped). */
    public boolean markersVisible = true;
    /** Whether the start (head) and end (tail) icons of the stored tracks are drawn (the track style). */
    public boolean headVisible = true;
    public boolean tailVisible = true;

    /** A marker hit on ACTION_DOWN keeps the rest of the gesture. */
    public boolean touchActive;

    /** The track whose marker was hit last; -1 for none. */
    public long touchedId = -1L;

    /**
     * Paint for stored track lines, 4 × markerScale wide with round caps and joins. drawTracks
     * resets its colour for each track.
     */
    public final Paint linePaint;

    /**
     * Icon 101, used as each stored track's end marker.
     */
    public final MapIconEntry endMarkerRenderer;

    /**
     * Scratch endpoints reused for every stored-track line drawn.
     */
    private final CursorPoint segmentStart = new CursorPoint();

    private final CursorPoint segmentEnd = new CursorPoint();

    public TrackOverlay(Context context, int color, float markerScale) {
        super(context);
        context.getClass();
        this.screenPoint = new CursorPoint();
        // lastScreenPoint is inherited; draw recreates it if it is ever null.
        this.lastScreenPoint = new CursorPoint();
        this.clipBounds = new GeoBounds(0.0, 0.0, 0.0, 0.0);

        this.fadeEnabled = true;
        this.fadeInterpolator = new DecelerateInterpolator();

        Resources resources = context.getResources();
        int spacing = resources.getDimensionPixelSize(R.dimen.dip28);
        this.spacing = spacing;
        DefaultProvider defaultProvider = new DefaultProvider((byte) 24);
        this.arrowPointsHolder = new LazyValue(defaultProvider);
        DefaultProvider sb2Provider = new DefaultProvider((byte) 25);
        this.arrowPosHolder = new LazyValue(sb2Provider);
        DefaultProvider pathProvider = new DefaultProvider((byte) 26);
        this.pathHolder = new LazyValue(pathProvider);
        this.minDistanceSquared = spacing * spacing;

        Resources resources2 = context.getResources();

        MapIconProvider mapIconProvider = new MapIconProvider(context);

        MapIconEntry wrapper = mapIconProvider.getIcon(100);
        wrapper.getClass();
        this.markerRenderer = wrapper;
        this.markerRadius = 3.0f * markerScale;
        this.endMarkerRenderer = mapIconProvider.getIcon(101);

        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeWidth(4.0F * markerScale);
        this.linePaint = linePaint;

        Path arrowPath = new Path();
        arrowPath.moveTo(0.0F, 0.0F);
        arrowPath.lineTo(6.0F * markerScale, 14.0F * markerScale);
        arrowPath.lineTo(0.0F, 11.0F * markerScale);
        arrowPath.lineTo(-6.0F * markerScale, 14.0F * markerScale);
        arrowPath.close();
        this.arrowPath = arrowPath;

        // fillPaint is the same object as the inherited trackPaint, so these settings, and later
        // setColor calls, change that paint too.
        Paint fillPaint = this.trackPaint;
        fillPaint.setColor(color);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setAlpha(255);
        this.fillPaint = fillPaint;

        Paint outlinePaint = new Paint();
        outlinePaint.setColor(context.getColor(R.color.outline_on_map));
        outlinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStrokeWidth(resources2.getDimension(R.dimen.dp1));
        outlinePaint.setShadowLayer(resources2.getDimension(R.dimen.overlay_shadow_radius),
                resources2.getDimension(R.dimen.overlay_shadow_dx),
                resources2.getDimension(R.dimen.overlay_shadow_dy),
                context.getColor(R.color.shadow));
        this.outlinePaint = outlinePaint;
    }

    /**
     * Nothing is drawn, not even stored tracks, until the inherited loaded flag is set.
     */
    @Override
    public final void draw(Canvas canvas, MapView3 mapView, DrawContext drawContext, Matrix projector) {
        mapView.getClass();
        if (!this.loaded) {
            return;
        }
        // Stored tracks come first, so live markers and the start icon land on top of them.
        drawTracks(canvas, mapView, projector);
        if (this.lastScreenPoint == null) {
            this.lastScreenPoint = new CursorPoint();
        }
        ArrayList list = this.points;
        if (list.size() >= 1) {
            GeoBounds geoBounds = this.clipBounds;
            mapView.getVisibleBounds(geoBounds);
            // points holds the newest first, so this caps drawing at the 500 newest locations.
            int min = Math.min(list.size(), 500);
            int i = 0;
            // lastMarkerPoint stays null until the first visible point, which only anchors
            // lastScreenPoint and gets no marker. Each later visible point is drawn only when it
            // is more than spacing pixels from the last marker drawn.
            GeoPoint4 lastMarkerPoint = null;
            CursorPoint screenPosition;
            while (true) {
                screenPosition = this.screenPoint;
                // screenPosition is assigned before the break, so after the loop it still names
                // screenPoint for the start icon.
                if (i >= min) break;
                Object item = list.get(i);
                item.getClass();
                TrackPoint trackPoint = (TrackPoint) item;

                GeoPoint4 latLon = trackPoint.toGeoPoint();
                if (geoBounds.containsPoint(latLon)) {
                    CursorPoint lastScreenPoint = this.lastScreenPoint;
                    if (lastMarkerPoint != null) {
                        mapView.toScreen(latLon.latitude, latLon.longitude, screenPosition, false);
                        float dx = screenPosition.x - lastScreenPoint.x;
                        float dy = screenPosition.y - lastScreenPoint.y;
                        // only draw a marker once it is far enough from the last one drawn
                        if (((double) (dy * dy + dx * dx)) > this.minDistanceSquared) {
                            boolean fadeEnabled = this.fadeEnabled;
                            Paint outlinePaint = this.outlinePaint;
                            Paint fillPaint = this.fillPaint;
                            // applyFade sets alpha on the shared paints, so indices below 490 must
                            // set it back to 255 each time.
                            if (fadeEnabled) {
                                applyFade(outlinePaint, i);

                                applyFade(fillPaint, i);
                            }

                            // Points slower than 2 m/s (Location.getSpeed units) get a dot. Faster
                            // ones get the arrow turned by the bearing stored in
                            // onLocationChanged.
                            if (trackPoint.speed < 2.0F) {
                                float radius = this.markerRadius;
                                canvas.drawCircle(screenPosition.x, screenPosition.y, radius, outlinePaint);

                                canvas.drawCircle(screenPosition.x, screenPosition.y, radius, fillPaint);
                            } else {
                                canvas.save();
                                canvas.translate(screenPosition.x, screenPosition.y);

                                canvas.rotate(trackPoint.bearing);
                                Path arrowPath = this.arrowPath;
                                canvas.drawPath(arrowPath, outlinePaint);
                                canvas.drawPath(arrowPath, fillPaint);
                                canvas.restore();
                            }

                            // Only drawn markers move the reference point, so spacing is measured
                            // from the last marker, not from the last location.
                            lastScreenPoint.x = screenPosition.x;

                            lastScreenPoint.y = screenPosition.y;
                            lastMarkerPoint = latLon;
                        }
                    } else {
                        mapView.toScreen(latLon.latitude, latLon.longitude, lastScreenPoint, false);
                        lastMarkerPoint = latLon;
                    }
                }
                i++;
            }
            // The start icon is reached only when points is non-empty, and it is drawn only while
            // its point is in view.
            GeoPoint4 geoPoint = this.startPoint;
            if (geoPoint != null && geoBounds.containsPoint(geoPoint)) {
                GeoPoint4 startPoint = this.startPoint;
                startPoint.getClass();
                mapView.toScreen(startPoint.latitude, startPoint.longitude, screenPosition, false);

                MapIconEntry.draw(this.markerRenderer, canvas, screenPosition);
            }
        }
    }

    /**
     * Draws a sample of the live style on a preview canvas: arrows every spacing pixels along a
     * three-segment zigzag from bottom-left to top-right.
     */
    @Override
    public final void drawPreview(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        float floatWidth = (float) width;
        float halfWidth = floatWidth / 2.0F;
        float floatHeight = (float) height;
        float halfHeight = floatHeight / 2.0F;

        // The ends are inset by min(width, height) / 16, and the middle points sit a quarter of
        // the shorter side from the centre. A 160 × 160 canvas gives (10, 150), (40, 40), (120,
        // 120) and (150, 10).
        float halfMin = Math.min(halfWidth, halfHeight) / 8.0F;

        int minSide = Math.min(width, height);
        float quarterMin = (float) minSide / 4.0F;

        CursorPoint[] arrowPoints = this.arrowPoints();
        arrowPoints[0].x = halfMin;
        arrowPoints[0].y = floatHeight - halfMin;
        arrowPoints[1].x = halfWidth - quarterMin;
        arrowPoints[1].y = halfHeight - quarterMin;
        arrowPoints[2].x = halfWidth + quarterMin;
        arrowPoints[2].y = halfHeight + quarterMin;
        arrowPoints[3].x = floatWidth - halfMin;
        arrowPoints[3].y = halfMin;

        LazyValue pathHolder = this.pathHolder;
        CrossMarker marker = (CrossMarker) pathHolder.getValue();
        CursorPoint[] points = this.arrowPoints();
        marker.getClass();

        this.totalLength = CrossMarker.pathLength(points);

        LazyValue arrowPosHolder = this.arrowPosHolder;

        // The do-while draws at least one arrow, at the first point, even when the zigzag has zero
        // length.
        float currentDist = 0.0F;
        do {
            CrossMarker pathMarker = (CrossMarker) pathHolder.getValue();
            CursorPoint[] pathPoints = this.arrowPoints();
            ArrowPosition holder = (ArrowPosition) arrowPosHolder.getValue();

            pathMarker.getClass();
            holder.getClass();

            CursorPoint cursorPoint = holder.point;
            if (pathPoints != null && pathPoints.length >= 2) {

                double length = CrossMarker.pathLength(pathPoints);
                // At distance 0 the arrow sits on the first point, facing along the first segment.
                // atan2 gives radians, and 57.2957... converts them to degrees.
                if (currentDist == 0.0F) {
                    cursorPoint.set(pathPoints[0]);
                    holder.angle = Math.atan2(pathPoints[1].y - pathPoints[0].y, pathPoints[1].x - pathPoints[0].x) * 57.29577951308232D;
                } else {
                    // Past the end, the arrow is placed on the last point and keeps the angle from
                    // the previous step.
                    if (!(((double) currentDist) >= length)) {
                        double sumSoFar = 0.0;
                        int segmentIndex = 1;
                        double segmentLength = 0.0;
                        // Adds segment lengths until the sum reaches currentDist, so segmentIndex
                        // ends on the segment that contains it. The min keeps the index in range
                        // if rounding lets the loop run off the end.
                        for (; segmentIndex < pathPoints.length; segmentIndex++) {
                            segmentLength = CrossMarker.distance(pathPoints[segmentIndex - 1], pathPoints[segmentIndex]);
                            sumSoFar += segmentLength;
                            if (sumSoFar >= (double) currentDist) {
                                break;
                            }
                        }
                        segmentIndex = Math.min(segmentIndex, pathPoints.length - 1);

                        // Distance into that segment. Segment lengths 100 and 150 with currentDist
                        // 130 give sumSoFar 250, segmentLength 150 and remainder 30.
                        double remainder = (double) currentDist - (sumSoFar - segmentLength);

                        CursorPoint startPoint = pathPoints[segmentIndex - 1];
                        CursorPoint endPoint = pathPoints[segmentIndex];
                        startPoint.getClass();
                        endPoint.getClass();
                        holder.angle = Math.atan2(endPoint.y - startPoint.y, endPoint.x - startPoint.x) * 57.29577951308232D;
                        cursorPoint.getClass();

                        // Converts degrees back to radians to step remainder pixels from the
                        // segment start along its direction.
                        double radians = holder.angle * 0.017453292519943295D;

                        cursorPoint.x = (float) (((double) startPoint.x) + (Math.cos(radians) * remainder));

                        cursorPoint.y = (float) (((double) startPoint.y) + (Math.sin(radians) * remainder));
                    } else {
                        cursorPoint.set(pathPoints[pathPoints.length - 1]);
                    }
                }
            }
            canvas.save();

            canvas.translate(((ArrowPosition) arrowPosHolder.getValue()).point.x, ((ArrowPosition) arrowPosHolder.getValue()).point.y);
            // The path points toward -y while angle 0 is +x, hence the extra 90 degrees.
            canvas.rotate((float) ((ArrowPosition) arrowPosHolder.getValue()).angle + 90.0F);
            Paint outlinePaint = this.outlinePaint;
            Path arrowPath = this.arrowPath;
            canvas.drawPath(arrowPath, outlinePaint);
            canvas.drawPath(arrowPath, this.fillPaint);
            canvas.restore();
            // Each step advances spacing pixels along the path.
            currentDist += this.spacing;
        } while (currentDist < this.totalLength);
    }

    /**
     * Records a location only while the overlay is enabled and recording is true. Without
     * bearingInfo the bearing is 0, which draw uses to turn the arrow.
     */
    @Override
    public final void onLocationChanged(Location location, LocationInfo bearingInfo, boolean recording) {
        location.getClass();
        if (this.enabled && recording) {
            float angle = bearingInfo != null ? bearingInfo.bearing : 0.0F;
            TrackPoint trackPoint = new TrackPoint();
            trackPoint.lat = location.getLatitude();
            trackPoint.lon = location.getLongitude();
            trackPoint.hasAltitude = location.hasAltitude();
            trackPoint.altitude = (float) location.getAltitude();
            // hasTime is forced to true.
            trackPoint.speed = location.getSpeed();
            trackPoint.bearing = angle;
            trackPoint.hasAccuracy = location.hasAccuracy();
            trackPoint.accuracy = location.getAccuracy();
            trackPoint.hasTime = true;
            trackPoint.time = location.getTime();
            trackPoint.hasTime = true;

            // Only the first recorded location becomes startPoint.
            if (this.startPoint == null) {
                this.startPoint = trackPoint.toGeoPoint();
            }
            // Inserted at the head, so index 0 is the newest and applyFade's high indices are the
            // oldest drawn.
            this.points.add(0, trackPoint);
            this.lastPoint = trackPoint.toGeoPoint();
        }
    }

    /**
     * Changes only the live markers' paint. Stored tracks keep the colour given to addTrack and
     * fall back to this one only when none is stored.
     */
    @Override
    public final void setColor(int color) {
        this.fillPaint.setColor(color);
    }

    /**
     * Sets both the marker paint and the stored-track line paint, replacing the line width set in
     * the constructor.
     */
    @Override
    public final void setStrokeWidth(float width) {
        this.fillPaint.setStrokeWidth(width);
        this.linePaint.setStrokeWidth(width);
    }

    /**
     * Shows the stored track in the colour; points null reads its points from the track store.
     * A track already shown is replaced.
     */
    public final void addTrack(TrackInfo track, int color, List points) {
        // The store lookup runs before the lock is taken. A track without points is still listed
        // but draws no line or markers.
        if (points == null) {
            TrackDatabase db = (TrackDatabase) TrackDatabase.holder.getInstance(context);
            points = db.pointsOfTrack(track.id);
            if (points == null) {
                points = new ArrayList();
            }
        }
        TrackItem item = new TrackItem();
        item.id = track.id;
        item.text = track.name;
        item.visible = true;
        item.showMarkers = true;
        // Markers come from the first and last points.
        if (!points.isEmpty()) {
            item.startMarker = new TrackMarker(((TrackPoint) points.get(0)).toGeoPoint(), this.markerRenderer);
            item.endMarker = new TrackMarker(((TrackPoint) points.get(points.size() - 1)).toGeoPoint(), this.endMarkerRenderer);
        }
        synchronized (this.tracks) {
            // Removing first keeps each id once in every collection. It also moves a re-added
            // track to the end of the list, so it is drawn over the others.
            removeTrack(track.id);
            this.tracks.add(item);
            this.trackIds.add(track.id);
            this.trackPoints.put(track.id, points);
            this.trackColors.put(track.id, color);
        }
    }

    /**
     * Shows the track's segments (CachedSegmentList of TrackPoint) in the colour, each drawn apart,
     * so no line crosses a pause; segments of fewer than two points are left out. fastTrack is not
     * used: the points are drawn as they are.
     */
    public final void addRoute(TileSource2 track, int color, FastDrawTrack fastTrack) {
        // starts records the index in points where each kept segment begins. Segment sizes 3, 1
        // and 2 give 5 points and starts [0, 3], and drawTracks then skips the line from point 2
        // to point 3.
        ArrayList points = new ArrayList();
        ArrayList<Integer> starts = new ArrayList<>();
        for (Object segment : track.segments) {
            ArrayList items = ((CachedSegmentList) segment).items;
            if (items != null && items.size() > 1) {
                starts.add(points.size());
                points.addAll(items);
            }
        }
        synchronized (this.tracks) {
            addTrack(track.track, color, points);
            // This runs after addTrack because addTrack's removeTrack call clears any earlier
            // segmentStarts entry for the id. synchronized is reentrant, so the nested lock in
            // addTrack does not block.
            this.segmentStarts.put(track.track.id, starts);
        }
    }

    public final void removeTrack(long trackId) {
        synchronized (this.tracks) {
            for (int i = 0; i < this.tracks.size(); i++) {
                if (((TrackItem) this.tracks.get(i)).id == trackId) {
                    this.tracks.remove(i);
                    break;
                }
            }
            // Long.valueOf makes this remove(Object), which removes the id itself rather than the
            // element at a position; unknown ids change nothing.
            this.trackIds.remove(Long.valueOf(trackId));
            this.trackPoints.remove(trackId);
            this.trackColors.remove(trackId);
            this.segmentStarts.remove(trackId);
        }
    }

    /** True when (x, y) is on the marker as last drawn (within dip28 / 2 of its centre). */
    public final boolean isHit(TrackMarker marker, float x, float y) {
        return marker.contains(x, y, this.spacing / 2.0F);
    }

    /** The stored tracks: each visible one as a line in its colour, then its markers. */
    public final void drawTracks(Canvas canvas, MapView3 mapView, Matrix matrix) {
        synchronized (this.tracks) {
            for (Object o : this.tracks) {
                TrackItem item = (TrackItem) o;
                if (!item.visible) {
                    continue;
                }
                List pts = this.trackPoints.get(item.id);
                Integer color = this.trackColors.get(item.id);
                List<Integer> starts = this.segmentStarts.get(item.id);
                // Lines use the track's stored colour, or the live paint's colour when none is
                // stored.
                this.linePaint.setColor(color != null ? color : this.fillPaint.getColor());
                if (pts != null) {
                    for (int i = 1; i < pts.size(); i++) {
                        // An index that starts a segment gets no line from the point before it, so
                        // segments stay apart.
                        if (starts != null && starts.contains(i)) {
                            continue;
                        }
                        TrackPoint a = (TrackPoint) pts.get(i - 1);
                        TrackPoint b = (TrackPoint) pts.get(i);
                        MapOverlay2.project(mapView, a.lat, a.lon, matrix, segmentStart);
                        MapOverlay2.project(mapView, b.lat, b.lon, matrix, segmentEnd);
                        canvas.drawLine(segmentStart.x, segmentStart.y, segmentEnd.x, segmentEnd.y, this.linePaint);
                    }
                }
                // Markers require the overlay-wide flag, the item's own flag, and the head or tail
                // flag.
                if (this.markersVisible && item.showMarkers) {
                    if (item.startMarker != null && this.headVisible) {
                        item.startMarker.draw(canvas, mapView, matrix);
                    }
                    if (item.endMarker != null && this.tailVisible) {
                        item.endMarker.draw(canvas, mapView, matrix);
                    }
                }
            }
        }
    }

    /** Saves the shown track ids with the visibility, so the tracks can be read again. */
    @Override
    public void saveState(Bundle outState, String tag) {
        super.saveState(outState, tag);
        long[] ids = new long[this.trackIds.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = this.trackIds.get(i);
        }
        // The key is joinKey of tag and "tracks", the same key restoreState reads.
        outState.putLongArray(joinKey(tag, "tracks"), ids);
    }

    @Override
    public void restoreState(BaseMapActivity parentActivity, Bundle savedState, String tag) {
        super.restoreState(parentActivity, savedState, tag);
        // Only keeps the ids; no track is re-added here. Bundle.getLongArray returns null when the
        // key is absent, so savedTrackIds can be null.
        this.savedTrackIds = savedState.getLongArray(joinKey(tag, "tracks"));
    }

    public final CursorPoint[] arrowPoints() {
        return (CursorPoint[]) this.arrowPointsHolder.getValue();
    }

    /**
     * Alpha is full below index 490. From 490 to 499 it follows a decelerating curve of (500 − i)
     * / 10: 490 gives 255, 495 gives 0.75 → 191, and 499 gives 0.19 → 48.
     */
    public final void applyFade(Paint paint, int ptIdx) {
        if (ptIdx >= 490) {

            float norm = (float) (500 - ptIdx) / 10.0F;
            float alpha = this.fadeInterpolator.getInterpolation(norm);

            paint.setAlpha((int) (255.0F * alpha));
        } else {
            paint.setAlpha(255);
        }
    }
}
