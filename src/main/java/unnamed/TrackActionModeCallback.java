package unnamed;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;

import com.miberen.mapapp.TrackDetailsFragmentActivity;
import com.miberen.mapapp.lists.TrackListActivity;
import com.miberen.northamerica.free.R;

/**
 * Action mode of the track list while tracks are selected: show on map (1), details of the first
 * selected track (2), export (10, the share/export dialog) and delete after a confirmation (200).
 * Ending the mode clears the selection.
 */
public final class TrackActionModeCallback implements ActionMode.Callback {
    public final TrackListActivity activity;

    public TrackActionModeCallback(TrackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        menu.add(0, 1, 0, R.string.show_on_map);
        menu.add(0, 2, 0, R.string.show_details);
        menu.add(0, 10, 1, R.string.export);
        menu.add(0, 200, 2, R.string.delete);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        TracksViewModel viewModel = activity.getTracksViewModel();
        switch (item.getItemId()) {
            case 1:
                activity.setupViewModel();
                return true;
            case 2: {
                if (viewModel.itemIds.isEmpty()) return false;
                long trackId = viewModel.itemIds.iterator().next();
                Intent i = new Intent(activity, TrackDetailsFragmentActivity.class);
                i.putExtra("trackId", trackId);
                activity.startActivity(i);
                return true;
            }
            case 200:
                new AlertDialog.Builder(activity)
                        .setMessage(activity.getString(R.string.qst_delete_0, viewModel.buildLabel(viewModel.itemIds.size())))
                        .setPositiveButton(R.string.delete, (dialog, which) -> {
                            viewModel.repository.deleteTracks(CollectionUtils.toLongArray(viewModel.getSelectedEntries()));
                            mode.finish();
                        })
                        .setNegativeButton(android.R.string.cancel, null).show();
                return true;
            case 10:
                activity.showExportDialog(true);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        activity.actionMode = null;
        activity.getTracksViewModel().clearSelection();
        activity.getTracksViewModel().refreshItems();
    }
}
