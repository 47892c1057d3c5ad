package unnamed;

import android.content.Intent;

import androidx.appcompat.view.ActionMode;

import com.miberen.mapapp.lists.RouteListActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Observers of the route list. Kind 0: the loaded routes (and folders) are shown in the list; a
 * long click (or any click while some are selected) toggles an entry's selection, a click on a
 * folder opens it. Kind 1: the selection's label; a label
 * starts the list's action mode (or retitles it), none ends it. Kind 2: a route started from the
 * list (StartRouteResult) is shown on the map.
 */
public final class RouteCallback implements Function1 {
    public final RouteListActivity activity;
    public final byte kind;

    public RouteCallback(RouteListActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        if (kind == 2) {
            StartRouteResult result = (StartRouteResult) value;
            if (result.started && result.routeId != null) {
                Intent intent = new Intent(activity, CoroutineScopes.getFeatures(activity).getLayerClass());
                intent.setAction("android.intent.action.VIEW");
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("com.miberen.view.what", "com.miberen.view.route");
                intent.putExtra("routeIds", new long[]{result.routeId.longValue()});
                activity.startActivity(intent);
            }
        } else if (kind == 0) {
            activity.invalidateOptionsMenu();
            activity.getRecyclerView().setAdapter(new TrackListAdapter(activity, value != null ? (ArrayList) value : new ArrayList(), activity.getViewModel().itemIds));
        } else {
            String title = (String) value;
            ActionMode mode = activity.actionMode;
            if (title != null) {
                if (mode == null) {
                    mode = activity.startSupportActionMode(new RouteListMenu(activity));
                }
                activity.actionMode = mode;
                if (mode != null) {
                    mode.setTitle(title);
                    // the items for exactly one route follow the selection
                    mode.invalidate();
                }
            } else {
                if (mode != null) {
                    mode.finish();
                }
                activity.actionMode = null;
            }
        }
        return Unit.INSTANCE;
    }
}
