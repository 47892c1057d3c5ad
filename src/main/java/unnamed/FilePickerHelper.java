package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import kotlin.jvm.functions.Function1;

// TEMPORARY partial copy of src/pending/java/unnamed/FilePickerHelper.java: onActivityResult for a
// picked file path, which AddLocalRenderedMapActivity forwards to; startPicker (and with it the
// document-picker copy) waits with the whole file, which replaces this one when it comes in.

/**
 * Holds the state of one picker request between startPicker() and onActivityResult(), so only one
 * request can be pending at a time.
 */
public final class FilePickerHelper {
    public int requestCode;

    /**
     * Call this from within the host's onActivityResult() to get the result.
     */
    public final void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, Function1 receiver) {
        // A cancelled or empty result reaches the receiver with null even when the request
        // code belongs to another request.
        if (resultCode != Activity.RESULT_OK || data == null) {
            receiver.invoke(null);
            return;
        }
        // Results meant for other requests are ignored without calling the receiver.
        if (requestCode != this.requestCode) return;

        Uri uri = data.getData();
        if (uri == null) {
            receiver.invoke(null);
            return;
        }
        String uriPath = uri.getPath();

        // Keep only the file path that follows "/raw:"
        String separator = "/raw:";
        // Some providers return paths like "/content/raw:/sdcard/x.gpx"; cutting after
        // "/raw:" leaves "/sdcard/x.gpx".
        int start = StringUtils.indexOf(uriPath, separator, 0, false, 6);
        if (start != -1) {
            uriPath = uriPath.substring(start + separator.length());
        }

        File f = new File(uriPath);
        // A path that does not exist still reaches the receiver, as a holder wrapping null
        // rather than as null.
        if (!f.exists()) f = null;
        receiver.invoke(new FileHolder(f));
    }
}
