package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Storage folders of the app.
 */
public final class StorageDirs {
    private StorageDirs() {
    }

    /**
     * The top folder of the shared (external) storage, where a folder pick starts.
     */
    public static File getSdCardRootFolder(Context context) {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * The folder that exports of one kind ("tracks", "routes", ...) are written to, made if missing:
     * under the app's external files folder, or its files folder when there is no external storage.
     */
    public static File getExportDir(Context context, String kind) {
        File base = context.getExternalFilesDir(null);
        File dir = new File(new File(base != null ? base : context.getFilesDir(), "export"), kind);
        dir.mkdirs();
        return dir;
    }

    /**
     * Where a download without a folder of its own goes: the shared storage's download folder.
     */
    public static File getDownloadDir(Context context) {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }
}
