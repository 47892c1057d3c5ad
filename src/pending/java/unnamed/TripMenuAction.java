/*
 * Serves two roles, chosen by constructor: a deferred upload step over a split state and entry,
 * and a popup menu click handler for the trip master screen. Because owner and data are untyped,
 * execute works only on instances from the first constructor and onMenuItemClick only on instances
 * from the second; otherwise the casts throw ClassCastException.
 */
package unnamed;

import android.view.MenuItem;
import android.view.View;

import com.miberen.mapapp.TripMasterActivity;

public final class TripMenuAction implements MenuItemClickListener, DeferredAction {
    public final Object data;
    public final int index;
    public final Object owner;

    public TripMenuAction(SplitState splitState, UploadEntry entry, int i) {
        this.owner = splitState;
        this.data = entry;
        this.index = i;
    }

    @Override
    public final Object execute() {
        SplitState splitState = (SplitState) owner;
        // Schedules the entry at one past the stored index, with false as the last argument; index
        // 0 schedules position 1.
        UploadEntry entry = (UploadEntry) this.data;
        ((StatefulHolder) splitState.stateHolder).scheduleUpload(entry, this.index + 1, false);
        return null;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        TripMasterActivity activity = (TripMasterActivity) owner;
        View view = (View) this.data;
        int i = TripMasterActivity.ZERO_FLAG;
        // Item 1 opens the field editor for this index. Item 2 sends a tracking command and posts
        // message 1 to the UI handler. Item 3 shows the overflow popup for the view. Any other id
        // returns false.
        switch (menuItem.getItemId()) {
            case 1:
                FieldsPanel fieldsPanel = activity.tripMasterController;
                // A null controller ends in throwUninitialized instead of a return.
                if (fieldsPanel != null) {
                    MapLayerHost.openFieldEditor(activity, fieldsPanel, index, 2, true);
                    return true;
                }
                Objects2.throwUninitialized("tripMasterController");
                throw null;
            case 2:
                FieldsPanel fieldsPanel2 = activity.tripMasterController;
                if (fieldsPanel2 != null) {
                    fieldsPanel2.sendTrackingCommand(index);
                    activity.uiHandler.sendEmptyMessage(1);
                    return true;
                }
                Objects2.throwUninitialized("tripMasterController");
                throw null;
            case 3:
                activity.showOverflowPopup(view);
                return true;
            default:
                return false;
        }
    }

    public TripMenuAction(TripMasterActivity activity, int i, View view) {
        this.owner = activity;
        this.index = i;
        this.data = view;
    }
}
