package unnamed;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;

import com.miberen.mapapp.lists.WaypointListActivity;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;

/**
 * Action mode of the selected waypoints of the list (the menu ids of the waypoint list's selection
 * mode): move to a folder (202), delete after a confirmation (200), export (4, the share/export
 * dialog). Ending the mode clears the selection.
 */
public final class WaypointListActionModeCallback implements ActionMode.Callback {
    public final WaypointListActivity activity;

    public WaypointListActionModeCallback(WaypointListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        menu.add(0, 202, 0, activity.getString(R.string.move) + "\u2026").setShowAsAction(1);
        menu.add(0, 200, 0, R.string.delete).setShowAsAction(1);
        menu.add(0, 4, 0, R.string.export).setShowAsAction(1);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        ActivityDataCleaner viewModel = activity.getWaypointsViewModel();
        switch (item.getItemId()) {
            case 202: {
                ArrayList folders = viewModel.repository.listFolders();
                String[] names = new String[folders.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = ((FolderItem) folders.get(i)).name;
                }
                new AlertDialog.Builder(activity).setTitle(R.string.move)
                        .setItems(names, (dialog, which) -> {
                            activity.moveSelectedToFolder(((FolderItem) folders.get(which)).id);
                            mode.finish();
                        }).show();
                return true;
            }
            case 200:
                new AlertDialog.Builder(activity).setMessage(R.string.dlg_delete_confirm_msg)
                        .setPositiveButton(R.string.delete, (dialog, which) -> {
                            viewModel.clearWaypoints();
                            mode.finish();
                        })
                        .setNegativeButton(android.R.string.cancel, null).show();
                return true;
            case 4:
                activity.showExportDialog(true);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        activity.actionMode = null;
        activity.getWaypointsViewModel().clearSelection();
        activity.getWaypointsViewModel().refreshItems();
    }
}
