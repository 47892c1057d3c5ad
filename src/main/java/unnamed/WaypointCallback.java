package unnamed;

import android.content.Intent;

import androidx.appcompat.view.ActionMode;

import com.miberen.mapapp.WaypointDetailsActivity;
import com.miberen.mapapp.lists.WaypointListActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Observers of the waypoint list. Kind 0 installs the loaded rows (a folder opens on a click, a
 * waypoint opens its details); any other kind takes the selection label as the action mode's title:
 * a label starts the mode or retitles the open one, none finishes it.
 */
public final class WaypointCallback implements Function1 {
    public final WaypointListActivity activity;
    public final byte kind;

    public WaypointCallback(WaypointListActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object it) {
        if (kind == 0) {
            activity.invalidateOptionsMenu();
            ArrayList items = it != null ? (ArrayList) it : new ArrayList();
            activity.getRecyclerView().setAdapter(new WaypointSelectFragment.Adapter(items, item -> {
                if (item.isFolder) {
                    activity.getWaypointsViewModel().setFolder(item);
                } else {
                    activity.startActivity(new Intent(activity, WaypointDetailsActivity.class).putExtra("wp.id", item.id));
                }
                return Unit.INSTANCE;
            }));
            return Unit.INSTANCE;
        }
        String title = (String) it;
        ActionMode actionMode = activity.actionMode;
        if (title != null) {
            if (actionMode == null) {
                // the item lists' selection mode (show on map, move, edit, edit name, export, share, delete)
                actionMode = activity.startSupportActionMode(new ActionCallbackHolder(activity.getRecyclerView(), activity, (byte) 6) {
                });
            }
            activity.actionMode = actionMode;
            if (actionMode != null) {
                actionMode.setTitle(title);
            }
        } else {
            activity.actionMode = null;
            if (actionMode != null) {
                actionMode.finish();
            }
        }
        return Unit.INSTANCE;
    }
}
