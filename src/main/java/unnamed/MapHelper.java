package unnamed;

import android.content.Context;

/**
 * Minimap renderer of the coordinate entry screen (AddWaypointFromCoordinatesActivity keeps one
 * for the context it draws in).
 */
public final class MapHelper {
    public final Context context;

    public MapHelper(Context context) {
        this.context = context;
    }

    /**
     * The minimap of a point: the world in a plain equirectangular frame (sea, a 30 degree grid)
     * with the point marked.
     */
    public final android.graphics.Bitmap renderMinimap(double lat, double lon) {
        int w = 192, h = 96;
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        canvas.drawColor(0xFFB3D4F0);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFF7A9CBA);
        for (int d = 30; d < 360; d += 30) {
            canvas.drawLine(w * d / 360f, 0, w * d / 360f, h, paint);
        }
        for (int d = 30; d < 180; d += 30) {
            canvas.drawLine(0, h * d / 180f, w, h * d / 180f, paint);
        }
        float x = (float) ((lon + 180.0) / 360.0 * w);
        float y = (float) ((90.0 - lat) / 180.0 * h);
        paint.setColor(0xFFD32F2F);
        canvas.drawCircle(x, y, 4f, paint);
        return bitmap;
    }
}
