/*
 * Adapts an android.view.ContentInfo to the ClipContent interface by forwarding clip, flags and
 * source reads to the wrapped object and returning the object itself from getContentInfo. The
 * constructor throws NullPointerException through getClass when given null, so a wrapper always
 * holds a value.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public final class ContentInfoWrapper implements ClipContent {
    public final ContentInfo info;

    public ContentInfoWrapper(ContentInfo value) {
        value.getClass();
        this.info = value;
    }

    @Override
    public final ClipData getClip() {
        return this.info.getClip();
    }

    @Override
    public final int getFlags() {
        return this.info.getFlags();
    }

    @Override
    public final ContentInfo getContentInfo() {
        return this.info;
    }

    @Override
    public final int getSource() {
        return this.info.getSource();
    }

    @Override
    public final String toString() {
        // Labelled ContentInfoCompat, with the wrapped object's own text inside the braces.
        return "ContentInfoCompat{" + this.info + "}";
    }
}
