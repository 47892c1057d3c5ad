/*
 * Serves as the one-argument callback the track list screen passes around, with kind choosing the
 * job. Kind 0 refreshes the options menu and puts a new TrackListAdapter on the activity's
 * recycler view, built from the delivered list and the view model's item ids. Any other kind takes
 * a title and starts, retitles or finishes the activity's support action mode. The mode lives in
 * the activity's actionMode field, so repeated calls reuse one mode.
 */
package unnamed;

import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import com.miberen.mapapp.lists.TrackListActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TrackListCallback implements Function1 {

    public final byte kind;
    public final TrackListActivity activity;

    public TrackListCallback(TrackListActivity trackListActivity, byte kind) {
        this.kind = kind;
        this.activity = trackListActivity;
    }

    @Override
    public final Object invoke(Object it) {
        switch (this.kind) {
            case 0: {
                TrackListActivity trackListActivity = this.activity;
                trackListActivity.invalidateOptionsMenu();
                // A null list becomes an empty one, so the adapter is never built without a list.
                TrackListAdapter adapter = new TrackListAdapter(trackListActivity, it != null ? (ArrayList) it : new ArrayList(), trackListActivity.getTracksViewModel().itemIds);
                RecyclerView trackList = trackListActivity.getRecyclerView();
                trackList.setAdapter(adapter);
                return Unit.INSTANCE;
            }

            default: {
                String title = (String) it;
                TrackListActivity trackListActivity2 = this.activity;
                ActionMode actionMode = trackListActivity2.actionMode;
                if (title != null) {
                    if (actionMode == null) {
                        // A new mode is started only when none is open; otherwise the current one
                        // is retitled.
                        actionMode = trackListActivity2.startSupportActionMode(new TrackActionModeCallback(trackListActivity2));
                    }
                    trackListActivity2.actionMode = actionMode;
                    // startSupportActionMode can return null, so the title is set only when a mode
                    // exists.
                    if (actionMode != null) {
                        actionMode.setTitle(title);
                    }
                } else {
                    if (actionMode != null) {
                        actionMode.finish();
                    }
                    // Clearing the field lets the next non-null title start a fresh mode.
                    trackListActivity2.actionMode = null;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
