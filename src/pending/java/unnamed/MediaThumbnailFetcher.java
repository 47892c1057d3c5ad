package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.InputStream;

public final class MediaThumbnailFetcher extends ThumbnailFetcher {
    /**
     * This is the only column queried for media rows, and fetch reads it back as column index 0.
     */
    public static final String[] PROJECTION = {"orientation"};
    public final byte variant;

    /**
     * The base class always gets 0; b is stored as variant and alone decides which branch
     * canHandle and fetch take.
     */
    public MediaThumbnailFetcher(Context context, byte b) {
        super(context, (byte) 0);
        this.variant = b;
    }

    @Override
    public final boolean canHandle(RequestOptions layerId) {
        switch (this.variant) {
            case 0:

                Uri uri = layerId.uri;

                if (!"content".equals(uri.getScheme()) || !"media".equals(uri.getAuthority())) {
                    return false;
                }

                return true;
            default:

                return "file".equals(layerId.uri.getScheme());
        }
    }

    /**
     * The outer try catches every Throwable and passes it to sneakyThrow, so callers see the
     * original exception type, checked or not, without wrapping.
     */
    @Override
    public final LegendUrl fetch(RequestOptions layerId, int i) {
        try {
            switch (this.variant) {
                case 0:
                    Uri uri = layerId.uri;
                    ContentResolver contentResolver = this.context.getContentResolver();
                    Uri contentUri = layerId.uri;
                    int i4;
                    Cursor mainCursor = null;
                    // Orientation falls back to 0 when there is no row or the query throws; the
                    // cursor is closed on every path.
                    try {
                        // Null selection, arguments and sort order query the URI itself, and only
                        // the first row is read.
                        mainCursor = contentResolver.query(contentUri, PROJECTION, null, null, null);
                        if (mainCursor != null && mainCursor.moveToFirst()) {
                            i4 = mainCursor.getInt(0);
                        } else {
                            i4 = 0;
                        }
                    } catch (RuntimeException unused) {
                        i4 = 0;
                    } catch (Throwable th) {
                        if (mainCursor != null) {
                            mainCursor.close();
                        }
                        throw th;
                    }
                    if (mainCursor != null) {
                        mainCursor.close();
                    }

                    // The MIME type alone decides video versus image; a null type is treated as an
                    // image.
                    String type = contentResolver.getType(contentUri);
                    boolean isVideo = type != null && type.startsWith("video/");

                    // Without requested dimensions, no thumbnail lookup is tried and the code goes
                    // straight to streaming.
                    if (layerId.hasDimensions()) {
                        int i6 = layerId.width;
                        int i7 = layerId.height;
                        int i5;
                        // Size classes: both sides within 96 give class 1, within 512x384 class 2,
                        // otherwise class 3. A 100x80 request gets class 2.
                        if (i6 <= 96 && i7 <= 96) {
                            i5 = 1;
                        } else if (i6 <= 512 && i7 <= 384) {
                            i5 = 2;
                        } else {
                            i5 = 3;
                        }
                        int i2;
                        // This maps the size class to the thumbnail kind passed to MediaStore:
                        // class 1 gives 3, class 2 gives 1, class 3 gives 2. i5 is always 1, 2 or
                        // 3 here, so the last else is never reached.
                        if (i5 == 1) {
                            i2 = 3;
                        } else if (i5 == 2) {
                            i2 = 1;
                        } else if (i5 == 3) {
                            i2 = 2;
                        } else {
                            throw null;
                        }

                        // Large still images skip thumbnails and stream the full file.
                        if (!isVideo && i5 == 3) {
                            ContentResolver contentResolver22 = this.context.getContentResolver();
                            InputSource okioSource2 = ArgUtils.buffered(contentResolver22.openInputStream(uri));
                            return new LegendUrl(null, okioSource2, 2, i4);
                        }

                        // The trailing numeric path segment becomes the row id, so .../media/42
                        // gives 42.
                        long parseId = ContentUris.parseId(contentUri);

                        BitmapFactory.Options create = BitmapOptionsHelper.create(layerId);
                        create.inJustDecodeBounds = true;
                        int width = layerId.width;
                        int height = layerId.height;
                        int i3;
                        // The target box per class is 96x96 for class 1, 512x384 for class 2 and
                        // -1x-1 for class 3. It is passed with the requested size and the options
                        // to computeSampleSize before the thumbnail call.
                        if (i5 == 1) {
                            i3 = 96;
                        } else if (i5 == 2) {
                            i3 = 512;
                        } else if (i5 == 3) {
                            i3 = -1;
                        } else {
                            throw null;
                        }
                        // Class 3 uses -1 for both target dimensions.
                        int targetHeight;
                        if (i5 == 1) {
                            targetHeight = 96;
                        } else if (i5 == 2) {
                            targetHeight = 384;
                        } else if (i5 == 3) {
                            targetHeight = -1;
                        } else {
                            throw null;
                        }
                        BitmapOptionsHelper.computeSampleSize(width, height, i3, targetHeight, create, layerId);
                        Bitmap thumbnail;
                        if (isVideo) {
                            // For video, class 3 asks for thumbnail kind 1 rather than the mapped
                            // kind.
                            thumbnail = MediaStore.Video.Thumbnails.getThumbnail(contentResolver, parseId, i5 == 3 ? 1 : i2, create);
                        } else {
                            thumbnail = MediaStore.Images.Thumbnails.getThumbnail(contentResolver, parseId, i2, create);
                        }
                        // A null thumbnail falls through to the stream fallback below, still
                        // carrying the orientation from the query.
                        if (thumbnail != null) {
                            return new LegendUrl(thumbnail, null, 2, i4);
                        }
                    }

                    // With no dimensions or no thumbnail, falls back to streaming the source.
                    ContentResolver contentResolver2 = this.context.getContentResolver();
                    InputSource okioSource3 = ArgUtils.buffered(contentResolver2.openInputStream(uri));
                    return new LegendUrl(null, okioSource3, 2, i4);
                default:
                    ContentResolver contentResolver3 = this.context.getContentResolver();
                    Uri uri2 = layerId.uri;
                    // The raw stream is held separately so it can be closed if ExifReader
                    // construction throws.
                    InputStream rawStream4 = contentResolver3.openInputStream(uri2);
                    InputSource okioSource4 = ArgUtils.buffered(rawStream4);
                    // EXIF is read from the URI's file path, independently of the stream opened
                    // above.
                    String path = uri2.getPath();

                    ExifReader exifInterface;
                    try {
                        exifInterface = new ExifReader(path);
                    } catch (Throwable exifError) {
                        if (rawStream4 != null) {
                            rawStream4.close();
                        }
                        throw exifError;
                    }
                    ExifTag tag = exifInterface.getTag("Orientation");
                    // Orientation defaults to 1 when the tag is missing or unparsable.
                    int i8 = 1;
                    if (tag != null) {
                        try {
                            i8 = tag.getIntValue(exifInterface.byteOrder);
                        } catch (NumberFormatException unused2) {
                        }
                    }

                    // No bitmap is decoded on this path; the stream is returned with the EXIF
                    // orientation, so a tag value of 6 yields 6.
                    return new LegendUrl(null, okioSource4, 2, i8);
            }
        } catch (Throwable th) {
            // sneakyThrow is declared to return RuntimeException only so it can follow throw; it
            // never returns.
            throw sneakyThrow(th);
        }
    }

    /**
     * Rethrows checked exceptions unchanged, without wrapping them.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Because T is erased at runtime, the cast does no check and the throwable is rethrown as
        // it is.
        throw (T) throwable;
    }


}
