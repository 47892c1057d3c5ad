package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * The reference shapes shown on the map (overlay 27), drawn at ground level. A tap finds the
 * shape under the finger: a point within a few pixels, a path within a few pixels of one of its
 * segments, or a polygon around the finger; the topmost (last drawn) shape wins.
 */
public final class ReferenceOverlay extends ShapeOverlay {
    public final float tolerance;
    /** The shape of the open place sheet, drawn highlighted over the others; null for none. */
    public ShapeOverlay.Feature current;
    public final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ReferenceOverlay(Context context) {
        super(context);
        tolerance = 12.0F * context.getResources().getDisplayMetrics().density;
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(6.0F * context.getResources().getDisplayMetrics().density);
        highlightPaint.setStrokeJoin(Paint.Join.ROUND);
        highlightPaint.setColor(Color.rgb(255, 160, 0));
    }

    /** Highlights the shape (the place sheet's setPlace); null clears the highlight. */
    public void show(ShapeOverlay.Feature feature) {
        current = feature;
    }

    @Override
    public void draw(Canvas canvas, MapView3 mapView, DrawContext ctx, Matrix worldFullTransform) {
        super.draw(canvas, mapView, ctx, worldFullTransform);
        Feature f = current;
        if (f == null) {
            return;
        }
        // the outline as just drawn, in the highlight colour (a point gets a ring)
        float[] s = f.screen;
        int n = s.length / 2;
        for (int i = 1; f.type != GeometryType.Point && i < n; i++) {
            canvas.drawLine(s[2 * i - 2], s[2 * i - 1], s[2 * i], s[2 * i + 1], highlightPaint);
        }
        if (f.type == GeometryType.Point) {
            for (int i = 0; i < n; i++) {
                canvas.drawCircle(s[2 * i], s[2 * i + 1], 2.0F * pointRadius, highlightPaint);
            }
        } else if (f.type != GeometryType.Path && n > 2) {
            canvas.drawLine(s[2 * n - 2], s[2 * n - 1], s[0], s[1], highlightPaint);
        }
    }

    /** Shows the shapes of this document in place of those shown before. */
    public void setGeoJson(FeatureStore geoJson) {
        synchronized (features) {
            features.clear();
            shapes.clear();
            for (Feature f : geoJson.features) {
                addFeature(f);
            }
        }
    }

    /** The shape at screen point (x, y) as last drawn, or null. */
    public HitFeature findFeature(float x, float y) {
        synchronized (features) {
            for (int i = features.size() - 1; i >= 0; i--) {
                Feature f = features.get(i);
                if (isHit(f, x, y)) {
                    // trackId stays -1 when the shape has no document or the document no stored entry
                    long trackId = f.featureStore != null && f.featureStore.entry != null ? f.featureStore.entry.id : -1L;
                    HitFeature hit = new HitFeature(f.id, f.type, trackId, f.tags, f.label, f.name);
                    hit.mapFeature = f;
                    if (!f.points.isEmpty()) {
                        hit.setExtras(f.points.get(0));
                    }
                    return hit;
                }
            }
        }
        return null;
    }

    final boolean isHit(Feature f, float x, float y) {
        float[] s = f.screen;
        int n = s.length / 2;
        if (f.type == GeometryType.Point) {
            for (int i = 0; i < n; i++) {
                if (Math.hypot(x - s[2 * i], y - s[2 * i + 1]) <= tolerance) {
                    return true;
                }
            }
            return false;
        }
        for (int i = 1; i < n; i++) {
            if (segmentDistance(x, y, s[2 * i - 2], s[2 * i - 1], s[2 * i], s[2 * i + 1]) <= tolerance) {
                return true;
            }
        }
        if (f.type == GeometryType.Path) {
            return false;
        }
        // Even-odd rule: a ray to the right crosses the outline an odd number of times.
        boolean inside = false;
        for (int i = 0, j = n - 1; i < n; j = i++) {
            float yi = s[2 * i + 1];
            float yj = s[2 * j + 1];
            if ((yi > y) != (yj > y)) {
                float xCross = s[2 * j] + (y - yj) / (yi - yj) * (s[2 * i] - s[2 * j]);
                if (x < xCross) {
                    inside = !inside;
                }
            }
        }
        return inside;
    }

    static double segmentDistance(float px, float py, float ax, float ay, float bx, float by) {
        float dx = bx - ax;
        float dy = by - ay;
        float lengthSquared = dx * dx + dy * dy;
        float t = lengthSquared == 0.0F ? 0.0F : Math.max(0.0F, Math.min(1.0F, ((px - ax) * dx + (py - ay) * dy) / lengthSquared));
        return Math.hypot(px - (ax + t * dx), py - (ay + t * dy));
    }
}
