package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Outlines a geographic box on the map (the area a map layer covers), with a light fill. The
 * type id says under which overlay id the overlay was added; a null box draws nothing.
 */
public final class BoundsOverlay extends MapOverlay2 {
    public GeoBounds bounds;
    /** The zoom levels the box was picked for (a bulk download's range), or null. */
    public IntPair zoomRange;
    /** Text written at the box's top left corner, one line per line of text; null writes none. */
    public String label;
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int typeId;
    public final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final CursorPoint corner = new CursorPoint();
    private final Path path = new Path();

    public BoundsOverlay(Context context, GeoBounds bounds, int typeId) {
        this.bounds = bounds;
        this.typeId = typeId;
        float density = context.getResources().getDisplayMetrics().density;
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2.0F * density);
        outlinePaint.setColor(Color.RED);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.argb(40, 255, 0, 0));
        labelPaint.setColor(Color.RED);
        labelPaint.setTextSize(14.0F * density);
    }

    @Override
    public void draw(Canvas canvas, MapView3 mapView, DrawContext ctx, Matrix worldFullTransform) {
        GeoBounds b = bounds;
        if (b == null) {
            return;
        }
        // The four corners in turn, so the outline follows a rotated map.
        path.reset();
        double[][] corners = {{b.north, b.west}, {b.north, b.east}, {b.south, b.east}, {b.south, b.west}};
        for (int i = 0; i < corners.length; i++) {
            MapOverlay2.project(mapView, corners[i][0], corners[i][1], worldFullTransform, corner);
            if (i == 0) {
                path.moveTo(corner.x, corner.y);
            } else {
                path.lineTo(corner.x, corner.y);
            }
        }
        path.close();
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, outlinePaint);
        String text = label;
        if (text != null) {
            MapOverlay2.project(mapView, b.north, b.west, worldFullTransform, corner);
            float lineHeight = labelPaint.getFontSpacing();
            String[] lines = text.split("\n");
            for (int i = 0; i < lines.length; i++) {
                canvas.drawText(lines[i], corner.x + lineHeight / 2, corner.y + lineHeight * (i + 1), labelPaint);
            }
        }
    }
}
