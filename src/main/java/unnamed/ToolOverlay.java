package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

/**
 * The overlay of the active map tool: while a tool is active, a touch places the tool's point
 * where the finger is (a drag moves it) and the overlay marks it with a cross in a circle.
 */
public final class ToolOverlay extends MapOverlay2 {
    /** The point the tool works on; null until the first touch. */
    public GeoPoint4 point;
    public final float radius;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final CursorPoint screen = new CursorPoint();

    public ToolOverlay(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        radius = 14.0F * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0F * density);
        paint.setColor(Color.rgb(220, 40, 40));
    }

    /** Takes down, move and up of one finger while visible; true when the event was used. */
    public boolean onTouch(MotionEvent event, MapView3 mapView) {
        if (!isVisible()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            point = mapView.screenToGeo(event.getX(), event.getY(), new GeoPoint4());
            mapView.invalidate();
            return true;
        }
        return action == MotionEvent.ACTION_UP;
    }

    @Override
    public void draw(Canvas canvas, MapView3 mapView, DrawContext ctx, Matrix worldFullTransform) {
        GeoPoint4 p = point;
        if (p == null) {
            return;
        }
        MapOverlay2.project(mapView, p.latitude, p.longitude, worldFullTransform, screen);
        canvas.drawCircle(screen.x, screen.y, radius, paint);
        canvas.drawLine(screen.x - radius, screen.y, screen.x + radius, screen.y, paint);
        canvas.drawLine(screen.x, screen.y - radius, screen.x, screen.y + radius, paint);
    }
}
