package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.miberen.mapapp.EditWaypointActivity;
import com.miberen.northamerica.free.R;

/**
 * Click handlers of the waypoint edit screen by kind: 0 icon button (icon picker), 1 photo button
 * (pick a photo), 2 thumbnail (open the photo).
 */
public final class WaypointEditClickListener implements View.OnClickListener {
    public final EditWaypointActivity activity;
    public final byte kind;

    public WaypointEditClickListener(EditWaypointActivity activity, byte kind) {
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
                        .setItems(labels, (d, which) -> activity.onIconSelected(1, ((WaypointIcon) icons[which]).id))
                        .show();
                return;
            }
            case 1:
                activity.takePhoto();
                return;
            default:
                activity.loadImage(activity.thumbView, activity.photoUri, activity.photoFile);
        }
    }
}
