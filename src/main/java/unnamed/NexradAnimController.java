package unnamed;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import com.miberen.northamerica.free.R;

/**
 * The NEXRAD radar animation mode of the map (menu item 1001): an action mode over the north-up
 * map; leaving it redraws the map as it was.
 */
public final class NexradAnimController implements ActionMode.Callback {
    public final BaseMapActivity activity;

    public NexradAnimController(BaseMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.setTitle(R.string.nexrad_animation);
        return true;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        activity.getMapView().postInvalidate();
    }
}
