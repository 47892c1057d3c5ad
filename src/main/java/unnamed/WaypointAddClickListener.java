package unnamed;

import android.os.Bundle;
import android.view.View;

import com.miberen.mapapp.AddWaypointFromMapActivity;

/**
 * Click handlers of the add-waypoint-from-map screen by kind: 0 icon button (icon picker,
 * request 453), 1 photo button (pick a photo), 2 thumbnail (pick another photo), 3 save.
 */
public final class WaypointAddClickListener implements View.OnClickListener {
    public final AddWaypointFromMapActivity activity;
    public final byte kind;

    public WaypointAddClickListener(AddWaypointFromMapActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                IconSelectDialogFragment dlg = new IconSelectDialogFragment();
                Bundle args = new Bundle();
                args.putInt("action", 453);
                dlg.setArguments(args);
                ViewAnimations.showDialog(activity, dlg, "dialog");
                return;
            }
            case 1:
            case 2:
                activity.launchPhotoPicker();
                return;
            default:
                activity.saveWaypoint();
        }
    }
}
