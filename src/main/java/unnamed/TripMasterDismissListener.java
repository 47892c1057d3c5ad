/*
 * When a popup window is dismissed, removes its anchor view from the extraViews map of the trip
 * master's controller. The removal runs while holding the lock on extraViews itself.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.miberen.mapapp.TripMasterActivity;

public final class TripMasterDismissListener implements PopupWindow.OnDismissListener {
    public final View anchorView;
    public final TripMasterActivity tripMaster;

    public TripMasterDismissListener(TripMasterActivity tripMaster, View anchorView) {
        this.tripMaster = tripMaster;
        this.anchorView = anchorView;
    }

    @Override
    public final void onDismiss() {
        TripMasterActivity tripMasterActivity = this.tripMaster;
        View view = this.anchorView;
        FieldsPanel fieldsPanel = tripMasterActivity.tripMasterController;
        // tripMasterController is set outside this class. A dismiss that arrives before then
        // throws through Objects2.throwUninitialized, and the throw null after that call stops the
        // method even if the call were to return.
        if (fieldsPanel == null) {
            Objects2.throwUninitialized("tripMasterController");
            throw null;
        }
        synchronized (fieldsPanel.extraViews) {
            Integer num = (Integer) fieldsPanel.extraViews.remove(view);
        }
    }
}
