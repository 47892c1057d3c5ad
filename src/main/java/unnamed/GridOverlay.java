package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.Locale;

/**
 * The coordinate grid over the map. LATLON draws meridians and parallels at a round spacing
 * (from 30 degrees down to 1 second) chosen so that a few lines cross the view, each labelled at
 * the view's edge. UTM draws the zone boundaries (every 6 degrees of longitude) and the latitude
 * band boundaries (every 8 degrees from 80 S to 84 N), each zone/band cell labelled like "14S".
 */
public final class GridOverlay extends MapOverlay2 {
    /** Grid spacings in degrees, coarse to fine. */
    static final double[] STEPS = {30.0, 20.0, 10.0, 5.0, 2.0, 1.0, 0.5, 0.25, 10.0 / 60, 5.0 / 60, 2.0 / 60,
            1.0 / 60, 30.0 / 3600, 15.0 / 3600, 10.0 / 3600, 5.0 / 3600, 2.0 / 3600, 1.0 / 3600};
    /** About this many lines should cross the view's longer side. */
    static final int TARGET_LINES = 4;

    public GridCoordType coordType;
    public float labelSize;
    public int lineColor = Color.DKGRAY;
    public float lineWidth = 2.0F;
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textHaloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GeoBounds bounds = new GeoBounds();
    private final CursorPoint a = new CursorPoint();
    private final CursorPoint b = new CursorPoint();
    /** The matrix of the draw under way (as in MapOverlay2.project). */
    private Matrix matrix;

    public GridOverlay(Context context, GridCoordType coordType) {
        this.coordType = coordType;
        this.labelSize = 12.0F * context.getResources().getDisplayMetrics().scaledDensity;
        linePaint.setStyle(Paint.Style.STROKE);
        textHaloPaint.setStyle(Paint.Style.STROKE);
        textHaloPaint.setColor(Color.WHITE);
    }

    public void setCoordType(GridCoordType coordType) {
        this.coordType = coordType;
    }

    /** The spacing in degrees for a view spanning span degrees. */
    public static double stepFor(double span) {
        for (double step : STEPS) {
            if (span / step >= TARGET_LINES) {
                return step;
            }
        }
        return STEPS[STEPS.length - 1];
    }

    /** A latitude or longitude label: whole degrees, or degrees and minutes, or with seconds. */
    public static String formatDegrees(double value, double step, boolean latitude) {
        char hemisphere = latitude ? (value < 0 ? 'S' : 'N') : (value < 0 ? 'W' : 'E');
        long totalSeconds = Math.round(Math.abs(value) * 3600.0);
        long deg = totalSeconds / 3600;
        long min = totalSeconds % 3600 / 60;
        long sec = totalSeconds % 60;
        if (step >= 1.0) {
            return deg + "\u00b0" + hemisphere;
        } else if (step >= 1.0 / 60) {
            return String.format(Locale.US, "%d\u00b0%02d'%c", deg, min, hemisphere);
        }
        return String.format(Locale.US, "%d\u00b0%02d'%02d\"%c", deg, min, sec, hemisphere);
    }

    @Override
    public String getTitle(Context context) {
        return coordType == GridCoordType.UTM ? "UTM" : "Lat/Lon";
    }

    @Override
    public void draw(Canvas canvas, MapView3 mapView, DrawContext ctx, Matrix worldFullTransform) {
        mapView.getVisibleBounds(bounds);
        this.matrix = worldFullTransform;
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineWidth);
        textPaint.setColor(lineColor);
        textPaint.setTextSize(labelSize);
        textHaloPaint.setTextSize(labelSize);
        textHaloPaint.setStrokeWidth(labelSize / 4.0F);
        double south = Math.max(bounds.south, -85.0);
        double north = Math.min(bounds.north, 85.0);
        double west = bounds.west;
        double east = bounds.east < west ? bounds.east + 360.0 : bounds.east;
        if (!(north > south) || !(east > west)) {
            return;
        }
        if (coordType == GridCoordType.UTM) {
            drawUtm(canvas, mapView, south, north, west, east);
        } else {
            drawLatLon(canvas, mapView, south, north, west, east);
        }
    }

    private void drawLatLon(Canvas canvas, MapView3 mapView, double south, double north, double west, double east) {
        double step = stepFor(Math.max(north - south, east - west));
        float pad = labelSize / 2.0F;
        for (double lon = Math.ceil(west / step) * step; lon <= east; lon += step) {
            if (line(mapView, south, lon, north, lon)) {
                canvas.drawLine(a.x, a.y, b.x, b.y, linePaint);
                String text = formatDegrees(normalizeLon(lon), step, false);
                float y = Math.max(a.y, b.y) - pad;
                drawLabel(canvas, text, (a.x + b.x) / 2.0F + pad, y);
            }
        }
        for (double lat = Math.ceil(south / step) * step; lat <= north; lat += step) {
            if (line(mapView, lat, west, lat, east)) {
                canvas.drawLine(a.x, a.y, b.x, b.y, linePaint);
                String text = formatDegrees(lat, step, true);
                drawLabel(canvas, text, Math.min(a.x, b.x) + pad, (a.y + b.y) / 2.0F - pad);
            }
        }
    }

    private void drawUtm(Canvas canvas, MapView3 mapView, double south, double north, double west, double east) {
        double bandSouth = Math.max(south, -80.0);
        double bandNorth = Math.min(north, 84.0);
        if (!(bandNorth > bandSouth)) {
            return;
        }
        for (double lon = Math.ceil((west + 180.0) / 6.0) * 6.0 - 180.0; lon <= east; lon += 6.0) {
            if (line(mapView, bandSouth, lon, bandNorth, lon)) {
                canvas.drawLine(a.x, a.y, b.x, b.y, linePaint);
            }
        }
        for (double lat = Math.ceil((bandSouth + 80.0) / 8.0) * 8.0 - 80.0; lat <= bandNorth; lat += 8.0) {
            if (lat != 80.0 && line(mapView, lat, west, lat, east)) {
                canvas.drawLine(a.x, a.y, b.x, b.y, linePaint);
            }
        }
        // Label each zone/band cell at the middle of its visible part.
        for (double lon = Math.floor((west + 180.0) / 6.0) * 6.0 - 180.0; lon < east; lon += 6.0) {
            for (double lat = Math.min(Math.floor((bandSouth + 80.0) / 8.0) * 8.0 - 80.0, 72.0);
                    lat < Math.min(bandNorth, 80.0); lat += 8.0) {
                double midLat = (Math.max(lat, bandSouth) + Math.min(lat >= 72.0 ? 84.0 : lat + 8.0, bandNorth)) / 2.0;
                double midLon = (Math.max(lon, west) + Math.min(lon + 6.0, east)) / 2.0;
                double lonNorm = normalizeLon(midLon);
                String text = UtmConverter.getZoneNumber(lonNorm, midLat) + UtmConverter.getLatitudeBand(midLat);
                MapOverlay2.project(mapView, midLat, lonNorm, matrix, a);
                drawLabel(canvas, text, a.x - textPaint.measureText(text) / 2.0F, a.y);
            }
        }
    }

    /** Projects the ends of a grid line into a and b; false when the line is degenerate on screen. */
    private boolean line(MapView3 mapView, double lat0, double lon0, double lat1, double lon1) {
        MapOverlay2.project(mapView, lat0, lon0, matrix, a);
        MapOverlay2.project(mapView, lat1, lon1, matrix, b);
        return a.x != b.x || a.y != b.y;
    }

    private void drawLabel(Canvas canvas, String text, float x, float y) {
        canvas.drawText(text, x, y, textHaloPaint);
        canvas.drawText(text, x, y, textPaint);
    }

    private static double normalizeLon(double lon) {
        return lon > 180.0 ? lon - 360.0 : lon;
    }
}
