/*
 * Click handler for the waypoint details screen. The kind byte picks the action: 0 opens a
 * coordinates dialog for the waypoint, and any other value starts an elevation lookup.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.miberen.mapapp.WaypointDetailsActivity;

import kotlin.Unit;

public final class WaypointClickListener2 implements View.OnClickListener {

    public final byte kind;

    public final WaypointDetailsActivity activity;

    public final Waypoint waypoint;

    public WaypointClickListener2(WaypointDetailsActivity activity, Waypoint waypoint, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.waypoint = waypoint;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Waypoint waypoint = this.waypoint;
        WaypointDetailsActivity activity = this.activity;
        switch (i) {
            case 0: {
                int state = WaypointDetailsActivity.ZERO_VALUE;
                // The waypoint is passed as a map point under the "gpoint" argument key, and the
                // dialog is shown with the tag "dialog".
                CoordinatesDialogFragment dialogFragment = new CoordinatesDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("gpoint", waypoint.toMapPoint());
                dialogFragment.setArguments(bundle);
                FragmentUtils.showDialog(activity, dialogFragment, "dialog");
                return;
            }
            default: {
                int state = WaypointDetailsActivity.ZERO_VALUE;
                // The flag is set before the request starts. The error callback clears it, while
                // on success onHeightFetched receives the height and handles the rest. Both
                // callbacks return Unit, as the Kotlin function type requires.
                activity.isFetchingAltitude = true;
                ElevationService.fetchHeight(activity, waypoint, height -> {
                    activity.onHeightFetched(waypoint, height);
                    return Unit.INSTANCE;
                }, error -> {
                    activity.isFetchingAltitude = false;
                    return Unit.INSTANCE;
                });
                return;
            }
        }
    }
}
