package unnamed;

// PARTIAL copy of src/pending/java/unnamed/WaypointMenuClickListener.java: item 0 of the waypoint
// sheet's menu (details). Folder, style settings, share, send, export and delete (items 1 to 6)
// stay in the pending file.

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.miberen.mapapp.WaypointDetailsActivity;

public final class WaypointMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final WaypointSheetFragment fragment;
    public final Context ctx;
    public final long waypointId;

    public WaypointMenuClickListener(long waypointId, WaypointSheetFragment sheetFragment, Context context) {
        fragment = sheetFragment;
        ctx = context;
        this.waypointId = waypointId;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        boolean flag = true;
        int itemId = item.getItemId();
        WaypointSheetFragment sheetFragment = fragment;
        switch (itemId) {
            case 0: {
                FolderItem waypoint = sheetFragment.getCurrentWaypoint();
                if (waypoint != null) {
                    Context activity = sheetFragment.getActivity();
                    if (activity != null) {
                        Intent intent = new Intent(sheetFragment.getContext(), WaypointDetailsActivity.class);
                        intent.putExtra("wp.id", waypoint.id);
                        activity.startActivity(intent);
                    }
                    sheetFragment.collapseBottomSheet();
                }
                break;
            }

            default:
                flag = false;
                break;
        }

        return flag;
    }
}
