package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

import android.content.Intent;

import java.io.File;
import java.io.IOException;

/** File jobs of the map menu: copy a file, pick a file to import (full version only). */
public final class FileActions {
    private FileActions() {
    }

    /** Copies the source file over the destination (TypeSystemContextImpl.copyFile). */
    public static void copyFile(File source, File dest) throws IOException {
        TypeSystemContextImpl.copyFile(source, dest);
    }

    /**
     * True when the full version is unlocked; otherwise the upgrade dialog is shown and false is
     * returned.
     */
    public static boolean ensureLicensed(FragmentActivity activity) {
        if (ModifierUtils.isLicensed(activity.getApplication())) {
            return true;
        }
        ModifierUtils.showFreeVersionDialog(activity, null);
        return false;
    }

    /**
     * Opens the system document picker; without a launcher the picked file comes back to the
     * activity's onActivityResult under request code 9846 (see ImportResultHandler).
     */
    public static void launchFilePicker(FragmentActivity activity, ActivityResultLauncher<Intent> launcher) {
        TypeSystemContextImpl.launchFilePicker(activity, launcher);
    }
}
