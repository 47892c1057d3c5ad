package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/WaypointActionCallback.java: only the
// action-mode role (the constructor with the map activity: add a waypoint on the map), until the
// whole file and its other roles' classes come in and replace it. Mended in this copy: the
// callback is the library's ActionMode.Callback (ActionModeCallback, ActionMode2, AnchorInfo and
// MenuItemRef in the whole file); the field errorHandler is handler and bindTypeLabel is
// getLocationFix, as the map screen names them; the format label comes from LocationFix.getLabel;
// the fade-out listener and the place name lookup (FadeOutRemover, Coroutine kind 2) are written
// here; the progress is the map screen's showProgressDialog; map positions are read through the
// built map view's getMapCenter/screenToGeo into GeoPoint4's latitude/longitude.

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.preference.PreferenceManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.miberen.mapapp.AddWaypointFromCoordinatesActivity;
import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.northamerica.free.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * Actionmode that gets activated when user adds a waypoint on the map.
 */
public final class WaypointActionCallback implements ActionMode.Callback {
    public Object saveButton;
    public Object handler;
    public Object container;
    public Object activity;
    public Object mapView;
    public Object helper;
    public Object context;
    public Object inflater;
    public Object typeView;
    public Object workers;
    public Object remembered;
    public ActionMode mode;

    /**
     * Each getClass() call throws a NullPointerException if the value before it is null, so a
     * missing context, resources or inflater fails here rather than later.
     */
    public WaypointActionCallback(BaseMapActivity activity) {
        this.activity = activity;
        Context applicationContext = activity.getApplicationContext();
        applicationContext.getClass();
        this.context = applicationContext;
        Resources resources = applicationContext.getResources();
        resources.getClass();
        this.workers = resources;
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        layoutInflater.getClass();
        this.inflater = layoutInflater;
        this.mapView = activity.getMapView();
        this.container = activity.getRootView();
        this.helper = (WaypointStore) WaypointStore.holder.getInstance(applicationContext);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        RelativeLayout container = (RelativeLayout) this.container;
        LayoutInflater inflater = (LayoutInflater) this.inflater;
        BaseMapActivity activity = (BaseMapActivity) this.activity;
        this.mode = mode;
        MenuItem miAdd = menu.add(Menu.NONE, ID_SAVE, 0, R.string.add_waypoint);
        miAdd.setIcon(R.drawable.jk_tb_save_vector);
        Resources workers = (Resources) this.workers;
        boolean preferToShow = workers.getBoolean(R.bool.landscape);
        boolean sw600dp = workers.getBoolean(R.bool.is_sw600dp_device);
        // The 0xf mask isolates the screen-size bits. The save item is shown in the bar in
        // landscape, on sw600dp devices, or on large and xlarge screens; otherwise it goes to the
        // overflow menu.
        int size = ((Context) context).getResources().getConfiguration().screenLayout & 0xf;
        boolean largeScreen = size == Configuration.SCREENLAYOUT_SIZE_LARGE || size == Configuration.SCREENLAYOUT_SIZE_XLARGE;
        miAdd.setShowAsAction(preferToShow || sw600dp || largeScreen ? MenuItem.SHOW_AS_ACTION_ALWAYS : MenuItem.SHOW_AS_ACTION_NEVER);

        MenuItem miEdit = menu.add(Menu.NONE, ID_EDIT_COORDS, 0, R.string.edit_coordinates);
        miEdit.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

        MenuItem miUnitsAndFormats = menu.add(Menu.NONE, ID_GOTO_UNITS_AND_FORMATS, 0, R.string.units_and_formats);
        miUnitsAndFormats.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

        View v = inflater.inflate(R.layout.actionmode_add_wp, null);
        TextView tvCoords = (TextView) v.findViewById(R.id.tv_coords);
        View tvType = v.findViewById(R.id.tv_type);
        tvType.getClass();
        // getLocationFix and later steps need typeView set here.
        this.typeView = (TextView) tvType;

        mode.setCustomView(v);
        v.setOnClickListener(new ClickHandler(this, (byte) 0));

        View e = inflater.inflate(R.layout.actionmode_add_wp_save_fab, container, false);
        e.getClass();
        FloatingActionButton fab = (FloatingActionButton) e;
        this.saveButton = fab;
        ViewGroup.LayoutParams layoutParams = fab.getLayoutParams();
        layoutParams.getClass();
        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) layoutParams;
        // The save button is pinned to the bottom-right corner of the container.
        rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        container.addView(fab, rlParams);
        // The fade-in runs only if the button is not already visible.
        if (fab.getVisibility() != View.VISIBLE) {
            Animation a = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
            fab.startAnimation(a);
            fab.setVisibility(View.VISIBLE);
        }
        fab.setOnClickListener(new ClickHandler(this, (byte) 1));

        LocationFix lastMapType = getLocationFix();

        OverlayManager mgr = activity.getOverlayManager();
        MapState last = (MapState) (mgr != null ? mgr.getOverlay(1) : null);
        activity.fadeOutToolbar();
        activity.hidePanel();
        activity.hideDatafieldContainer();
        // handler keeps the coordinate updater so onDestroyActionMode can remove its pending
        // message 1. remembered keeps the overlay state that saveCurrentLocation reads for an
        // anchor.
        if (last != null) {
            MessageHandler handler = new MessageHandler((ScreenTileMapView2) mapView, last, lastMapType, tvCoords);
            handler.sendMessage(handler.obtainMessage(1));
            this.handler = handler;
            remembered = last;
        }
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returns false because nothing changes after creation.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        BaseMapActivity act = (BaseMapActivity) activity;
        Context ctx = (Context) context;

        switch (item.getItemId()) {
            case ID_GOTO_UNITS_AND_FORMATS:
                try {
                    // The settings activity's class name comes from a string resource. If that
                    // class cannot be found, the click is reported as unhandled.
                    Class<?> prefsActivityClass = Class.forName(ctx.getString(R.string.prefs_activity_units_and_formats));
                    act.startActivity(new Intent(ctx, prefsActivityClass));
                    return true;
                } catch (ClassNotFoundException ignored) {
                    return false;
                }
            case ID_SAVE:
                saveCurrentLocation();
                return true;
            case ID_EDIT_COORDS: {
                GeoPoint4 location = new GeoPoint4();
                ((ScreenTileMapView2) this.mapView).getMapCenter(location);
                Intent intent = new Intent(act, AddWaypointFromCoordinatesActivity.class);
                // The map center is passed as a two-element array, latitude first then longitude.
                // The action mode is then finished.
                intent.putExtra("coords.latlon", new double[]{location.latitude, location.longitude});
                act.startActivity(intent);
                mode.finish();
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        BaseMapActivity act = (BaseMapActivity) activity;

        MessageHandler handler = (MessageHandler) this.handler;
        if (handler != null) {
            // Pending message 1 is removed before the handler reference is dropped.
            handler.removeMessages(1);
        }
        this.handler = null;
        OverlayManager mgr = act.getOverlayManager();
        if (mgr != null) {
            mgr.removeOverlay(1);
        }

        act.showToolbar();
        act.showBottomPanels();
        act.showDatafieldsIfHidden();

        final RelativeLayout container = (RelativeLayout) this.container;
        final FloatingActionButton saveBT = (FloatingActionButton) this.saveButton;
        if (saveBT == null) {
            Objects2.throwUninitialized("saveBT");
            throw null;
        }
        Animation a = AnimationUtils.loadAnimation((Context) context, R.anim.fade_out);
        // The button leaves the layout once it has faded out.
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                saveBT.setVisibility(View.GONE);
                container.post(() -> container.removeView(saveBT));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        saveBT.startAnimation(a);

        ActionModeHelper actionModeController = act.actionModeController;
        if (actionModeController != null) {
            // The controller's references are cleared so they no longer point at this finished
            // mode.
            actionModeController.addWaypointActionMode = null;
            actionModeController.waypointCallback = null;
        }
    }

    /** The user's coordinate format; its name is shown in the mode's bar. */
    public final LocationFix getLocationFix() {
        Context context = (Context) this.context;
        LocationFix lastMapType = ClassIdMapper.resolveCoordinates(context);

        TextView tvType = (TextView) this.typeView;
        // typeView is null until onCreateActionMode has inflated the custom view.
        if (tvType != null) {
            tvType.setText(lastMapType.getLabel(context));
            return lastMapType;
        } else {
            Objects2.throwUninitialized("tvType");
            throw null;
        }
    }

    // Saves the map center (or the remembered marker position) as a waypoint.
    // With reverse geocoding enabled and Wi-Fi connected, a lookup runs before the dialog is shown.
    public final void saveCurrentLocation() {
        Context context = (Context) this.context;
        BaseMapActivity activity = (BaseMapActivity) this.activity;
        // Returns without saving when checkWaypointLimit reports true.
        if (ModifierUtils.checkWaypointLimit(activity)) {
            return;
        }
        WaypointStore waypointStore = (WaypointStore) helper;
        String wpBasename = context.getString(R.string.waypoint);
        String name = waypointStore.nextFreeName(wpBasename);

        ScreenTileMapView2 mapView = (ScreenTileMapView2) this.mapView;
        GeoPoint4 location = new GeoPoint4();
        MapState mapState = (MapState) remembered;
        // A set anchor takes precedence over the map center. Its screen coordinates are truncated
        // to int before being converted to latitude and longitude.
        if (mapState != null && mapState.hasScreenPoint) {
            Point p = new Point();
            p.set((int) mapState.screenX, (int) mapState.screenY);
            mapView.screenToGeo(p.x, p.y, location);
        } else {
            mapView.getMapCenter(location);
        }
        // An id of -1L is passed for the waypoint built here.
        Waypoint waypoint = new Waypoint(-1L, name, location.latitude, location.longitude, false, System.currentTimeMillis(), mapView.getZoomLevel());

        // Reverse geocoding defaults to on when the preference is absent, and the lookup only runs
        // over Wi-Fi. In that branch the method returns after launching the lookup, which shows
        // the dialog itself.
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("wp.reverse_geocode", true)) {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                activity.showProgressDialog(context.getString(R.string.pgr_searching));
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new PlaceLookup(this, waypoint, null), 3);
                return;
            }
        }
        showWaypointDialog(waypoint);
    }

    public final void showWaypointDialog(Waypoint wp) {
        WaypointEditDialog d = new WaypointEditDialog();
        Bundle args = new Bundle();
        args.putBoolean("show_folders", true);
        args.putParcelable("wp_parc", wp);
        d.setArguments(args);

        BaseMapActivity baseActivity = (BaseMapActivity) activity;
        // After the dialog is shown, the action mode is finished.
        ViewAnimations.showDialog(baseActivity, d, "dialog");

        ActionMode actionMode = this.mode;
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    /**
     * Item ids for the add-waypoint menu; onActionItemClicked switches on them.
     */
    private static final int ID_SAVE = 101;
    private static final int ID_EDIT_COORDS = 102;
    private static final int ID_GOTO_UNITS_AND_FORMATS = 103;

    /**
     * Looks up the place name of the new waypoint off the main thread; it becomes the waypoint's
     * description. Then the progress goes and the waypoint dialog shows (also when the lookup
     * found nothing).
     */
    public static final class PlaceLookup extends SuspendLambda implements Function2<Object, Object, Object> {
        public final WaypointActionCallback callback;
        public final Waypoint waypoint;
        public int label;

        public PlaceLookup(WaypointActionCallback callback, Waypoint waypoint, Continuation continuation) {
            super(2, continuation);
            this.callback = callback;
            this.waypoint = waypoint;
        }

        @Override
        public final Continuation create(Object value, Continuation continuation) {
            return new PlaceLookup(this.callback, this.waypoint, continuation);
        }

        @Override
        public final Object invoke(Object scope, Object continuation) {
            return ((PlaceLookup) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            switch (this.label) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    this.label = 1;
                    final CoordinateFormatter lookup = new RouteGeoHelper((Context) this.callback.context);
                    final double lat = this.waypoint.getLatitude2();
                    final double lon = this.waypoint.getLongitude();
                    result = BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> lookup.format(lat, lon), this);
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
            if (result != null) {
                this.waypoint.description = (String) result;
            }
            BaseMapActivity activity = (BaseMapActivity) this.callback.activity;
            Fragment progress = activity.getSupportFragmentManager().findFragmentByTag("frg_pgr");
            if (progress != null) {
                activity.getSupportFragmentManager().beginTransaction().remove(progress).commitAllowingStateLoss();
            }
            this.callback.showWaypointDialog(this.waypoint);
            return Unit.INSTANCE;
        }
    }
}
