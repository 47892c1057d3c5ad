package unnamed;

import android.os.Bundle;

import com.miberen.mapapp.lists.RouteListActivity;
import com.miberen.northamerica.free.R;

// The first commit names this RouteAction (kind 4); that name is the built layer list's toggle
// interface, so the route list's Copy receiver stands here.

/**
 * The route list's Copy: the read route is offered for copying, with the choice to reverse it;
 * the answer comes back to the list (ItemActionListener.onRouteCopyRequested) with "routeId".
 */
public final class RouteCopyAction implements RouteReceiver {
    public final RouteListActivity activity;
    public final long routeId;
    public final byte kind;

    public RouteCopyAction(RouteListActivity activity, long routeId, byte kind) {
        this.activity = activity;
        this.routeId = routeId;
        this.kind = kind;
    }

    @Override
    public final void setRoute(RouteItem route) {
        if (route == null) {
            return;
        }
        CheckBoxDialogFragment dialog = new CheckBoxDialogFragment();
        Bundle args = new Bundle();
        args.putInt("action", 2);
        args.putString("msg", activity.getString(R.string.duplicate_0_confirm, route.name != null ? route.name : ""));
        args.putString("bt.pos.txt", activity.getString(android.R.string.copy));
        args.putString("cb.text", activity.getString(R.string.reverse_route));
        Bundle ptBundle = new Bundle();
        ptBundle.putLong("routeId", routeId);
        args.putBundle("com.miberen.mapapp.ptbundle", ptBundle);
        dialog.setArguments(args);
        ViewAnimations.showDialog(activity, dialog, "dialog");
    }
}
