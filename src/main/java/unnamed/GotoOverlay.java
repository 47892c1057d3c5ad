package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.location.Location;

/**
 * The place the user navigates to ("go to"): a bullseye at the target location in the goto
 * colour. The map screen hands the target over on each fix (update) or sets the location.
 */
public final class GotoOverlay extends MapOverlay2 {
    public boolean enabled = true;
    /** The target the navigation runs to; update copies its location. */
    public GotoTarget target;
    /** Where the bullseye is drawn; nothing is drawn while null. */
    public Location targetLocation;
    public final float radius;
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final CursorPoint screen = new CursorPoint();

    public GotoOverlay(Context context, int color, float textSize) {
        radius = textSize;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(textSize / 4.0F);
        ringPaint.setColor(color);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(color);
    }

    /** Takes the target's location as the place to mark. */
    public void update(GotoTarget gotoTarget) {
        this.target = gotoTarget;
        if (gotoTarget.location != null) {
            this.targetLocation = gotoTarget.location;
        }
    }

    @Override
    public void draw(Canvas canvas, MapView3 mapView, DrawContext ctx, Matrix worldFullTransform) {
        Location loc = targetLocation;
        if (loc == null) {
            return;
        }
        MapOverlay2.project(mapView, loc.getLatitude(), loc.getLongitude(), worldFullTransform, screen);
        int color = ringPaint.getColor();
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStrokeWidth(ringPaint.getStrokeWidth() * 2.0F);
        canvas.drawCircle(screen.x, screen.y, radius, ringPaint);
        ringPaint.setStrokeWidth(ringPaint.getStrokeWidth() / 2.0F);
        ringPaint.setColor(color);
        canvas.drawCircle(screen.x, screen.y, radius, ringPaint);
        canvas.drawCircle(screen.x, screen.y, radius / 3.0F, dotPaint);
    }
}
