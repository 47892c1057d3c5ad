/*
 * Builds text cache keys for image requests: the URI, or 0 when it is absent, then optional resize
 * and centerCrop lines, then one circle line per transformation, with every part ending in a
 * newline. Also holds a shared StringBuilder and the RIFF and WEBP header byte sequences.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

public abstract class CacheKeys {
    public static final StringBuilder sharedBuilder = new StringBuilder();
    public static final ByteSequence RIFF_HEADER = EmptyMarker.fromString("RIFF");
    public static final ByteSequence WEBP_HEADER = EmptyMarker.fromString("WEBP");

    /**
     * The caller's builder is appended to and never cleared, so any text already in it becomes
     * part of the returned key.
     */
    public static String buildCacheKey(RequestOptions requestOptions, StringBuilder stringBuilder) {
        List list = requestOptions.transformations;
        Uri uri = requestOptions.uri;
        if (uri != null) {
            String string = uri.toString();
            // Reserves room for the URI plus about 50 characters for the option lines that follow.
            stringBuilder.ensureCapacity(string.length() + 50);
            stringBuilder.append(string);
        } else {
            stringBuilder.ensureCapacity(50);
            stringBuilder.append(0);
        }
        stringBuilder.append('\n');
        // Example: a 200x100 request with no crop and no transformations yields the URI, a
        // newline, then resize:200x100 and a newline.
        if (requestOptions.hasSize()) {
            stringBuilder.append("resize:").append(requestOptions.targetWidth).append('x').append(requestOptions.targetHeight).append('\n');
        }
        if (requestOptions.centerCrop) {
            stringBuilder.append("centerCrop:").append(requestOptions.centerCropGravity).append('\n');
        }
        if (list != null) {
            int count = list.size();
            int index = 0;
            while (index < count) {
                ((CircleBitmaps)list.get(index)).getClass();
                // Each element is first cast to CircleBitmaps, so any other type throws
                // ClassCastException, and every element adds the same circle line.
                stringBuilder.append("circle").append('\n');
                ++index;
            }
        }
        return stringBuilder.toString();
    }
}
