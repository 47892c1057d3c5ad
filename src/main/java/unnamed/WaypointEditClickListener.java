package unnamed;

import android.os.Bundle;
import android.view.View;

import com.miberen.mapapp.EditWaypointActivity;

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
                IconSelectDialogFragment dlg = new IconSelectDialogFragment();
                Bundle args = new Bundle();
                args.putInt("action", 1);
                dlg.setArguments(args);
                ViewAnimations.showDialog(activity, dlg, "dialog");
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
