package unnamed;

import android.net.Uri;

import java.io.File;

/**
 * Mutable result of a download; error is set when the download failed.
 */
public final class DownloadResult {
    /**
     * The local file.
     */
    public File file = null;

    /**
     * The <code>Uri</code> of the file.
     */
    public Uri uri;

    /**
     * Name of the file.
     */
    public String displayName;

    /**
     * The error that occurred, if any.
     */
    public Exception error;
}
