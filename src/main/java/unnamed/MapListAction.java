package unnamed;

import java.util.List;

/**
 * A map action on a list that came with an intent, run once the map is ready; the kind picks it:
 * 0 shows search results, 1 shows the waypoints, 2 calculates a route through the points (start
 * first, end last) in a new route edit mode.
 */
public final class MapListAction implements Runnable {
    public final BaseMapActivity activity;
    public final List items;
    public final byte kind;

    public MapListAction(BaseMapActivity activity, List items, byte kind) {
        this.activity = activity;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public final void run() {
        BaseMapActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.loadSearchResults(items);
                return;
            case 1:
                activity.handleItemList(items);
                return;
            default: {
                ActionModeHelper helper = activity.actionModeController;
                if (helper == null) {
                    return;
                }
                // Like the route menu item: running modes end first, the editor starts without a
                // stored route (-1).
                helper.finishActionModes();
                BaseMapActivity ctx = helper.activity;
                RouteEditActionModeCallback callback = new RouteEditActionModeCallback(ctx, -1L);
                callback.actionMode = ctx.startSupportActionMode(callback);
                helper.routeEditCallback = callback;
                for (Object item : items) {
                    GeoPoint4 point = (GeoPoint4) item;
                    callback.addPoint(new LatLon(point.latitude, point.longitude), false);
                }
                callback.recalculateRoute();
                return;
            }
        }
    }
}
