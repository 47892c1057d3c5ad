package unnamed;

import android.graphics.Bitmap;

/** The result of one tile request: the decoded tile, or no bitmap and the server's status code. */
public final class ResponseCallback {
    public final TileStatus status;
    public final Bitmap bitmap;
    public int statusCode;

    public ResponseCallback(TileStatus status, Bitmap bitmap) {
        this.status = status;
        this.bitmap = bitmap;
    }

    public ResponseCallback() {
        this(null, null);
    }
}
