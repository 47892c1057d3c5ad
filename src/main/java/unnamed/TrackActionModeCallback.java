package unnamed;

import com.miberen.mapapp.lists.TrackListActivity;

/**
 * Selection mode of the track list: the item lists' selection mode of ActionCallbackHolder (show
 * on map, move, edit, edit name, export, share, delete) over the list's rows.
 */
public final class TrackActionModeCallback extends ActionCallbackHolder {
    public TrackActionModeCallback(TrackListActivity activity) {
        super(activity.getRecyclerView(), activity, (byte) 6);
    }
}
