/*
 * Contextual action menu for the route list. onCreateActionMode adds a start-route submenu with
 * normal (200) and via-saddle-points (201) items, a copy item (204) and an instructions item (17),
 * and getItems supplies an edit entry (202). onPrepareActionMode ties these items to a selection
 * of exactly one route. onActionItemClicked always acts on the first selected id: it starts
 * navigation through the activity's binder, opens the layer activity to edit the route, copies the
 * route in a background coroutine, or opens the instructions list. Any other id is checked against
 * pendingItems and then handed to the base class.
 */
package unnamed;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import com.miberen.mapapp.lists.RouteListActivity;
import com.miberen.mapapp.route.RouteInstructionsListFragmentActivity;
import com.miberen.northamerica.free.R;

import java.util.HashMap;
import java.util.List;

public final class RouteListMenu extends ActionCallbackHolder {

    public final RouteListActivity activity;
    /**
     * Keyed by menu item id. A key mapped to a non-null value makes the click return false, and a
     * key mapped to null makes it return true.
     */
    public final HashMap pendingItems = new HashMap();
    /**
     * Returned by getItems and holds one entry, the edit-on-map item with id 202.
     */
    public final List menuItems = Lists3.listOf(new Object[]{new MenuEntry(202, R.string.edit_on_map)});

    public RouteListMenu(RouteListActivity activity) {
        super(activity, activity.getRecyclerView());
        this.activity = activity;
    }

    /**
     * Nothing happens when no route is selected, when the activity has no errorTask, or when that
     * task's binder is null. The flag is passed straight to openRoute.
     */
    public final void startRoute(boolean viaSaddlePoints) {
        int i = RouteListActivity.$stable;
        RouteListActivity routeListActivity = this.activity;
        // Only the first selected id is used, and onPrepareActionMode hides both start items
        // unless exactly one route is selected.
        Number number = (Long) CollectionUtils.firstOrNull(routeListActivity.getViewModel().itemIds);
        if (number != null) {
            long longValue = number.longValue();
            ErrorTask errorTask = routeListActivity.errorTask;
            if (errorTask != null) {
                NavigationBinder navigationBinder = (NavigationBinder) errorTask.binder;
                if (navigationBinder != null) {
                    GlobalState.openRoute(routeListActivity, navigationBinder, viaSaddlePoints, longValue, new RouteCallback(routeListActivity, (byte) 2));
                }
            }
        }
    }

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case 200:
                startRoute(false);
                return true;
            case 201:
                startRoute(true);
                return true;
            case 202:
                RouteListActivity routeListActivity3 = this.activity;
                int i3 = RouteListActivity.$stable;
                Number number3 = (Long) CollectionUtils.firstOrNull(routeListActivity3.getViewModel().itemIds);
                if (number3 != null) {
                    long longValue3 = number3.longValue();
                    // The target activity class comes from the features lookup.
                    // FLAG_ACTIVITY_SINGLE_TOP reuses an instance already on top instead of
                    // stacking a new one. The extras carry the edit request and a one-element
                    // routeIds array.
                    Intent intent = new Intent(routeListActivity3, CoroutineScopes.getFeatures(routeListActivity3).getLayerClass());
                    intent.setAction("android.intent.action.VIEW");
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("com.miberen.view.what", "com.miberen.edit.route");
                    intent.putExtra("routeIds", new long[]{longValue3});
                    routeListActivity3.startActivity(intent);
                }
                return true;
            case 204:
                RouteListActivity routeListActivity4 = this.activity;
                int i4 = RouteListActivity.$stable;
                Number number4 = (Long) CollectionUtils.firstOrNull(routeListActivity4.getViewModel().itemIds);
                if (number4 != null) {
                    long longValue4 = number4.longValue();
                    // Copy rereads the first id from the routes view model, not from the list view
                    // model used above.
                    RoutesViewModel viewModel2 = routeListActivity4.getRoutesViewModel();
                    RouteCopyAction action = new RouteCopyAction(routeListActivity4, longValue4, (byte) 4);
                    Number number5 = (Long) CollectionUtils.firstOrNull(viewModel2.itemIds);
                    // When that view model has no selection nothing is launched, yet the click
                    // still counts as handled.
                    if (number5 == null) {
                        return true;
                    }
                    // Runs the copy in the view model's coroutine scope, so the work continues
                    // after this handler returns.
                    CoroutineLauncher.launch(viewModel2.scope, null, null, new BackgroundTaskContinuation(action, viewModel2, number5.longValue(), null, (byte) 8), 3);
                }
                return true;
            case 17: {
                // The instructions of the first selected route.
                Long id = (Long) CollectionUtils.firstOrNull(this.activity.getViewModel().itemIds);
                if (id != null) {
                    this.activity.startActivity(new Intent(this.activity, RouteInstructionsListFragmentActivity.class).putExtra("route_id", id.longValue()));
                }
                return true;
            }
            default:
                // Ids this class does not handle are checked against pendingItems before the base
                // class sees them.
                Integer itemId = Integer.valueOf(menuItem.getItemId());
                if (this.pendingItems.containsKey(itemId)) {
                    if (this.pendingItems.get(Integer.valueOf(menuItem.getItemId())) != null) {
                        // BindingLog.q(); a library call of the minified build (nothing fills pendingItems)
                        return false;
                    }
                    return true;
                }
                return super.onActionItemClicked(actionMode, menuItem);
        }
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        super.onCreateActionMode(actionMode, menu);
        // Both start variants sit in one submenu, and onPrepareActionMode sets their visibility
        // per selection.
        Menu subMenu = (Menu) menu.addSubMenu(R.string.start_route);
        subMenu.add(0, 200, 1, R.string.normal).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        subMenu.add(0, 201, 1, R.string.via_saddle_points).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(0, 204, 7, R.string.bt_copy).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        CoroutineScopes.getFeatures(this.activity);
        // The route's instructions (SelectionActionCallback's route branch) stay beside them.
        menu.add(0, 17, 1, R.string.instructions);
        return true;
    }

    @Override
    public final List getItems() {
        return this.menuItems;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // When the count is not exactly one, the start and copy items are hidden and the edit item
        // is only disabled. For example, two selected routes hide 200, 201 and 204 and grey out
        // 202. Each lookup is null-checked, so an item missing from the menu is skipped.
        boolean singleSelected = this.activity.getViewModel().itemIds.size() == 1;
        MenuItem startItem = menu.findItem(200);
        if (startItem != null) {
            startItem.setVisible(singleSelected);
        }
        MenuItem saddleItem = menu.findItem(201);
        if (saddleItem != null) {
            saddleItem.setVisible(singleSelected);
        }
        MenuItem editItem = menu.findItem(202);
        if (editItem != null) {
            editItem.setEnabled(singleSelected);
        }
        MenuItem copyItem = menu.findItem(204);
        if (copyItem != null) {
            copyItem.setVisible(singleSelected);
        }
        // Called last, so any change the base class makes to these items takes effect over the
        // settings above.
        super.onPrepareActionMode(actionMode, menu);
        return true;
    }
}
