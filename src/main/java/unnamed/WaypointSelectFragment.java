package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/WaypointSelectFragment.kt (in Java, so the
// map screens' check compiles it), until the whole file comes in and replaces it. The whole file
// names but lacks loadWaypoints and selectWaypoints and shows no choice; here they are written
// from their callers: the list is read as BackgroundTask kind 17 reads it (the newest wpLimit
// waypoints, or with an order location those within 100 km, nearest first), a picked waypoint is
// navigated to in mode 0 (as TrackingActivity does after the location permission, request 19)
// and otherwise handed back as "wpId" with the request code to the activity's
// onPositiveButtonClicked. The library's DialogFragment and DividerItemDecoration stand for the
// obfuscated androidx.fragment.app.i and DividerDecoration, the adapter is a plain two-line list.

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * Dialog to pick one stored waypoint, nearest to the order location first.
 */
public final class WaypointSelectFragment extends DialogFragment {
    public int mode;
    public int wpLimit = 25;
    public Location orderLocation;
    public TextView titleView;
    public View progressContainer;
    public RecyclerView recyclerView;
    public int requestCode;

    public final void closeFragment() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mode = args.getInt("mode", 0);
            // Falls back to 25 when the argument is absent.
            wpLimit = args.getInt("wp_limit", wpLimit);
            // Null when no "orderLoc" was passed.
            orderLocation = args.getParcelable("orderLoc");
            requestCode = args.getInt("reqCode", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View v = layoutInflater.inflate(R.layout.dlg_item_select, container, false);
        Context ctx = requireContext();

        titleView = v.findViewById(R.id.tvTitle);
        titleView.setText(R.string.select_waypoint);
        progressContainer = v.findViewById(R.id.container_progress);

        recyclerView = v.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ctx);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(ctx, layoutManager.getOrientation()));

        // The store comes from the fragment's context, so this must run while the fragment is
        // attached.
        WaypointStore store = (WaypointStore) WaypointStore.holder.getInstance(ctx);
        loadWaypoints(store);

        Button items = v.findViewById(R.id.btItems);
        items.setText(R.string.waypoints);
        // The waypoints button works only in mode 0; any other mode hides it entirely.
        if (mode == 0) {
            items.setOnClickListener(view -> selectWaypoints());
        } else {
            items.setVisibility(View.GONE);
        }

        // Cancel only removes this fragment; it returns no selection.
        v.findViewById(R.id.btCancel).setOnClickListener(view -> closeFragment());
        return v;
    }

    /** Reads the waypoints to offer off the main thread, then lists them. */
    public final void loadWaypoints(WaypointStore store) {
        progressContainer.setVisibility(View.VISIBLE);
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new LoadJob(() -> readWaypoints(store), waypoints -> { showWaypoints(waypoints); return Unit.INSTANCE; }, null), 3);
    }

    /** Offers the newest waypoints whatever their distance, instead of the nearby ones. */
    public final void selectWaypoints() {
        orderLocation = null;
        loadWaypoints((WaypointStore) WaypointStore.holder.getInstance(requireContext()));
    }

    /**
     * Without an order location, the newest wpLimit waypoints by id. With one, those closer than
     * 100 km, nearest first, at most wpLimit; each carries its distance as the "dist" extra.
     */
    public final List readWaypoints(WaypointStore store) {
        Location order = orderLocation;
        if (order == null) {
            return store.readWaypoints("itemType=?", "_id DESC", String.valueOf(wpLimit), new String[]{"0"});
        }
        ArrayList all = WaypointStore.findWaypoints$default(store, "itemType=?", new String[]{"0"}, null, 12);
        ArrayList<Waypoint> nearby = new ArrayList<>();
        for (Object item : all) {
            Waypoint waypoint = (Waypoint) item;
            double meters = DistanceCalculator.distance(order.getLatitude(), order.getLongitude(), waypoint.getLatitude2(), waypoint.getLongitude());
            if (meters < 100000.0) {
                waypoint.putExtra("dist", Double.valueOf(meters));
                nearby.add(waypoint);
            }
        }
        Collections.sort(nearby, (a, b) -> Double.compare((Double) a.extras.get("dist"), (Double) b.extras.get("dist")));
        return new ArrayList<>(nearby.subList(0, Math.min(nearby.size(), wpLimit)));
    }

    public final void showWaypoints(List waypoints) {
        if (!isAdded()) {
            return;
        }
        progressContainer.setVisibility(View.GONE);
        recyclerView.setAdapter(new WaypointAdapter(requireContext(), getLayoutInflater(), waypoints, this::onWaypointPicked));
    }

    /**
     * Mode 0 navigates to the waypoint (after asking for the location permission when it is
     * missing; the activity continues on the grant); other modes hand its id back.
     */
    public final void onWaypointPicked(Waypoint waypoint) {
        FragmentActivity activity = requireActivity();
        if (mode == 0) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                NavigationBinder binder = activity instanceof TrackingActivity ? ((TrackingActivity) activity).navigationBinder : null;
                if (binder != null) {
                    binder.startRoute(waypoint.location.getLatitude(), waypoint.location.getLongitude(), waypoint.id, waypoint.name);
                }
            } else {
                GlobalState.selectedWaypoint = waypoint;
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 19);
            }
        } else if (activity instanceof DownloadListener) {
            Intent data = new Intent();
            data.putExtra("wpId", waypoint.id);
            ((DownloadListener) activity).onPositiveButtonClicked(requestCode, data);
        }
        closeFragment();
    }

    /** Name and (when known) distance of each offered item (folders and waypoints in WaypointListActivity, routes in GotoDialogFragment); a click picks it. */
    public static final class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List items;
        public final Function1<FolderItem, Unit> onPick;

        public Adapter(List items, Function1<FolderItem, Unit> onPick) {
            this.items = items;
            this.onPick = onPick;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FolderItem item = (FolderItem) items.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(item.name);
            Object dist = item.hasExtra("dist") ? item.extras.get("dist") : null;
            Context context = holder.itemView.getContext();
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(dist == null ? ""
                    : context.getString(R.string.x_away, CompassFormat.formatDistance((Double) dist, false, null).format(context, TextSize.NORMAL)));
            holder.itemView.setOnClickListener(view -> onPick.invoke(item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /** Reads the offered items on the IO dispatcher and shows them. */
    public static final class LoadJob extends SuspendLambda implements Function2<Object, Object, Object> {
        public final Function0<List> read;
        public final Function1<List, Unit> show;
        public int label;

        public LoadJob(Function0<List> read, Function1<List, Unit> show, Continuation continuation) {
            super(2, continuation);
            this.read = read;
            this.show = show;
        }

        @Override
        public final Continuation create(Object value, Continuation continuation) {
            return new LoadJob(this.read, this.show, continuation);
        }

        @Override
        public final Object invoke(Object scope, Object continuation) {
            return ((LoadJob) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            switch (this.label) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    this.label = 1;
                    final Function0<List> read = this.read;
                    result = BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> read.invoke(), this);
                    if (result == suspended) {
                        return suspended;
                    }
                    break;
                case 1:
                    ResultKt.throwOnFailure(result);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            this.show.invoke((List) result);
            return Unit.INSTANCE;
        }
    }
}
