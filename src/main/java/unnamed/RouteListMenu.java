package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import com.miberen.mapapp.lists.RouteListActivity;
import com.miberen.mapapp.route.RouteInstructionsListFragmentActivity;
import com.miberen.northamerica.free.R;

// TEMPORARY partial copy of src/pending/java/unnamed/RouteListMenu.java, which extends the list
// screens' action mode (ActionCallbackHolder kind 6, not in the build): the list's own items that
// the route list uses, show on map (1), delete (2) and export (10), and the route's instructions
// (17, SelectionActionCallback's route branch); starting, editing and copying a route wait in pending.

/**
 * Action mode of the route list while routes are selected.
 */
public final class RouteListMenu implements ActionMode.Callback {

    public final RouteListActivity activity;

    public RouteListMenu(RouteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        menu.add(0, 1, 0, R.string.show_on_map);
        menu.add(0, 17, 1, R.string.instructions);
        menu.add(0, 10, 1, R.string.export);
        menu.add(0, 2, 2, R.string.delete);
        return true;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return true;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case 1:
                activity.setupViewModel();
                return true;
            case 2: {
                // The delete is asked first; the answer comes back to the list as action 2.
                RouteViewModel viewModel = activity.getViewModel();
                BaseActionDialogFragment dialog = new BaseActionDialogFragment();
                Bundle args = new Bundle();
                args.putInt("action", 2);
                args.putString("msg", activity.getString(R.string.qst_delete_0, viewModel.buildLabel(viewModel.itemIds.size())));
                args.putString("bt.pos.txt", activity.getString(R.string.delete));
                dialog.setArguments(args);
                ViewAnimations.showDialog(activity, dialog, "dialog");
                return true;
            }
            case 10:
                activity.showExportDialog(true);
                return true;
            case 17: {
                // The instructions of the first selected route.
                Long id = (Long) CollectionUtils.firstOrNull(activity.getViewModel().itemIds);
                if (id != null) {
                    activity.startActivity(new Intent(activity, RouteInstructionsListFragmentActivity.class).putExtra("route_id", id.longValue()));
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
        activity.actionMode = null;
        activity.getViewModel().clearSelection();
        activity.getRecyclerView().getAdapter().notifyDataSetChanged();
    }
}
