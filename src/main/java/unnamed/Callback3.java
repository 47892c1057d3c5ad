package unnamed;

import androidx.core.content.FileProvider;

import com.miberen.mapapp.WaypointDetailsActivity;
import com.miberen.northamerica.free.R;

import java.io.File;

/**
 * Result callbacks by kind; 1: the waypoint details' picked photo, copied into the pictures
 * folder, is stored as the waypoint's photo and shown in place of the progress; without a copy
 * the map is shown again.
 */
public final class Callback3 implements ResultCallback {
    public final Object target;
    public final byte kind;

    public Callback3(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onResult(Object result) {
        WaypointDetailsActivity activity = (WaypointDetailsActivity) target;
        File file = (File) result;
        if (file == null || activity.waypoint == null) {
            activity.showMapFragment();
            return;
        }
        activity.waypointManager.savePhoto(activity.waypoint.id, file);
        activity.showPhotoFragment(FileProvider.getUriForFile(activity, activity.getString(R.string.targetPackage) + ".SharedFilesProvider", file));
    }
}
