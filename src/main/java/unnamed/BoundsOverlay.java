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
    }
}
