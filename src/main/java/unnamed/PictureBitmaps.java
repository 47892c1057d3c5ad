/*
 * Renders a Picture into a new Bitmap sized to the picture through Bitmap.createBitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Picture;

public abstract class PictureBitmaps {
    public static Bitmap toBitmap(Picture picture) {
        final Bitmap bitmapCreateBitmap = Bitmap.createBitmap(picture);
        return bitmapCreateBitmap;
    }
}
