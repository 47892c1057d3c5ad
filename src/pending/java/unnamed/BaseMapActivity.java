package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;
import com.miberen.mapapp.ManageLayersListFragmentActivity;
import com.miberen.mapapp.MapLegendFragment;
import com.miberen.mapapp.NavigationDrawerFragment;
import com.miberen.mapapp.OnMapDatafieldContainer;
import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.SearchResultFragmentActivity2;
import com.miberen.mapapp.TileMapViewCallback;
import com.miberen.mapapp.ui.AProgressbar;
import com.miberen.mapapp.ui.FadeButton;
import com.miberen.mapapp.ui.NorthUpButton;
import com.miberen.mapapp.ui.SMZoomControls;
import com.miberen.mapapp.view.WideSeekbar;
import com.miberen.northamerica.free.R;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared basis to use in map activities.
 */
public abstract class BaseMapActivity extends TrackingActivity implements TileMapViewCallback, MapViewHost,
        SharedPreferences.OnSharedPreferenceChangeListener, EnterNameListener, TextInputResultListener,
        OverlayManagerProvider, SelectionResultListener, SelectionListener, LayerChangeListener, LayerAttachment {
    public static LayerInfo savedMapState;
    public FadeButton locationSyncButton;
    public Location lastLocation;
    public boolean overZoomEnabled;
    public boolean mapDataChanged;
    public boolean zoomWithVolumeButtons;
    public Runnable pendingAction;
    public boolean initialized;
    public boolean startedFromIntent;
    public boolean controlsHidden;
    public NetworkCallbackHandler networkCallback;
    public Overlay overlayLayer;
    public long lastLayerId;
    public boolean serviceBound;
    public int lastOverZoomStep;
    public LinearLayout attributionContainer;
    public float datafieldHeight;
    public float extraBottomOffset;
    public ViewSwitcher viewSwitcher;
    public InsetsValues toolbarInfo;
    public long lastClickTime;
    public boolean northUpHidden;
    public boolean toolbarHidden;
    public ImageButton actionButton;
    public ImageButton btCloseOverlayOpacity;
    public WideSeekbar seekbarOverlayOpacity;
    public TextView overlayInfoLabel;
    public RelativeLayout rootView;
    public RelativeLayout bottomPanel;
    public ScreenTileMapView2 mapView;
    public TextView overZoomLabel;
    public SMZoomControls zoomControls;
    public Toolbar toolbar;
    public View contentView;
    public DrawerLayout drawerLayout;
    public View btOverlayState;
    public AProgressbar progressBar;
    public TextView statusText;
    public NorthUpButton northUpButton;
    public long lastUpdateTime;
    public View btInfo;
    public NavigationDrawerFragment navigationDrawer;
    public MapLegendFragment mapLegend;
    public boolean backPressedOnce;
    public OnMapDatafieldContainer datafieldContainer;
    public HintPopup hintPopup;
    public LayerManager layerManager;
    public OverlayManager overlayManager;
    public ActionModeHelper actionModeHelper;
    public boolean legendVisible;
    public boolean hasLocationFix;
    public boolean autoZoomPending;
    public boolean destroyed;
    public boolean recoveryMode;
    public long lastEventId = -1L;
    public final ResourceHelper eventQueue = new ResourceHelper((byte) 20);
    public final ArrayList listeners = new ArrayList<>();
    public boolean followLocation = true;
    public boolean drawerEnabled = true;
    public final boolean showOpenWaypointDialog;
    public final LowPassFilter lowPassFilter;
    public final LazyViewModel mapViewModelLazy;
    public final LazyViewModel layerViewModelLazy;
    public final ServiceConnectionImpl serviceConnection;
    public final ActivityCallback activityCallback;
    public final LazyValue waypointManagerLazy;
    public final LazyValue mapSettingsLazy;
    public final LazyValue serviceLazy;

    public BaseMapActivity() {
        showOpenWaypointDialog = true;
        lowPassFilter = new LowPassFilter(5);
        // The byte tags choose what each producer or supplier supplies for this activity. For each
        // view model, the order of arguments passed to LazyViewModel must be kept.
        ViewModelProducer mapViewModelFactory = new ViewModelProducer(this, (byte) 0);
        ClassRefFactory classRefFactory = ClassRefs.factory;
        TypeRef mapViewModelType = classRefFactory.typeOf(MapViewModel.class);
        ViewModelProducer mapViewModelStore = new ViewModelProducer(this, (byte) 1);
        ViewModelProducer mapViewModelExtras = new ViewModelProducer(this, (byte) 2);
        mapViewModelLazy = new LazyViewModel(mapViewModelType, mapViewModelStore, mapViewModelFactory, mapViewModelExtras);
        ViewModelProducer layerViewModelFactory = new ViewModelProducer(this, (byte) 3);
        TypeRef layerViewModelType = classRefFactory.typeOf(LayerViewModel.class);
        ViewModelProducer layerViewModelStore = new ViewModelProducer(this, (byte) 4);
        ViewModelProducer layerViewModelExtras = new ViewModelProducer(this, (byte) 5);
        layerViewModelLazy = new LazyViewModel(layerViewModelType, layerViewModelStore, layerViewModelFactory, layerViewModelExtras);
        serviceConnection = new ServiceConnectionImpl(this, (byte) 5);
        activityCallback = new ActivityCallback(this, (byte) 1);
        ContextServiceSupplier waypointManagerSupplier = new ContextServiceSupplier(this, (byte) 1);
        waypointManagerLazy = new LazyValue(waypointManagerSupplier);
        ContextServiceSupplier mapSettingsSupplier = new ContextServiceSupplier(this, (byte) 2);
        mapSettingsLazy = new LazyValue(mapSettingsSupplier);
        ContextServiceSupplier serviceSupplier = new ContextServiceSupplier(this, (byte) 3);
        serviceLazy = new LazyValue(serviceSupplier);
    }

    /**
     * Writes the waypoint to the store first, then mirrors it into point overlay 2 so it shows
     * without a reload. The second argument to insertWaypoint is always false here.
     */
    public static final void addWaypoint(WaypointStore waypointStore, BaseMapActivity activity, Waypoint waypoint) {
        WaypointStoreCompanion companion = WaypointStore.companion;
        waypointStore.insertWaypoint(waypoint, false);
        OverlayManager overlayManager = activity.overlayManager;
        PointOverlay pointOverlay = (PointOverlay) (overlayManager != null ? overlayManager.getOverlay(2) : null);
        if (pointOverlay != null) {
            pointOverlay.add(waypoint);
        }
        activity.getMapView().postInvalidate();
        Toast.makeText(activity, activity.getString(R.string.waypoint_0_created, waypoint.name), 0).show();
    }

    /**
     * Annotation layers are keyed by annotation id with a "pkey_anno_" prefix, and all other
     * layers by their numeric id. Both kinds therefore share a single preference namespace.
     */
    public static String getLayerPrefKey(TileSource4 layer) {
        if (layer instanceof AnnotationLayer) {
            return AppUtils.concat("pkey_anno_", ((AnnotationLayer) layer).getAnnotationId());
        }
        return String.valueOf(layer.id);
    }

    public final SharedPreferences getDefaultPrefs() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        return defaultSharedPreferences;
    }

    @Override
    public final OverlayManager getOverlayManager() {
        return overlayManager;
    }

    /**
     * Getters like this one throw when their view is read before it has been initialized, instead
     * of returning null.
     */
    public final RelativeLayout getRootView() {
        RelativeLayout rootView = this.rootView;
        if (rootView == null) {
            Objects2.throwUninitialized("rootView");
            throw null;
        }
        return rootView;
    }

    @Override
    public final void onSelectionCanceled(int requestCode) {}

    public final RouteDatabase getMapSettings() {
        return (RouteDatabase) mapSettingsLazy.getValue();
    }

    @Override
    public final void onSelectionResult(int requestCode, SelectionResult result, Intent intent) {
        UnitOverride noOverride = null;
        if (requestCode != 2310) {
            if (requestCode == 2317) {
                String text;
                if (result instanceof TextSelectionResult) {
                    text = ((TextSelectionResult) result).text;
                } else {
                    text = null;
                }
                if (text != null) {
                    DispatcherSet dispatchers = DispatcherHolder.dispatchers;
                    CoroutineLauncher.launch(Scopes.of(MainDispatcherHolder.dispatcher), null, null, new ActivityCoroutineTask(this, intent, text, null, (byte) 21), 3);
                }
            }
        } else {
            OnMapDatafieldContainer container = datafieldContainer;
            if (container == null) {
                return;
            }
            FieldsPanel datafieldController = container.getDatafieldController();
            if (datafieldController == null) {
                return;
            }
            // "used_field" names the slot to replace. Without it, the selection is dropped.
            if (intent != null && intent.hasExtra("used_field")) {
                datafieldController.replaceField(intent.getIntExtra("used_field", -1), ((DatafieldSelectionResult) result).value);
            }
        }
        ActionModeHelper actionModeHelper = this.actionModeHelper;
        if (actionModeHelper != null) {
            MeasurementUnit custom = MeasurementUnit.CUSTOM;
            if (requestCode != 4565) {
                if (requestCode == 4566) {
                    MeasureController measureController = actionModeHelper.measureController;
                    if (measureController != null) {
                        MeasurementUnit unit = ((UnitSelectionResult) result).unit;
                        // CUSTOM maps to a null override, which clears any unit previously forced
                        // on the measurement.
                        measureController.areaUnit = unit != custom ? new UnitOverride(unit) : noOverride;
                        measureController.update();
                        return;
                    }
                }
            } else {
                MeasureController measureController = actionModeHelper.measureController;
                if (measureController != null) {
                    MeasurementUnit unit = ((UnitSelectionResult) result).unit;
                    measureController.lengthUnit = unit != custom ? new UnitOverride(unit) : noOverride;
                    measureController.update();
                }
            }
        }
    }

    public final Toolbar getToolbar() {
        Toolbar toolbar = this.toolbar;
        if (toolbar == null) {
            Objects2.throwUninitialized("toolbar");
            throw null;
        }
        return toolbar;
    }

    @Override
    public final void onTrackingStateChanged() {
        // The if (false) throw only makes the RemoteException catch legal for the compiler. Remote
        // calls on the tracking service can still throw it, and any such failure is swallowed.
        try {
            if (false) {
                throw (RemoteException) null;
            }
            OverlayManager overlayManager = this.overlayManager;
            if (overlayManager != null) {
                TrackingServiceConnection connection = trackingService;
                // With no tracking connection, tracking state 0 is passed to the overlay manager.
                overlayManager.updateState(connection != null ? connection.service.trackingState : 0);
            }
            // Any tiled overlay is cleared whenever the tracking state changes, and its state
            // fragment is dismissed with it.
            if (getMapView().getTiledOverlay() != null) {
                setTiledOverlay2(null);
                getMapView().postInvalidate();
                dismissFragment("frg_toverlay_state");
            }
            TrackingServiceConnection connection = trackingService;
            if (connection != null) {
                // When either bit of mask 0x840 is set in the tracking state, the action mode is
                // kept; otherwise it is finished.
                if ((connection.service.trackingState & 0x840) > 0) {
                    return;
                }
                ActionModeHelper actionModeHelper = this.actionModeHelper;
                if (actionModeHelper != null) {
                    actionModeHelper.finish();
                }
            }
        } catch (RemoteException e) {}
    }

    public final MapViewModel getMapViewModel() {
        return (MapViewModel) mapViewModelLazy.getValue();
    }

    public final WaypointStore getWaypointManager() {
        return (WaypointStore) waypointManagerLazy.getValue();
    }

    public final SMZoomControls getZoomControls() {
        SMZoomControls zoomControls = this.zoomControls;
        if (zoomControls == null) {
            Objects2.throwUninitialized("zoomCtrls");
            throw null;
        }
        return zoomControls;
    }

    public final void dismissHintPopup() {
        HintPopup hintPopup = this.hintPopup;
        if (hintPopup != null) {
            hintPopup.dismiss(this);
        }
    }

    @Override
    public final void onLayerChanged(TileSource4 layer, String key) {
        if (layer == getMapView().getTiledMapLayer()) {
            getMapView().postInvalidate();
            return;
        }
        TileSource4 tiledOverlay = getMapView().getTiledOverlay();
        if (tiledOverlay != null && tiledOverlay == layer) {
            getMapView().postInvalidate();
        }
    }

    public final void hideDatafieldContainer() {
        View container = datafieldContainer;
        // Visibility 0 means VISIBLE. The hidden flag is only set when the container was actually
        // shown, so a later restore does not bring up a panel that was never visible.
        if (container != null && container.getVisibility() == 0) {
            setDatafieldVisible(false);
            controlsHidden = true;
        }
    }

    @Override
    public final void onActionsSelected(int[] actions, int target) {
        if (target == 4) {
            OnMapDatafieldContainer container = datafieldContainer;
            if (container != null) {
                FieldsPanel datafieldController = container.getDatafieldController();
                if (datafieldController != null) {
                    for (int action : actions) {
                        datafieldController.sendTrackingCommand(action);
                    }
                }
            }
        }
    }

    /**
     * true gives GONE (8), false gives VISIBLE (0). The info button and attribution always share
     * one visibility.
     */
    public final void setInfoVisibility(boolean hidden) {
        int visibility;
        if (hidden) {
            visibility = 8;
        } else {
            visibility = 0;
        }
        View infoButton = btInfo;
        if (infoButton == null) {
            Objects2.throwUninitialized("btInfo");
            throw null;
        }
        infoButton.setVisibility(visibility);
        View view = attributionContainer;
        if (view == null) {
            Objects2.throwUninitialized("attributionContainer");
            throw null;
        }
        view.setVisibility(visibility);
    }

    public final void fadeOutLocationSync() {
        FadeButton button = locationSyncButton;
        if (button == null) {
            Objects2.throwUninitialized("locationSyncButton");
            throw null;
        }
        if (button.getVisibility() == 8) {
            return;
        }
        // The view is set GONE right away. The alpha animation only plays the visual fade and does
        // not delay that state change.
        Animation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setDuration(button.animDuration);
        button.startAnimation(animation);
        button.setVisibility(8);
    }

    /**
     * This only acts when the button is VISIBLE, so northUpHidden records a hide that really
     * happened. It is left unchanged otherwise.
     */
    public final void fadeOutNorthUp() {
        View northUpButton = this.northUpButton;
        if (northUpButton == null) {
            Objects2.throwUninitialized("northUpButton");
            throw null;
        }
        if (northUpButton.getVisibility() == 0) {
            View view = this.northUpButton;
            if (view == null) {
                Objects2.throwUninitialized("northUpButton");
                throw null;
            }
            if (view.getVisibility() != 8) {
                // A view that is not on screen is hidden at once, since an animation would not be
                // seen.
                if (!view.isShown()) {
                    view.setVisibility(8);
                } else {
                    Object tag = view.getTag();
                    // The "inFadeOut" tag prevents restarting a fade that is already running.
                    // FadeOutListener is presumably what completes the hide, since the visibility
                    // is not changed here.
                    if (tag == null || !tag.equals("inFadeOut")) {
                        view.setTag("inFadeOut");
                        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
                        animation.setAnimationListener(new FadeOutListener(view, (byte) 1));
                        view.startAnimation(animation);
                    }
                }
            }
            northUpHidden = true;
            return;
        }
    }

    public final void popPagerFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Fragment fragment = supportFragmentManager.findFragmentByTag("frg_pgr");
        if (fragment != null) {
            androidx.fragment.app.a transaction = new androidx.fragment.app.a(supportFragmentManager);
            transaction.l(fragment);
            transaction.j(true, true);
        }
    }

    /**
     * If GPS overlay 11 exists, it is hidden and kept in overlayLayer. When the overlay lookup
     * fails, overlayLayer becomes null.
     */
    public final void refreshGpsOverlay() {
        OverlayManager overlayManager = this.overlayManager;
        if (overlayManager != null && overlayManager.hasOverlay(11)) {
            OverlayManager overlayManager1 = this.overlayManager;
            Overlay overlay;
            if (overlayManager1 != null && (overlay = overlayManager1.getOverlay(11)) != null) {
                overlay.setVisible(false);
            } else {
                overlay = null;
            }
            overlayLayer = overlay;
        }
    }

    @Override
    public final void openLayerManager() {
        AppUtils.startActivity(this, ManageLayersListFragmentActivity.class);
    }

    public final void fadeOutToolbar() {
        View view = getToolbar();
        if (view.getVisibility() != 8) {
            if (!view.isShown()) {
                view.setVisibility(8);
                return;
            }
            Object tag = view.getTag();
            if (tag == null || !tag.equals("inFadeOut")) {
                view.setTag("inFadeOut");
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
                animation.setAnimationListener(new FadeOutListener(view, (byte) 1));
                view.startAnimation(animation);
                return;
            }
        }
    }

    /**
     * Toggles the tiled overlay. Passing the layer that is already shown, matched by id, removes
     * it instead, and so does passing null. Returns true only when a new overlay was set, and
     * callers use that to update the overlay controls.
     */
    public final boolean setTiledOverlay2(TileSource4 layer) {
        TileSource4 tiledOverlay = getMapView().getTiledOverlay();
        if (layer != null && (tiledOverlay == null || tiledOverlay.id != layer.id)) {
            setOverlayLayer(layer);
            // WMST layers load over the network, so the user is warned when the map view is
            // offline. The overlay is still set.
            if (layer instanceof WmstLayer && getMapView().offline) {
                Toast.makeText(this, R.string.wmst_layers_need_network, 0).show();
            }
            getMapView().postInvalidate();
            return true;
        }
        setOverlayLayer(null);
        getMapView().postInvalidate();
        return false;
    }

    public final void loadSearchResults(List list) {
        if (list == null) {
            return;
        }
        DispatcherSet dispatchers = DispatcherHolder.dispatchers;
        CoroutineLauncher.launch(Scopes.of(MainDispatcherHolder.dispatcher), null, null, new LoadListTask(this, list, null, (byte) 5), 3);
    }

    @Override
    public final boolean onOverlayLayerSelected(LayerOptions layerOptions) {
        // When the view model handles the selection itself, false is returned and no tiled overlay
        // is set.
        if (getMapViewModel().handleLayerSelection(this, layerOptions)) {
            return false;
        }
        LayerManager layerManager = this.layerManager;
        if (layerManager == null) {
            Objects2.throwUninitialized("layerManager");
            throw null;
        }
        LayerId layerId = new LayerId(layerOptions.id, null);
        TileSource4 layer = ((LayerStore) layerManager).getLayer(this, layerId, null);
        boolean shown = setTiledOverlay2(layer);
        updateOverlayControls(layer, shown);
        return shown;
    }

    /**
     * Routes an incoming intent to a deferred map action. Returns true when the intent was
     * claimed, even when its payload was missing or empty and nothing was queued. Returns false
     * only when no known key matched, so the caller can fall back to other handling. Every action
     * runs through runWhenMapReady, so none touches the map before it exists.
     */
    public final boolean handleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // "as_action" is checked before everything else. When it is present,
            // "map_start_location" and "dl_go_pro" in the same bundle are never looked at, though
            // the VIEW branch below still runs if no shortcut action matched.
            if (extras.containsKey("as_action")) {
                String string = extras.getString("as_action");
                if (string != null) {
                    int hashCode = string.hashCode();
                    // The switch compares string hash codes first and then confirms with equals().
                    // If a literal is renamed, its hash constant must change with it, or the
                    // branch silently stops matching.
                    if (hashCode != -2139973377) {
                        if (hashCode == 1515550216 && string.equals("start_locate_me")) {
                            runWhenMapReady(new MapAction(this, (byte) 16));
                            return true;
                        }
                    } else if (string.equals("start_trackrecord")) {
                        runWhenMapReady(new MapAction(this, (byte) 19));
                        return true;
                    }
                }
            } else {
                if (extras.containsKey("map_start_location")) {
                    MapStartLocation startLocation = (MapStartLocation) extras.getParcelable("map_start_location");
                    if (startLocation != null) {
                        runWhenMapReady(new MapArgAction(this, startLocation, (byte) 18));
                        return true;
                    }
                    // A present but null start location still counts as handled, so the intent is
                    // consumed without any action.
                    return true;
                }
                if (extras.containsKey("dl_go_pro")) {
                    // No return here, so a "dl_go_pro" intent can also fall through into the VIEW
                    // handling below.
                    runWhenMapReady(new MapAction(this, (byte) 20));
                }
            }
        }
        if ("android.intent.action.VIEW".equals(intent.getAction())) {
            ArrayList list = null;
            long[] ls = null;
            String string;
            if (extras != null) {
                string = extras.getString("com.miberen.view.what");
            } else {
                string = null;
            }
            if (string != null) {
                // Each case guards against hash collisions by calling equals(). A collision with a
                // different string returns false instead of falling through.
                switch (string.hashCode()) {
                    case -1941822591:
                        if (string.equals("com.miberen.view.vector_ft")) {
                            long longExtra = intent.getLongExtra("shapeId", -1L);
                            runWhenMapReady(new MapIdAction(this, longExtra, (byte) 0));
                            return true;
                        }
                        return false;
                    case -1813200295:
                        if (string.equals("measure_wps")) {
                            if (intent.hasExtra("wps_ids")) {
                                long[] longArrayExtra = intent.getLongArrayExtra("wps_ids");
                                if (longArrayExtra != null) {
                                    runWhenMapReady(new MapIdsAction(this, longArrayExtra, (byte) 3));
                                    // A "measure_wps" intent is reported as handled even when
                                    // "wps_ids" is absent or null.
                                    return true;
                                }
                            }
                            return true;
                        }
                        return false;
                    case -1812800580:
                        if (string.equals("measurement")) {
                            long measureInfoId = extras.getLong("measure_info_id", -1L);
                            // -1 is the sentinel for a missing measure_info_id, so a real id of -1
                            // cannot be shown.
                            if (measureInfoId != -1L) {
                                runWhenMapReady(new MapIdAction(this, measureInfoId, (byte) 2));
                                return true;
                            }
                            return true;
                        }
                        return false;
                    case -1762411553:
                        if (string.equals("calc_route")) {
                            ArrayList parcelableArrayList = extras.getParcelableArrayList("agPoints");
                            // A route needs at least two points. With fewer, the intent is still
                            // consumed but no route is calculated.
                            if (parcelableArrayList != null && parcelableArrayList.size() >= 2) {
                                runWhenMapReady(new MapListAction(this, parcelableArrayList, (byte) 2));
                                return true;
                            }
                            return true;
                        }
                        return false;
                    case -1690930171:
                        if (string.equals("com.miberen.view.searchresults")) {
                            ArrayList parcelableArrayListExtra = intent.getParcelableArrayListExtra("searchResults");
                            if (parcelableArrayListExtra != null && !parcelableArrayListExtra.isEmpty()) {
                                runWhenMapReady(new MapListAction(this, parcelableArrayListExtra, (byte) 0));
                                return true;
                            }
                            return true;
                        }
                        return false;
                    case -1139114837:
                        if (!string.equals("view_new_msgs")) {
                            return false;
                        }
                        return true;
                    case -857504010:
                        if (string.equals("com.miberen.view.track_segment")) {
                            long longExtra = intent.getLongExtra("trackId", -1L);
                            int intExtra = intent.getIntExtra("track.segment", -1);
                            // Both the track id and the segment index must be present, with -1 as
                            // the missing value. Centering defaults to true when the flag is
                            // absent.
                            if (longExtra != -1L && intExtra != -1) {
                                boolean booleanExtra = intent.getBooleanExtra("centerMapOnTrack", true);
                                runWhenMapReady(new ShowTrackSegmentAction(this, longExtra, intExtra, booleanExtra));
                                return true;
                            }
                            return true;
                        }
                        return false;
                    case -462021238:
                        // Unlike "measure_wps", a missing or empty id array here returns false.
                        if (string.equals("com.miberen.view.wpoints_ids") && intent.hasExtra("wps_ids")) {
                            long[] longArrayExtra = intent.getLongArrayExtra("wps_ids");
                            if (longArrayExtra != null && longArrayExtra.length != 0) {
                                runWhenMapReady(new MapIdsAction(this, longArrayExtra, (byte) 2));
                                return true;
                            }
                        }
                        return false;
                    case -411187183:
                        if (string.equals("com.miberen.view.wpoints")) {
                            if (intent.hasExtra("wps")) {
                                list = intent.getParcelableArrayListExtra("wps");
                            }
                            if (list != null && !list.isEmpty()) {
                                runWhenMapReady(new MapListAction(this, list, (byte) 1));
                                return true;
                            }
                            return true;
                        }
                        return false;
                    case 93578569:
                        if (string.equals("bd_am")) {
                            runWhenMapReady(new MapArgAction(this, intent, (byte) 20));
                            return true;
                        }
                        return false;
                    case 317914545:
                        if (string.equals("com.miberen.view.tracks")) {
                            // "com.miberen.view.tracks" breaks out of the switch into the shared
                            // track handling below, as does "com.miberen.view.track".
                            break;
                        }
                        return false;
                    case 1447822738:
                        if (string.equals("com.miberen.view.bbox")) {
                            if (extras.containsKey("bbox")) {
                                runWhenMapReady(new MapArgAction(extras, this, (byte) 17));
                                return true;
                            }
                            return true;
                        }
                        return false;
                    case 1454864293:
                        if (string.equals("com.miberen.edit.route")) {
                            BaseBundle routeExtras = intent.getExtras();
                            if (routeExtras != null) {
                                ls = routeExtras.getLongArray("routeIds");
                            }
                            // The XOR is simply "length != 0". An empty routeIds array returns
                            // false.
                            if (ls != null && ((ls.length == 0 ? 1 : 0) ^ 1) == 1) {
                                runWhenMapReady(new MapIdsAction(this, ls, (byte) 1));
                                return true;
                            }
                        }
                        return false;
                    case 1554883124:
                        if (string.equals("com.miberen.cached_layer")) {
                            long longExtra = intent.getLongExtra("blkDlId", -1L);
                            runWhenMapReady(new MapIdAction(this, longExtra, (byte) 1));
                            return true;
                        }
                        return false;
                    case 1948001280:
                        if (string.equals("com.miberen.view.route")) {
                            BaseBundle routeExtras = intent.getExtras();
                            if (routeExtras != null) {
                                ls = routeExtras.getLongArray("routeIds");
                            }
                            if (ls != null && ((ls.length == 0 ? 1 : 0) ^ 1) == 1) {
                                runWhenMapReady(new MapIdsAction(this, ls, (byte) 0));
                                return true;
                            }
                        }
                        return false;
                    case 1949917954:
                        if (!string.equals("com.miberen.view.track")) {
                            return false;
                        }
                        break;
                    default:
                        return false;
                }
                // shared handling of "com.miberen.view.track" and "com.miberen.view.tracks"
                long[] longArrayExtra = intent.getLongArrayExtra("trackIds");
                // An empty trackIds array falls through to the final return false.
                if (longArrayExtra != null && ((longArrayExtra.length == 0 ? 1 : 0) ^ 1) == 1) {
                    boolean booleanExtra = intent.getBooleanExtra("centerMapOnTrack", true);
                    // The lambda captures the array and flag, which are read now and used when the
                    // map becomes ready.
                    runWhenMapReady(() -> showTracks(longArrayExtra, booleanExtra));
                    return true;
                }
            }
        }
        return false;
    }

    public final void showSearchResults(String title, Location location, List list) {
        // When the resource flag is false, the results open in a separate activity and the list
        // argument is not used there. The location is passed only when it is known.
        if (!getResources().getBoolean(R.bool.show_search_results_on_map)) {
            Intent intent = new Intent(this, SearchResultFragmentActivity2.class);
            intent.putExtra("title", title);
            if (location != null) {
                intent.putExtra("loc.prc", location);
            }
            startActivity(intent);
            return;
        }
        ActionModeHelper actionModeHelper = this.actionModeHelper;
        if (actionModeHelper != null) {
            OverlayManager overlayManager = actionModeHelper.activity.getOverlayManager();
            if (overlayManager != null) {
                DispatcherSet dispatchers = DispatcherHolder.dispatchers;
                CoroutineLauncher.launch(Scopes.of(MainDispatcherHolder.dispatcher), null, null, new ActivityCoroutineTask(overlayManager, actionModeHelper, list, null, (byte) 27), 3);
            }
        }
    }

    @Override
    public final long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public final void dismissFragment(String tag) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Fragment fragment = supportFragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            FragmentUtils.removeFragment(supportFragmentManager, fragment);
        }
    }

    /**
     * A base layer is only switched when its id or variant differs from the current one, which
     * avoids a needless reload. Overlays are always set again.
     */
    public final void applyMapState(LayerInfo mapState) {
        boolean isOverlay = mapState.isOverlay;
        LayerId layerId = mapState.layerId;
        if (!isOverlay) {
            TileSource4 tiledMapLayer = getMapView().getTiledMapLayer();
            // The variant is compared as a string, so a null variant on the saved side becomes
            // "null".
            if (tiledMapLayer == null || tiledMapLayer.id != layerId.id || !Objects2.areEqual(tiledMapLayer.getVariant(), String.valueOf(layerId.variant))) {
                LayerManager layerManager = this.layerManager;
                if (layerManager == null) {
                    Objects2.throwUninitialized("layerManager");
                    throw null;
                }
                TileSource4 layer = ((LayerStore) layerManager).getLayer(this, layerId, null);
                if (layer != null) {
                    switchMapLayer(layer, false);
                }
            }
        } else {
            LayerManager layerManager = this.layerManager;
            if (layerManager == null) {
                Objects2.throwUninitialized("layerManager");
                throw null;
            }
            TileSource4 layer = ((LayerStore) layerManager).getLayer(this, layerId, null);
            if (layer != null) {
                setOverlayLayer(layer);
            }
        }
        GeoBounds bounds = mapState.bounds;
        if (bounds != null) {
            int zoom = getMapView().computeVisibleZoom(bounds);
            getMapView().setMapCenter(GeoBounds.center(bounds));
            // The zoom is set one level above the fit computed for the bounds. For example, a fit
            // of 10 yields zoom 11, so the saved area fills more of the screen.
            getMapView().setZoomLevel(zoom + 1);
        }
        getMapView().postInvalidate();
    }
}
