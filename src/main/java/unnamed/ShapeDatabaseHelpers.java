package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Sharing of a file through the system chooser.
 */
public final class ShapeDatabaseHelpers {
    private ShapeDatabaseHelpers() {
    }

    /**
     * Offers the file at uri to other apps; the receiver may read it.
     */
    public static void share(Activity activity, Uri uri, CharSequence chooserTitle, String subject, String text, String mimeType) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType(mimeType)
                .putExtra(Intent.EXTRA_STREAM, uri)
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, text)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, chooserTitle));
    }
}
