package unnamed;

import android.graphics.Bitmap;

/** A tile a map view's renderer holds: its column, row and zoom, its bitmap, and whether the current frame draws it. */
public final class TileBitmap {
    public final long x;
    public final long y;
    public final int zoom;
    public final Bitmap bitmap;
    public boolean inUse;

    public TileBitmap(long x, long y, int zoom, Bitmap bitmap) {
        this.x = x;
        this.y = y;
        this.zoom = zoom;
        this.bitmap = bitmap;
    }
}
