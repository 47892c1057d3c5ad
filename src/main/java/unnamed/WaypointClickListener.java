/*
 * Dispatches clicks on a map point sheet's buttons, with the kind byte fixed at construction
 * choosing the action. The owning LocationMarkerSheet supplies the waypoint, point, tracking
 * binder and hosting activity. Routing and saving both go through the WaypointStore singleton, and
 * most actions end by dismissing the owner's panel.
 */
package unnamed;

// PARTIAL copy of src/pending/java/unnamed/WaypointClickListener.java: the buttons of the map
// point's sheet (LocationMarkerSheet, the owner its kinds act on; RouteDetailsFragment in the
// whole file, with selectedWaypoint, tapPoint and routeBinder for its waypoint, point and tracking
// binder): 0 Goto, 1 Stop, 2 the coordinates dialog, 3 Save (the add-waypoint screen), 4 and 5
// Share (the share dialog of the point as a waypoint).

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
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
        FragmentActivity activity;
        switch (this.kind) {
            case 0:
                Waypoint waypoint = this.owner.getWaypoint();
                // Needs a waypoint and an attached BaseMapActivity; without them the click does
                // nothing and the sheet stays open.
                if (waypoint != null && (activity = this.owner.getActivity()) != null && (activity instanceof BaseMapActivity)) {
                    NavigationBinder navigator = ((BaseMapActivity) activity).navigationBinder;
                    // An id of -1 marks an unstored waypoint. A missing navigation binder also
                    // takes the store branch, so the waypoint is inserted even though no route can
                    // start.
                    if (waypoint.id != -1 && navigator != null) {
                        navigator.startRoute(waypoint.location.getLatitude(), waypoint.location.getLongitude(), waypoint.id, waypoint.name);
                    } else {
                        WaypointStore waypointStore = (WaypointStore) WaypointStore.holder.getInstance(activity);
                        // The current map zoom level is recorded in sourceType before insertion,
                        // and the id returned by insertWaypoint is used for routing instead of the
                        // waypoint's own id.
                        waypoint.sourceType = ((BaseMapActivity) activity).getMapView().zoomLevel;
                        long insertWaypoint = waypointStore.insertWaypoint(waypoint, false);
                        Location location = waypoint.location;
                        if (navigator != null) {
                            navigator.startRoute(location.getLatitude(), location.getLongitude(), insertWaypoint, waypoint.name);
                        }
                    }
                    // Reached from both branches, so the sheet closes after any Goto with a valid
                    // activity.
                    this.owner.dismissPanel();
                    return;
                }
                return;
            case 1:
                // Without a tracking binder the Stop click is a no-op.
                NavigationBinder navigationBinder = this.owner.getTrackingBinder();
                if (navigationBinder == null) {
                    return;
                }
                navigationBinder.finishRouting();
                return;
            case 2:
                GeoPoint4 geoPoint2 = this.owner.getPoint();
                if (geoPoint2 != null) {
                    CoordinatesDialogFragment coordinatesDialogFragment = new CoordinatesDialogFragment();
                    Bundle bundle = new Bundle();
                    // The dialog gets a new GeoPoint4 built from the point's latitude and
                    // longitude under the key gpoint, not the owner's instance.
                    bundle.putParcelable("gpoint", new GeoPoint4(geoPoint2.latitude, geoPoint2.longitude));
                    coordinatesDialogFragment.setArguments(bundle);
                    ViewAnimations.showDialog(this.owner.getActivity(), coordinatesDialogFragment, "dialog");
                    return;
                }
                return;
            case 3:
                Waypoint waypoint2 = this.owner.getWaypoint();
                if (waypoint2 != null) {
                    FragmentActivity requireActivity = this.owner.requireActivity();
                    // A finishing activity skips naming and launching, but the panel is still
                    // dismissed below.
                    if (!requireActivity.isFinishing()) {
                        boolean z = PreferenceManager.getDefaultSharedPreferences(requireActivity).getBoolean("wp.reverse_geocode", true);
                        // The reverse-geocode preference defaults to true. When it is off, or the
                        // name is blank, the name is replaced by the store's next free name based
                        // on the localized waypoint string.
                        if (StringUtils.isBlank(waypoint2.name) || !z) {
                            Context context = this.owner.getContext();
                            if (context != null) {
                                WaypointStore waypointStore2 = (WaypointStore) WaypointStore.holder.getInstance(context);
                                String string = this.owner.getString(R.string.waypoint);
                                waypoint2.name = waypointStore2.nextFreeName(string);
                            }
                        }
                        // The waypoint, possibly renamed, is passed to AddWaypointFromMapActivity
                        // under the key wp.
                        Intent intent = new Intent(this.owner.getActivity(), AddWaypointFromMapActivity.class);
                        intent.putExtra("wp", waypoint2);
                        this.owner.startActivity(intent);
                    }
                }
                // Runs even when there is no waypoint.
                this.owner.dismissPanel();
                return;
            case 4:
            case 5:
                // Both kinds call the owner's showSaveDialog.
                this.owner.showSaveDialog();
                return;
            default:
                return;
        }
    }
}
