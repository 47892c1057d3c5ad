package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/GotoDialogFragment.kt (in Java, so the map
// screens' check compiles it), until the whole file comes in and replaces it. The list is read as
// DispatchSuspendLambda kind 18 reads it (the newest maxResults routes, or with an order location
// the routes nearest to it by their first point); a picked route goes to the activity's
// showNotImplemented (ActionDispatcher kind 1), which on the map screen starts following it. The
// items button (ItemButtonListener 0) offers the newest routes whatever their distance, cancel
// (1) closes the dialog. The library's DialogFragment, DividerItemDecoration and a plain two-line
// adapter stand for BaseDialogFragment, DividerDecoration and the whole file's adapter.

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/** Fragment showing a list of routes to go to, nearest to the order location first. */
public final class GotoDialogFragment extends DialogFragment {
    public Location orderLocation;
    public final byte maxResults = 25;
    public TextView tvTitle;
    public View containerProgress;
    public RecyclerView recyclerView;

    public final void dismissSelf() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // The location stays null when the "orderLoc" argument is absent.
            orderLocation = args.getParcelable("orderLoc");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootLayout = inflater.inflate(R.layout.dlg_item_select, container, false);
        Context ctx = requireContext();

        tvTitle = rootLayout.findViewById(R.id.tvTitle);
        tvTitle.setText(R.string.routes);
        containerProgress = rootLayout.findViewById(R.id.container_progress);
        recyclerView = rootLayout.findViewById(R.id.recyclerview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(ctx);
        recyclerView.setLayoutManager(layoutManager);
        // The divider takes its orientation from the layout manager so the two stay in line.
        recyclerView.addItemDecoration(new DividerItemDecoration(ctx, layoutManager.getOrientation()));

        loadRoutes();

        Button items = rootLayout.findViewById(R.id.btItems);
        items.setText(R.string.routes);
        items.setOnClickListener(view -> {
            orderLocation = null;
            loadRoutes();
        });
        rootLayout.findViewById(R.id.btCancel).setOnClickListener(view -> dismissSelf());
        return rootLayout;
    }

    /** Reads the routes to offer off the main thread, then lists them. */
    public final void loadRoutes() {
        containerProgress.setVisibility(View.VISIBLE);
        RouteDatabase db = (RouteDatabase) RouteDatabase.holder.getInstance(requireContext());
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new WaypointSelectFragment.LoadJob(() -> readRoutes(db), routes -> { showRoutes(routes); return Unit.INSTANCE; }, null), 3);
    }

    /**
     * Without a location, the newest routes by _id, limited to maxResults. With one, the routes
     * that have a first point, nearest first, at most maxResults; each carries its distance as the
     * "dist" extra.
     */
    public final List readRoutes(RouteDatabase db) {
        Location location = orderLocation;
        if (location == null) {
            return db.queryRoutes("itemType=?", "_id DESC", String.valueOf((int) maxResults), new String[]{"0"});
        }
        ArrayList<RouteItem> routes = new ArrayList<>();
        for (Object obj : db.queryRoutes("itemType=?", "_id DESC", null, new String[]{"0"})) {
            RouteItem route = (RouteItem) obj;
            GeoPoint4 first = db.getFirstRoutePoint(route.id);
            if (first != null) {
                route.putExtra("dist", Double.valueOf(DistanceCalculator.distance(first.latitude, first.longitude, location.getLatitude(), location.getLongitude())));
                routes.add(route);
            }
        }
        Collections.sort(routes, (a, b) -> Double.compare((Double) a.extras.get("dist"), (Double) b.extras.get("dist")));
        return new ArrayList<>(routes.subList(0, Math.min(routes.size(), maxResults)));
    }

    public final void showRoutes(List routes) {
        if (!isAdded()) {
            return;
        }
        containerProgress.setVisibility(View.GONE);
        recyclerView.setAdapter(new WaypointSelectFragment.Adapter(routes, item -> { onRoutePicked((RouteItem) item); return Unit.INSTANCE; }));
    }

    public final void onRoutePicked(RouteItem route) {
        FragmentActivity activity = getActivity();
        if (activity instanceof TrackingActivity) {
            ((TrackingActivity) activity).showNotImplemented(route.id);
        }
        dismissSelf();
    }
}
