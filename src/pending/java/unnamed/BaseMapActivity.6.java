package unnamed;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.miberen.mapapp.OnMapDatafieldContainer;
import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.TileMapViewCallback;
import com.miberen.mapapp.TrackingService;
import com.miberen.mapapp.ui.AProgressbar;
import com.miberen.mapapp.ui.NorthUpButton;
import com.miberen.mapapp.ui.SMZoomControls;
import com.miberen.northamerica.free.R;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;

/**
 * Base class for all map views throughout this application.
 */
public abstract class BaseMapActivity extends TrackingActivity implements TileMapViewCallback, MapViewHost,
        SharedPreferences.OnSharedPreferenceChangeListener, EnterNameListener, TextInputResultListener, MapActionListener, NavigationListener, SelectionListener, OverlayListener, LayerAttachment {

    public ScreenTileMapView2 mapView;

    public RelativeLayout topPanel, bottomPanel;
    public TextView statusText;
    public ViewSwitcher viewSwitcher;
    public View compassView;

    public SMZoomControls zoomControls;

    public NorthUpButton northUpButton;
    public AProgressbar progressBar;
    public OnMapDatafieldContainer datafieldContainer;
    public ActionModeHelper actionModeController;
    public final LowPassFilter coroutineScope;
    public static LayerInfo appConfig;

    public MapOverlay2 overlayLayer;

    public Location currentLocation;

    public long lastEventId = -1L;

    public final ResourceHelper eventQueue = new ResourceHelper((byte) 20);

    public long lastUpdateTime;

    public boolean initialized;

    public boolean serviceBound;

    public final ArrayList listeners = new ArrayList<>();

    public boolean followLocation = true;

    public boolean followLocation2;

    public boolean exitOnBack = true;

    public LayerManager layerManager;

    /**
     * The overlay-manager helps to manage all of the map-overlays.
     */
    public OverlayManager overlayManager;

    public boolean mapDataChanged;

    public boolean autoZoomPending;

    public boolean backPressedOnce;
    public final ServiceConnectionImpl drawerController;
    public boolean zoomWithVolumeButtons;

    @Override
    public final void onPause() {
        super.onPause();
        // The session hand-off values are reset on every pause so that changes made in another
        // screen are applied at most once by the next onResume; -1 and null mean "nothing
        // pending".
        MapSessionState.updatedWaypointId = -1L;
        MapSessionState.removedRouteIds = null;
        MapSessionState.removedWaypointIds = null;

        unbindTrackingService();

        SharedPreferences prefs = getDefaultPrefs();
        SharedPreferences.Editor prefsEdit = prefs.edit();

        // The map centre is only meaningful once the map view is initialized; before that the
        // previously stored position is kept. Coordinates are stored as micro-degrees in an int,
        // e.g. latitude 45.123456 becomes 45123456.
        if (initialized) {
            GeoPoint4 gp = TileMapView.getCenter(getMapView());
            prefsEdit.putInt("map.lat", (int) (gp.lat * 1E6)).putInt("map.lon", (int) (gp.lon * 1E6)).putInt("map.zoom", getMapView().getZoomLevel()).putFloat("map.scale", getMapView().getBaseScale());
        }
        // The value of lastUpdateTime is written under the layer id key; it is read back as the
        // layer to show on the next start.
        prefsEdit.putLong("map.layer.id", lastUpdateTime);
        TileSource4 tl = getMapView().getTiledMapLayer();
        if (tl != null) {
            prefsEdit.putString("map.layer.uuid", tl.getUrl());
        }

        // With a tiled overlay present its id list and uuid set are rewritten; without one both
        // keys are removed so a stale overlay is not restored.
        TileSource4 tol = getMapView().getTiledOverlay();
        if (tol != null) {
            // Only one tiled overlay is kept, so the id list always holds exactly one timestamp.
            List<Long> tolTimestamps = Lists3.listOfSingle(tol.timestamp);

            JSONArray array = new JSONArray();
            for (Long timestamp : tolTimestamps) {
                array.put((long) timestamp);
            }
            prefsEdit.putString("map.tiledoverlays.ids", array.toString());

            String uuid = tol.getUrl();
            if (uuid != null) {
                prefsEdit.putStringSet("map.tiledoverlays.uuids", LazyFactory2.setOf(uuid));
            }
        } else {
            prefsEdit.remove("map.tiledoverlays.ids").remove("map.tiledoverlays.uuids");
        }

        // remember which of the optional overlays are currently visible
        ArrayList<Integer> visibleTypes = null;
        // A null list means no overlay manager exists yet; both that case and an empty list remove
        // the stored key instead of writing "[]".
        if (overlayManager != null) {
            visibleTypes = new ArrayList<>();
            MapOverlay2 extraOverlay = overlayManager.extraOverlay;
            if (extraOverlay != null && extraOverlay.visible) {
                // Type 12 marks the extra overlay; it is recorded only while it is visible.
                visibleTypes.add(12);
            }
        }
        if (visibleTypes != null && !visibleTypes.isEmpty()) {
            JSONArray array = new JSONArray();
            for (Integer type : visibleTypes) {
                array.put((int) type);
            }
            prefsEdit.putString("map.vis.overlays.ids", array.toString());
        } else {
            prefsEdit.remove("map.vis.overlays.ids");
        }

        // The session counter starts at 1 when absent, so the first pause stores 2. This single
        // apply() commits every edit made above in one batch.
        prefsEdit.putInt("scount", prefs.getInt("scount", 1) + 1).apply();

        OnMapDatafieldContainer df = datafieldContainer;
        if (df != null) {
            // Pending message 1 on the datafield handler is dropped so it cannot run after the
            // activity has paused.
            df.handler.removeMessages(1);
            FieldsPanel dfController = df.datafieldController;
            if (dfController != null) {
                dfController.savePreferences();
            }
        }

        // Only when the activity is finishing are process-wide holders released: the connectivity
        // receiver is unregistered and its field nulled so a second finish cannot unregister it
        // twice, and the shared coroutine scope is cleared under the class lock.
        if (isFinishing()) {
            LayerStore store = (LayerStore) LayerStore.holder.instance;
            if (store != null) {
                Context appContext = store.appContext;
                if (appContext != null) {
                    ConnectivityReceiver receiver = store.connectivityReceiver;
                    if (receiver != null) {
                        appContext.unregisterReceiver(receiver);
                        store.connectivityReceiver = null;
                    }
                }
            }

            WaypointStore.folderFactory.getClass();

            TrackDatabase.holder.getClass();

            RouteDatabase.routeItemSortKey.getClass();

            BulkDownloadStore.instance.getClass();

            SearchManager.defaults.getClass();

            OverlayStore.holder.getClass();
            synchronized (CoroutineScopes.class) {
                if (CoroutineScopes.instance != null) {
                    CoroutineScopes.instance = null;
                }
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        MenuItem onShowDfItem = menu.findItem(15);
        if (onShowDfItem != null) {
            TrackingClient client = trackingClient;
            // The datafield menu entry is offered only while navigation is active (state not 0)
            // and the datafield container exists but is hidden.
            boolean show = client != null && client.state.navigationState != 0 && datafieldContainer != null && !datafieldContainer.getShown();
            onShowDfItem.setVisible(show);
        }
        return true;
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Overlays are restored by the ids written in onSaveInstanceState; each overlay reads its
        // own state from keys prefixed with "layer" plus its id.
        OverlayManager overlayManager = this.overlayManager;
        if (overlayManager != null) {
            TileMapView tileMapView = overlayManager.mapView;
            ArrayList<Integer> overlayIds = savedInstanceState.getIntegerArrayList("overlays");
            if (overlayIds != null) {
                for (Integer overlayId : overlayIds) {
                    MapOverlay2 overlay = overlayManager.getOverlay(overlayId);
                    if (overlay != null) {
                        overlay.restoreState(this, savedInstanceState, "layer" + overlayId.intValue());
                        // A track overlay restores only track ids, so each track is reloaded from
                        // the database; -1 marks an empty slot, and the loop index selects the
                        // track colour so colours match their original positions.
                        if (overlay instanceof TrackOverlay) {
                            TrackOverlay trackOverlay = (TrackOverlay) overlay;
                            long[] trackIds = trackOverlay.trackIds;
                            if (trackIds != null) {
                                TrackDatabase trackDb = (TrackDatabase) TrackDatabase.holder.getInstance(this);
                                int length = trackIds.length;
                                for (int i = 0; i < length; i++) {
                                    long trackId = trackIds[i];
                                    if (trackId != -1L) {
                                        TrackInfo track = trackDb.getTrack(trackId, -1);
                                        if (track != null) {
                                            trackOverlay.addTrack(track, OverlayHelper.getTrackColor(overlayManager.trackColors, this, i), null);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Saved reference and ground overlays go back at ground level; the view overlay is
            // added separately because view overlays are a distinct list on the map view.
            SavedOverlays savedOverlays = overlayManager.savedOverlays;
            if (savedOverlays != null) {
                ReferenceOverlay referenceOverlay = savedOverlays.referenceOverlay;
                OverlayLevel level = OverlayLevel.GROUND;
                if (referenceOverlay != null) {
                    tileMapView.addOverlay(referenceOverlay, level);
                }
                GroundOverlay groundOverlay = savedOverlays.groundOverlay;
                if (groundOverlay != null) {
                    tileMapView.addOverlay(groundOverlay, level);
                }
                ViewOverlay viewOverlay = savedOverlays.viewOverlay;
                if (viewOverlay != null) {
                    tileMapView.addViewOverlay(viewOverlay);
                }
            }
        }

        if (savedInstanceState.containsKey("bkey.prev.layer.id")) {
            lastEventId = savedInstanceState.getLong("bkey.prev.layer.id");
        }

        // The follow and north-up flags are only restored when the saved state says a location
        // sync check was pending, mirroring onSaveInstanceState, which writes them only in that
        // case. The north-up flag is stored inverted relative to exitOnBack.
        if (savedInstanceState.containsKey("bkey.need_check_loc_sync")) {
            if ((mapDataChanged = savedInstanceState.getBoolean("bkey.need_check_loc_sync"))) {
                followLocation = savedInstanceState.getBoolean("bkey.map_in_sync");
                exitOnBack = !savedInstanceState.getBoolean("bkey.map_northup");
            }
        }

        // reopen the action mode that was active before
        ActionModeHelper actionModeController = this.actionModeController;
        // At most one action mode is reopened, checked in the order trim bounding box, add
        // waypoint, route; any running modes are finished first so two never overlap.
        if (actionModeController != null) {
            BaseMapActivity activity = actionModeController.activity;
            if (savedInstanceState.containsKey("am.trimbbox.active") && savedInstanceState.getBoolean("am.trimbbox.active")) {
                actionModeController.finishActionModes();
                actionModeController.trimBBoxActionMode = activity.startSupportActionMode(new TrimBBoxActionCallback(activity, null));
                actionModeController.mapView.postInvalidate();
                return;
            }
            if (savedInstanceState.containsKey("am.addwp.active") && savedInstanceState.getBoolean("am.addwp.active")) {
                actionModeController.finishActionModes();
                actionModeController.addWaypointActionMode = activity.startSupportActionMode(actionModeController.waypointCallback = new WaypointActionCallback(activity));
                return;
            }
            if (savedInstanceState.containsKey("am.route.active") && savedInstanceState.getBoolean("am.route.active")) {
                long routeId = savedInstanceState.getLong("am.route.route_id");
                actionModeController.finishActionModes();
                RouteActionCallback routeCallback = new RouteActionCallback(activity, routeId);
                routeCallback.actionMode = activity.startSupportActionMode(routeCallback);
                actionModeController.routeActionCallback = routeCallback;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        BaseMapActivity context = this;

        // The tracking service is bound only when not already bound; the connection object tracks
        // the bound state.
        if (!serviceBound) {
            Intent intent = new Intent(context, TrackingService.class);
            bindService(intent, drawerController, Context.BIND_AUTO_CREATE);
        }

        if (overlayManager != null) {
            // Waypoint and route changes recorded by other screens are applied to the live
            // overlays here. When the last route is removed, the route overlay (id 10) is hidden
            // and removed instead of staying empty.
            long originRoutePointId = MapSessionState.updatedWaypointId;
            if (originRoutePointId != -1L) {
                PointOverlay waypointsOverlay = overlayManager.waypointsOverlay;
                if (waypointsOverlay != null) {
                    Waypoint wp = ((WaypointStore) WaypointStore.folderFactory.getInstance(context)).getWaypoint(originRoutePointId);
                    if (wp != null) {
                        waypointsOverlay.updateWaypoint(wp);
                    }
                }
            }
            ArrayList<Long> originWaypointIds = MapSessionState.removedWaypointIds;
            if (originWaypointIds != null) {
                PointOverlay waypointsOverlay = overlayManager.waypointsOverlay;
                if (waypointsOverlay != null) {
                    waypointsOverlay.removeWaypoints(originWaypointIds);
                }
            }
            ArrayList<Long> unselectedWaypointIds = MapSessionState.removedRouteIds;
            if (unselectedWaypointIds != null) {
                RouteOverlay2 routeOverlay = overlayManager.routeOverlay;
                if (routeOverlay != null) {
                    routeOverlay.removeRoutes(unselectedWaypointIds);
                    if (routeOverlay.routeSegments.size() == 0) {
                        routeOverlay.routesVisible = false;
                        overlayManager.removeOverlay(10);
                    }
                }
            }
        }

        long routeIdToFollow = MapSessionState.addedWaypointId;
        // A newly added waypoint is loaded from the store and shown; overlay 24 is closed so an
        // info bubble for an older selection does not stay on screen. The id is reset even without
        // an overlay manager, so the addition is not reapplied later.
        if (routeIdToFollow != -1L) {
            if (overlayManager != null) {
                Waypoint wp = ((WaypointStore) WaypointStore.folderFactory.getInstance(context)).getWaypoint(routeIdToFollow);
                if (wp != null) {
                    PointOverlay waypointsOverlay = (PointOverlay) overlayManager.getOverlay(2);
                    waypointsOverlay.addWaypoint(wp);

                    if (overlayManager.hasOverlay(24)) {
                        overlayManager.removeOverlay(24);
                    }
                    getMapView().postInvalidate();
                }
            }

            MapSessionState.addedWaypointId = -1L;
        }

        if (overlayManager != null) {
            // Overlay 2 is assumed to be the waypoint overlay; these sets are not cleared here.
            HashSet<Waypoint> addedWpIds = MapSessionState.addedWaypoints;
            if (!addedWpIds.isEmpty()) {
                PointOverlay waypointsOverlay = (PointOverlay) overlayManager.getOverlay(2);
                Iterator iterator = addedWpIds.iterator();
                while (iterator.hasNext()) {
                    Waypoint wp = (Waypoint) iterator.next();
                    waypointsOverlay.addWaypoint(wp);
                }
            }
            HashSet<Waypoint> selectedWpIds = MapSessionState.deletedWaypoints;
            if (!selectedWpIds.isEmpty()) {
                PointOverlay waypointsOverlay = (PointOverlay) (overlayManager.getOverlay(2));
                Iterator iterator = selectedWpIds.iterator();
                while (iterator.hasNext()) {
                    Waypoint wp = (Waypoint) iterator.next();
                    waypointsOverlay.removeWaypoints(Lists3.listOf(wp.id));
                }
            }
            HashSet<String> refToAdd = MapSessionState.addedReferences;
            if (!refToAdd.isEmpty()) {
                // Overlay 27 must exist when references are pending; requireNonNull fails fast
                // otherwise.
                ReferenceOverlay referenceOverlay = (ReferenceOverlay) Objects.requireNonNull(overlayManager.getOverlay(27));
                Objects2.loadReferences(referenceOverlay, context, CollectionUtils.toList(refToAdd), new ContextServiceSupplier(context, (byte) 0));
            }
            if (!MapSessionState.removedReferences.isEmpty()) {
                ReferenceOverlay referenceOverlay = (ReferenceOverlay) Objects.requireNonNull(overlayManager.getOverlay(27));
            }
        }

        // Resetting the flag makes a new double-back sequence start fresh after returning to the
        // map.
        backPressedOnce = false;

        if (initialized) {
            int zoom = getMapView().getZoomLevel();
            updateZoomControls(zoom);
        }

        CoroutineScopes.attach(this);

        LayerInfo layerInfo = appConfig;
        // A pending layer request with both title and message is confirmed by the user first
        // (action 2316 carries it back); otherwise it is applied directly. In both cases it is
        // cleared so it runs once.
        if (layerInfo != null) {
            String msg = layerInfo.message;
            String title = layerInfo.title;
            if (title != null && msg != null) {
                ConfirmDialogFragment dialog = new ConfirmDialogFragment();
                Bundle args = new Bundle();
                args.putString("title", title);
                args.putString("msg", msg);
                args.putInt("action", 2316);
                Intent returnData = new Intent();
                returnData.putExtra("layer_info", layerInfo);
                args.putParcelable("returnData", returnData);
                dialog.setArguments(args);
                FragmentUtils.showDialog(this, dialog, "dialog");
            } else {
                applyMapState(layerInfo);
            }
            appConfig = null;
        }

        // If the tiled overlay that was deleted elsewhere is the one in use, it is removed from
        // the live map when initialized, or else from the stored preferences so it is not restored
        // at start.
        UUID onlyOverlayUUID = MapSessionState.deletedOverlayUuid;
        if (onlyOverlayUUID != null) {
            if (initialized) {
                TileSource4 tol = getMapView().getTiledOverlay();
                if (Objects2.areEqual(tol != null ? tol.getUrl() : null, onlyOverlayUUID.toString())) {
                    getMapView().setTiledOverlay(null);
                    updateOverlayOpacityUi(null);
                }
            } else {
                Set<String> uuids = getDefaultPrefs().getStringSet("map.tiledoverlays.uuids", null);
                if (uuids != null && !uuids.isEmpty()) {
                    if (Objects2.areEqual(CollectionUtils.first(uuids), onlyOverlayUUID.toString())) {
                        SharedPreferences.Editor editor = getDefaultPrefs().edit();
                        editor.remove("map.tiledoverlays.uuids").remove("map.tiledoverlays.ids");
                        editor.apply();
                    }
                }
            }
            MapSessionState.deletedOverlayUuid = null;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Transient overlays are never saved. Resettable overlays are reset and skipped. Only
        // overlays whose class maps to an id other than -1 are saved, so onRestoreInstanceState
        // sees only ids it can look up again.
        if (overlayManager != null) {
            TileMapView tileMapView = overlayManager.mapView;
            List mapOverlays = tileMapView.getMapOverlays();
            List viewOverlays = tileMapView.getViewOverlays();
            ArrayList overlays = new ArrayList<>();
            overlays.addAll(mapOverlays);
            overlays.addAll(viewOverlays);
            ArrayList<Integer> overlayIds = new ArrayList<>();
            for (Object o : overlays) {
                MapOverlay2 overlay = (MapOverlay2) o;
                Class overlayClass = overlay.getClass();
                // transient overlays are not saved
                if (!TransientOverlay.class.equals(overlayClass) && !TransientViewOverlay.class.equals(overlayClass)) {
                    if (ResettableOverlay.class.equals(overlayClass)) {
                        ((ResettableOverlay) overlay).reset();
                        continue;
                    }
                    int overlayId = OverlayHelper.getOverlayId(overlay.getClass());
                    if (overlayId != -1) {
                        overlay.saveState(outState, "layer" + overlayId);
                        overlayIds.add(Integer.valueOf(overlayId));
                    }
                }
            }
            outState.putIntegerArrayList("overlays", overlayIds);
        }

        TileSource4 tol = getMapView().getTiledOverlay();
        if (tol != null) {
            outState.putLong("bkey.overlay.id", tol.timestamp);
        }
        // The previous layer id is written only when it was ever set, since onRestoreInstanceState
        // checks for the key before reading.
        if (lastEventId != -1L) {
            outState.putLong("bkey.prev.layer.id", lastEventId);
        }

        if (mapDataChanged) {
            outState.putBoolean("bkey.need_check_loc_sync", true);
            outState.putBoolean("bkey.map_in_sync", followLocation);
            outState.putBoolean("bkey.map_northup", !exitOnBack);
        }

        if (actionModeController != null) {
            outState.putBoolean("am.addwp.active", actionModeController.addWaypointActionMode != null);
            outState.putBoolean("am.trimbbox.active", actionModeController.trimBBoxActionMode != null);
            // The route id is saved only alongside an active route mode, because the restore path
            // reads it only in that case.
            outState.putBoolean("am.route.active", actionModeController.isRouteActionModeActive());
            if (actionModeController.isRouteActionModeActive()) {
                outState.putLong("am.route.route_id", actionModeController.routeActionCallback.routeId);
            }
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        BaseMapActivity context = this;
        // Null arguments are ignored; the preferences API allows a null key when preferences are
        // cleared.
        if (sharedPreferences == null || key == null) {
            return;
        }
        boolean invalidate = true;
        switch (key) {
            case "cb_units_list", "cb_units_compass_list" -> {
                // refresh the waypoint info overlay so that it shows the new units
                if (overlayManager != null && overlayManager.hasOverlay(24)) {
                    WaypointInfoOverlay infoOverlay = (WaypointInfoOverlay) overlayManager.getOverlay(24);
                    if (infoOverlay != null) {
                        Waypoint waypoint = infoOverlay.waypoint;
                        if (waypoint != null) {
                            infoOverlay.showWaypoint(waypoint);
                        }
                    }
                }
            }
            case "cb_overzoom" -> {
                getMapView().setFlag(16, sharedPreferences.getBoolean(key, true));
            }
            case "cb_dovl_on_zoom" -> {
                getMapView().setFlag(32, sharedPreferences.getBoolean(key, true));
            }
            case "cb_tap_zoom" -> {
                boolean tz = sharedPreferences.getBoolean("cb_tap_zoom", false);
                getMapView().setTapZoomEnabled((tz));
            }
            case "cb_zoom_with_volume_buttons" -> {
                zoomWithVolumeButtons = sharedPreferences.getBoolean("cb_zoom_with_volume_buttons", false);
            }
            case "cb_zoom_animation" -> {
                boolean animate = sharedPreferences.getBoolean("cb_zoom_animation", true);
                getMapView().setShowZoomAnimation((animate));
            }
            case "cb_map_pinch_rotate" -> {
                boolean rotate = sharedPreferences.getBoolean("cb_map_pinch_rotate", true);
                getMapView().setFlag(8, (rotate));
            }
            case "cb_scale" -> {
                boolean mSV = sharedPreferences.getBoolean("cb_scale", false);
                if (mSV) {
                    updateDatafieldInset();
                } else if (overlayManager != null) {
                    overlayManager.removeOverlay(11);
                }
            }
            case "cb_show_tile_loading_progress" -> {
                boolean showProgress = sharedPreferences.getBoolean("cb_show_tile_loading_progress", context.getResources().getBoolean(R.bool.default_value_cb_tile_loading_progress));
                getMapView().setShowTileLoadingProgress((showProgress));
            }
            case "cb_keep_display_active" -> {
                boolean display = sharedPreferences.getBoolean("cb_keep_display_active", false);
                getMapView().setKeepScreenOn((display));
            }
            case "cb_map_continuous_zoom" -> {
                boolean continuous = sharedPreferences.getBoolean("cb_map_continuous_zoom", context.getResources().getBoolean(R.bool.default_value_map_continuous_zoom));
                getMapView().setContinuousZoom((continuous));
            }
            // Changing the toolbar position needs a full recreate, so the map is not invalidated
            // on this old instance.
            case "map_tb_bottom" -> {
                autoZoomPending = sharedPreferences.getBoolean(key, false);
                recreate();
                invalidate = false;
            }
            case "pref_list_map_zoombuttons_type" -> {
                String type = sharedPreferences.getString("pref_list_map_zoombuttons_type", "normal");

                if (type != null) {
                    switch (type) {
                        case "large" -> {
                            getZoomControls().setSize(ZoomButtonSize.Large);
                            View view = getZoomControls();
                            if (view.getVisibility() != View.VISIBLE) {
                                view.setVisibility(View.VISIBLE);
                            }
                        }
                        case "normal" -> {
                            getZoomControls().setSize(ZoomButtonSize.Normal);
                            View view = getZoomControls();
                            if (view.getVisibility() != View.VISIBLE) {
                                view.setVisibility(View.VISIBLE);
                            }
                        }
                        case "none" -> getZoomControls().setVisibility(View.GONE);
                    }
                }
                NorthUpButton northUpButton = this.northUpButton;
                // The north-up button is sized to match the zoom controls, including when the zoom
                // buttons are hidden.
                if (northUpButton == null) {
                    Objects2.throwUninitialized("northUpButton");
                    throw null;
                }
                northUpButton.setSize(getZoomControls().getSize());
            }
            case "pref_list_map_orientation" -> {
                exitOnBack = Objects2.areEqual(sharedPreferences.getString("pref_list_map_orientation", "track_up"), "track_up");
            }
            case "map.scale" -> {
                if (getMapView().smoothZoomSupported) {
                    float scale = sharedPreferences.getFloat("map.scale", 1f);
                    context.applyMapScale(scale);
                }
            }
        }
        // These keys touch the action-mode helper, which may not exist yet when preferences change
        // early.
        if (actionModeController != null) { // may not be created, yet
            switch (key) {
                case "cb_nav_show_instructions" -> { // show/hide navigation status frag
                    androidx.fragment.app.FragmentManager fm = actionModeController.activity.getSupportFragmentManager();
                    NavigationStatusFragment aroFrag = (NavigationStatusFragment) fm.findFragmentByTag("frag_nav_sups_on_map");
                    if (aroFrag != null) {
                        aroFrag.showInstructions = sharedPreferences.getBoolean(key, true);
                    }
                }
                case "mrkr.lng_clck" -> {
                    actionModeController.markerLongClick = sharedPreferences.getBoolean(key, false);
                }
                case "pref_def_coord_ref", "pref_def_coord_format" -> {
                    // A changed coordinate format forces the add-waypoint handler to redraw: the
                    // queued message is dropped, the point is zeroed and the message is resent.
                    if (actionModeController.addWaypointActionMode != null) {
                        WaypointActionCallback wapc = actionModeController.waypointCallback;
                        if (wapc != null) {
                            MessageHandler handler = (MessageHandler) wapc.handler;
                            if (handler != null) {
                                LocationFix mLocationFix = wapc.getLocationFix();
                                handler.removeMessages(1);
                                handler.locationFix = mLocationFix;
                                GeoPoint4 point = handler.point;
                                point.lat = 0.0;
                                point.lon = 0.0;
                                handler.sendMessage(handler.obtainMessage(1));
                            }
                        }
                    }
                }
            }
        }
        if (invalidate) {
            getMapView().postInvalidate();
        }
    }
}
