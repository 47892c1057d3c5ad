package unnamed;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import com.miberen.mapapp.prefs.V11RouteStylePreferenceActivity;
import com.miberen.mapapp.prefs.V11TrackStylePreferenceActivity;

/**
 * The "more" menu of a map sheet (ActionClickListener): its item 8 opens the style preferences of
 * what the sheet shows; kind 1 is the route sheet (RouteBottomSheet), kind 2 the track sheet
 * (TrackBottomSheetFragment).
 */
public final class SheetMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final Fragment host;
    public final byte kind;

    public SheetMenuItemListener(Fragment host, byte kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() != 8 || (kind != 1 && kind != 2)) {
            return false;
        }
        host.startActivity(new Intent(host.requireContext(), kind == 1 ? V11RouteStylePreferenceActivity.class : V11TrackStylePreferenceActivity.class));
        return true;
    }
}
