package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Content URIs for files the app shares, served by its FileProvider
 * ("&lt;package&gt;.SharedFilesProvider").
 */
public final class FileUriHelper {
    private FileUriHelper() {
    }

    public static Uri uriFor(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".SharedFilesProvider", file);
    }
}
