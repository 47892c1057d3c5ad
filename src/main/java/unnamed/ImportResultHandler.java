package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.miberen.mapapp.wizard.ImportSwitchActivity;

import java.io.File;

/** Hands a file picked for import (FileActions.launchFilePicker, the file browser) to the import switch, which opens the import screen of its format. */
public final class ImportResultHandler {
    private ImportResultHandler() {
    }

    /**
     * True when the result was an import pick and the import screen was opened with its URI.
     * Only RESULT_OK (-1) with an intent counts. Request 9845 (a file chosen in the app's file
     * browser) also remembers the file's folder for the next pick; 9846 is the document picker.
     */
    public static boolean handleImportResult(FragmentActivity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode != -1 || data == null || (requestCode != 9845 && requestCode != 9846)) {
            return false;
        }
        Uri uri = data.getData();
        if (requestCode == 9845 && uri != null && uri.getPath() != null) {
            SharedPreferences.Editor editor = activity.getPreferences(0).edit();
            editor.putString("last_import_dir", new File(uri.getPath()).getParent());
            editor.apply();
        }
        Intent intent = new Intent(activity, ImportSwitchActivity.class);
        intent.setData(uri);
        intent.putExtra("start_from_app", true);
        activity.startActivity(intent);
        return true;
    }
}
