package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decodes the image bytes of a tile (PNG, JPEG, GIF, WebP); null when they are no image. */
public final class BitmapDecoder {
    public static Bitmap decode(byte[] data, CacheKey4 key) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
