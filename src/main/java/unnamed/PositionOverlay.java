/*
 * Draws the latest fix's latitude and longitude, with five decimals and hemisphere letters, in a
 * translucent white box at the map's top left; nothing shows until location is set.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.location.Location;

import java.util.Locale;

/** Writes the coordinates of the current position at the top left of the map. */
public final class PositionOverlay extends MapOverlay2 {
    public boolean enabled = true;
    /** The last fix; nothing is drawn until one came. */
    public Location location;
    public final float padding;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint backgroundPaint = new Paint();

    public PositionOverlay(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Padding is 6 dp in pixels; on a density of 2 that is 12 px.
        padding = 6.0F * density;
        textPaint.setTextSize(13.0F * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(Color.BLACK);
        backgroundPaint.setColor(Color.argb(200, 255, 255, 255));
    }

    /** The text drawn for the fix, for example "40.00000 N, 105.25000 W". */
    public static String formatPosition(Location location) {
        double lat = location.getLatitude();
        double lon = location.getLongitude();
        // Absolute values plus letters replace signs, so a latitude of -33.5 gives "33.50000 S";
        // Locale.US keeps the decimal separator a dot.
        return String.format(Locale.US, "%.5f %c, %.5f %c", Math.abs(lat), lat < 0 ? 'S' : 'N',
                Math.abs(lon), lon < 0 ? 'W' : 'E');
    }

    @Override
    public void draw(Canvas canvas, MapView3 mapView, DrawContext ctx, Matrix worldFullTransform) {
        Location loc = location;
        if (loc == null) {
            return;
        }
        String text = formatPosition(loc);
        float width = textPaint.measureText(text);
        float height = textPaint.getTextSize();
        // The box runs from one padding to text width or height plus three paddings, so the text,
        // drawn from two paddings in, has one padding of margin on each side.
        canvas.drawRect(padding, padding, padding * 3.0F + width, padding * 3.0F + height, backgroundPaint);
        // The baseline sits at the text's bottom edge minus its descent, so descenders stay inside
        // the box.
        canvas.drawText(text, padding * 2.0F, padding * 2.0F + height - textPaint.descent(), textPaint);
    }
}
