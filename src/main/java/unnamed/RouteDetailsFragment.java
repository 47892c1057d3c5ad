/*
 * Shows one stored route in a fragment: onCreate gets the route store and takes the route id from
 * the arguments, onCreateView inflates the layout, and onResume fills the views through showRoute.
 * When the arguments hold no ids, routeId stays -1 and that value is what showRoute looks up. The
 * two menu items either open another screen or only show a confirmation dialog, so nothing is
 * changed or removed from inside this fragment.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.miberen.mapapp.P2PRoutePointListActivity;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Details of the stored route whose id comes first in the "routeIds" argument: name, description,
 * length, points, travel time and number of turn instructions. Its menu opens the route point
 * list and asks before deleting (action 9, answered by the hosting activity).
 */
public final class RouteDetailsFragment extends Fragment {
    public RouteDatabase routeManager;
    public long routeId = -1L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never called, and the Edit and Delete items
        // would not appear.
        setHasOptionsMenu(true);
        routeManager = (RouteDatabase) RouteDatabase.holder.getInstance(requireContext());
        Bundle args = getArguments();
        // Only the first id of the array is used; a missing bundle, a missing array or an empty
        // array leaves routeId at -1.
        long[] ids = args != null ? args.getLongArray("routeIds") : null;
        if (ids != null && ids.length > 0) {
            routeId = ids[0];
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_p2p_route_details, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on each resume, so edits made on the route point list show up.
        showRoute();
    }

    public final void showRoute() {
        View v = getView();
        RouteItem route = routeManager.getRouteById(routeId);
        // showRoute can run before the view exists or after the route was removed; in either case
        // it returns before touching any view.
        if (v == null || route == null) {
            return;
        }
        requireActivity().setTitle(route.name);
        ((TextView) v.findViewById(R.id.tv_name)).setText(route.name);
        ((TextView) v.findViewById(R.id.tv_desc)).setText(route.desc != null ? route.desc : "");
        ((TextView) v.findViewById(R.id.tv_length)).setText(CompassFormat.formatDistance(route.distance, false, null).format(requireContext(), TextSize.NORMAL));
        ((TextView) v.findViewById(R.id.tv_points)).setText(String.valueOf(route.points));
        // Integer division drops the seconds, for example rtime 5,430,000 ms gives 90 minutes and
        // shows "1:30 h"; an rtime of 0 or less shows "-" instead.
        long minutes = route.rtime / 60000L;
        ((TextView) v.findViewById(R.id.tv_time)).setText(route.rtime > 0 ? String.format(Locale.getDefault(), "%d:%02d h", minutes / 60, minutes % 60) : "-");
        // A null instruction list counts as 0 instructions.
        ArrayList instructions = routeManager.getInstructions(routeId);
        ((TextView) v.findViewById(R.id.tv_instructions)).setText(String.valueOf(instructions != null ? instructions.size() : 0));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The ids 5 and 9 are the ones onOptionsItemSelected checks, so a change to one must be
        // made in both places.
        menu.add(0, 5, 0, R.string.edit);
        menu.add(0, 9, 0, R.string.delete);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 5) {
            Intent i = new Intent(requireContext(), P2PRoutePointListActivity.class);
            i.putExtra("route_id", routeId);
            startActivity(i);
            return true;
        }
        if (item.getItemId() == 9) {
            BaseActionDialogFragment dlg = new BaseActionDialogFragment();
            Bundle b = new Bundle();
            b.putInt("action", 9);
            b.putString("msg", getString(R.string.dlg_delete_confirm_msg));
            b.putString("bt.pos.txt", getString(R.string.delete));
            dlg.setArguments(b);
            dlg.show(getParentFragmentManager(), "dialog");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
