package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/ButtonListener.java: only the file browser's
// choice (kind 3) and the export result's share (kind 2), until the dialogs of the other kinds come in and the whole file replaces it.

import android.app.Activity;
import android.content.Context;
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
            case 2:
                Context context = (Context) secondary;
                String path = (String) primary;
                // The "shared" folder under app files is created before the background job, which
                // receives it.
                File file = new File(context.getFilesDir(), "shared");
                if (!file.exists()) {
                    file.mkdir();
                }
                // The work runs in a coroutine, off the click callback.
                CoroutineLauncher.launch(CoroutineScopes.createScope(DispatcherHolder.dispatcher), null, null, new Coroutine(context, path, file, null, (byte) 16), 3);
                return;
            default:
                Activity activity = (FileBrowseActivity) primary;
                File chosenFile = (File) secondary;
                Intent intent = activity.getIntent();
                intent.setData(Uri.fromFile(chosenFile));
                // The chosen file goes back as the intent's data.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
        }
    }

    public ButtonListener(Object primary, Object secondary, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Shortcut for kind 2: a context plus the string handed to the background job.
     */
    public ButtonListener(Context context, String path) {
        this.kind = (byte) 2;
        this.secondary = context;
        this.primary = path;
    }
}
