package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.location.Location;

/**
 * A dashed line from the current location to a target location, with the distance between them
 * in a box at the middle of the line. The map screen writes the distance text and its bounds
 * (around the origin, padded) on each fix.
 */
public final class DistanceOverlay extends MapOverlay2 {
    public final Context context;
    public boolean enabled = true;
    public Location location;
    public Location target;
    public boolean showDistance = true;
    /** The distance text and its bounds around (0, 0), padded on every side. */
    public String distanceText;
    public final Rect textBounds = new Rect();
    /** Reused for formatting the distance in the distance units. */
    public final CompassAngleState units = new CompassAngleState(null, null);
    public final float padding;
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final CursorPoint from = new CursorPoint();
    private final CursorPoint to = new CursorPoint();

    public DistanceOverlay(Context context) {
        this.context = context.getApplicationContext();
        float density = context.getResources().getDisplayMetrics().density;
        padding = 4.0F * density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3.0F * density);
        linePaint.setColor(Color.rgb(200, 0, 120));
        linePaint.setPathEffect(new DashPathEffect(new float[]{8.0F * density, 6.0F * density}, 0.0F));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(13.0F * context.getResources().getDisplayMetrics().scaledDensity);
        boxPaint.setColor(Color.argb(220, 255, 255, 255));
    }

    @Override
    public void draw(Canvas canvas, MapView3 mapView, DrawContext ctx, Matrix worldFullTransform) {
        Location loc = location;
        Location dest = target;
        if (loc == null || dest == null) {
            return;
        }
        MapOverlay2.project(mapView, loc.getLatitude(), loc.getLongitude(), worldFullTransform, from);
        MapOverlay2.project(mapView, dest.getLatitude(), dest.getLongitude(), worldFullTransform, to);
        canvas.drawLine(from.x, from.y, to.x, to.y, linePaint);
        String text = distanceText;
        if (showDistance && text != null) {
            float cx = (from.x + to.x) / 2.0F;
            float cy = (from.y + to.y) / 2.0F;
            float left = cx - textBounds.width() / 2.0F;
            float top = cy - textBounds.height() / 2.0F;
            canvas.drawRect(left, top, left + textBounds.width(), top + textBounds.height(), boxPaint);
            // textBounds lies around the text's origin; move that origin into the box.
            canvas.drawText(text, left - textBounds.left, top - textBounds.top, textPaint);
        }
    }
}
