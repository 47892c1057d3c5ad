package unnamed;

import android.content.Intent;
import android.view.MenuItem;

import com.miberen.mapapp.lists.RouteListActivity;
import com.miberen.northamerica.free.R;

import java.util.HashMap;
import java.util.List;

/**
 * Action mode menu for the route list. Its item actions use the first selected route id.
 */
public final class RouteListMenu extends ActionCallbackHolder {

    public final RouteListActivity activity;
    public final HashMap pendingItems = new HashMap();
    public final List menuItems = Lists3.K(new MenuEntry(202, R.string.edit_on_map));

    public RouteListMenu(RouteListActivity activity) {
        super(activity, activity.h0());
        this.activity = activity;
    }

    /**
     * Does nothing when no route is selected or when the navigation binder is not available.
     */
    public final void startRoute(boolean viaSaddlePoints) {
        int i = RouteListActivity.defaultSortOrder;
        RouteListActivity routeListActivity = this.activity;
        Number number = (Long) CollectionUtils.u0(routeListActivity.getViewModel2().n);
        if (number != null) {
            long longValue = number.longValue();
            ErrorTask errorTask = routeListActivity.q;
            if (errorTask != null) {
                NavigationBinder navigationBinder = (NavigationBinder) errorTask.d;
                if (navigationBinder != null) {
                    GlobalState.N(routeListActivity, navigationBinder, viaSaddlePoints, longValue, new RouteCallback(routeListActivity, (byte) 2));
                }
            }
        }
    }

    @Override
    public final boolean onActionItemClicked(ActionMode2 actionMode, MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case 200:
                startRoute(false);
                return true;
            case 201:
                startRoute(true);
                return true;
            case 202:
                RouteListActivity routeListActivity3 = this.activity;
                int i3 = RouteListActivity.defaultSortOrder;
                Number number3 = (Long) CollectionUtils.u0(routeListActivity3.getViewModel2().n);
                if (number3 != null) {
                    long longValue3 = number3.longValue();
                    Intent intent = new Intent(routeListActivity3, CoroutineScopes.w(routeListActivity3).k());
                    intent.setAction("android.intent.action.VIEW");
                    // SINGLE_TOP reuses a map activity already on top instead of stacking a new
                    // one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("com.miberen.view.what", "com.miberen.edit.route");
                    // The editor receives an array, but only the first selected id is put in it.
                    intent.putExtra("routeIds", new long[]{longValue3});
                    routeListActivity3.startActivity(intent);
                }
                return true;
            case 204:
                RouteListActivity routeListActivity4 = this.activity;
                int i4 = RouteListActivity.defaultSortOrder;
                Number number4 = (Long) CollectionUtils.u0(routeListActivity4.getViewModel2().n);
                if (number4 != null) {
                    long longValue4 = number4.longValue();
                    RouteViewModel viewModel2 = routeListActivity4.getViewModel2();
                    RouteAction action = new RouteAction(routeListActivity4, longValue4, (byte) 4);
                    Number number5 = (Long) CollectionUtils.u0(viewModel2.n);
                    // The selection is checked again because it may have changed before this
                    // point.
                    if (number5 == null) {
                        return true;
                    }
                    CoroutineLauncher.s(viewModel2.h, null, null, new BackgroundTaskContinuation(action, viewModel2, number5.longValue(), null, (byte) 8), 3);
                }
                return true;
            default:
                Integer valueOf = Integer.valueOf(menuItem.getItemId());
                // A pending entry with a non-null value returns false. A pending entry with a null
                // value consumes the click.
                if (this.pendingItems.containsKey(valueOf)) {
                    if (this.pendingItems.get(Integer.valueOf(menuItem.getItemId())) != null) {
                        BindingLog.q();
                        return false;
                    }
                    return true;
                }
                return super.onActionItemClicked(actionMode, menuItem);
        }
    }

    @Override
    public final boolean onCreateActionMode(ActionMode2 actionMode, AnchorInfo menu) {
        super.onCreateActionMode(actionMode, menu);
        AnchorInfo subMenu = (AnchorInfo) menu.addSubMenu(R.string.start_route);
        // Ids 200 and 201 both start a route, and 201 routes via saddle points.
        subMenu.add(0, 200, 1, R.string.normal).setShowAsAction(1);
        subMenu.add(0, 201, 1, R.string.via_saddle_points).setShowAsAction(1);
        ((MenuItemRef) menu.add(0, 204, 7, R.string.bt_copy)).setShowAsAction(1);
        CoroutineScopes.w(this.activity);
        return true;
    }

    @Override
    public final List getItems() {
        return this.menuItems;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode2 actionMode, AnchorInfo menu) {
        // Starting, editing and copying apply to exactly one selected route, so they are hidden or
        // disabled for any other selection size.
        boolean z = this.activity.getViewModel2().n.size() == 1;
        MenuItem findItem = menu.findItem(200);
        if (findItem != null) {
            findItem.setVisible(z);
        }
        MenuItem findItem2 = menu.findItem(202);
        if (findItem2 != null) {
            findItem2.setEnabled(z);
        }
        MenuItem findItem3 = menu.findItem(204);
        if (findItem3 != null) {
            findItem3.setVisible(z);
        }
        super.onPrepareActionMode(actionMode, menu);
        return true;
    }
}
