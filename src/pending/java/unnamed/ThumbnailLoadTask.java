/*
 * AsyncTask that fills one photo grid cell. onPreExecute shows a camera placeholder.
 * doInBackground loads the first File param: when thumbnails are enabled it reads a cached JPEG
 * from cacheDir/thumbs, or builds and saves one if none exists; otherwise it decodes the full
 * image. onPostExecute applies the bitmap only if the ImageView's tag still equals the file name,
 * then fills the info and size texts and stores the bitmap in thumbnailCache. The views are held
 * weakly, and photoFile and fileName are written on the background thread and read on the UI
 * thread afterwards.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.TextView;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

public final class ThumbnailLoadTask extends AsyncTask {

    public final Context context;
    public final BitmapCache thumbnailCache;
    public final WeakReference imageViewRef;
    public final WeakReference primaryTextRef;
    public final WeakReference secondaryTextRef;
    /**
     * Pixel size from the dip72 dimension, used for both thumbnail width and height.
     */
    public final int thumbnailSize;
    /**
     * Set in doInBackground and read by onPostExecute for info lookup and size fallback.
     */
    public File photoFile;
    public String fileName;
    public final PhotoGridAdapter fragment;

    public ThumbnailLoadTask(PhotoGridAdapter fragmentAdapter, Context appContext, ImageView thumbnailImage, TextView primaryTextView, TextView secondaryTextView, BitmapCache cache) {
        super();

        fragment = fragmentAdapter;
        context = appContext;
        thumbnailCache = cache;

        imageViewRef = new WeakReference(thumbnailImage);
        primaryTextRef = new WeakReference(primaryTextView);
        secondaryTextRef = new WeakReference(secondaryTextView);

        Resources res = appContext.getResources();
        int size = R.dimen.dip72;
        thumbnailSize = res.getDimensionPixelSize(size);
    }

    @Override
    public final void onPreExecute() {
        ImageView thumbnailImage = (ImageView) imageViewRef.get();
        if (thumbnailImage != null) {
            int drawableRes = R.drawable.ic_photo_camera_white_24dp;
            thumbnailImage.setImageResource(drawableRes);
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {

        // params must be a File array with at least one element; only the first is used.
        File[] files = (File[]) params;

        File file = files[0];

        photoFile = file;
        fileName = file.getName();

        if (fragment.useThumbnails) {
            File file1 = photoFile;

            String photoFileName = file1.getName();

            Context appContext = context;

            java.io.File cacheDir = appContext.getCacheDir();
            File thumbsDir = new java.io.File(cacheDir, "thumbs");

            if (!thumbsDir.exists()) {
                // The result of mkdir is ignored; if the folder is missing, the FileOutputStream
                // below throws, the exception is caught, and null is returned.
                thumbsDir.mkdir();
            }

            // The cache name combines a hash of the full path with the file name, so photos with
            // the same name in different folders get separate thumbnails.
            String pathHash = Integer.toHexString(file1.getAbsolutePath().hashCode());
            // The cache name is "GRIDTHUMB_", the hex String.hashCode of the absolute path, an
            // underscore, and the file name.
            File thumbFile = new File(thumbsDir, "GRIDTHUMB_" + pathHash + "_" + photoFileName);

            if (thumbFile.exists()) {
                // If decoding returns null, the unreadable thumbnail is deleted and a new one is
                // built.
                Bitmap cachedThumb = BitmapFactory.decodeFile(thumbFile.getAbsolutePath());
                if (cachedThumb != null) {
                    return cachedThumb;
                }
                thumbFile.delete();
            }

            File fullFile = photoFile;

            int size = thumbnailSize;

            String fullPath = fullFile.getAbsolutePath();
            // decodeFile returns null for undecodable files; scaling then throws, the catch
            // swallows it, and the task yields null.
            Bitmap fullBitmap = BitmapFactory.decodeFile(fullPath);
            Bitmap thumb = null;
            try {
                // Both sides are set to size, so a 400×300 source becomes size×size and its aspect
                // ratio is not kept.
                fullBitmap = Bitmap.createScaledBitmap(fullBitmap, size, size, true);

                // Открытие потока для записи
                FileOutputStream out = new FileOutputStream(thumbFile);
                // Records any write failure so closeQuietly receives it while the stream is
                // closed.
                Throwable throwable = null;
                try {
                    // Основная операция записи
                    fullBitmap.compress(Bitmap.CompressFormat.JPEG, 79, out);
                    out.flush();
                } catch (Throwable t) {
                    throwable = t;
                    throw t;
                } finally {
                    // Гарантированное закрытие потока
                    CloseableZipIterator.closeQuietly(out, throwable);
                }

                // thumb is only assigned after scaling and writing complete, so any exception
                // earlier leaves it null.
                thumb = fullBitmap;
            } catch (Exception e) {
            }
            return thumb;
        } else {
            File file2 = photoFile;

            String photoAbsPath = file2.getAbsolutePath();
            // Without thumbnails the full-size image is decoded each time and nothing is written
            // to disk.
            return BitmapFactory.decodeFile(photoAbsPath);
        }
    }

    @Override
    public final void onPostExecute(Object object) {
        Bitmap bmp = (Bitmap) object;

        // A cancelled result is discarded and handled like a failed load, so a matching cell gets
        // the placeholder and file size.
        if (isCancelled()) {
            bmp = null;
        }

        PhotoGridAdapter fragment = this.fragment;
        // When fragment.getContext() returns null, every view update is skipped.
        Context fctx = fragment.getContext();
        if (fctx != null) {

            ImageView imageView = (ImageView) imageViewRef.get();

            TextView primaryText = (TextView) primaryTextRef.get();
            TextView secondaryText = (TextView) secondaryTextRef.get();

            if (imageView != null) {
                String photoFileName = fileName;
                Object viewTag = imageView.getTag();
                // The cell may have been rebound to another file while loading; only a view still
                // tagged with this file name is updated.
                if (Objects2.areEqual(photoFileName, viewTag)) {
                    if (bmp != null) {
                        imageView.setImageBitmap(bmp);

                        File photoFile = this.photoFile;

                        // If readInfo returns null, both text views keep their current text.
                        PhotoInfo photoBaseInfo = fragment.readInfo(photoFile);
                        if (photoBaseInfo != null) {

                            if (primaryText != null) {
                                primaryText.setText(fragment.formatInfo(photoBaseInfo));
                            }
                            if (secondaryText != null) {
                                DecimalFormat df = CompassFormat.decimalFormat;

                                long fileLength = photoBaseInfo.fileSize;
                                Context appContext = fctx;

                                String fileSizeStr = CompassFormat.formatFileSize(appContext, fileLength);
                                secondaryText.setText(fileSizeStr);
                            }
                        }

                        // Clearing the tag means a later result for this file name no longer
                        // matches this view until the tag is set again.
                        imageView.setTag(null);

                        String fileNameKey = fileName;

                        // The memory cache is keyed by file name alone, unlike the disk thumbnail,
                        // which also encodes the path hash.
                        thumbnailCache.put(fileNameKey, bmp);
                    } else {
                        Context appContext = fctx;

                        int cameraIconRes = R.drawable.ic_photo_camera_white_24dp;
                        Drawable cameraIcon = appContext.getDrawable(cameraIconRes);
                        imageView.setImageDrawable(cameraIcon);

                        if (secondaryText != null) {
                            DecimalFormat df = CompassFormat.decimalFormat;
                            File photoFileForSize = photoFile;

                            // File.length returns 0 for a missing file, so the size text then
                            // shows zero.
                            long fileLength = photoFileForSize.length();
                            String fileSizeStr = CompassFormat.formatFileSize(appContext, fileLength);
                            secondaryText.setText(fileSizeStr);
                        }
                    }
                }
            }
        }
    }
}
