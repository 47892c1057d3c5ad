package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.miberen.mapapp.AddWaypointFromMapActivity;
import com.miberen.northamerica.free.R;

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
                Object[] icons = WaypointIcon.VALUES.toArray();
                String[] labels = new String[icons.length];
                for (int i = 0; i < icons.length; i++) {
                    labels[i] = ((WaypointIcon) icons[i]).label;
                }
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.icon)
                        .setItems(labels, (d, which) -> activity.onIconSelected(453, ((WaypointIcon) icons[which]).id))
                        .show();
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
