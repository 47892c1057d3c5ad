/*
 * Turns a bitmap into a circle: it crops the centered square whose side is the shorter edge, then
 * paints that square through a shader as a filled circle on a new bitmap of the same size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public final class CircleBitmaps {
    public static Bitmap cropToCircle(Bitmap bitmap) {
        int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // The offsets center the square: a 400x300 input gives min 300, an x offset of 50 and a y
        // offset of 0.
        Bitmap createBitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - min) / 2, (bitmap.getHeight() - min) / 2, min, min);
        // The input is recycled either way, here or by the recycle of createBitmap below when both
        // are the same object, so callers must not use it afterwards.
        if (!createBitmap.equals(bitmap)) {
            bitmap.recycle();
        }
        Bitmap.Config config = createBitmap.getConfig();
        if (config == null) {
            // getConfig can return null, and ARGB_8888 is used then.
            config = Bitmap.Config.ARGB_8888;
        }
        Bitmap createBitmap2 = Bitmap.createBitmap(min, min, config);
        Canvas canvas = new Canvas(createBitmap2);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(createBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float f = min / 2.0f;
        canvas.drawCircle(f, f, f, paint);
        createBitmap.recycle();
        return createBitmap2;
    }
}
