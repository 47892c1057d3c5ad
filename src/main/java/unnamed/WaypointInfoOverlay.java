package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.location.Location;

import java.util.ArrayList;
import java.util.Locale;

/**
 * An info bubble above the selected waypoint: its name, its coordinates and, when known, its
 * elevation in the distance units. The text is made by showWaypoint, so after a units change the
 * map screen calls it again.
 */
public final class WaypointInfoOverlay extends MapOverlay2 {
    public Waypoint waypoint;
    /** The lines of the bubble, as made by showWaypoint. */
    public final ArrayList<String> lines = new ArrayList<>();
    public final float padding;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final CursorPoint screen = new CursorPoint();
    private final Path bubble = new Path();

    public WaypointInfoOverlay(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        padding = 6.0F * density;
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(13.0F * context.getResources().getDisplayMetrics().scaledDensity);
        bubblePaint.setColor(Color.WHITE);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.DKGRAY);
        outlinePaint.setStrokeWidth(density);
    }

    /** Shows the bubble for this waypoint, its text in the current units. */
    public void showWaypoint(Waypoint waypoint) {
        this.waypoint = waypoint;
        lines.clear();
        if (waypoint.name != null && !waypoint.name.isEmpty()) {
            lines.add(waypoint.name);
        }
        Location location = waypoint.location;
        lines.add(String.format(Locale.US, "%.5f, %.5f", location.getLatitude(), location.getLongitude()));
        if (waypoint.hasAltitude()) {
            lines.add(CompassFormat.formatDistance(waypoint.getAltitude(), false, null).format(null, TextSize.NORMAL));
        }
    }

    @Override
    public void draw(Canvas canvas, MapView3 mapView, DrawContext ctx, Matrix worldFullTransform) {
        Waypoint wp = waypoint;
        if (wp == null || lines.isEmpty()) {
            return;
        }
        MapOverlay2.project(mapView, wp.location.getLatitude(), wp.location.getLongitude(), worldFullTransform, screen);
        float lineHeight = textPaint.getFontSpacing();
        float width = 0.0F;
        for (String line : lines) {
            width = Math.max(width, textPaint.measureText(line));
        }
        float boxWidth = width + 2.0F * padding;
        float boxHeight = lineHeight * lines.size() + 2.0F * padding;
        // The bubble sits above the point with its pointer on the point.
        float pointer = padding * 2.0F;
        float left = screen.x - boxWidth / 2.0F;
        float bottom = screen.y - pointer;
        float top = bottom - boxHeight;
        bubble.reset();
        bubble.moveTo(left, top);
        bubble.lineTo(left + boxWidth, top);
        bubble.lineTo(left + boxWidth, bottom);
        bubble.lineTo(screen.x + pointer / 2.0F, bottom);
        bubble.lineTo(screen.x, screen.y);
        bubble.lineTo(screen.x - pointer / 2.0F, bottom);
        bubble.lineTo(left, bottom);
        bubble.close();
        canvas.drawPath(bubble, bubblePaint);
        canvas.drawPath(bubble, outlinePaint);
        float y = top + padding - textPaint.ascent();
        for (String line : lines) {
            canvas.drawText(line, left + padding, y, textPaint);
            y += lineHeight;
        }
    }
}
