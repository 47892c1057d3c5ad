package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/ButtonListener.java: only the file browser's
// choice (kind 3), until the dialogs of the other kinds come in and the whole file replaces it.

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.miberen.mapapp.util.FileBrowseActivity;

import java.io.File;

/**
 * One click handler shared by several dialogs. kind selects the action, and primary and secondary
 * hold the two objects that action casts and uses.
 */
public final class ButtonListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Object secondary;
    public final Object primary;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        byte kind = this.kind;
        Object secondary = this.secondary;
        Object primary = this.primary;
        switch (kind) {
            default:
                Activity activity = (FileBrowseActivity) primary;
                File file2 = (File) secondary;
                int group = FileBrowseActivity.defaultGroup;
                Intent intent2 = activity.getIntent();
                intent2.setData(Uri.fromFile(file2));
                // -1 is Activity.RESULT_OK. The chosen file goes back as the intent's data.
                activity.setResult(-1, intent2);
                activity.finish();
                return;
        }
    }

    public ButtonListener(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.primary = obj;
        this.secondary = obj2;
    }
}
