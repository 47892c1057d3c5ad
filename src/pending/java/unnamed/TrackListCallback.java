package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.miberen.mapapp.lists.TrackListActivity;

import java.util.ArrayList;

public final class TrackListCallback implements Function {

    public final byte kind;
    public final TrackListActivity activity;

    public TrackListCallback(TrackListActivity trackListActivity, byte kind) {
        this.kind = kind;
        this.activity = trackListActivity;
    }

    @Override
    public final Object apply(Object it) {
        // Case 0 installs the loaded list; any other kind treats the argument as the action-mode
        // title.
        switch (this.kind) {
            case 0: {
                TrackListActivity trackListActivity = this.activity;
                int i = TrackListActivity.defaultSortOrder;
                trackListActivity.invalidateOptionsMenu();
                trackListActivity.prepareList();
                // The adapter shares the view model's selection, so selection survives rebuilding
                // the adapter.
                TrackListAdapter adapter = new TrackListAdapter(trackListActivity, (ArrayList) it, new ItemClickCallback(trackListActivity, (byte) 26), trackListActivity.getViewModel3().selection);
                adapter.setSelectionMode(SelectionMode.LongCLickToSwitchSelectionMode);
                adapter.selectable = true;
                RecyclerView trackList = trackListActivity.getTrackList();
                trackList.setAdapter(adapter);
                trackListActivity.getTrackListDetailsFrame();
                return Unit.a;
            }

            default: {
                String title = (String) it;
                TrackListActivity trackListActivity2 = this.activity;
                int i2 = TrackListActivity.defaultSortOrder;
                ActionMode2 actionMode = trackListActivity2.actionMode;
                // A non-null title starts the action mode or reuses the open one; a null title
                // finishes it and clears the reference.
                if (title != null) {
                    if (actionMode == null) {
                        actionMode = trackListActivity2.startSupportActionMode(new TrackActionModeCallback(trackListActivity2));
                    }
                    trackListActivity2.actionMode = actionMode;
                    if (actionMode != null) {
                        actionMode.setTitle(title);
                    }
                } else {
                    if (actionMode != null) {
                        actionMode.finish();
                    }
                    trackListActivity2.actionMode = null;
                }
                return Unit.a;
            }
        }
    }
}
