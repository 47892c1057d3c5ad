package unnamed;

import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

/**
 * The system file picker of the import actions, and the walk over a folder's files.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * Offers the picker when the app is licensed; the picker accepts every type (the extensions
     * the caller names are not handed to it).
     */
    public static void pickFiles(FragmentActivity activity, String[] fileNames, ActivityResultLauncher launcher) {
        if (!FileActions.ensureLicensed(activity)) {
            return;
        }
        launchFilePicker(activity, launcher);
    }

    /**
     * With a launcher the result goes to that launcher. Without one it comes back through
     * onActivityResult with request code 9846. Any failure to start the picker is shown as a toast
     * and not rethrown.
     */
    public static void launchFilePicker(FragmentActivity activity, ActivityResultLauncher launcher) {
        try {
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("*/*");
            if (launcher != null) {
                launcher.launch(intent, null);
                return;
            }
            activity.startActivityForResult(intent, 9846);
        } catch (Exception e) {
            Toast.makeText(activity, "" + e, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Cancellation is checked before each entry. Directories are walked into but never passed to
     * visit, so the walker sees only non-directory entries.
     */
    public static void walkFiles(File file, FileWalker walker) {
        if (file != null && file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null && listFiles.length != 0) {
                for (File f : listFiles) {
                    if (walker.isCancelled()) {
                        return;
                    }
                    if (f.isDirectory() && !walker.isCancelled()) {
                        walkFiles(f, walker);
                    } else {
                        walker.visit(f);
                    }
                }
            }
        }
    }

    /** Copies the file into the folder under its own name. */
    public static void copyFileToDirectory(File file, File dir) throws java.io.IOException {
        FileActions.copyFile(file, new File(dir, file.getName()));
    }
}
