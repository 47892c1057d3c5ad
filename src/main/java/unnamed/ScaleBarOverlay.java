package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * The scale bar at the bottom left of the map: a bar of a round length (1, 2 or 5 times a power
 * of ten) in the distance units, at most maxWidth pixels long, with its length written above.
 * The bar is measured again only when the zoom level or the map centre changed.
 */
public final class ScaleBarOverlay extends DatafieldOverlay {
    public final int maxWidth;
    public final float margin;
    public final Paint barPaint;
    public final Paint haloPaint;
    public final Paint textPaint;
    public final Paint textHaloPaint;

    /** The zoom level, centre longitude, bar width (px) and bar length the bar was measured for. */
    public int cachedZoomLevel = -1;
    public double cachedLongitude = -180.0;
    public int cachedBarWidth;
    public float cachedBarLength;
    private double cachedLatitude = -90.0;
    private int cachedUnitType;
    private String label = "";

    public ScaleBarOverlay(Context context, int maxWidth, float margin, float textSize, float strokeWidth) {
        super(margin);
        this.maxWidth = maxWidth;
        this.margin = margin;
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setColor(Color.BLACK);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(strokeWidth);
        barPaint.setStrokeCap(Paint.Cap.SQUARE);
        haloPaint = new Paint(barPaint);
        haloPaint.setColor(Color.WHITE);
        haloPaint.setStrokeWidth(strokeWidth * 3.0F);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(textSize);
        textHaloPaint = new Paint(textPaint);
        textHaloPaint.setColor(Color.WHITE);
        textHaloPaint.setStyle(Paint.Style.STROKE);
        textHaloPaint.setStrokeWidth(textSize / 4.0F);
    }

    /**
     * Measures the bar: the longest round length whose bar fits in maxWidth pixels at the given
     * metres per pixel.
     */
    public final void measure(double metersPerPixel) {
        int unitType = CompassFormat.distanceUnitType;
        // The small and the large unit in metres: m/km, ft/mi, m/nm.
        double small = unitType == 2 ? 0.3048 : 1.0;
        double large = unitType == 2 ? 1609.344 : unitType == 3 ? 1852.0 : 1000.0;
        String smallName = unitType == 2 ? "ft" : "m";
        String largeName = unitType == 2 ? "mi" : unitType == 3 ? "nm" : "km";
        double maxMeters = maxWidth * metersPerPixel;
        double unit = maxMeters >= large ? large : small;
        String unitName = maxMeters >= large ? largeName : smallName;
        double maxUnits = maxMeters / unit;
        double power = Math.pow(10.0, Math.floor(Math.log10(maxUnits)));
        double length = power;
        if (power * 5.0 <= maxUnits) {
            length = power * 5.0;
        } else if (power * 2.0 <= maxUnits) {
            length = power * 2.0;
        }
        cachedBarLength = (float) length;
        cachedBarWidth = (int) Math.round(length * unit / metersPerPixel);
        label = (length >= 1.0 ? String.valueOf((long) length) : CompassFormat.decimalFormat.format(length)) + " " + unitName;
    }

    public final String getLabel() {
        return label;
    }

    @Override
    public final void draw(Canvas canvas, MapView3 mapView, DrawContext ctx, Matrix worldFullTransform) {
        GeoPoint4 center = mapView.getMapCenter(new GeoPoint4());
        int zoom = mapView.getZoomLevel();
        if (zoom != cachedZoomLevel || center.longitude != cachedLongitude || center.latitude != cachedLatitude
                || cachedUnitType != CompassFormat.distanceUnitType) {
            double metersPerPixel = mapView.getMetersPerPixel();
            if (!(metersPerPixel > 0.0) || Double.isInfinite(metersPerPixel)) {
                return;
            }
            measure(metersPerPixel);
            cachedZoomLevel = zoom;
            cachedLongitude = center.longitude;
            cachedLatitude = center.latitude;
            cachedUnitType = CompassFormat.distanceUnitType;
        }
        if (cachedBarWidth <= 0) {
            return;
        }
        float left = margin;
        float bottom = canvas.getHeight() - bottomOffset;
        float right = left + cachedBarWidth;
        float tick = textPaint.getTextSize() / 2.0F;
        float[] lines = {left, bottom - tick, left, bottom, left, bottom, right, bottom, right, bottom, right, bottom - tick};
        canvas.drawLines(lines, haloPaint);
        canvas.drawLines(lines, barPaint);
        float textY = bottom - tick - textPaint.descent();
        canvas.drawText(label, left + barPaint.getStrokeWidth() * 2.0F, textY, textHaloPaint);
        canvas.drawText(label, left + barPaint.getStrokeWidth() * 2.0F, textY, textPaint);
    }
}
