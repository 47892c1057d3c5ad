package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * An image laid on the ground: the bitmap is stretched so that its corners sit on the corners of
 * its geographic box, and turns with the map.
 */
public final class GroundOverlay extends MapOverlay2 {
    public final Bitmap bitmap;
    public final GeoBounds bounds;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final CursorPoint corner = new CursorPoint();
    private final Matrix matrix = new Matrix();
    private final float[] src = new float[6];
    private final float[] dst = new float[6];

    public GroundOverlay(Bitmap bitmap, GeoBounds bounds) {
        this.bitmap = bitmap;
        this.bounds = bounds;
    }

    @Override
    public void draw(Canvas canvas, MapView3 mapView, DrawContext ctx, Matrix worldFullTransform) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Three corners fix the mapping: top left, top right, bottom left.
        double[][] corners = {{bounds.north, bounds.west}, {bounds.north, bounds.east}, {bounds.south, bounds.west}};
        float[] bitmapCorners = {0.0F, 0.0F, w, 0.0F, 0.0F, h};
        for (int i = 0; i < 3; i++) {
            MapOverlay2.project(mapView, corners[i][0], corners[i][1], worldFullTransform, corner);
            dst[2 * i] = corner.x;
            dst[2 * i + 1] = corner.y;
            src[2 * i] = bitmapCorners[2 * i];
            src[2 * i + 1] = bitmapCorners[2 * i + 1];
        }
        if (matrix.setPolyToPoly(src, 0, dst, 0, 3)) {
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }
}
