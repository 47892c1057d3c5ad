package unnamed;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.FileProvider;

import com.miberen.mapapp.EditWaypointActivity;
import com.miberen.northamerica.free.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Activity result handlers by kind; 12: a photo picked for the edited waypoint is copied into the
 * app's cache, shown as thumbnail and marks the screen modified (saving links it).
 */
public final class PhotoResultCallback implements ActivityResultCallback {
    public final Object target;
    public final byte kind;

    public PhotoResultCallback(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        EditWaypointActivity activity = (EditWaypointActivity) target;
        Uri picked = (Uri) result;
        if (picked == null) {
            return;
        }
        try {
            File file = new File(activity.getCacheDir(), "wp_photo_" + System.currentTimeMillis() + ".jpg");
            InputStream in = activity.getContentResolver().openInputStream(picked);
            OutputStream out = new FileOutputStream(file);
            try {
                kotlin.io.ByteStreamsKt.copyTo(in, out, 8192);
            } finally {
                in.close();
                out.close();
            }
            activity.photoFile = file;
            activity.photoUri = FileProvider.getUriForFile(activity, activity.getString(R.string.targetPackage).concat(".SharedFilesProvider"), file);
            activity.hasPhoto = true;
            activity.loadThumbnail(activity, file);
            activity.invalidateOptionsMenu();
            activity.setModified(true);
        } catch (Exception e) {
            ErrorReporter.reportError(e.toString());
        }
    }
}
