package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.location.Location;

/**
 * The live track drawn as a line (the live track style that is not "arrows", OverlayManager
 * createLiveTrackStyle), with the start icon at its first point. The part read when the map opens
 * comes as a TierBucket (onLoaded) and is drawn at the level of detail of the zoom; the fixes taken
 * since are drawn as they come.
 */
public final class LiveTrackIconOverlay extends LiveTrackOverlay {
    public boolean showStartIcon = true;
    /** The simplified levels of the points read when the map opened; null until they are built. */
    public volatile TierBucket tier;
    public final MapIconEntry startIcon;
    private final Path path = new Path();
    private final CursorPoint screen = new CursorPoint();

    public LiveTrackIconOverlay(Context context, int color, float lineWidth) {
        super(context);
        Paint paint = this.trackPaint;
        paint.setColor(color);
        paint.setStrokeWidth(lineWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        this.startIcon = new MapIconProvider(context).getIcon(MapIconEntry.TrackStart.id);
    }

    @Override
    public final void onLoaded(TierBucket bucket) {
        this.tier = bucket;
    }

    @Override
    public final void draw(Canvas canvas, MapView3 mapView, DrawContext ctx, Matrix matrix) {
        if (!this.loaded) {
            return;
        }
        path.reset();
        GeoPoint4 start = null;
        synchronized (this.points) {
            int newer = this.points.size();
            TierBucket tier = this.tier;
            // The levels stand for the oldest points held; once those are cleared (the paused
            // track handed to the track layer) they are not drawn.
            if (tier != null && tier.done && newer >= tier.items0.size()) {
                for (Object o : tier.bucketFor(mapView.getZoomLevelAdjustedToESPGS3857(), mapView.getBaseScale())) {
                    GeoPoint4 p = (GeoPoint4) o;
                    lineTo(mapView, p.latitude, p.longitude, matrix);
                }
                start = tier.firstItem;
                // points holds the points read (newest first) and the fixes taken since in front
                newer -= tier.items0.size();
            }
            for (int i = newer - 1; i >= 0; i--) {
                TrackPoint p = (TrackPoint) this.points.get(i);
                lineTo(mapView, p.lat, p.lon, matrix);
            }
            if (start == null && !this.points.isEmpty()) {
                start = ((TrackPoint) this.points.get(this.points.size() - 1)).toGeoPoint();
            }
        }
        canvas.drawPath(path, this.trackPaint);
        if (this.showStartIcon && start != null) {
            MapOverlay2.project(mapView, start.latitude, start.longitude, matrix, screen);
            MapIconEntry.draw(this.startIcon, canvas, screen);
        }
    }

    private void lineTo(MapView3 mapView, double lat, double lon, Matrix matrix) {
        MapOverlay2.project(mapView, lat, lon, matrix, screen);
        if (path.isEmpty()) {
            path.moveTo(screen.x, screen.y);
        } else {
            path.lineTo(screen.x, screen.y);
        }
    }

    /** A zigzag across the canvas in the track's line. */
    @Override
    public final void drawPreview(Canvas canvas) {
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        float cx = w / 2f;
        float cy = h / 2f;
        float padding = Math.min(cx, cy) / 8f;
        float radius = Math.min(w, h) / 4f;
        canvas.drawLine(padding, h - padding, cx - radius, cy - radius, this.trackPaint);
        canvas.drawLine(cx - radius, cy - radius, cx + radius, cy + radius, this.trackPaint);
        canvas.drawLine(cx + radius, cy + radius, w - padding, padding, this.trackPaint);
    }

    @Override
    public final void onLocationChanged(Location location, LocationInfo bearingInfo, boolean recording) {
        if (this.enabled && recording) {
            TrackPoint point = new TrackPoint(location.getLatitude(), location.getLongitude(), (float) location.getAltitude(),
                    location.getSpeed(), bearingInfo != null ? bearingInfo.bearing : 0.0F, location.getAccuracy(), location.getTime());
            synchronized (this.points) {
                this.points.add(0, point);
            }
            this.lastPoint = point.toGeoPoint();
        }
    }

    @Override
    public final void setColor(int color) {
        this.trackPaint.setColor(color);
    }

    @Override
    public final void setStrokeWidth(float width) {
        this.trackPaint.setStrokeWidth(width);
    }
}
