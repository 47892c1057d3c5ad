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
 * app's pictures folder (as the details screen keeps photos), shown as thumbnail and marks the screen modified (saving links it); 4: the same for
 * a waypoint added from the map, whose save links it; 13: the same for the waypoint edit dialog.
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
        Uri picked = (Uri) result;
        if (picked == null) {
            return;
        }
        try {
            android.app.Activity host = target instanceof WaypointEditDialog ? ((WaypointEditDialog) target).requireActivity() : (android.app.Activity) target;
            File file = new File(host.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "wp_photo_" + System.currentTimeMillis() + ".jpg");
            InputStream in = host.getContentResolver().openInputStream(picked);
            OutputStream out = null;
            try {
                out = new FileOutputStream(file);
                kotlin.io.ByteStreamsKt.copyTo(in, out, 8192);
            } finally {
                in.close();
                if (out != null) {
                    out.close();
                }
            }
            if (kind == 13) {
                WaypointEditDialog dialog = (WaypointEditDialog) target;
                dialog.setPhotoFile(file);
                dialog.loadThumbnail(host, file);
                return;
            }
            if (kind == 4) {
                com.miberen.mapapp.AddWaypointFromMapActivity add = (com.miberen.mapapp.AddWaypointFromMapActivity) target;
                add.getViewModel().photo = file;
                add.photoThumb.setImageBitmap(UiUtils.loadThumbnail(file, add.getResources().getDimensionPixelSize(R.dimen.wp_list_icon_size)));
                add.photoSwitcher.setDisplayedChild(1);
                return;
            }
            EditWaypointActivity activity = (EditWaypointActivity) target;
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
