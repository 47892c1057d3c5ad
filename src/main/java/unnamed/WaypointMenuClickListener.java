/*
 * Handles the actions of a waypoint's popup menu, chosen by the numeric item ids 0 to 6. Most
 * cases read the sheet fragment's currentWaypoint at click time and do nothing when it is null.
 * The delete case instead uses the waypointId fixed at construction. Returning true tells
 * PopupMenu the click was handled, and unknown ids return false.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.miberen.mapapp.WaypointDetailsActivity;
import com.miberen.mapapp.prefs.V11MapWaypointsPreferenceActivity;
import com.miberen.northamerica.free.R;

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
        Context context = ctx;
        switch (itemId) {
            // Opens the details screen with the waypoint id under wp.id; the sheet is collapsed
            // even when the fragment has no activity to start it from.
            case 0: {
                FolderItem waypoint = sheetFragment.currentWaypoint;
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

            case 1: {
                FolderItem wpfolder = fragment.currentWaypoint;
                if (wpfolder != null) {
                    Activity activity = fragment.getActivity();
                    // Throws NullPointerException when the fragment has no activity, before the
                    // cast to BaseMapActivity.
                    activity.getClass();
                    BaseMapActivity mapActivity = (BaseMapActivity) activity;
                    mapActivity.showWaypointFolderDialog(wpfolder.id);
                    fragment.collapseBottomSheet();
                }
                break;
            }

            // Opens the waypoint preferences screen and needs no current waypoint.
            case 2:
                fragment.startActivity(new Intent(fragment.getActivity(), V11MapWaypointsPreferenceActivity.class));
                break;

            // Cases 3 to 5 pass the current waypoint and the stored context to ClassIdMapper to
            // share, send or export it.
            case 3: {
                Waypoint wp = sheetFragment.currentWaypoint;
                if (wp != null) {
                    ClassIdMapper.shareWaypoint(wp, context);
                }
                break;
            }

            case 4: {
                Waypoint waypoint3 = sheetFragment.currentWaypoint;
                if (waypoint3 != null) {
                    ClassIdMapper.sendWaypoint(waypoint3, context);
                }
                break;
            }

            case 5: {
                Waypoint waypoint2 = sheetFragment.currentWaypoint;
                if (waypoint2 != null) {
                    ClassIdMapper.exportWaypoint(waypoint2, context);
                }
                break;
            }

            // Asks for confirmation instead of deleting. The dialog gets a title built from the
            // two strings, action code 34543, and an Intent under returnData that carries
            // waypointId as wpId.
            case 6: {
                BaseActionDialogFragment d = new BaseActionDialogFragment();

                Bundle args = new Bundle();
                args.putString("title", fragment.getString(R.string.qst_delete_0, new Object[]{fragment.getString(R.string.waypoint)}));
                args.putInt("action", 34543);

                Intent data = new Intent();
                data.putExtra("wpId", waypointId);
                args.putParcelable("returnData", data);

                d.setArguments(args);
                // Shown under the tag dialog through the fragment's activity.
                ViewAnimations.showDialog(fragment.getActivity(), d, "dialog");
                break;
            }

            // Returning false leaves the item to other handlers.
            default:
                flag = false;
                break;
        }

        return flag;
    }
}
