package unnamed;

// PARTIAL copy of src/pending/java/unnamed/WaypointClickListener.java: kind 3, the save button of
// the map point's sheet (LocationMarkerSheet, the owner its kinds act on), which opens the
// add-waypoint screen. Goto, stop, coordinates and share (kinds 0, 1, 2, 4, 5) stay in the pending
// file with the navigation they need.

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.miberen.mapapp.AddWaypointFromMapActivity;
import com.miberen.northamerica.free.R;

public final class WaypointClickListener implements View.OnClickListener {
    public final byte kind;
    public final LocationMarkerSheet owner;

    public WaypointClickListener(LocationMarkerSheet owner, byte b) {
        this.kind = b;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 3:
                Waypoint waypoint2 = this.owner.getWaypoint();
                if (waypoint2 != null) {
                    FragmentActivity requireActivity = this.owner.requireActivity();
                    if (!requireActivity.isFinishing()) {
                        boolean z = PreferenceManager.getDefaultSharedPreferences(requireActivity).getBoolean("wp.reverse_geocode", true);
                        if (StringUtils.isBlank(waypoint2.name) || !z) {
                            Context context = this.owner.getContext();
                            if (context != null) {
                                WaypointStore waypointStore2 = (WaypointStore) WaypointStore.holder.getInstance(context);
                                String string = this.owner.getString(R.string.waypoint);
                                waypoint2.name = waypointStore2.nextFreeName(string);
                            }
                        }
                        Intent intent = new Intent(this.owner.getActivity(), AddWaypointFromMapActivity.class);
                        intent.putExtra("wp", waypoint2);
                        this.owner.startActivity(intent);
                    }
                }
                this.owner.dismissPanel();
                return;
            default:
                return;
        }
    }
}
