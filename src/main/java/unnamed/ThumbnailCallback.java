package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Picasso callback of the photo fragment (kind 22): once the photo is shown, the shown bitmap is
 * written to the thumbnail file, so the next showPhoto finds it in the cache.
 * Written from its caller ShowOrTakePhotoFragment; the other kinds wait with their callers.
 */
public final class ThumbnailCallback implements com.squareup.picasso.Callback {
    public final byte kind;
    public final ShowOrTakePhotoFragment fragment;
    public final Uri uri;
    public final File thumbFile;

    public ThumbnailCallback(ShowOrTakePhotoFragment fragment, Uri uri, File thumbFile, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.uri = uri;
        this.thumbFile = thumbFile;
    }

    @Override
    public void onSuccess() {
        Drawable d = fragment.imageView.getDrawable();
        if (!(d instanceof BitmapDrawable)) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(thumbFile)) {
            ((BitmapDrawable) d).getBitmap().compress(Bitmap.CompressFormat.JPEG, 85, out);
            fragment.setThumbFile(thumbFile);
        } catch (Exception e) {
            thumbFile.delete();
        }
    }

    @Override
    public void onError(Exception e) {
    }
}
