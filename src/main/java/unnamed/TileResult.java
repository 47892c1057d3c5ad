package unnamed;

import android.graphics.Bitmap;

/** A map part drawn from the tile cache, and whether every tile it needed was there. */
public final class TileResult {
    public final Bitmap targetBitmap;
    public final boolean complete;

    public TileResult(Bitmap targetBitmap, boolean complete) {
        this.targetBitmap = targetBitmap;
        this.complete = complete;
    }
}
