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
     * Where a download without a folder of its own goes: the shared storage's download folder.
     */
    public static File getDownloadDir(Context context) {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }
}
