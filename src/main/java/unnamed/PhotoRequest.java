package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.InputStream;

/** One photo load: the uri, how to show it, and the view it goes into. */
public final class PhotoRequest {
    public final PhotoLoader loader;
    public final Uri uri;
    public final RequestOptions options = new RequestOptions();
    public boolean fadeIn;
    public boolean allowDownsample = true;
    public boolean showPlaceholder;

    public PhotoRequest(PhotoLoader loader, Uri uri) {
        this.loader = loader;
        this.uri = uri;
    }

    /** Decodes the photo into the view and reports to the callback whether it could be shown. */
    public final void into(ImageView view, PhotoCallback callback) {
        Bitmap bitmap = null;
        try {
            InputStream in = view.getContext().getContentResolver().openInputStream(uri);
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                if (in != null) {
                    in.close();
                }
            }
        } catch (Exception e) {
            bitmap = null;
        }
        if (bitmap == null) {
            callback.onError();
            return;
        }
        view.setScaleType(options.centerCrop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        view.setImageBitmap(bitmap);
        if (fadeIn) {
            view.setAlpha(0f);
            view.animate().alpha(1f).start();
        }
        callback.onSuccess();
    }
}
