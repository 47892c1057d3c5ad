/*
 * Dispatches clicks from a route details fragment, with the kind byte fixed at construction
 * choosing the action. The fragment supplies the selected waypoint, tapped point, route binder and
 * activity. Kind 0 routes to the selected waypoint, inserting it first when it has no id, and kind
 * 1 finishes routing. Kind 2 opens a coordinates dialog, kind 3 opens the add-waypoint screen,
 * naming the waypoint when needed, and every other kind dismisses the route.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.miberen.mapapp.AddWaypointFromMapActivity;
import com.miberen.northamerica.free.R;

public final class WaypointClickListener implements View.OnClickListener {
    public final byte kind;
    public final RouteDetailsFragment owner;

    public WaypointClickListener(RouteDetailsFragment routeDetailsFragment, byte b) {
        this.kind = b;
        this.owner = routeDetailsFragment;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity;
        switch (this.kind) {
            case 0:
                RouteDetailsFragment routeDetailsFragment = this.owner;
                Waypoint waypoint = routeDetailsFragment.selectedWaypoint;
                // Requires a selected waypoint and an attached BaseMapActivity; otherwise nothing
                // happens and the panel stays open.
                if (waypoint != null && (activity = routeDetailsFragment.getActivity()) != null && (activity instanceof BaseMapActivity)) {
                    NavigationBinder navigator = ((BaseMapActivity) activity).navigator;
                    // A stored waypoint with a binder is handed to GlobalState.show. An id of -1,
                    // or a missing binder, sends it through the store, where it is inserted with
                    // the current zoom level in sourceType.
                    if (waypoint.id != -1 && navigator != null) {
                        GlobalState.show(activity, navigator, waypoint);
                    } else {
                        WaypointStore waypointStore = (WaypointStore) WaypointStore.FACTORY.get(activity);
                        waypoint.sourceType = ((BaseMapActivity) activity).getMapView().getZoomLevel();
                        long insertWaypoint = waypointStore.insertWaypoint(waypoint, false);
                        Location location = waypoint.location;
                        if (navigator != null) {
                            try {
                                // Routing uses the id returned by insertWaypoint. A
                                // RemoteException from the binder is swallowed, so the panel still
                                // closes.
                                navigator.startRoute(location.getLatitude(), location.getLongitude(), insertWaypoint, waypoint.name);
                            } catch (RemoteException unused) {
                            }
                        }
                    }
                    this.owner.dismissPanel();
                    return;
                }
                return;
            case 1:
                // Without a route binder the click is ignored.
                NavigationBinder navigationBinder = this.owner.routeBinder;
                if (navigationBinder == null) {
                    return;
                }
                navigationBinder.finishRouting();
                return;
            case 2:
                GeoPoint2 geoPoint2 = this.owner.tapPoint;
                if (geoPoint2 != null) {
                    CoordinatesDialogFragment coordinatesDialogFragment = new CoordinatesDialogFragment();
                    Bundle bundle = new Bundle();
                    // The tapped point is copied into a new GeoPoint4 and passed to the dialog
                    // under gpoint.
                    bundle.putParcelable("gpoint", new GeoPoint4(geoPoint2));
                    coordinatesDialogFragment.setArguments(bundle);
                    ViewAnimations.showDialog(this.owner.getActivity(), coordinatesDialogFragment, "dialog");
                    return;
                }
                return;
            case 3:
                Waypoint waypoint2 = this.owner.selectedWaypoint;
                if (waypoint2 != null) {
                    FragmentActivity requireActivity = this.owner.requireActivity();
                    // A closing activity skips naming and launching, yet the panel is still
                    // dismissed below.
                    if (!ModifierUtils.isActivityClosing(requireActivity)) {
                        // The reverse-geocode preference defaults to true. With it off, or when
                        // d96.I0 returns true for the name, the waypoint is renamed to the store's
                        // next free name built from the localized waypoint string.
                        boolean z = PreferenceManager.getDefaultSharedPreferences(requireActivity).getBoolean("wp.reverse_geocode", true);
                        if (d96.I0(waypoint2.name) || !z) {
                            Context context = this.owner.getContext();
                            if (context != null) {
                                WaypointStore waypointStore2 = (WaypointStore) WaypointStore.FACTORY.get(context);
                                String string = this.owner.getString(R.string.waypoint);
                                waypoint2.name = waypointStore2.nextFreeName(string);
                            }
                        }
                        Intent intent = new Intent(this.owner.getActivity(), AddWaypointFromMapActivity.class);
                        intent.putExtra("", waypoint2);
                        this.owner.startActivity(intent);
                    }
                }
                // Also runs when no waypoint is selected.
                this.owner.dismissPanel();
                return;
            default:
                // Any kind other than 0 to 3 dismisses the route.
                this.owner.dismissRoute();
                return;
        }
    }
}
