/*
 * Exposes the parts of a piece of received content: its flags, source, clip data and platform
 * ContentInfo.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ClipContent {
    public abstract int getFlags();

    public abstract ContentInfo getContentInfo();

    public abstract int getSource();

    public abstract ClipData getClip();
}
