package unnamed;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.FragmentActivity;

/**
 * The map's action mode for one stored route picked on the map: it shows the route's name while
 * it runs, and the map keeps its route id across a restart of the screen.
 */
public final class RouteActionCallback implements ActionMode.Callback {
    public final FragmentActivity activity;
    public final long routeId;
    public ActionMode actionMode;

    public RouteActionCallback(FragmentActivity activity, long routeId) {
        this.activity = activity;
        this.routeId = routeId;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        RouteItem route = ((RouteDatabase) RouteDatabase.holder.getInstance(activity)).getRouteById(routeId);
        // A route deleted meanwhile gives no title, and the mode still starts.
        if (route != null) {
            mode.setTitle(route.name);
        }
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        this.actionMode = null;
    }
}
