package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.location.Location;
import android.view.MotionEvent;

/**
 * The current location on the map: the accuracy circle, and an arrow turned to the heading of
 * the last location info (a dot while no heading is known). A tap within the marker is a hit.
 */
public final class LocationOverlay extends MapOverlay2 {
    /** Fixes are taken only while enabled. */
    public boolean enabled = true;
    /** The last fix; null until one came. */
    public Location location;
    public LocationInfo locationInfo;
    /** Whether the map follows this location. */
    public boolean following = true;
    public final float markerSize;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint accuracyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path arrow = new Path();
    /** Where the marker was last drawn; drawn false until then. */
    public final CursorPoint screen = new CursorPoint();
    public boolean drawn;

    public LocationOverlay(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        markerSize = 12.0F * density;
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.rgb(0, 90, 220));
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setStrokeWidth(2.0F * density);
        accuracyPaint.setStyle(Paint.Style.FILL);
        accuracyPaint.setColor(Color.argb(50, 0, 90, 220));
        // An arrow pointing up (north) from the point, turned at draw time.
        arrow.moveTo(0.0F, -markerSize);
        arrow.lineTo(markerSize * 0.7F, markerSize * 0.8F);
        arrow.lineTo(0.0F, markerSize * 0.4F);
        arrow.lineTo(-markerSize * 0.7F, markerSize * 0.8F);
        arrow.close();
    }

    public void setLocationInfo(LocationInfo info) {
        this.locationInfo = info;
    }

    public void setLineWidth(float width) {
        outlinePaint.setStrokeWidth(width);
    }

    public void setColor(int color) {
        fillPaint.setColor(color);
        accuracyPaint.setColor(Color.argb(50, Color.red(color), Color.green(color), Color.blue(color)));
    }

    /** True when the event lies on the marker as last drawn. */
    public boolean isHit(MotionEvent event) {
        if (!drawn || location == null) {
            return false;
        }
        float dx = event.getX() - screen.x;
        float dy = event.getY() - screen.y;
        float radius = markerSize * 1.5F;
        return dx * dx + dy * dy <= radius * radius;
    }

    @Override
    public void draw(Canvas canvas, MapView3 mapView, DrawContext ctx, Matrix worldFullTransform) {
        Location loc = location;
        if (loc == null) {
            drawn = false;
            return;
        }
        MapOverlay2.project(mapView, loc.getLatitude(), loc.getLongitude(), worldFullTransform, screen);
        drawn = true;
        if (loc.hasAccuracy()) {
            double metersPerPixel = mapView.getMetersPerPixel();
            if (metersPerPixel > 0.0) {
                float radius = (float) (loc.getAccuracy() / metersPerPixel);
                if (radius > markerSize) {
                    canvas.drawCircle(screen.x, screen.y, radius, accuracyPaint);
                }
            }
        }
        LocationInfo info = locationInfo;
        if (info != null) {
            canvas.save();
            canvas.translate(screen.x, screen.y);
            // The arrow turns with the heading, against the map's own rotation.
            canvas.rotate(info.bearing - mapView.getHeading());
            canvas.drawPath(arrow, fillPaint);
            canvas.drawPath(arrow, outlinePaint);
            canvas.restore();
        } else {
            canvas.drawCircle(screen.x, screen.y, markerSize * 0.6F, fillPaint);
            canvas.drawCircle(screen.x, screen.y, markerSize * 0.6F, outlinePaint);
        }
    }
}
