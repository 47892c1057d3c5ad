/*
 * Runs the main map screen. onCreate finds the layout views, reads display settings from the
 * default shared preferences and starts a LastUsedMapLoader coroutine with the saved position and
 * layer. mapViewInited then restores the tiled overlay and the visible overlays, runs the actions
 * that runOrQueue held back, and sets initialized. Intents, keys, taps, menu items and dialog
 * answers all end in the OverlayManager, ActionModeHelper and ScreenTileMapView2 held in fields.
 * State flags read from the inherited navigationBinder drive applyStateChange, which picks
 * overlays, data fields, status text and map following. onPause and onSaveInstanceState write the
 * map state back under the keys that onCreate, mapViewInited and onRestoreInstanceState read.
 */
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
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SubMenu;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.WindowManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.miberen.mapapp.HelpActivity;
import com.miberen.mapapp.NorthAmericaFMActivity;
import com.miberen.mapapp.StoredMeasurementsFragmentActivity;
import com.miberen.mapapp.TrackingService;
import com.miberen.mapapp.TripMasterActivity;
import com.miberen.mapapp.exp.ImageGridViewFragmentActivity;
import com.miberen.mapapp.jpc.JPCCachedMapsListActivity;
import com.miberen.mapapp.lrt.JPCCurrentlyRunningTasksActivity;
import com.miberen.mapapp.mapdatasets.MapDataSetsListActivity;
import com.miberen.mapapp.prefs.V11OptionsActivity;
import com.miberen.mapapp.util.FileBrowseActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import org.json.JSONArray;

/**
 * Shared basis to use in map activities.
 */
public abstract class BaseMapActivity extends TrackingActivity implements TileMapViewCallback, MapViewHost,
        SharedPreferences.OnSharedPreferenceChangeListener, EnterNameListener, TextInputResultListener,
        OverlayManagerProvider, SelectionResultListener, LayerChangeListener, LayerAttachment,
        MainActivityProvider, MapInteractionListener, ConfirmDialogListener, RouteOpenListener, MapObserver,
        DialogResultListener, DialogCallback, ProgressDialogListener,
        LayerSelectionListener, MapActionListener, NavigationListener, OverlayListener, MapScreenListener,
        MapEventListener, MapActivityCallback, MultiActionListener, ItemListListener, ActionResultListener,
        MapActivityContract, OverlayTapListener, MapLongPressListener, MapDataChangeListener {
    public static LayerInfo savedMapState;
    /**
     * showLocationSyncButton shows this button when a fix arrives while the map is not following,
     * and fadeOutLocationSync hides it once the map follows again. During navigation,
     * setFollowLocation also switches its text between the center and Continue strings.
     */
    public FadeButton locationSyncButton;
    /**
     * The latest non-null fix passed to onLocationUpdate. setFollowLocation centres the map on it
     * when following is switched back on, so the map does not wait for the next fix.
     */
    public Location lastLocation;
    /**
     * onCreate reads this from the "overzoom_hint" key of the "dlg_cb" preferences, default true.
     * overZoomFactorChanged shows its over-zoom Snackbar only while it is true.
     */
    public boolean overZoomEnabled;
    /**
     * Restored from "bkey.need_check_loc_sync". While true, onSaveInstanceState also stores the
     * follow and north-up flags. A touch-down that reaches the end of preOnTouchEvent while the
     * map follows brings the info button and attribution back.
     */
    public boolean mapDataChanged;
    /**
     * Mirrors the "cb_zoom_with_volume_buttons" setting. When it is false, onKeyDown lets the
     * volume keys fall through to super, so they keep changing the volume.
     */
    public boolean zoomWithVolumeButtons;
    public Runnable pendingAction;
    /**
     * False from onCreate until the end of mapViewInited. While it is false, runOrQueue stores
     * actions in listeners instead of running them, onPause and persistMapState skip the centre,
     * zoom and scale, and onResume does not refresh the zoom controls.
     */
    public boolean initialized;
    /**
     * Holds the result of handleIntent in onCreate. When true, mapViewInited does not fit a first
     * start to the default bounds, so the position an intent asked for is kept.
     */
    public boolean startedFromIntent;
    public boolean controlsHidden;
    /**
     * onCreate registers this as the default network callback. onDestroy unregisters it, but only
     * when it is non-null.
     */
    public NetworkCallbackHandler networkCallback;
    /**
     * Holds overlay 11 after refreshGpsOverlay has hidden it. It is null when overlay 11 was
     * registered but could not be fetched.
     */
    public MapOverlay2 overlayLayer;
    public long lastLayerId;
    /**
     * onResume binds the tracking service only while this is false. unbindTrackingService unbinds
     * only while it is true and then clears it.
     */
    public boolean serviceBound;
    /**
     * The highest over-zoom step for which overZoomFactorChanged has shown its hint. It only
     * grows, so stepping down and back up to the same step does not repeat the hint.
     */
    public int lastOverZoomStep;
    public LinearLayout attributionContainer;
    /**
     * The pixel height that inflateDatafields takes from the data field stub's layout params.
     * updateMapInsets adds it to the bottom offset of overlay 11 while the fields are visible and
     * expanded.
     */
    public float datafieldHeight;
    /**
     * Extra pixels that updateMapInsets adds to the bottom offset of overlay 11 when the toolbar
     * flag is false.
     */
    public float extraBottomOffset;
    public ViewSwitcher viewSwitcher;
    /**
     * updateMapInsets adds the bottom value of these insets to the offset of overlay 11. A null
     * value counts as zero.
     */
    public InsetsValues toolbarInfo;
    public long lastClickTime;
    /**
     * fadeOutNorthUp sets this once it has started hiding a visible north-up button.
     */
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
    /**
     * The first back press at the end of the back chain sets this and shows a toast, and a second
     * press while it is true exits. onResume resets it, so both presses must fall within one
     * resumed stretch.
     */
    public boolean backPressedOnce;
    public OnMapDatafieldContainer datafieldContainer;
    public HintPopup hintPopup;
    /**
     * onCreate sets this from LayerDatabaseHelper. Every layer lookup casts it to LayerDao, and
     * its listener stays this activity until onDestroy clears it.
     */
    public LayerManager layerManager;
    public OverlayManager overlayManager;
    /**
     * When true, onDestroy removes mapLegend from the waypoint, tracking-settings and map-settings
     * listeners and then clears the flag.
     */
    public boolean legendVisible;
    public boolean hasLocationFix;
    public boolean autoZoomPending;
    /**
     * onDestroy sets this first. After that, showTutorial adds no fragment.
     */
    public boolean destroyed;
    /**
     * Comes from the "recovery_mode" intent extra. In this mode mapViewInited skips restoring the
     * tiled overlay and skips the ActivityCoroutine it would start, and onCreate shows an
     * indefinite recovery Snackbar.
     */
    public boolean recoveryMode;
    /**
     * -1 means unset. onSaveInstanceState writes it under "bkey.prev.layer.id" only when it is
     * set, and onRestoreInstanceState reads it back from the same key.
     */
    public long lastEventId = -1L;
    public final ResourceHelper eventQueue = new ResourceHelper((byte) 20);
    /**
     * Runnables held back by runOrQueue before initialization. mapViewInited runs them in
     * insertion order and then empties the list.
     */
    public final ArrayList listeners = new ArrayList<>();
    /**
     * Starts true. While true, onLocationUpdate centres the map on each fix. applyStateChange
     * first sets it false and then sets it back to true for each active tracking or navigation
     * mode.
     */
    public boolean followLocation = true;
    public boolean drawerEnabled = true;
    public final boolean showOpenWaypointDialog;
    /**
     * Smooths the bearings of GPS_DELTA fixes in onLocationUpdate while smoothHeading is true.
     */
    public final LowPassFilter lowPassFilter;
    /**
     * Resolved on the first getMapViewModel call. ViewModelLazy then builds the view model from
     * the store, factory and extras producers made in the constructor.
     */
    public final androidx.lifecycle.ViewModelLazy mapViewModelLazy;
    public final androidx.lifecycle.ViewModelLazy layerViewModelLazy;
    /**
     * bindService gets this in onResume and unbindService gets it in unbindTrackingService, so
     * binding and unbinding use the same connection object.
     */
    public final ServiceConnectionImpl serviceConnection;
    public final ActivityCallback activityCallback;
    /**
     * The lazy WaypointStore behind getWaypointManager. The store is fetched only when first asked
     * for.
     */
    public final LazyValue waypointManagerLazy;
    /**
     * The lazy RouteDatabase behind getMapSettings. It serves route lookups, first route points
     * and legend listeners.
     */
    public final LazyValue mapSettingsLazy;
    public final LazyValue serviceLazy;

    /**
     * The constructor runs before onCreate, so it builds only lazy holders and plain objects. Each
     * view model, service and store is made only when its holder is first asked for a value.
     */
    public BaseMapActivity() {
        showOpenWaypointDialog = true;
        lowPassFilter = new LowPassFilter(5);
        // onLocationUpdate filters bearings through lowPassFilter only while this final flag is
        // true. The flag is set here and nowhere else.
        smoothHeading = true;
        // A lazy OverlayBundle that onCreate hands to the new OverlayManager.
        lifecycleTracker$delegate = new LazyValue(OverlayBundle::new);
        // The byte tags choose what each producer or supplier supplies for this activity. For each
        // view model, the order of arguments passed to ViewModelLazy must be kept.
        ViewModelProducer mapViewModelFactory = new ViewModelProducer(this, (byte) 0);
        // Provides the Kotlin class references that ViewModelLazy needs in order to know which
        // view model type to build.
        kotlin.jvm.internal.ReflectionFactory classRefFactory = new kotlin.jvm.internal.ReflectionFactory();
        kotlin.reflect.KClass mapViewModelType = classRefFactory.getOrCreateKotlinClass(MapViewModel.class);
        ViewModelProducer mapViewModelStore = new ViewModelProducer(this, (byte) 1);
        ViewModelProducer mapViewModelExtras = new ViewModelProducer(this, (byte) 2);
        // Nothing is created yet. The MapViewModel is built on the first getMapViewModel call,
        // which onCreate makes right after super.onCreate to store the app start count.
        mapViewModelLazy = new androidx.lifecycle.ViewModelLazy(mapViewModelType, mapViewModelStore, mapViewModelFactory, mapViewModelExtras);
        ViewModelProducer layerViewModelFactory = new ViewModelProducer(this, (byte) 3);
        kotlin.reflect.KClass layerViewModelType = classRefFactory.getOrCreateKotlinClass(LayerViewModel.class);
        ViewModelProducer layerViewModelStore = new ViewModelProducer(this, (byte) 4);
        ViewModelProducer layerViewModelExtras = new ViewModelProducer(this, (byte) 5);
        layerViewModelLazy = new androidx.lifecycle.ViewModelLazy(layerViewModelType, layerViewModelStore, layerViewModelFactory, layerViewModelExtras);
        serviceConnection = new ServiceConnectionImpl(this, (byte) 5);
        // contentContainer is also the tracking service listener, so unbindTrackingService
        // unregisters this same object.
        contentContainer = new MapContentLayout(this);
        trackingServiceListener = contentContainer;
        activityCallback = new ActivityCallback(this, (byte) 1);
        ContextServiceSupplier waypointManagerSupplier = new ContextServiceSupplier(this, (byte) 1);
        // The supplier is asked for the store only when getWaypointManager first needs it.
        waypointManagerLazy = new LazyValue(waypointManagerSupplier);
        ContextServiceSupplier mapSettingsSupplier = new ContextServiceSupplier(this, (byte) 2);
        mapSettingsLazy = new LazyValue(mapSettingsSupplier);
        ContextServiceSupplier serviceSupplier = new ContextServiceSupplier(this, (byte) 3);
        serviceLazy = new LazyValue(serviceSupplier);
    }

    /**
     * Stores the waypoint, adds it to the waypoint overlay (type 2) when that overlay exists,
     * redraws, and confirms with a toast that names it. onKeyDown calls this directly for the W
     * key when no network transport is present. The false flag goes to insertWaypoint unchanged.
     */
    public static final void addWaypoint(WaypointStore waypointStore, BaseMapActivity activity, Waypoint waypoint) {
        WaypointStoreCompanion companion = WaypointStore.companion;
        waypointStore.insertWaypoint(waypoint, false);
        OverlayManager overlayManager = activity.overlayManager;
        // getOverlay runs only when the overlay manager exists, and it may still return null. In
        // that case only the store gets the waypoint.
        PointOverlay pointOverlay = (PointOverlay) (overlayManager != null ? overlayManager.getOverlay(2) : null);
        if (pointOverlay != null) {
            pointOverlay.addWaypoint(waypoint);
        }
        // postInvalidate may be called from any thread, so this static helper can redraw whichever
        // thread runs it.
        activity.getMapView().postInvalidate();
        Toast.makeText(activity, activity.getString(R.string.waypoint_0_created, waypoint.name), Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the key under which the "annotations" preferences remember a layer's annotation.
     * Annotation layers use "pkey_anno_" plus their annotation id. Any other layer uses its
     * numeric id as text, so a layer with id 42 gets "42". Callers read the key with default true,
     * so an annotation is offered until something stores false for it.
     */
    public static String getLayerPrefKey(TiledMapLayer layer) {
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

    public final RelativeLayout getRootView() {
        RelativeLayout rootView = this.rootView;
        // Called before onCreate has assigned the main layout, this fails with an exception
        // instead of returning null. The other view getters follow the same rule.
        if (rootView == null) {
            Objects2.throwUninitialized("rootView");
            throw null;
        }
        return rootView;
    }

    /**
     * Cancelling a selection needs no cleanup here.
     */
    @Override
    public final void onSelectionCanceled(int requestCode) {}

    /**
     * Route lookups by id, first route points and legend listener registration all go through this
     * lazily created database.
     */
    public final RouteDatabase getMapSettings() {
        return (RouteDatabase) mapSettingsLazy.getValue();
    }

    /**
     * Handles selection results by request code. 2310 replaces a data field, 2317 starts a
     * coroutine with the chosen text, and 4565 and 4566 set the length and area unit of an active
     * measurement. A 2310 result with no data field container or controller returns at once. All
     * other codes go on to the measurement part, where only 4565 and 4566 have an effect.
     */
    @Override
    public final void onSelectionResult(int requestCode, SelectionResult result, Intent intent) {
        // Stays null. A CUSTOM unit is stored as this null, which removes any fixed unit from the
        // measurement.
        UnitOverride noOverride = null;
        if (requestCode != 2310) {
            if (requestCode == 2317) {
                String text;
                // Only a TextSelectionResult carries text. Any other result type, or null text,
                // starts nothing.
                if (result instanceof TextSelectionResult) {
                    text = ((TextSelectionResult) result).text;
                } else {
                    text = null;
                }
                if (text != null) {
                    DispatcherSet dispatchers = DispatcherHolder.dispatchers;
                    // The intent and the text go to an ActivityCoroutineTask launched on the scope
                    // of DispatcherHolder.dispatcher.
                    CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.dispatcher), null, null, new ActivityCoroutineTask(this, intent, text, null, (byte) 21), 3);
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
            // The intent names the slot that was used. Without "used_field" nothing is replaced.
            // The cast assumes that a 2310 result is always a DatafieldSelectionResult.
            if (intent != null && intent.hasExtra("used_field")) {
                datafieldController.replaceField(intent.getIntExtra("used_field", -1), ((DatafieldSelectionResult) result).value);
            }
        }
        ActionModeHelper actionModeController = this.actionModeController;
        if (actionModeController != null) {
            MeasurementUnit custom = MeasurementUnit.CUSTOM;
            if (requestCode != 4565) {
                if (requestCode == 4566) {
                    MeasureController measureController = actionModeController.measureController;
                    if (measureController != null) {
                        MeasurementUnit unit = ((SerializableParcelable) result).payload;
                        // update() is called right after the new area unit is set, so the
                        // measurement uses it at once. The return skips the length branch.
                        measureController.areaUnit = unit != custom ? new UnitOverride(unit) : noOverride;
                        measureController.update();
                        return;
                    }
                }
            } else {
                MeasureController measureController = actionModeController.measureController;
                if (measureController != null) {
                    MeasurementUnit unit = ((SerializableParcelable) result).payload;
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

    /**
     * Runs when the tracking service state changes, and onNavigationReady calls it once the
     * service is bound. It pushes the current flags into the overlay manager, with 0 when there is
     * no binder. It removes any tiled overlay together with its "frg_toverlay_state" fragment. It
     * ends the current action mode unless a bit of 0x840 is set.
     */
    @Override
    public final void onTrackingStateChanged() {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            OverlayManager overlayManager = this.overlayManager;
            if (overlayManager != null) {
                NavigationBinder connection = navigationBinder;
                overlayManager.updateState(connection != null ? connection.service.stateFlags : 0);
            }
            if (getMapView().getTiledOverlay() != null) {
                setTiledOverlay2(null);
                getMapView().postInvalidate();
                dismissFragment("frg_toverlay_state");
            }
            NavigationBinder connection = navigationBinder;
            if (connection != null) {
                // Example: flags 0x800 give 0x800 & 0x840 = 0x800 > 0, so the method returns and
                // the action mode stays open. Flags 0x80 give 0, so the mode is finished.
                if ((connection.service.stateFlags & 0x840) > 0) {
                    return;
                }
                ActionModeHelper actionModeController = this.actionModeController;
                if (actionModeController != null) {
                    actionModeController.finish();
                }
            }
        } catch (RemoteException e) {}
    }

    /**
     * The view model keeps state that outlives a recreation, such as firstStart, appStartCount,
     * the billing state and the ad decision. The first call creates it.
     */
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

    /**
     * notifyOverlayChanged calls this before redrawing, so any hint popup is closed whenever
     * something new goes over the map.
     */
    public final void dismissHintPopup() {
        HintPopup hintPopup = this.hintPopup;
        if (hintPopup != null) {
            hintPopup.dismiss(this);
        }
    }

    /**
     * Redraws only when the changed layer is the same object as the shown base layer or tiled
     * overlay. Identity is compared, not id, so a separate copy of the shown layer causes no
     * redraw. The key argument is not read.
     */
    @Override
    public final void onLayerChanged(TiledMapLayer layer, String key) {
        if (layer == getMapView().getTiledMapLayer()) {
            getMapView().postInvalidate();
            return;
        }
        TiledMapLayer tiledOverlay = getMapView().getTiledOverlay();
        if (tiledOverlay != null && tiledOverlay == layer) {
            getMapView().postInvalidate();
        }
    }

    /**
     * setControlsVisible(false) calls this, and showDatafieldsIfHidden is its counterpart.
     */
    public final void hideDatafieldContainer() {
        View container = datafieldContainer;
        // The hidden flag is only set when the container was actually shown, so a later restore
        // does not bring up a panel that was never visible.
        if (container != null && container.getVisibility() == View.VISIBLE) {
            setDatafieldVisible(false);
            datafieldsToRestore = true;
        }
    }

    /**
     * Handles only target 4. Each selected action id goes to the data field controller as a
     * tracking command, in array order. Any other target, a missing container or a missing
     * controller makes it do nothing.
     */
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
     * true gives GONE, false gives VISIBLE. The info button and attribution always share
     * one visibility.
     */
    public final void setInfoVisibility(boolean hidden) {
        // preOnTouchEvent calls this with false on touch-down while the map follows, which brings
        // both views back.
        int visibility;
        if (hidden) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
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

    /**
     * Plays an alpha animation from 1 to 0 over the button's own animDuration and marks the button
     * GONE at once. A button that is already GONE is left alone, so the repeated calls from
     * onLocationUpdate start no new animation.
     */
    public final void fadeOutLocationSync() {
        FadeButton button = locationSyncButton;
        if (button == null) {
            Objects2.throwUninitialized("locationSyncButton");
            throw null;
        }
        if (button.getVisibility() == View.GONE) {
            return;
        }
        Animation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setDuration(button.animDuration);
        button.startAnimation(animation);
        button.setVisibility(View.GONE);
    }

    /**
     * Acts only on a VISIBLE button. A button that is not shown, for example because a parent is
     * hidden, is set GONE without animation. A shown button gets the fade_out animation, and the
     * "inFadeOut" tag stops a second call from restarting a fade that is already running.
     * FadeOutListener is handed the view together with the animation.
     */
    public final void fadeOutNorthUp() {
        View northUpButton = this.northUpButton;
        if (northUpButton == null) {
            Objects2.throwUninitialized("northUpButton");
            throw null;
        }
        if (northUpButton.getVisibility() == View.VISIBLE) {
            View view = this.northUpButton;
            if (view == null) {
                Objects2.throwUninitialized("northUpButton");
                throw null;
            }
            if (view.getVisibility() != View.GONE) {
                if (!view.isShown()) {
                    view.setVisibility(View.GONE);
                } else {
                    Object tag = view.getTag();
                    if (tag == null || !tag.equals("inFadeOut")) {
                        view.setTag("inFadeOut");
                        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
                        animation.setAnimationListener(new FadeOutListener(view, (byte) 1));
                        view.startAnimation(animation);
                    }
                }
            }
            // Set whenever the button was visible, also when a fade was already running.
            northUpHidden = true;
            return;
        }
    }

    /**
     * Removes the fragment tagged "frg_pgr", the one showProgressDialog adds, so it closes the
     * progress display. commitAllowingStateLoss lets the removal run even after the activity state
     * was saved, at the cost of the removal not being part of that saved state.
     */
    public final void popPagerFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Fragment fragment = supportFragmentManager.findFragmentByTag("frg_pgr");
        if (fragment != null) {
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Hides overlay 11 and keeps a reference to it in overlayLayer. If overlay 11 is registered
     * but getOverlay returns null, overlayLayer becomes null. If overlay 11 is not registered,
     * overlayLayer keeps its old value.
     */
    public final void refreshGpsOverlay() {
        OverlayManager overlayManager = this.overlayManager;
        if (overlayManager != null && overlayManager.hasOverlay(11)) {
            OverlayManager overlayManager1 = this.overlayManager;
            MapOverlay2 overlay;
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

    /**
     * Uses the same fade rule as fadeOutNorthUp. A toolbar that is not shown goes GONE at once. A
     * shown toolbar not yet tagged "inFadeOut" is tagged and faded. setControlsVisible(false)
     * calls this, and showToolbar brings the toolbar back.
     */
    public final void fadeOutToolbar() {
        View view = getToolbar();
        if (view.getVisibility() != View.GONE) {
            if (!view.isShown()) {
                view.setVisibility(View.GONE);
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
     * Toggles the tiled overlay. A non-null layer whose id differs from the current overlay, or
     * any layer when there is no overlay, is set, and true is returned. Null, or a layer with the
     * current overlay's id, removes the overlay and returns false. Example: choosing the overlay
     * with id 7 while 7 is shown clears it, so a second choice of the same entry turns it off.
     * Either way the map is redrawn.
     */
    public final boolean setTiledOverlay2(TiledMapLayer layer) {
        TiledMapLayer tiledOverlay = getMapView().getTiledOverlay();
        if (layer != null && (tiledOverlay == null || tiledOverlay.id != layer.id)) {
            setOverlayLayer(layer);
            // A WmstLayer chosen while the map view is marked offline still becomes the overlay,
            // and a toast with the wmst_layers_need_network string is shown.
            if (layer instanceof WmstLayer && getMapView().offline) {
                Toast.makeText(this, R.string.wmst_layers_need_network, Toast.LENGTH_SHORT).show();
            }
            getMapView().postInvalidate();
            return true;
        }
        setOverlayLayer(null);
        getMapView().postInvalidate();
        return false;
    }

    /**
     * A null list is ignored. Any other list, also an empty one, is handed to a LoadListTask
     * coroutine unchanged.
     */
    public final void loadSearchResults(List list) {
        if (list == null) {
            return;
        }
        DispatcherSet dispatchers = DispatcherHolder.dispatchers;
        CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.dispatcher), null, null, new LoadListTask(this, list, null, (byte) 5), 3);
    }

    /**
     * The view model gets the first chance to handle the choice. If it does, false is returned and
     * nothing else happens. Otherwise the layer is looked up by id and toggled with
     * setTiledOverlay2, and the "frg_toverlay_state" fragment is shown or dismissed to match. The
     * return value says whether the overlay is now shown.
     */
    @Override
    public final boolean onOverlayLayerSelected(LayerOptions layerOptions) {
        if (getMapViewModel().handleLayerSelection(this, layerOptions)) {
            return false;
        }
        LayerManager layerManager = this.layerManager;
        if (layerManager == null) {
            Objects2.throwUninitialized("layerManager");
            throw null;
        }
        LayerId layerId = new LayerId(layerOptions.id, null);
        // An unknown id makes getLayer return null. setTiledOverlay2 then clears the overlay and
        // the state fragment is dismissed.
        TiledMapLayer layer = ((LayerDao) layerManager).getLayer(this, layerId, null);
        boolean shown = setTiledOverlay2(layer);
        showOverlayState(layer, shown);
        return shown;
    }

    /** The base layer chosen in the map's layer list becomes the map's layer (onPause stores its id). */
    public final void setSelectedLayer(LayerOptions layerOptions) {
        // Needs layerManager, which onCreate sets. An unknown id gives null and leaves the map
        // unchanged.
        TiledMapLayer layer = ((LayerDao) layerManager).getLayer(this, new LayerId(layerOptions.id, null), null);
        if (layer != null) {
            // With true, switchMapLayer checks tile coverage at the map centre and may offer the
            // out-of-bounds dialog.
            switchMapLayer(layer, true);
        }
    }

    /**
     * Turns an incoming intent into a map action and reports whether it was consumed. Actions go
     * through runOrQueue, so an intent handled in onCreate waits until mapViewInited. The result
     * becomes startedFromIntent, which stops the first-start centring on the default bounds.
     * Several branches return true even when their extras are missing or empty, so such intents
     * still count as handled although nothing is queued.
     */
    public final boolean handleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // The "as_action" extra is checked first. When it is present, the map_start_location
            // and dl_go_pro keys are not read at all.
            if (extras.containsKey("as_action")) {
                String string = extras.getString("as_action");
                if (string != null) {
                    int hashCode = string.hashCode();
                    // The hashCode switch is only a quick pre-filter. equals confirms each match,
                    // because different strings can share a hash.
                    if (hashCode != -2139973377) {
                        if (hashCode == 1515550216 && string.equals("start_locate_me")) {
                            runOrQueue(new ActivityAction(this, (byte) 16));
                            return true;
                        }
                    } else if (string.equals("start_trackrecord")) {
                        runOrQueue(new ActivityAction(this, (byte) 19));
                        return true;
                    }
                }
            } else {
                // A start location key counts as handled even when the parcelable is null. That
                // also keeps the VIEW handling below from running for this intent.
                if (extras.containsKey("map_start_location")) {
                    GeoPoint4 startLocation = (GeoPoint4) extras.getParcelable("map_start_location");
                    if (startLocation != null) {
                        runOrQueue(new SwitchRunnable(this, startLocation, (byte) 18));
                        return true;
                    }
                    return true;
                }
                // dl_go_pro queues its action but does not return, so the same intent can still be
                // handled as a VIEW intent below.
                if (extras.containsKey("dl_go_pro")) {
                    runOrQueue(new ActivityAction(this, (byte) 20));
                }
            }
        }
        // VIEW intents name the kind of content in a string extra. Without extras the kind is
        // null, no case runs, and the method returns false.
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
                // Each case first checks the full string with equals. A hash match with a
                // different string returns false.
                switch (string.hashCode()) {
                    case 46010144:
                        if (string.equals("com.miberen.view.vector_ft")) {
                            // A missing shapeId gives -1, and that -1 is still queued.
                            long longExtra = intent.getLongExtra("shapeId", -1L);
                            runOrQueue(new MapTaskRunnable(this, longExtra, (byte) 0));
                            return true;
                        }
                        return false;
                    case -1813200295:
                        if (string.equals("measure_wps")) {
                            // measure_wps returns true even without usable ids. The wpoints_ids
                            // case returns false in that situation.
                            if (intent.hasExtra("wps_ids")) {
                                long[] longArrayExtra = intent.getLongArrayExtra("wps_ids");
                                if (longArrayExtra != null) {
                                    runOrQueue(new MenuTask(this, longArrayExtra, (byte) 3));
                                    return true;
                                }
                            }
                            return true;
                        }
                        return false;
                    case -1812800580:
                        if (string.equals("measurement")) {
                            // extras is non-null here, because the kind string was read from it.
                            long measureInfoId = extras.getLong("measure_info_id", -1L);
                            if (measureInfoId != -1L) {
                                runOrQueue(new MapTaskRunnable(this, measureInfoId, (byte) 2));
                                return true;
                            }
                            return true;
                        }
                        return false;
                    case -1762411553:
                        if (string.equals("calc_route")) {
                            ArrayList parcelableArrayList = extras.getParcelableArrayList("agPoints");
                            // A route needs at least two points. A shorter or missing list is
                            // consumed with no action.
                            if (parcelableArrayList != null && parcelableArrayList.size() >= 2) {
                                runOrQueue(new MapListAction(this, parcelableArrayList, (byte) 2));
                                return true;
                            }
                            return true;
                        }
                        return false;
                    case 1418033188:
                        if (string.equals("com.miberen.view.searchresults")) {
                            ArrayList parcelableArrayListExtra = intent.getParcelableArrayListExtra("searchResults");
                            if (parcelableArrayListExtra != null && !parcelableArrayListExtra.isEmpty()) {
                                runOrQueue(new MapListAction(this, parcelableArrayListExtra, (byte) 0));
                                return true;
                            }
                            return true;
                        }
                        return false;
                    case -1139114837:
                        // This kind is accepted without any action.
                        if (!string.equals("view_new_msgs")) {
                            return false;
                        }
                        return true;
                    case -2043507947:
                        if (string.equals("com.miberen.view.track_segment")) {
                            long longExtra = intent.getLongExtra("trackId", -1L);
                            int intExtra = intent.getIntExtra("track.segment", -1);
                            // Both the track id and the segment index must be present.
                            // centerMapOnTrack defaults to true.
                            if (longExtra != -1L && intExtra != -1) {
                                boolean booleanExtra = intent.getBooleanExtra("centerMapOnTrack", true);
                                runOrQueue(new ShowTrackSegmentAction(this, longExtra, intExtra, booleanExtra));
                                return true;
                            }
                            return true;
                        }
                        return false;
                    case -1415209623:
                        if (string.equals("com.miberen.view.wpoints_ids") && intent.hasExtra("wps_ids")) {
                            long[] longArrayExtra = intent.getLongArrayExtra("wps_ids");
                            // Only a non-empty array is queued. A missing or empty one leaves the
                            // intent unhandled.
                            if (longArrayExtra != null && longArrayExtra.length != 0) {
                                runOrQueue(new MenuTask(this, longArrayExtra, (byte) 2));
                                return true;
                            }
                        }
                        return false;
                    case -118616208:
                        if (string.equals("com.miberen.view.wpoints")) {
                            if (intent.hasExtra("wps")) {
                                // The list is read only when the "wps" extra exists. Otherwise it
                                // stays null, and the intent still counts as handled.
                                list = intent.getParcelableArrayListExtra("wps");
                            }
                            if (list != null && !list.isEmpty()) {
                                runOrQueue(new MapListAction(this, list, (byte) 1));
                                return true;
                            }
                            return true;
                        }
                        return false;
                    case 93578569:
                        if (string.equals("bd_am")) {
                            // The whole intent goes to the queued SwitchRunnable, which reads the
                            // extras it needs.
                            runOrQueue(new SwitchRunnable(this, intent, (byte) 20));
                            return true;
                        }
                        return false;
                    case -88289678:
                        if (string.equals("com.miberen.view.tracks")) {
                            // "com.miberen.view.tracks" breaks out of the switch into the shared
                            // track handling below, as does "com.miberen.view.track".
                            break;
                        }
                        return false;
                    case 1344606867:
                        if (string.equals("com.miberen.view.bbox")) {
                            // The queued SwitchRunnable receives the bundle and reads the bounding
                            // box from it. Without "bbox" the intent is still consumed.
                            if (extras.containsKey("bbox")) {
                                runOrQueue(new SwitchRunnable(extras, this, (byte) 17));
                                return true;
                            }
                            return true;
                        }
                        return false;
                    case -1744827708:
                        if (string.equals("com.miberen.edit.route")) {
                            BaseBundle routeExtras = intent.getExtras();
                            if (routeExtras != null) {
                                ls = routeExtras.getLongArray("routeIds");
                            }
                            // The XOR expression is true for a non-empty array. Length 3 gives 0 ^
                            // 1 = 1, and length 0 gives 1 ^ 1 = 0. Editing and viewing routes
                            // differ only in the MenuTask tag.
                            if (ls != null && ((ls.length == 0 ? 1 : 0) ^ 1) == 1) {
                                runOrQueue(new MenuTask(this, ls, (byte) 1));
                                return true;
                            }
                        }
                        return false;
                    case 1847454099:
                        if (string.equals("com.miberen.cached_layer")) {
                            // blkDlId is passed on unchecked, and it is -1 when missing.
                            long longExtra = intent.getLongExtra("blkDlId", -1L);
                            runOrQueue(new MapTaskRunnable(this, longExtra, (byte) 1));
                            return true;
                        }
                        return false;
                    case -1251690721:
                        if (string.equals("com.miberen.view.route")) {
                            BaseBundle routeExtras = intent.getExtras();
                            if (routeExtras != null) {
                                ls = routeExtras.getLongArray("routeIds");
                            }
                            if (ls != null && ((ls.length == 0 ? 1 : 0) ^ 1) == 1) {
                                runOrQueue(new MenuTask(this, ls, (byte) 0));
                                return true;
                            }
                        }
                        return false;
                    case -1249774047:
                        if (!string.equals("com.miberen.view.track")) {
                            return false;
                        }
                        break;
                    default:
                        return false;
                }
                // shared handling of "com.miberen.view.track" and "com.miberen.view.tracks"
                long[] longArrayExtra = intent.getLongArrayExtra("trackIds");
                // The non-empty test works as it does for routes. Centring on the tracks defaults
                // to true.
                if (longArrayExtra != null && ((longArrayExtra.length == 0 ? 1 : 0) ^ 1) == 1) {
                    boolean booleanExtra = intent.getBooleanExtra("centerMapOnTrack", true);
                    // The lambda captures the array and the flag, so the tracks are loaded only
                    // when the queued action runs.
                    runOrQueue(() -> showTracks(longArrayExtra, booleanExtra));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * When the resources say results are not shown on the map, a separate result activity opens
     * with the title and the optional location; the list itself is not passed. Otherwise the list
     * goes to a coroutine together with the action mode helper and the overlay manager. Nothing
     * happens when either of those is missing.
     */
    public final void showSearchResults(String title, Location location, List list) {
        if (!getResources().getBoolean(R.bool.show_search_results_on_map)) {
            Intent intent = new Intent(this, SearchResultFragmentActivity2.class);
            intent.putExtra("title", title);
            if (location != null) {
                intent.putExtra("loc.prc", location);
            }
            startActivity(intent);
            return;
        }
        ActionModeHelper actionModeController = this.actionModeController;
        if (actionModeController != null) {
            OverlayManager overlayManager = actionModeController.activity.getOverlayManager();
            if (overlayManager != null) {
                DispatcherSet dispatchers = DispatcherHolder.dispatchers;
                CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.dispatcher), null, null, new ActivityCoroutineTask(overlayManager, actionModeController, list, null, (byte) 27), 3);
            }
        }
    }

    @Override
    public final long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * Looks the fragment up by tag and dismisses it through PaintFactory. An unknown tag is
     * ignored.
     */
    public final void dismissFragment(String tag) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Fragment fragment = supportFragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            PaintFactory.dismiss(supportFragmentManager, fragment);
        }
    }

    /**
     * Applies a LayerInfo. A base layer is switched only when its id or variant differs from the
     * shown one. An overlay layer replaces the current overlay. Given bounds set the centre and a
     * zoom one level closer than the level that fits, so bounds that fit at zoom 9 are shown at
     * 10. switchMapLayer gets false here, so no coverage dialog appears.
     */
    public final void applyMapState(LayerInfo mapState) {
        boolean isOverlay = mapState.isOverlay;
        LayerId layerId = mapState.layerId;
        if (!isOverlay) {
            TiledMapLayer tiledMapLayer = getMapView().getTiledMapLayer();
            // A layer already shown with the same id and variant is left alone, so its annotation
            // dialog is not offered again.
            if (tiledMapLayer == null || tiledMapLayer.id != layerId.longId || !Objects2.equal(tiledMapLayer.getVariant(), String.valueOf(layerId.uuid))) {
                LayerManager layerManager = this.layerManager;
                if (layerManager == null) {
                    Objects2.throwUninitialized("layerManager");
                    throw null;
                }
                TiledMapLayer layer = ((LayerDao) layerManager).getLayer(this, layerId, null);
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
            TiledMapLayer layer = ((LayerDao) layerManager).getLayer(this, layerId, null);
            // An unknown overlay id leaves the current overlay unchanged.
            if (layer != null) {
                setOverlayLayer(layer);
            }
        }
        GeoBounds bounds = mapState.bounds;
        if (bounds != null) {
            int zoom = getMapView().getZoomLevelToFit(bounds);
            getMapView().setMapCenter(GeoBounds.computeCenter(bounds));
            getMapView().setZoomLevel(zoom + 1);
        }
        getMapView().postInvalidate();
    }
    // Layer / overlay opacity
    public ViewSwitcher viewSwitcherOverlayOpacity;
    public RelativeLayout topPanel;
    /**
     * The id of the base layer last set by switchMapLayer. onPause and persistMapState store it as
     * "map.layer.id", which onCreate reads back.
     */
    public long currentLayerId;
    public View panelView;
    /**
     * Created in onCreate. Most touch, key and menu handling goes through this helper, and each
     * use here checks it for null.
     */
    public ActionModeHelper actionModeController;
    /**
     * While true, updateDatafieldInset and updateMapInsets place overlay 11 according to the
     * toolbar width instead of above the data fields.
     */
    public boolean toolbarVisible;
    /**
     * When switchMapLayer offers its out-of-bounds dialog, this is set to the layer that was
     * replaced. It is -1 otherwise.
     */
    public long previousLayerId = -1L;

    /**
     * Centres the map on the box and sets the zoom from getZoomTarget, which adds zoomLevel to the
     * fit level and clamps the sum to the layer. showTracks and zoomToTrack pass -1 to end one
     * level further out, and the 623476 dialog answer passes 0.
     */
    public final void moveMapTo(GeoBounds bounds, int zoomLevel) {
        // Calling getClass on a null box throws NullPointerException here, before the map is
        // touched.
        bounds.getClass();

        MapTarget sm = getZoomTarget(bounds, zoomLevel);
        ScreenTileMapView2 mv = getMapView();
        mv.setMapCenter(sm.center);
        mv.setZoomLevel(sm.zoom);
        mv.postInvalidate();
    }

    /**
     * Makes the layer the base map. In order: remember the old id, set the layer, clamp the zoom
     * into its range, redraw, update attribution and zoom controls, close any "dialog" fragment,
     * check tile coverage at the centre when asked, and offer the layer's annotation. Example: at
     * zoom 18 a layer with maximum 16 is shown at 16, and at zoom 1 a layer with minimum 3 is
     * shown at 3.
     */
    public final void switchMapLayer(TiledMapLayer layer, boolean checkCoverage) {
        long prevLayerId = this.currentLayerId;
        this.currentLayerId = layer.id;
        getMapView().setTiledMapLayer(layer);
        // zoomLevel keeps the value read before clamping, and the coverage check below uses it.
        int zoomLevel = getMapView().getZoomLevel();
        if (zoomLevel > layer.getMaxZoom()) {
            getMapView().setZoomLevel(layer.getMaxZoom());
        } else if (zoomLevel < layer.getMinZoom()) {
            getMapView().setZoomLevel(layer.getMinZoom());
        }
        getMapView().postInvalidate();
        updateAttribution(layer);
        updateZoomControls(getMapView().getZoomLevel());

        FragmentManager fm = getSupportFragmentManager();
        // Whatever fragment holds the "dialog" tag is closed. If dismissAllowingStateLoss throws,
        // a plain removal is committed instead.
        Fragment current = fm.findFragmentByTag("dialog");
        if (current instanceof DialogFragment) {
            try {
                ((DialogFragment) current).dismissAllowingStateLoss();
            } catch (Exception e) {
                FragmentTransaction ft = fm.beginTransaction();
                ft.remove(current);
                ft.commitAllowingStateLoss();
            }
        } else if (current != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(current);
            ft.commitAllowingStateLoss();
        }

        // Only a BoundedTileLayer has a coverage test, and only callers passing true get one:
        // setSelectedLayer does, applyMapState does not.
        if (checkCoverage && layer instanceof BoundedTileLayer) {
            GeoPoint center = MapViewUtils.getCenter(getMapView());
            BoundedTileLayer boundedLayer = (BoundedTileLayer) layer;
            MapProjection2 projection = boundedLayer.projection;
            double lat = center.lat;
            // tileX is the column of the map centre. The row is computed in the test below as the
            // centre's pixel y divided by the tile size, clamped to 0 .. 2^zoom - 1. At zoom 3,
            // any centre past the last row counts as row 7.
            long tileX = MapProjection2.tileXFromLon(projection, center.lon, zoomLevel, boundedLayer.tileSize);
            int tileSize = boundedLayer.tileSize;
            projection.getClass();
            // Offer to switch back when the new layer has no tile at the current map center
            if (!boundedLayer.hasTile(zoomLevel, tileX,
                    (long) Math.min(Math.max(MapProjection2.pixelYFromLat(lat, zoomLevel, tileSize) / tileSize, 0.0),
                            Math.pow(2.0, zoomLevel) - 1.0))) {
                // previousLayerId and the dialog's "prevLayerId" both get the old id, and
                // "showSwitchBt" turns on the dialog's switch button.
                previousLayerId = prevLayerId;
                OutOfBoundsDialogFragment dlg = new OutOfBoundsDialogFragment();
                Bundle args = new Bundle();
                args.putParcelable("bbox", boundedLayer.getBBox());
                args.putInt("minz", layer.getMinZoom());
                args.putInt("maxz", layer.getMaxZoom());
                args.putLong("prevLayerId", prevLayerId);
                args.putBoolean("showSwitchBt", true);
                dlg.setArguments(args);
                ViewAnimations.showDialogWithManager(getSupportFragmentManager(), dlg, true, "dialog");
            }
        }

        LayerAnnotation annotation = layer.getAnnotation(this);
        if (annotation != null) {
            String key = getLayerPrefKey(layer);
            // The dialog is shown only while the activity is not finishing or destroyed, so no
            // fragment transaction runs on a dead activity. It is also shown only while the
            // layer's key in the "annotations" preferences is not false.
            if (!isFinishing() && !isDestroyed() && getSharedPreferences("annotations", Context.MODE_PRIVATE).getBoolean(key, true)) {
                showAnnotationDialog(layer.getLocalizedName(this), annotation, key);
            }
        }
    }

    /**
     * Completes the naming of a route, and does nothing without "routeInfoId" in data. The route
     * item comes from the pending route option, else from the route database, else a new RouteItem
     * is made. Its name is overwritten, and so are the description and parent folder when given.
     * Codes 2311 and 2312 launch a MultiSuspendLambda with true or false and hide the keyboard.
     * Any other code changes only the in-memory item.
     */
    @Override
    public final void onNameEntered(int forwardTo, String fileName, long[] arr, Bundle data) {
        // A null name throws here through getClass.
        fileName.getClass();

        if (data == null || !data.containsKey("routeInfoId")) {
            return;
        }

        long routeInfoId = data.getLong("routeInfoId");

        RouteItem ri = null;
        RouteOption pr = MapSessionState.pendingRouteOption;
        if (pr != null) {
            ri = pr.item;
        }

        if (ri == null) {
            ri = getMapSettings().getRouteById(routeInfoId);
            if (ri == null) {
                ri = new RouteItem(fileName, routeInfoId);
            }
        }

        ri.name = fileName;
        if (data.containsKey("desc")) {
            ri.desc = data.getString("desc");
        }
        if (data.containsKey("parentFolderId")) {
            // -1 is used when the stored value is not a long.
            ri.parentId = data.getLong("parentFolderId", -1L);
        }

        if (forwardTo != 2311) {
            if (forwardTo == 2312) {
                CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.dispatcher), null, null, new MultiSuspendLambda(this, false, ri, null, (byte) 6), 3);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
            return;
        }

        CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.dispatcher), null, null, new MultiSuspendLambda(this, true, ri, null, (byte) 6), 3);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Shows a layer's annotation in an AnnotationDialogFragment tagged "frag.anno", replacing one
     * still shown.
     */
    private void showAnnotationDialog(String title, LayerAnnotation annotation, String annoKey) {
        Bundle bundle = new Bundle();
        // The message is the annotation's string resource. "containsLinks" tells the dialog
        // whether that text has links.
        bundle.putString("dlg.msg_string", getString(annotation.annotationResId));
        if (title != null) {
            bundle.putString("dlg.title", title);
        }
        bundle.putString("anno_pkey", annoKey);
        bundle.putBoolean("containsLinks", annotation.containsLinks);
        AnnotationDialogFragment fragment = new AnnotationDialogFragment();
        fragment.setArguments(bundle);
        androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
        // Removing an old "frag.anno" and adding the new one happen in one transaction, so only
        // one annotation dialog is on screen.
        androidx.fragment.app.Fragment existing = fm.findFragmentByTag("frag.anno");
        if (existing != null) {
            transaction.remove(existing);
        }
        transaction.add(fragment, "frag.anno");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Sets or clears the tiled overlay without the toggle logic of setTiledOverlay2. A new overlay
     * may bring its annotation dialog, under the same conditions as in switchMapLayer. The opacity
     * controls are updated every time, which hides them for null.
     */
    public final void setOverlayLayer(TiledMapLayer layer) {
        getMapView().setTiledOverlay(layer);
        if (layer != null) {
            LayerAnnotation annotation = layer.getAnnotation(this);
            if (annotation != null) {
                String key = getLayerPrefKey(layer);
                if (!isFinishing() && !isDestroyed() && getSharedPreferences("annotations", Context.MODE_PRIVATE).getBoolean(key, true)) {
                    showAnnotationDialog(layer.getLocalizedName(this), annotation, key);
                }
            }
        }
        updateOverlayOpacityUi(layer);
    }

    /**
     * Centres on the box and zooms to the level that fits it, clamped into minZoom .. maxZoom.
     * setZoomLevel then ignores the result if it lies outside the base layer's range. Example: a
     * fit of 3 with minZoom 6 and maxZoom 16 zooms to 6. The getClass null check runs first.
     */
    public final void centerOnPoint(GeoBounds bounds, int minZoom, int maxZoom) {
        bounds.getClass();
        getMapView().setMapCenter(GeoBounds.computeCenter(bounds));
        setZoomLevel(Math.min(maxZoom, Math.max(minZoom, getMapView().getZoomLevelToFit(bounds))));
        getMapView().postInvalidate();
    }

    /**
     * Shows the tracks with the given ids, and canForward becomes showTracks' centre flag. Empty
     * ids or no overlay manager do nothing.
     */
    public final void processSelectedIds(long[] ids, boolean canForward) {
        if (ids.length == 0) return;

        OverlayManager manager = overlayManager;
        if (manager == null) return;

        showTracks(ids, canForward);
    }

    /**
     * Fades the button in from alpha 0 to 1 over its animDuration. An already visible button is
     * left alone, so repeated fixes do not restart the animation.
     */
    public final void showLocationSyncButton() {
        FadeButton view = locationSyncButton;
        if (view == null) {
            Objects2.throwUninitialized("locationSyncButton");
            throw null;
        }

        if (view.getVisibility() == View.VISIBLE) return;

        Animation a = new AlphaAnimation(0.0F, 1.0F);
        a.setDuration(view.animDuration);
        view.startAnimation(a);

        view.setVisibility(View.VISIBLE);
    }

    /**
     * Shows or hides the data field container if it exists, then recomputes the bottom offset of
     * overlay 11 in portrait. In landscape inflateDatafields puts the fields at the left, so the
     * bottom offset is not recomputed.
     */
    public final void setDatafieldVisible(boolean visible) {
        boolean landscapeMode = getResources().getBoolean(R.bool.landscape);

        OnMapDatafieldContainer container = datafieldContainer;
        if (visible) {
            if (container != null) container.show();
        } else {
            if (container != null) container.hide();
        }

        if (!landscapeMode) {
            updateMapInsets();
        }
    }

    /**
     * Keeps the scale and over-zoom labels in step when the map view itself changes the base
     * scale.
     */
    @Override
    public final void baseScaleChanged(float zoom) {
        updateZoomIndicators(getMapView().getOverZoomStep(), zoom);
    }

    /**
     * The opacity controls appear only for a layer of type BaseLayerAndOverlay. For any other
     * layer, or null, the switcher is hidden. The seek bar's label gets the layer name and its
     * value mapper the layer's current opacity, so the slider starts at the stored value.
     */
    public final void updateOverlayOpacityUi(TiledMapLayer layer) {
        if (layer != null && layer.layer == LayerType.BaseLayerAndOverlay) {
            WideSeekbar seekbar = seekbarOverlayOpacity;
            if (seekbar == null) {
                Objects2.throwUninitialized("seekbarOverlayOpacity");
                throw null;
            }
            seekbar.setLabel(layer.getLocalizedName(this));
            WideSeekbar seekbar1 = seekbarOverlayOpacity;
            if (seekbar1 == null) {
                Objects2.throwUninitialized("seekbarOverlayOpacity");
                throw null;
            }
            SliderValueMapper valueMapper = seekbar1.getValueMapper();
            valueMapper.value = layer.overlayOpacity;
            View switcher = viewSwitcherOverlayOpacity;
            if (switcher == null) {
                Objects2.throwUninitialized("viewSwitcherOverlayOpacity");
                throw null;
            }
            switcher.setVisibility(View.VISIBLE);
            return;
        }
        View switcher = viewSwitcherOverlayOpacity;
        if (switcher == null) {
            Objects2.throwUninitialized("viewSwitcherOverlayOpacity");
            throw null;
        }
        switcher.setVisibility(View.GONE);
    }

    /**
     * Replaces any "frg_pgr" fragment with a new ProgressFragment inside the main layout. A null
     * msg becomes the op_in_progress text, and "lck_or" is set to true. The removal and the add
     * are separate transactions, both committed with state loss allowed. popPagerFragment removes
     * the fragment again.
     */
    public final void showProgressDialog(String msg) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment current = fm.findFragmentByTag("frg_pgr");
        if (current != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(current);
            ft.commitAllowingStateLoss();
        }
        Fragment f = new ProgressFragment();
        Bundle args = new Bundle();
        if (msg == null) {
            msg = getString(R.string.op_in_progress);
            msg.getClass();
        }

        args.putString("msg", msg);
        args.putBoolean("lck_or", true);
        f.setArguments(args);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.mainlayout, f, "frg_pgr");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Hands the chosen ids, the pending navigation request and the overlay manager to a
     * MapSuspendTask. The request is read first and cleared at the end in every case, so a
     * cancelled or empty selection also drops it.
     */
    public final void finishPendingSelection(long[] ids) {
        NavigationRequest request = MapSessionState.pendingRequest;

        if (ids != null && !(ids.length == 0)) {
            OverlayManager manager = overlayManager;
            if (manager != null) {
                CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.dispatcher), null, null, new MapSuspendTask(this, ids, request, manager, null, (byte) 25), 3);
            }
        }

        MapSessionState.pendingRequest = null;
    }

    /**
     * Only ERR_NO_TILESERVER_URL_USING_FALLBACK leads to a redraw, and only when the layer is the
     * shown base layer or overlay. Every other error code is ignored here.
     */
    @Override
    public final void onTiledLayerError(TiledMapLayer tl, TileErrorCode errCode, String msg) {
        if (errCode != TileErrorCode.ERR_NO_TILESERVER_URL_USING_FALLBACK) {
            return;
        }

        if (tl == getMapView().getTiledMapLayer()) {
            getMapView().postInvalidate();
        } else {
            TiledMapLayer overlay = getMapView().getTiledOverlay();
            if (overlay != null && overlay == tl) {
                getMapView().postInvalidate();
            }
        }
    }

    /** A layer that finished loading (a WMTS layer's capabilities) is drawn when it is the base layer or the overlay. */
    @Override
    public final void onLayerFinished(TiledMapLayer tl, String msg) {
        if (tl == getMapView().getTiledMapLayer() || tl == getMapView().getTiledOverlay()) {
            getMapView().postInvalidate();
        }
    }

    /**
     * A null list throws through getClass, and an empty one is ignored. The task runs in the
     * activity's lifecycle scope, which is cancelled when the activity is destroyed.
     */
    public final void handleItemList(List items) {
        items.getClass();
        if (items.isEmpty()) return;
        CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), null, null, new MapSuspendTask(this, items, null, (byte) 26), 3);
    }

    /**
     * Saves the current measurement when dialog 34542 returns at least a name and a description,
     * in failed[0] and failed[1]. The stored entry gets the centre of the points' bounding box, 1
     * for area mode or 0 otherwise, the current zoom and the points, and goes into the
     * "measurements" table. Afterwards the measure mode ends and the stored measurements list
     * opens. A missing helper, controller or model leaves nothing saved.
     */
    @Override
    public final void onDialogInput(int resultCode, String[] failed, Bundle data) {
        if (resultCode == 34542 && getIntent() != null && failed.length > 1) {
            ActionModeHelper helper = this.actionModeController;
            if (helper == null) return;

            MeasureController mch = helper.measureController;
            if (mch == null) return;

            BaseMapActivity activity = mch.activity;
            String name = failed[0];
            String desc = failed[1];
            MeasureModel model = mch.measureModel;
            if (model == null) return;

            ArrayList points = model.points;
            MeasurementStore store = (MeasurementStore) MeasurementStore.holder.get(activity);
            // The centre is that of the bounding box, not the mean of the points. For points at
            // longitudes 10, 11 and 20 it lies at 15.
            GeoPoint center = GeoBounds.computeCenter(BoundsCodec.boundsOf(points));
            SampleSeries measurement = new SampleSeries(-1L, name, desc, System.currentTimeMillis(),
                    model.areaMode.value ? 1 : 0, center.lat, center.lon,
                    activity.getMapView().getZoomLevel(), points);
            store.database.insert("measurements", "_id", store.buildContentValues(measurement));
            Toast.makeText(activity, R.string.changes_saved, Toast.LENGTH_LONG).show();

            ActionMode actionMode = mch.actionMode;
            if (actionMode != null) actionMode.finish();

            ConcatHelpers.startActivityOf(activity, StoredMeasurementsFragmentActivity.class);
        }
    }

    /**
     * A null-safe front for processSelectedIds: null and empty arrays are dropped before it is
     * called.
     */
    public final void syncIfNotEmpty(long[] ids, boolean canForward) {
        if (ids != null && !(ids.length == 0)) {
            this.processSelectedIds(ids, canForward);
        }
    }

    /**
     * Opens the route with the given id through GlobalState.openRoute, passing false and an
     * ActionDispatcher as further arguments. It does nothing while no navigationBinder is set.
     */
    @Override
    public final void showNotImplemented(long routeId) {
        NavigationBinder p = navigationBinder;
        if (p != null) {
            GlobalState.openRoute(this, p, false, routeId, new ActionDispatcher(this, (byte) 26));
        }
    }

    /**
     * Adds the TutorialFragment over the main layout with a fade. The back key removes it first,
     * by its "frg_tut" tag. Nothing is added while finishing or after onDestroy.
     */
    public final void showTutorial() {
        if (!isFinishing() && !destroyed) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            ft.add(R.id.mainlayout, new TutorialFragment(), "frg_tut");
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * A non-zero heading takes the north-up button out of north-up mode. The button gets the new
     * heading every time and is redrawn. If it is not visible, an ActivityAction is posted to the
     * UI thread.
     */
    @Override
    public final void headingChanged(float heading) {
        if (heading != 0.0F) {
            if (northUpButton == null) {
                Objects2.throwUninitialized("northUpButton");
                throw null;
            }
            northUpButton.setNorthUpMode(false);
        }

        if (northUpButton == null) {
            Objects2.throwUninitialized("northUpButton");
            throw null;
        }
        northUpButton.setHeading(heading);
        northUpButton.postInvalidate();
        if (heading != 0.0F && northUpButton.getVisibility() != View.VISIBLE) {
            runOnUiThread(new ActivityAction(this, (byte) 15));
        }
    }

    /**
     * Opens the zoom slider only when no selection is pending, nothing is being panned or drawn,
     * no action mode is open and no touch is recorded. It then returns true, also when a "zscl"
     * slider was already there. Any touch that reaches the end of preOnTouchEvent closes the
     * slider again.
     */
    public final boolean showZoomSelectorIfIdle() {
        ActionModeHelper helper = this.actionModeController;
        if (helper == null) return false;

        boolean canShow = helper.pendingSelection == null
            && !helper.isPanning()
            && !helper.isDrawing()
            && helper.actionMode == null
            && helper.lastTouch == null;

        if (!canShow) {
            return false;
        }

        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag("zscl") == null) {
            FragmentTransaction tx = fm.beginTransaction();
            tx.add(getRootView().getId(), new ZoomSliderFragment(), "zscl");
            tx.commit();
        }
        return true;
    }

    /**
     * Sets the inset of overlay 11 from the toolbar layout. Example with made-up pixel sizes:
     * dip72 = 189, so 3 × 189 = 567. A map 1080 wide with a toolbar 400 wide leaves 680 > 567 and
     * gets dip8, while a toolbar 600 wide leaves 480 and gets dip64. Without the toolbar flag, or
     * in landscape, the inset is dip8.
     */
    public final void updateDatafieldInset() {
        View view = getMapView();
        boolean toolbarVisible = this.toolbarVisible;
        Resources resources = getResources();
        float dimension = resources.getDimension(R.dimen.dip8);
        // In portrait a narrow map leaves no room beside the toolbar, so the inset grows
        if (toolbarVisible && !resources.getBoolean(R.bool.landscape)) {
            float dimension1 = resources.getDimension(R.dimen.dip72);
            dimension = view.getWidth() - resources.getDimension(R.dimen.toolbar_width) > 3.0F * dimension1
                    ? resources.getDimension(R.dimen.dip8) : resources.getDimension(R.dimen.dip64);
        }
        OverlayManager manager = this.overlayManager;
        if (manager != null) {
            manager.setOverlayInset(11, dimension);
        }
    }

    /**
     * Starts the area selection that follows the bulk download checks (menu item 18, dialog answer
     * 2315). At the base layer's maximum zoom, the map first zooms out one level and refreshes.
     * The helper's old selection is cleared before the new action mode starts.
     */
    public final void startSelectionActionMode() {
        TiledMapLayer tiledMapLayer = getMapView().getTiledMapLayer();
        if (tiledMapLayer != null && getMapView().getZoomLevel() == tiledMapLayer.getMaxZoom()) {
            getMapView().zoomOut();
            getMapView().refresh();
        }
        ActionModeHelper helper = this.actionModeController;
        if (helper != null) {
            helper.clearSelection();
            BaseMapActivity activity = helper.activity;
            helper.actionMode = activity.startSupportActionMode(new ActivityTaskHelper(activity, null));
            helper.mapView.postInvalidate();
        }
    }

    /**
     * Recomputes the bottom offset of overlay 11 and redraws only when setBottomOffset reports
     * true. Without the toolbar flag, the offset is the base offset, plus the field height when
     * the fields are visible and expanded, plus extraBottomOffset and the bottom inset: base 20,
     * fields 150, extra 0 and inset 48 give 218. With the toolbar flag in portrait it is the
     * toolbar-dependent inset plus the bottom inset. In landscape with the toolbar flag nothing
     * changes.
     */
    public final void updateMapInsets() {
        OverlayManager manager = this.overlayManager;
        if (manager == null || !manager.hasOverlay(11)) {
            return;
        }

        OverlayManager manager2 = this.overlayManager;
        MapOverlay2 overlay = manager2 != null ? manager2.getOverlay(11) : null;
        // The cast assumes that overlay 11, once present, is a DatafieldOverlay. The early return
        // guarantees that it is present.
        DatafieldOverlay datafieldOverlay = (DatafieldOverlay) overlay;

        OnMapDatafieldContainer container = datafieldContainer;
        boolean datafieldsShown = container != null && container.getVisibility() == View.VISIBLE && container.expanded;

        int insetBottom = 0;
        InsetsValues insets = toolbarInfo;
        if (insets != null) {
            insetBottom = insets.bottom;
        }

        if (!this.toolbarVisible) {
            if (datafieldOverlay.setBottomOffset(datafieldOverlay.baseOffset + (datafieldsShown ? datafieldHeight : 0.0F)
                    + extraBottomOffset + insetBottom)) {
                getMapView().postInvalidate();
            }
        } else if (!getResources().getBoolean(R.bool.landscape)) {
            // The same choice as in updateDatafieldInset: dip8 when more than three dip72 remain
            // beside the toolbar, dip64 otherwise.
            View view = getMapView();
            boolean toolbarVisible = this.toolbarVisible;
            Resources resources = getResources();
            float dimension = resources.getDimension(R.dimen.dip8);
            if (toolbarVisible && !resources.getBoolean(R.bool.landscape)) {
                float dimension1 = resources.getDimension(R.dimen.dip72);
                dimension = view.getWidth() - resources.getDimension(R.dimen.toolbar_width) > 3.0F * dimension1
                        ? resources.getDimension(R.dimen.dip8) : resources.getDimension(R.dimen.dip64);
            }
            if (datafieldOverlay.setBottomOffset(dimension + insetBottom)) {
                getMapView().postInvalidate();
            }
        }
    }

    /**
     * Opens the waypoint edit dialog for wpId with the folder chooser turned on.
     */
    public final void showWaypointFolderDialog(long wpId) {
        DialogFragment df = new WaypointEditDialog();
        Bundle args = new Bundle();
        args.putBoolean("show_folders", true);
        args.putLong("wpId", wpId);
        df.setArguments(args);
        ViewAnimations.showDialog(this, df, "dialog");
    }

    /**
     * The rating prompt is considered only when the resources ask for ratings, the service is
     * bound, the map is initialized and the service state is 0. It then posts an ActivityAction on
     * the root view 1.5 s later. mapViewInited calls this last.
     */
    public final void showRatingPromptIfNeeded() {
        if (!getResources().getBoolean(R.bool.askForRating)) return;

        if (!serviceBound || !initialized) return;

        NavigationBinder p = navigationBinder;
        if (p == null) return;

        if (p.service.stateFlags != 0) return;

        getRootView().postDelayed(new ActivityAction(this, (byte) 18), 1500L);
    }

    public final void openTripMaster() {
        Intent intent = new Intent(this, TripMasterActivity.class);
        intent.putExtra("show_ads", getMapViewModel().shouldShowAds());
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Runs the checks before a bulk download and returns true only when all of them pass. Each
     * failure opens one dialog and returns false. In order: the base layer's hasAlpha must not be
     * false, the app must be licensed, the cache root must exist, no other task may run, the
     * service state must be 0, and layers other than TileLayer2 need a connection and Wi-Fi.
     */
    public final boolean checkBulkDownloadPreconditions() {
        TiledMapLayer mapLayer = getMapView().getTiledMapLayer();
        // A null base layer passes this check.
        if (mapLayer != null && !mapLayer.hasAlpha) {
            DialogFragment dlg = new BaseActionDialogFragment();
            Bundle args = new Bundle();
            args.putString("msg", getString(R.string.dlg_layer_not_cacheable));
            args.putString("bt.pos.txt", getString(android.R.string.ok));
            args.putBoolean("bt.neg.visible", false);
            dlg.setArguments(args);
            ViewAnimations.showDialog(this, dlg, "dialog");
            return false;
        }

        if (!ModifierUtils.isLicensed(getApplication())) {
            ModifierUtils.showFreeVersionDialog(this, null);
            return false;
        }

        File cacheDir = ModifierUtils.getCacheRoot(this);
        if (cacheDir.exists()) {
            // The dialog's action 2319 opens the list of running tasks when confirmed.
            if (ActivityTaskHelper.sharedFlag) {
                DialogFragment dlg = new BaseActionDialogFragment();
                Bundle args = new Bundle();
                args.putBoolean("bt.neg.visible", false);
                args.putString("msg", getString(R.string.another_task_running));
                args.putInt("action", 2319);
                dlg.setArguments(args);
                ViewAnimations.showDialog(this, dlg, "dialog");
                return false;
            }

            // With no navigationBinder, the state is treated as 0 (idle).
            NavigationBinder p = navigationBinder;
            int state;
            if (p != null) {
                state = p.service.stateFlags;
            } else {
                state = 0;
            }
            // Example: state 0x80 is non-zero, so the dialog shows GlobalState's description of
            // that state and asks the user to stop it. Only state 0 passes.
            if (state != 0) {
                StringBuilder bld = new StringBuilder();
                String status = GlobalState.describeStatus(this, state);

                bld.append(status);
                bld.append("\n\n")
                    .append(getString(R.string.please_stop_it_and_try_again));

                DialogFragment dlg = new BaseActionDialogFragment();
                Bundle args = new Bundle();

                args.putString("msg", bld.toString());
                args.putBoolean("bt.pos.visible", false);
                args.putString("bt.neg.txt", getString(android.R.string.ok));

                dlg.setArguments(args);
                ViewAnimations.showDialog(this, dlg, "dialog");
                return false;
            }

            if (!(mapLayer instanceof TileLayer2)) {
                if (!ResourceUtils.hasConnection(this)) {
                    DialogFragment dlg = new BaseActionDialogFragment();
                    Bundle args = new Bundle();
                    args.putString("msg", getString(R.string.dlg_no_data_connection_msg));
                    int resId = android.R.string.cancel;
                    args.putString("bt.neg.txt", getString(resId));
                    args.putBoolean("bt.pos.visible", false);
                    dlg.setArguments(args);
                    ViewAnimations.showDialog(this, dlg, "dialog");
                    return false;
                }

                // Off Wi-Fi the user must confirm first. An unmetered network gets the no-Wi-Fi
                // message and a metered one the data roaming message. Both dialogs carry action
                // 2315, whose positive answer starts the selection without running these checks
                // again.
                boolean onWifi = ResourceUtils.isWifi(this);
                if (!onWifi) {
                    Object connectivityService = getSystemService(Context.CONNECTIVITY_SERVICE);
                    connectivityService.getClass();
                    ConnectivityManager cm = (ConnectivityManager) connectivityService;
                    boolean alreadyMetered = cm.isActiveNetworkMetered();
                    if (!alreadyMetered) {
                        DialogFragment noWifiDialog = new BaseActionDialogFragment();
                        Bundle noWifiArgs = new Bundle();
                        noWifiArgs.putString("msg", getString(R.string.dlg_bulkdownload_no_wifi_msg));
                        noWifiArgs.putString("bt.pos.txt", getString(R.string.continue_anyway));
                        noWifiArgs.putInt("action", 2315);
                        noWifiDialog.setArguments(noWifiArgs);
                        ViewAnimations.showDialog(this, noWifiDialog, "dialog");
                        return false;
                    } else {
                        DialogFragment roamingDialog = new BaseActionDialogFragment();
                        Bundle roamingArgs = new Bundle();
                        roamingArgs.putString("msg", getString(R.string.dlg_bulkdownload_data_roaming_msg));
                        roamingArgs.putString("bt.pos.txt", getString(R.string.continue_anyway));
                        roamingArgs.putInt("action", 2315);
                        roamingDialog.setArguments(roamingArgs);
                        ViewAnimations.showDialog(this, roamingDialog, "dialog");
                        return false;
                    }
                }
            }

            return true;
        } else {
            DialogFragment dlg = new BaseActionDialogFragment();
            Bundle args = new Bundle();
            args.putBoolean("bt.pos.visible", false);
            args.putString("title", getString(R.string.error));
            args.putString("msg", getString(R.string.folder_0_not_existing, cacheDir.getAbsolutePath()));
            dlg.setArguments(args);
            ViewAnimations.showDialog(this, dlg, "dialog");
            return false;
        }
    }
	public ImageButton btToggleOverlayOpacity;
	public View compassView;
	public TextView statusLabel;
	/**
	 * Starts true, and updateServiceStateFlag clears it the first time the service reports a
	 * non-zero state.
	 */
	public boolean checkServiceStateOnce = true;
	/**
	 * True only for the track_up orientation setting. onSaveInstanceState stores its inverse as
	 * "bkey.map_northup", and onRestoreInstanceState inverts it back.
	 */
	public boolean exitOnBack = true;
	/**
	 * The lazy OverlayBundle that the constructor makes and onCreate gives to the OverlayManager.
	 */
	public final LazyValue lifecycleTracker$delegate;
	/**
	 * The same object as contentContainer. unbindTrackingService unregisters it from the
	 * navigation binder.
	 */
	public final TrackingCallback trackingServiceListener;

	/**
	 * After a projection change, the scale bar's cached values are reset, the tiled overlay is
	 * removed, the map view's tiles are flushed and the zoom controls updated, and a Snackbar
	 * tells the user.
	 */
	@Override
	public final void mapProjectionChanged(MapProjection2 projection) {
		OverlayManager overlays = this.overlayManager;
		if (overlays != null && overlays.hasOverlay(11)) {
			OverlayManager overlays1 = this.overlayManager;
			ScaleBarOverlay scaleBarOverlay = (ScaleBarOverlay) (overlays1 != null ? overlays1.getOverlay(11) : null);
			if (scaleBarOverlay != null) {
				// The cached zoom, longitude, bar width and bar length are reset, so the scale bar
				// keeps no values measured under the old projection.
				scaleBarOverlay.cachedZoomLevel = -1;
				scaleBarOverlay.cachedLongitude = -180.0;
				scaleBarOverlay.cachedBarWidth = 0;
				scaleBarOverlay.cachedBarLength = 0.0F;
			}
		}
		setTiledOverlay2(null);
		refreshMapUi();
		View rootView = getRootView();
		Snackbar.make(rootView, rootView.getResources().getText(R.string.map_projection_changed), Snackbar.LENGTH_LONG).show();
	}

	/**
	 * Runs once the map view is ready and finishes what onCreate started. It restores the saved
	 * tiled overlay, runs the queued actions, shows the scale bar and the stored visible overlays,
	 * applies a stored base scale, centres a first start, updates the zoom UI and the legend, and
	 * finally sets initialized. Any exception, including JSONException from a malformed stored
	 * array, leaves unchanged through rethrow$.
	 */
	@Override
	public final void mapViewInited(MapView3 mapView) {
		try {
			if (!recoveryMode) {
				SharedPreferences prefs = getDefaultPrefs();
				ArrayList layerIds = new ArrayList<>();
				// onPause stores the overlay ids as a JSON array of longs. Only the first id and
				// the first uuid are used here, since only one tiled overlay is kept.
				String ids = prefs.getString("map.tiledoverlays.ids", null);
				if (ids != null) {
					JSONArray jsonArray = new JSONArray(ids);
					int sz = jsonArray.length();
					for (int i = 0; i < sz; i++) {
						layerIds.add(Long.valueOf(jsonArray.getLong(i)));
					}
				}
				Set<String> layerUuids = getDefaultPrefs().getStringSet("map.tiledoverlays.uuids", null);
				restoreOverlay: {
					// With neither an id nor a uuid there is nothing to restore, so the block is
					// left.
					if (layerIds.isEmpty()) {
						Collection<String> uuidCollection = (Collection) layerUuids;
						if (uuidCollection == null || uuidCollection.isEmpty()) {
							break restoreOverlay;
						}
					}
					ErrorCollector errors = new ErrorCollector();
					String firstUuid;
					UUID layerUuid;
					if (layerUuids != null && (firstUuid = (String) CollectionUtils.firstOrNull((Iterable) layerUuids)) != null) {
						layerUuid = UUID.fromString(firstUuid);
					} else {
						layerUuid = null;
					}
					LayerManager lmngr = this.layerManager;
					Long firstId;
					// Without a stored id, the LayerId carries -1 and the uuid alone.
					LayerId layerId = new LayerId((firstId = (Long) CollectionUtils.firstListItemOrNull(layerIds)) != null ? firstId.longValue() : -1L, layerUuid);
					TiledMapLayer lyr = ((LayerDao) lmngr).getLayer(this, layerId, errors);
					// The layer is restored only when the lookup reported no errors, the layer is
					// not a plain BaseLayer, and it is not a RestrictedLayer while the map is
					// offline.
					if (!errors.hasErrors() && lyr != null && lyr.layer != LayerType.BaseLayer && (!(lyr instanceof RestrictedLayer) || !getMapView().offline)) {
						getMapView().setTiledOverlay(lyr);
						updateOverlayOpacityUi(lyr);
					}
				}
				SchedulerDispatcher defaultDispatcher = DispatcherDefaults.defaultDispatcher;
				CoroutineLauncher.launch(CoroutineScopes.createScope(DispatcherHolder.dispatcher), null, null, new ActivityCoroutine(this, null, (byte) 10), 3);
			}
			// Actions queued by runOrQueue run now, in insertion order. Clearing the list
			// afterwards keeps them from running a second time.
			ArrayList pendingRunnables = listeners;
			for (Runnable runnable : (ArrayList<Runnable>) pendingRunnables) {
				runnable.run();
			}
			pendingRunnables.clear();
			SharedPreferences prefs2 = getDefaultPrefs();
			// The scale bar setting defaults to on.
			if (prefs2.getBoolean("cb_scale", true)) {
				showScaleBar();
			}
			if (prefs2.getBoolean("cb_gridoverlay_enabled", false)) {
				OverlayManager overlayManager = this.overlayManager;
				if (overlayManager != null) {
					// When the grid setting is on, overlay 12 is requested from the manager and
					// nothing more is done here.
					overlayManager.getOverlay(12);
				}
			}
			SharedPreferences prefs3 = getDefaultPrefs();
			ArrayList visibleOverlays = new ArrayList<>();
			// onPause writes these visible overlay ids as ints, and each overlay found for them is
			// made visible.
			String visibleIds = prefs3.getString("map.vis.overlays.ids", null);
			if (visibleIds != null) {
				JSONArray visibleIdArray = new JSONArray(visibleIds);
				int visibleCount = visibleIdArray.length();
				for (int i = 0; i < visibleCount; i++) {
					visibleOverlays.add(Integer.valueOf(visibleIdArray.getInt(i)));
				}
			}
			if (!visibleOverlays.isEmpty()) {
				for (Number number : (ArrayList<Number>) visibleOverlays) {
					int overlayId = number.intValue();
					OverlayManager overlayManager2 = this.overlayManager;
					if (overlayManager2 != null) {
						MapOverlay2 overlay = overlayManager2.getOverlay(overlayId);
						if (overlay != null) {
							overlay.setVisible(true);
						}
					}
				}
			}
			if (getMapView().smoothZoomSupported) {
				float scale = prefs2.getFloat("map.scale", 1.0F);
				// Only scales above 1 are applied. 1 is the default and leaves the view as it is.
				if (scale > 1.0F) {
					applyBaseScale(scale);
				}
			}
			// A first start not driven by an intent fits the map to the default bounds, with zoom
			// between 6 and the base layer's tile width (16 without a layer). The cast requires
			// the running activity to be a NorthAmericaFMActivity; any other subclass throws
			// ClassCastException here.
			if (!startedFromIntent && getMapViewModel().firstStart) {
				BaseMapActivity activity = (NorthAmericaFMActivity) this;
				GeoBounds bounds = DefaultLocations.defaultBounds;
				TiledMapLayer tiledLayer = activity.getMapView().getTiledMapLayer();
				activity.centerOnPoint(bounds, 6, tiledLayer != null ? tiledLayer.getTileWidth() : 16);
			}
			updateZoomControls(getMapView().getZoomLevel());
			if (getMapView().getOverZoomStep() > 0) {
				float baseScale = getMapView().getBaseScale();
				updateZoomIndicators(getMapView().getOverZoomStep(), baseScale);
			}
			// Gravity.RIGHT is the legend drawer.
			if (getDrawerLayout().isDrawerOpen(Gravity.RIGHT)) {
				MapLegendFragment legend = this.mapLegend;
				if (legend != null) {
					legend.loadLegend();
				}
			}
			// A stored tutorial version below 2 posts an ActivityAction built from that version
			// 1.5 s later.
			int lastTutVersion = prefs2.getInt("pres.tut.version", 0);
			if (lastTutVersion < 2) {
				getRootView().postDelayed(new ActivityAction(this, lastTutVersion), 1500L);
			}
			updateMapInsets();
			// From here on runOrQueue runs actions at once instead of queueing them.
			this.initialized = true;
			showRatingPromptIfNeeded();
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Clears checkServiceStateOnce the first time the bound service reports a non-zero state.
	 * Without a binder, or with state 0, nothing changes.
	 */
	public final void updateServiceStateFlag() {
		int state;
		try {
			// lets the RemoteException handler compile
			if (false) {
				throw (RemoteException) null;
			}
			NavigationBinder service = navigationBinder;
			if (service == null) {
				return;
			}
			state = service.service.stateFlags;
		} catch (RemoteException e) {
			return;
		}
		if (state != 0 && checkServiceStateOnce) {
			checkServiceStateOnce = false;
		}
	}

	/**
	 * Adds the layer chooser fragment into the inner container with fades. Each call adds a new
	 * one, and the back key removes a fragment tagged "layerToggle".
	 */
	public final void showLayerToggle() {
		FragmentManager supportFragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = supportFragmentManager.beginTransaction();
		transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
		transaction.add(R.id.inner_container, new TileLayerFactory(), "layerToggle");
		transaction.commit();
	}

	/**
	 * Returns false and opens the stop-and-quit dialog when the service state has a bit of 0x180
	 * or 0x1600 set; otherwise, or without a binder, it returns true. Example: 0x100 & 0x180 =
	 * 0x100, so that state blocks. 0x800 misses both masks, so it passes.
	 */
	public final boolean ensureServiceIdle() {
		NavigationBinder service = navigationBinder;
		if (service != null) {
			try {
				// lets the RemoteException handler compile
				if (false) {
					throw (RemoteException) null;
				}
				int state = service.service.stateFlags;
				if ((state & 0x180) > 0 || (state & 0x1600) > 0) {
					ViewAnimations.showDialog(this, new StopAndQuitDialogFragment(), "dialog");
					return false;
				}
			} catch (RemoteException e) {}
		}
		return true;
	}

	/**
	 * Unregisters the tracking listener from the binder first and then unbinds, so no further
	 * callbacks reach this listener. It runs only while serviceBound is true, and onPause calls
	 * it.
	 */
	public final void unbindTrackingService() {
		if (serviceBound) {
			ServiceConnectionImpl connection = this.serviceConnection;
			if (connection != null) {
				try {
					// lets the RemoteException handler compile
					if (false) {
						throw (RemoteException) null;
					}
					NavigationBinder service = navigationBinder;
					if (service != null) {
						service.unregisterListener(trackingServiceListener);
					}
					unbindService(connection);
					serviceBound = false;
				} catch (RemoteException e) {}
			}
		}
	}

	/**
	 * Handles activity results. Any result other than RESULT_OK is ignored.
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result other than RESULT_OK is ignored.
		if (resultCode == RESULT_OK) {
			// 2315 starts the download area selection directly.
			if (requestCode == 2315) {
				startSelectionActionMode();
				return;
			}
			// Import results are tried first. Only when the import handler returns false do codes
			// 4700, 4711, 4712 and 4715 to 4718 reach the permission helper, and every other code
			// is dropped.
			if (!ImportResultHandler.handleImportResult(this, requestCode, resultCode, data) && resultCode == RESULT_OK) {
				if (requestCode != 4700 && requestCode != 4711 && requestCode != 4712) {
					switch (requestCode) {
						case 4715:
						case 4716:
						case 4717:
						case 4718:
							break;
						default:
							return;
					}
				}
				PermissionHelper.instance.handleActivityResult(this, requestCode, resultCode, data, new InsertAllOp(this, requestCode));
				return;
			}
		}
	}

	/**
	 * Builds the screen in a fixed order: layout and root views, intent flags, layer manager and
	 * saved position, map view and its settings, overlay manager and action mode helper, controls
	 * and listeners, toolbar and drawers, and then the intent, the LastUsedMapLoader coroutine,
	 * billing and ads. mapView must be assigned before getMapView is first used, and handleIntent
	 * runs near the end, once the views it may touch exist.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// With DebugUtils.enabled, the activity is enhanced before super.onCreate. Later the inner
		// container gets a window insets listener and the info button's parent gets side padding.
		boolean insetsEnabled = DebugUtils.enabled;
		if (insetsEnabled) {
			ActivityEnhancer.enhance(this);
		}
		super.onCreate(savedInstanceState);
		SharedPreferences prefs = getDefaultPrefs();
		getMapViewModel().appStartCount = getDefaultPrefs().getInt("app_sc", 0);
		// The "map_tb_bottom" setting picks the layout with the toolbar at the bottom. Its value
		// is kept in autoZoomPending, which also decides the info button padding.
		setContentView((autoZoomPending = prefs.getBoolean("map_tb_bottom", false)) ? R.layout.map_activity_toolbar_bottom
				: R.layout.map_activity_toolbar);
		View mainLayoutView = findViewById(R.id.mainlayout);
		this.rootView = (RelativeLayout) mainLayoutView;
		View innerContainerView = findViewById(R.id.inner_container);
		RelativeLayout innerContainer = this.bottomPanel = (RelativeLayout) innerContainerView;
		if (insetsEnabled) {
			DispatchHandler insetsListener = new DispatchHandler(this, (byte) 28);
			androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(innerContainer, insetsListener);
		}
		initialized = false;
		File dbDir = ModifierUtils.getCacheRoot(this);
		Intent intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra("frst.strt")) {
				// The first-start extra is removed once it has been read as true, so a later read
				// of the same intent does not treat the start as a first start again.
				getMapViewModel().firstStart = intent.getBooleanExtra("frst.strt", false);
				if (getMapViewModel().firstStart) {
					intent.removeExtra("frst.strt");
				}
			}
			recoveryMode = intent.getBooleanExtra("recovery_mode", false);
		}
		ErrorCollector errors = new ErrorCollector();
		Intent layerIntent = getIntent();
		long layerid;
		// A layer id in the intent wins over the stored one and is removed after reading. The
		// stored default -1 is raised to 0 by Math.max.
		if (layerIntent != null && layerIntent.hasExtra("layerId")) {
			layerid = layerIntent.getLongExtra("layerId", 0L);
			layerIntent.removeExtra("layerId");
		} else {
			layerid = Math.max(0L, prefs.getLong("map.layer.id", -1L));
		}
		CoroutineScopes.getMapApp(this);
		this.layerManager = LayerDatabaseHelper.getDatabaseHelper(this);
		// onPause stores latitude and longitude as int microdegrees, so 45.5 degrees is kept as
		// 45500000. These values and the zoom go to LastUsedMapLoader below.
		int mapLat = prefs.getInt("map.lat", 0);
		int mapLon = prefs.getInt("map.lon", 0);
		int mapZoom = prefs.getInt("map.zoom", 1);
		View mapViewById = findViewById(R.id.mapview);
		mapView = (ScreenTileMapView2) mapViewById;
		getMapView().setShowTileLoadingProgress(prefs.getBoolean("cb_show_tile_loading_progress",
				getResources().getBoolean(R.bool.default_value_cb_tile_loading_progress)));
		Object connMgr = getSystemService("connectivity");
		ConnectivityManager connectivityManager = (ConnectivityManager) connMgr;
		NetworkInfo nwInfo = connectivityManager.getActiveNetworkInfo();
		// The map starts offline when there is no active, connected network.
		boolean isOnline = nwInfo != null && nwInfo.isConnected();
		getMapView().setOffline(!isOnline);
		// The overlay manager and the action mode helper both use the map view, so they are
		// created only after it has been found.
		overlayManager = new OverlayManager(this, getMapView(), (OverlayBundle) lifecycleTracker$delegate.getValue());
		actionModeController = new ActionModeHelper(this);
		View zoomControlsView = findViewById(R.id.zoom_controls);
		this.zoomControls = (SMZoomControls) zoomControlsView;
		// "large" enlarges the zoom buttons and "none" hides them. Any other value keeps the
		// normal size.
		String zoomBtnType = prefs.getString("pref_list_map_zoombuttons_type", "normal");
		if (Objects2.equal(zoomBtnType, "large")) {
			getZoomControls().setSize(ButtonSize.Large);
		} else if (Objects2.equal(zoomBtnType, "none")) {
			getZoomControls().setVisibility(View.GONE);
		}
		View zoomContainerView = findViewById(R.id.zoom_container);
		compassView = zoomContainerView;
		getZoomControls().setOnZoomClickListener(new TextListener(this, (byte) 27));
		View zoomScaleView = findViewById(R.id.tv_zoomscale);
		(zoomScaleLabel = (TextView) zoomScaleView).setOnClickListener(new ButtonClickListener(this, (byte) 0));
		View overZoomView = findViewById(R.id.tv_overzoom);
		(overZoomLabel = (TextView) overZoomView).setOnClickListener(new ButtonClickListener(this, (byte) 1));
		View locationSyncView = findViewById(R.id.btn_location_sync);
		(locationSyncButton = (FadeButton) locationSyncView).setOnClickListener(new ButtonClickListener(this, (byte) 2));
		View attributionView = findViewById(R.id.attribution_container);
		(attributionContainer = (LinearLayout) attributionView).setOnClickListener(new ButtonClickListener(this, (byte) 3));
		View switcherView = findViewById(R.id.viewswitcher_overlay_opacity);
		viewSwitcherOverlayOpacity = (ViewSwitcher) switcherView;
		View toggleOpacityView = findViewById(R.id.bt_overlay_opacity_toggle);
		btToggleOverlayOpacity = (ImageButton) toggleOpacityView;
		View closeOpacityView = findViewById(R.id.bt_overlay_opacity_close);
		btCloseOverlayOpacity = (ImageButton) closeOpacityView;
		View opacitySeekbarView = findViewById(R.id.sb_overlay_opacity);
		seekbarOverlayOpacity = (WideSeekbar) opacitySeekbarView;
		View toggleButton = btToggleOverlayOpacity;
		toggleButton.setOnClickListener(new ButtonClickListener(this, (byte) 4));
		View closeButton = btCloseOverlayOpacity;
		closeButton.setOnClickListener(new ButtonClickListener(this, (byte) 5));
		SliderValueMapper valueMapper = new PercentSliderValue();
		WideSeekbar seekbar = seekbarOverlayOpacity;
		seekbar.setValueMapper(valueMapper);
		valueMapper.listener = new CheckedListener(this, (byte) 19);
		ScreenTileMapView2 map = getMapView();
		map.setKeepScreenOn(prefs.getBoolean("cb_keep_display_active", false));
		map.setTapZoomEnabled(prefs.getBoolean("cb_tap_zoom", true));
		map.setShowZoomAnimation(prefs.getBoolean("cb_zoom_animation", false));
		map.setContinuousZoom(prefs.getBoolean("cb_map_continuous_zoom",
				map.getResources().getBoolean(R.bool.default_value_map_continuous_zoom)));
		// Flag bits 16, 32 and 8 follow the settings cb_overzoom, cb_dovl_on_zoom and
		// cb_map_pinch_rotate, and onSharedPreferenceChanged sets the same bits when those change.
		// Bit 64 is always on.
		map.setFlag(16, prefs.getBoolean("cb_overzoom", true));
		map.setFlag(32, prefs.getBoolean("cb_dovl_on_zoom", true));
		map.setFlag(8, prefs.getBoolean("cb_map_pinch_rotate", true));
		map.setFlag(64, true);
		// exitOnBack is true only for the track_up orientation.
		exitOnBack = Objects2.equal(prefs.getString("pref_list_map_orientation", "track_up"), "track_up");
		zoomWithVolumeButtons = prefs.getBoolean("cb_zoom_with_volume_buttons", false);
		String distUnits = getString(R.string.default_value_cb_units_list);
		String storedUnits = prefs.getString("cb_units_list", distUnits);
		String distUnitsValue = storedUnits != null ? storedUnits : distUnits;
		try {
			DecimalFormat decimalFormat = CompassFormat.decimalFormat;
			// Values 1, 2 and 3 are accepted. A non-numeric value is dropped by the catch. A
			// number such as 4 raises an IllegalArgumentException, which this catch does not
			// handle because it only takes NumberFormatException.
			int type = Integer.parseInt(distUnitsValue);
			if (type != 1 && type != 2 && type != 3) {
				throw new IllegalArgumentException("Given type is not supported!");
			}
			CompassFormat.lengthFormatter.unitType = type;
			CompassFormat.distanceUnitType = type;
		} catch (NumberFormatException nfe) {}
		try {
			String compassString = getString(R.string.default_value_cb_units_compass_list);
			String compassSetting = prefs.getString("cb_units_compass_list", compassString);
			String compassValue = compassSetting != null ? compassSetting : compassString;
			DecimalFormat decimalFormat = CompassFormat.decimalFormat;
			// Only 10 and 11 are accepted, and the same catch rule applies.
			int compassType = Integer.parseInt(compassValue);
			if (compassType != 10 && compassType != 11) {
				throw new IllegalArgumentException("Given compass unit is not supported!");
			}
			CompassFormat.compassUnitType = compassType;
		} catch (NumberFormatException nfe) {}
		// Registered here and unregistered in onDestroy.
		prefs.registerOnSharedPreferenceChangeListener(this);
		Object vibService = getSystemService("vibrator");
		Vibrator vibrator = (Vibrator) vibService;
		try {
			// A failure to start the tracking service is ignored, and onResume still binds to it.
			startService(new Intent(this, TrackingService.class));
		} catch (Exception e) {}
		NetworkCallback callback = new NetworkCallback(this, (byte) 1);
		connectivityManager.registerDefaultNetworkCallback(callback);
		networkCallback = callback;
		// The layer DAO reports to this activity until onDestroy sets its listener to null.
		LayerManager lmngr = this.layerManager;
		((LayerDao) lmngr).listener = this;
		View toolbarView = findViewById(R.id.toolbar);
		toolbar = (Toolbar) toolbarView;
		setSupportActionBar(getToolbar());
		ActionBar supportActionBar = getSupportActionBar();
		if (supportActionBar != null) {
			// The toolbar shows no title text.
			supportActionBar.setTitle("");
		}
		// The north-up button takes the size of the zoom controls, and onSharedPreferenceChanged
		// resizes both together.
		View northUpView = findViewById(R.id.northup);
		(this.northUpButton = (NorthUpButton) northUpView).setSize(getZoomControls().getSize());
		View northUp = this.northUpButton;
		northUp.setOnClickListener(new ButtonClickListener(this, (byte) 6));
		FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment navDrawerFragment = fragmentManager.findFragmentById(R.id.nav_drawer);
		navigationDrawer = (NavigationDrawerFragment) navDrawerFragment;
		Fragment mapLegendFrag = fragmentManager.findFragmentById(R.id.map_legend);
		mapLegend = (MapLegendFragment) mapLegendFrag;
		View drawerLayoutView = findViewById(R.id.drawer_layout);
		drawerLayout = (DrawerLayout) drawerLayoutView;
		getDrawerLayout().setScrimColor(getColor(R.color.drawer_scrim));
		ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, getDrawerLayout(), getToolbar(),
				R.string.drawer_open, R.string.drawer_close);
		// DrawerToggleListener wraps the toggle together with this activity and is set as the
		// drawer's listener.
		DrawerToggleListener drawerToggleListener = new DrawerToggleListener(actionBarDrawerToggle, this);
		getDrawerLayout().setDrawerListener(drawerToggleListener);
		// sync the toggle's indicator with the current drawer state
		actionBarDrawerToggle.syncState();
		View infoView = findViewById(R.id.bt_info);
		btInfo = infoView;
		if (insetsEnabled) {
			boolean isLandscape = getResources().getBoolean(R.bool.landscape);
			int rightPadding = getResources().getDimensionPixelSize(R.dimen.dip16);
			// In portrait with the toolbar on top, the 16 dp padding goes to the left. Otherwise
			// it goes to the right.
			int leftPadding = !isLandscape && !autoZoomPending ? rightPadding : 0;
			if (!isLandscape && !autoZoomPending) {
				rightPadding = 0;
			}
			View infoButton = btInfo;
			ViewParent parent = infoButton.getParent();
			((ViewGroup) parent).setPadding(leftPadding, 0, rightPadding, 0);
		}
		View infoButton = btInfo;
		infoButton.setOnClickListener(new ButtonClickListener(this, (byte) 7));
		View progressContainerView = findViewById(R.id.containter_pgr);
		statusContainer = progressContainerView;
		View progressBarView = findViewById(R.id.pgr_bar);
		progressBar = (AProgressbar) progressBarView;
		View progressTextView = findViewById(R.id.tv_pgr);
		statusText = (TextView) progressTextView;
		SharedPreferences dlgPrefs = getSharedPreferences("dlg_cb", Context.MODE_PRIVATE);
		overZoomEnabled = dlgPrefs.getBoolean("overzoom_hint", true);
		// After a recreation the legend drawer on the right is closed.
		if (savedInstanceState != null && getDrawerLayout().isDrawerOpen(Gravity.RIGHT)) {
			getDrawerLayout().closeDrawer(Gravity.RIGHT);
		}
		showMessageDialog(errors);
		Intent startIntent = getIntent();
		// The result decides whether mapViewInited centres on the default bounds, so it must be
		// stored before the map finishes loading.
		startedFromIntent = handleIntent(startIntent);
		SchedulerDispatcher defaultDispatcher = DispatcherDefaults.defaultDispatcher;
		CoroutineLauncher.launch(CoroutineScopes.createScope(DispatcherHolder.dispatcher), null, null,
				new LastUsedMapLoader(this, mapZoom, dbDir, mapLat, mapLon, prefs, layerid, null), 3);
		getRootView();
		NorthAmericaFMActivity activity = (NorthAmericaFMActivity) this;
		// The map's view model takes the full-version state from billing before the ads are chosen.
		BillingManager billing = CoroutineScopes.getAppComponents(activity).createProvider(getApplication());
		billing.runWhenReady(getApplication(), new ComponentHolder2(getApplication(), activity.getMapViewModel(), billing));
		// Ads go into adview_container only when the view model allows them. An exception while
		// attaching is ignored, and the map works without ads.
		if (activity.getMapViewModel().isAdSupported()) {
			ActivityTaskHelper adProvider = CoroutineScopes.getFeatures(activity).getDownloadSettings(activity);
			if (adProvider != null) {
				try {
					activity.bottomPanelHolder = adProvider;
					LinearLayout adContainer = (LinearLayout) activity.findViewById(R.id.adview_container);
					adProvider.attach(activity, adContainer, new TaggedHolder(activity, (byte) 24));
				} catch (Exception e) {}
			}
		}
		// Until billing has been checked, billingState is observed with this activity as the
		// owner.
		if (!activity.getMapViewModel().billingChecked) {
			ObservableValue billingState = activity.getMapViewModel().billingState;
			ActivityCallback billingCallback = new ActivityCallback(activity, (byte) 28);
			billingState.observe(activity, billingCallback::invoke);
		}
		// In recovery mode an indefinite Snackbar with the recovery_start text is shown on the
		// root view.
		if (recoveryMode) {
			View rootView = getRootView();
			// The recovery notice stays on screen until it is dismissed.
			Snackbar.make(rootView, rootView.getResources().getText(R.string.recovery_start), Snackbar.LENGTH_INDEFINITE).show();
		}
	}

    public FadeButton fadeButton;
    public boolean mapInitialized;
    public boolean layoutDone;
    public boolean stateRestored;
    public boolean fullscreenMode;
    public RelativeLayout rootLayout;
    public RelativeLayout mapContainer;
    public TextView infoTextView;
    public View drawerContent;
    public long lastTouchTime;
    /**
     * Set in onCreate when ads are allowed. It also holds the navigation status fragment and the
     * bottom panels, and onResume points it back at this activity.
     */
    public ActivityTaskHelper bottomPanelHolder;
    public boolean datafieldsVisible;
    public boolean firstStart;
    public long selectedItemId = -1L;
    public boolean showControls = true;
    public Menu optionsMenu;

    /**
     * Builds the toolbar menu whenever it is created or invalidated. The location item's icon
     * follows the service state, and buildOptionsMenu adds the items that depend on it. Item ids
     * match the cases in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so applyStateChange can close the menu when the tracking state changes.
        optionsMenu = menu;
        try {
            // lets the compiler accept the RemoteException handler below
            if (false) {
                throw (RemoteException) null;
            }
            NavigationBinder binder = navigationBinder;
            int stateFlags = binder != null ? binder.service.stateFlags : 0;
            // Example: state 0x4 & 0xc = 4 shows the waiting icon. 0x1000 alone gives 0 there and
            // shows the active icon. Any other state shows the default icon.
            if ((stateFlags & 0xc) > 0) {
                menu.add(Menu.NONE, 2, 0, R.string.my_location)
                        .setIcon(R.drawable.jk_tb_locate_me_waiting_vector)
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            } else if ((stateFlags & 0x1000) > 0) {
                menu.add(Menu.NONE, 2, 0, R.string.my_location)
                        .setIcon(R.drawable.jk_tb_locate_me_active_vector)
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            } else {
                menu.add(Menu.NONE, 2, 0, R.string.my_location)
                        .setIcon(R.drawable.jk_tb_locate_me_vector_daynight)
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }

            buildOptionsMenu(stateFlags, menu);
        } catch (RemoteException e) {
        }

        // Basic elements
        menu.add(Menu.NONE, 1, 0, R.string.choose_map)
                .setIcon(R.drawable.icon_jk_nav_toggle_layer_state)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, 35, 0, R.string.add_waypoint)
                .setIcon(R.drawable.jk_tb_add_waypoint_vector_daynight)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        // Search (300) is shown as an action when there is room, and the NEXRAD item in group 3
        // never is.
        MenuItem searchMenuFake = menu.add(Menu.NONE, 300, 0, R.string.search);
        searchMenuFake.setIcon(R.drawable.jk_tb_search_vector);

        menu.add(3, 1001, 0, R.string.nexrad_animation)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

        searchMenuFake.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        
        menu.add(Menu.NONE, 11, 0, R.string.new_route)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        
        menu.add(Menu.NONE, 39, 0, R.string.measure)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 15, 0, R.string.data_fields)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

        menu.add(Menu.NONE, 33, 0, R.string.map_legend)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

        // Download (18) runs the bulk download checks, and Manage (19) opens the cached maps list.
        SubMenu sub = menu.addSubMenu(Menu.NONE, 17, 0, R.string.cache_map);
        if (sub != null) {
            sub.add(Menu.NONE, 18, 0, R.string.download);
            sub.add(Menu.NONE, 19, 0, R.string.manage);
            sub.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        }

        menu.add(Menu.NONE, 38, 0, R.string.add_map);

        menu.add(Menu.NONE, 50, 0, R.string.compare_maps);

        sub = menu.addSubMenu(Menu.NONE, 320, 0, R.string.print);
        sub.add(Menu.NONE, 321, 0, R.string.print);
        sub.add(Menu.NONE, 323, 0, R.string.save_as_img);
        sub.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

        CoroutineScopes.forActivity(this);

        menu.add(Menu.NONE, 37, 0, R.string.Import);


        // The map data sets submenu, with save 341 and manage 342 in group 14, exists only where
        // the resources enable it.
        if (getResources().getBoolean(R.bool.supportsMapDataSets)) {
            sub = menu.addSubMenu(14, 340, 0, R.string.map_data_sets);
            sub.add(14, 341, 0, R.string.save);
            sub.add(14, 342, 0, R.string.manage);
            sub.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        }

        // Returning true makes the menu appear.
        return true;
    }

    /**
     * Detaches what this activity registered: the layer listener, the overlay manager's store and
     * preference listeners, the legend listeners, the map view, the network callback and this
     * preference listener. Only a finishing activity also creates the provider and, unless
     * AppFlags.keepCache is set, clears the cache directory in a coroutine. super.onDestroy runs
     * last.
     */
    @Override
    public final void onDestroy() {
        destroyed = true;

        ((LayerDao) layerManager).listener = null;

        // The flags record which store listeners were added, so each one is removed once and its
        // flag cleared.
        if (overlayManager != null) {
            if (overlayManager.waypointListenerAdded) {
                WaypointStore waypointStore = (WaypointStore) WaypointStore.holder.instance;
                if (waypointStore != null) {
                    waypointStore.removeListener(overlayManager);
                }
                overlayManager.waypointListenerAdded = false;
            }
            if (overlayManager.trackListenerAdded) {
                TrackDatabase trackStore = (TrackDatabase) TrackDatabase.holder.instance;
                if (trackStore != null) {
                    trackStore.removeListener(overlayManager);
                }
                overlayManager.trackListenerAdded = false;
            }
            overlayManager.preferences.unregisterOnSharedPreferenceChangeListener(overlayManager);
        }
        if (legendVisible) {
            if (mapLegend != null) {
                // While visible, the legend listened to all three stores, so it is removed from
                // each.
                getWaypointManager().removeListener(mapLegend);
                getTrackingSettings().removeListener(mapLegend);
                getMapSettings().removeListener(mapLegend);
                legendVisible = false;
            }
        }

        ScreenTileMapView2 mv = getMapView();
        mv.destroy();

        if (networkCallback != null) {
            Object systemService = getSystemService(Context.CONNECTIVITY_SERVICE);
            ConnectivityManager cm = (ConnectivityManager) systemService;
            cm.unregisterNetworkCallback(this.networkCallback);
        }

        getDefaultPrefs().unregisterOnSharedPreferenceChangeListener(this);

        if (isFinishing()) {
            LayerDatabaseHelper provider = CoroutineScopes.forActivity(this);
            Application application = getApplication();
            provider.createProvider(application);

            if (!AppFlags.keepCache) {
                File cacheDir = getCacheDir();
                Dispatcher dispatcher = DispatcherHolder.dispatcher;
                CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherDefaults.defaultDispatcher), null, null,
                        new ClearCacheCoroutine(cacheDir, null, (byte) 0), 3);
            }
        }
        if (bottomPanelHolder != null) {
            bottomPanelHolder.hideAd(this);
        }
        super.onDestroy();
    }

    /**
     * Handles hardware keys, and unhandled keys go to super. Back closes one thing per press,
     * first found first closed: the tutorial, the left then the right drawer, the right embedded
     * fragment, the first fragment tagged emb.frag.left, emb.frag, emb.frag.right, dialog or
     * layerToggle, then the helper's sheets and action modes, navigation, and finally the
     * two-press exit.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                FragmentManager fm = getSupportFragmentManager();

                Fragment frgTut = fm.findFragmentByTag("frg_tut");
                if (frgTut != null) {
                    FragmentTransaction t = fm.beginTransaction();
                    t.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                    t.remove(frgTut);
                    t.commit();
                    return true;
                }

                if (getDrawerLayout().isDrawerOpen(Gravity.LEFT)) {
                    getDrawerLayout().closeDrawer(Gravity.LEFT);
                    return true;
                }
                if (getDrawerLayout().isDrawerOpen(Gravity.RIGHT)) {
                    getDrawerLayout().closeDrawer(Gravity.RIGHT);
                    return true;
                }

                Fragment frg_emb_frag_right = fm.findFragmentByTag("emb.frag.right");
                if (frg_emb_frag_right != null) {
                    FragmentTransaction t = fm.beginTransaction();
                    t.setCustomAnimations(R.anim.push_left_in, R.anim.push_right_out);
                    t.remove(frg_emb_frag_right);
                    t.commit();
                    return true;
                }

                String[] frgTags = {
                        "emb.frag.left", "emb.frag", "emb.frag.right",
                        "dialog", "layerToggle"};
                fm = getSupportFragmentManager();
                Fragment frg = null;

                for (String tag : frgTags) {
                    frg = fm.findFragmentByTag(tag);
                    if (frg != null) break;
                }

                if (frg != null) {
                    FragmentTransaction t = fm.beginTransaction();
                    t.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                    t.remove(frg);
                    t.commit();
                    return true;
                }
                // Each branch ends one thing and consumes the press. Navigation, seen through a
                // bit of 0x840, is stopped together with its status fragment.
                if ((actionModeController != null)) {
                    BaseMapActivity act = actionModeController.activity;
                    if (actionModeController.dismissSheet()) {
                        return true;
                    }
                    if (actionModeController.routeActionMode != null) {
                        ActionMode am = actionModeController.routeActionMode;
                        if (am != null) {
                            am.finish();
                        }
                        actionModeController.routeActionMode = null;
                        return true;
                    } else if (actionModeController.measureActionMode != null) {
                        ActionMode am = actionModeController.measureActionMode;
                        if (am != null) {
                            am.finish();
                        }
                        actionModeController.measureActionMode = null;
                        return true;
                    } else if (actionModeController.isRouteEditing()) {
                        RouteEditActionModeCallback callback = actionModeController.routeEditCallback;
                        if (callback != null) {
                            ActionMode am = callback.actionMode;
                            if (am != null) {
                                am.finish();
                            }
                        }
                        actionModeController.routeEditCallback = null;
                        return true;
                    } else if (actionModeController.searchActionMode != null) {
                        ActionMode am = actionModeController.searchActionMode;
                        am.finish();
                        actionModeController.searchActionMode = null;
                        return true;
                    } else if (actionModeController.dismissSearch()) {
                        return true;
                    } else if (((act.navigationBinder != null ? act.navigationBinder.service.stateFlags : 0) & 0x840) > 0) {
                        FragmentManager actFm = act.getSupportFragmentManager();
                        Fragment navFragment = actFm.findFragmentByTag("frag_nav_sups_on_map");
                        if (navFragment != null) {
                            PaintFactory.dismiss(actFm, navFragment);
                        }
                        NavigationBinder binder = act.navigationBinder;
                        if (binder != null) {
                            TrackingService service = binder.service;
                            service.stopNavigation();
                        }
                        return true;
                    } else if (actionModeController.isMeasuring()) {
                        MeasureController mc = actionModeController.measureController;
                        if (mc != null) {
                            FragmentManager frgMan = mc.activity.getSupportFragmentManager();
                            Fragment frgSto = frgMan.findFragmentByTag("stored_measurements");
                            if (frgSto != null) {
                                PaintFactory.dismiss(frgMan, frgSto);
                            } else {
                                ActionMode am = mc.actionMode;
                                if (am != null) {
                                    am.finish();
                                }
                            }
                        }
                    }
                }
                // With the service idle, the first press only shows a toast and the second exits
                // through exitApplication. With the service busy, ensureServiceIdle opens its
                // dialog and false is returned.
                if (ensureServiceIdle()) {
                    if (!backPressedOnce) {
                        Toast.makeText(this, R.string.press_back_once_more_to_finish, Toast.LENGTH_SHORT)
                                .show();
                        backPressedOnce = true;
                    } else {
                        exitApplication();
                    }
                    return true;
                }

                return false;
            // L opens the legend drawer on the right.
            case KeyEvent.KEYCODE_L:
                getDrawerLayout().openDrawer(Gravity.RIGHT);
                return true;
            // SEARCH starts a search action mode only when none is open. Either way the key is
            // consumed.
            case KeyEvent.KEYCODE_SEARCH:
                ActionModeHelper helper = actionModeController;
                if (helper != null && helper.searchActionMode == null) {
                    helper.dismissSheet();
                    BaseMapActivity act = helper.activity;
                    helper.searchActionMode = act.startSupportActionMode(
                            new SearchActionModeCallback(act));
                    return true;
                }
                return true;
            // C shows the controls only while the map does not follow the location.
            case KeyEvent.KEYCODE_C:
                if (!followLocation) {
                    setControlsVisible(true);
                    return true;
                }
                return true;
            case KeyEvent.KEYCODE_D:
            case KeyEvent.KEYCODE_R:
                startTrackRecording();
                return true;
            case KeyEvent.KEYCODE_N:
                NavigationHelper.openNavigation(this, navigationBinder);
                return true;
            case KeyEvent.KEYCODE_T:
                openTripMaster();
                return true;
            case KeyEvent.KEYCODE_W:
                // W drops a waypoint at the map centre, named from the track_record string and
                // made unique by nextFreeName, with sequence 3.
                WaypointStore waypointStore = (WaypointStore) WaypointStore.holder.getInstance(this);
                FixedVector2 center = MapViewUtils.centerPointOf(getMapView());
                long ts = System.currentTimeMillis();
                String baseName = getString(R.string.track_record);
                String name = waypointStore.nextFreeName(baseName);
                Waypoint wp = new Waypoint(-1L, name, center.latitude, center.longitude, false, ts, -1);
                wp.sequence = 3;

                Object systemService = getSystemService(Context.CONNECTIVITY_SERVICE);
                ConnectivityManager cm = (ConnectivityManager) systemService;
                NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
                // With any network transport, the waypoint goes through an AddWaypointJob in the
                // lifecycle scope. Otherwise addWaypoint stores it right away.
                if ((nc != null) && (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) || nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN) || nc.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN))) {
                    androidx.lifecycle.LifecycleCoroutineScope scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this);
                    Dispatcher dispatcher = DispatcherHolder.dispatcher;
                    CoroutineLauncher.launch(scope, DispatcherHolder.dispatcher, null,
                            new AddWaypointJob(wp, this, waypointStore, null, (byte) 24), 2);
                    return true;
                }
                addWaypoint(waypointStore, BaseMapActivity.this, wp);
                return true;
            case KeyEvent.KEYCODE_PLUS:
            case KeyEvent.KEYCODE_EQUALS:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
            case KeyEvent.KEYCODE_NUMPAD_ADD:
                getMapView().zoomIn(null);
                return true;
            case KeyEvent.KEYCODE_MINUS:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_NUMPAD_SUBTRACT:
                getMapView().zoomOut();
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                panMap(PanDirection.UP);
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                panMap(PanDirection.DOWN);
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                panMap(PanDirection.LEFT);
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                panMap(PanDirection.RIGHT);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Volume keys zoom only when the setting is on. Otherwise the break hands them to
                // super, which changes the volume.
                if (zoomWithVolumeButtons) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_VOLUME_UP:
                            getMapView().zoomIn(null);
                            return true;
                        case KeyEvent.KEYCODE_VOLUME_DOWN:
                            getMapView().zoomOut();
                            return true;
                    }
                }
                break;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles a long press; the first match wins. In route editing, a hit route point starts
     * dragging with a 50 ms vibration, and in measuring a hit measure point does the same. A
     * "frag_calc_route_on_map" fragment just consumes the press. Otherwise, with long press
     * enabled and no route or measure mode, the point is marked on overlay 25, the map moves there
     * and the helper records it. Always returns true.
     */
    @Override
    public final boolean onLongPress(float x, float y) {
        ActionModeHelper amController = actionModeController;
        if (amController != null) {
            ScreenTileMapView2 mv = amController.mapView;
            BaseMapActivity act = amController.activity;
            Vibrator vibe = amController.vibrator;

            if (amController.isRouteEditing()) {
                RouteEditActionModeCallback ctrlcb = amController.routeEditCallback;
                if (ctrlcb != null && ctrlcb.active) {
                    RouteOverlay overlay = ctrlcb.editRouteOverlay;
                    ScreenTileMapView2 routeMapView = ctrlcb.activity.getMapView();
                    if (overlay.editable && !overlay.points.isEmpty()) {
                        ResponseSink hit = overlay.findPointAt(x, y, routeMapView);
                        overlay.selectedPoint = hit != null ? (GeoPoint) hit.item : null;
                        overlay.selectedIndex = hit != null ? hit.index : -1;
                        if (overlay.selectedIndex != -1) {
                            overlay.setDragging(true);
                            overlay.updateDragPosition(routeMapView, overlay.dragX, overlay.dragY);
                            vibe.vibrate(VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE));
                            return true;
                        }
                    }
                }
            }
            if (amController.isMeasuring()) {
                MeasureController c = amController.measureController;
                if (c != null && c.editing) {
                    MeasureOverlay measureOverlay = c.measureOverlay;
                    if (measureOverlay != null) {
                        ScreenTileMapView2 measureMapView = c.activity.getMapView();
                        // The selection is cleared before the hit test, so a miss leaves no point
                        // selected.
                        measureOverlay.selectedIndex = -1;
                        HitResult hit = measureOverlay.findPointAt(x, y, measureMapView);
                        if (hit != null) {
                            measureOverlay.selectedIndex = hit.index;
                            measureOverlay.selectedPoint = (FixedVector2) hit.item;
                            measureOverlay.setDragging(true);
                            measureOverlay.updateDragPosition(measureMapView, measureOverlay.dragX, measureOverlay.dragY);
                            measureMapView.invalidate();
                            vibe.vibrate(VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE));
                            return true;
                        }
                    }
                }
            }
            FragmentManager fm = act.getSupportFragmentManager();
            Fragment existing = fm.findFragmentByTag("frag_calc_route_on_map");
            if ((existing != null ? (EditStartHandler) existing : null) != null) {
                FragmentManager fm1 = act.getSupportFragmentManager();
                Fragment existing1 = fm1.findFragmentByTag("frag_calc_route_on_map");
                if (existing1 != null) {
                    EditStartHandler fragment1 = (EditStartHandler) existing1;
                }
                return true;
            } else {
                if (amController.longPressEnabled && !amController.isRouteEditing()) {
                    ActionMode am = amController.routeActionMode;
                    if (am != null) {
                        return true;
                    } else if (!amController.isMeasuring()) {
                        // pressStartTime and pressEndTime bracket the marking work.
                        amController.pressStartTime = System.currentTimeMillis();
                        OverlayManager ol = act.getOverlayManager();
                        if (ol != null) {
                            FixedVector2 gp = new FixedVector2();
                            mv.screenToGeo(x, y, gp);
                            gp.normalize();
                            MapOverlay2 overlay = ol.getOverlay(25);
                            ((MarkedLocationOverlay) overlay).markedLocation = gp;
                            mv.moveTo(gp.latitude, gp.longitude, true);
                            amController.setLongPressPoint(gp);
                        }
                        amController.pressEndTime = System.currentTimeMillis();
                    }
                }
            }
        }
        return true;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Follows super so that the activity's stored intent is updated before handleIntent
        // reads the new one.
        handleIntent(intent);
    }

    public long lastLocationTime;

    public boolean followLocation2;


    public final MapContentLayout contentContainer;

    /**
     * Dispatches toolbar and menu items by id. Handled ids return true, and unknown ids go to
     * super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case 1:
                showLayerToggle();
                return true;
            case 2:
                GlobalState.openRouting(this, navigationBinder);
                return true;
            case 3:
                ConcatHelpers.launch(this, V11OptionsActivity.class);
                return true;
            case 5:
                ConcatHelpers.launch(this, HelpActivity.class);
                return true;
            case 6: {
                GeoPoint4 center = MapView3.getCenter(getMapView());
                // Opens the centre in any app that handles geo: URIs, as geo:lat,lon.
                Uri uri = Uri.parse("geo:" + center.latitude + "," + center.longitude);
                startActivity(new Intent("android.intent.action.VIEW", uri));
                return true;
            }
            case 11: {
                Application application = getApplication();
                boolean unlocked;
                // A positive premium answer is cached in AppEnvironment.fullVersionUnlocked, so
                // billing is asked only until the first success. Without it, the GoPro dialog
                // opens instead of the route editor.
                if (AppEnvironment.fullVersionUnlocked) {
                    unlocked = true;
                } else {
                    Context applicationContext = application.getApplicationContext();
                    BillingManager billingManager = CoroutineScopes.getAppComponents(applicationContext)
                            .createProvider(application);
                    unlocked = billingManager.isPremium(applicationContext);
                    if (unlocked) {
                        // cache the positive result
                        AppEnvironment.fullVersionUnlocked = true;
                    }
                }
                if (!unlocked) {
                    GoProDialogFragment upgradeDialog = new GoProDialogFragment();
                    Bundle args = new Bundle();
                    args.putBoolean("piap", true);
                    upgradeDialog.setArguments(args);
                    ViewAnimations.showDialog(this, upgradeDialog, "dialog");
                    return true;
                }
                // The route editor starts with route id -1 after the other action modes are
                // finished.
                if (actionModeController != null) {
                    actionModeController.finishActionModes();
                    BaseMapActivity ctx = actionModeController.activity;
                    RouteEditActionModeCallback callback = new RouteEditActionModeCallback(ctx, -1L);
                    callback.actionMode = ctx.startSupportActionMode(callback);
                    actionModeController.routeEditCallback = callback;
                }
                return true;
            }
            case 12: {
                zoomToTrack();
                return true;
            }
            case 15:
                if (datafieldContainer != null) {
                    datafieldContainer.show();
                }
                return true;
            case 16:
                try {
                    // Renders the view into an ARGB_8888 bitmap of the view's size and writes it
                    // as PNG to render.png in the cache directory. The bitmap is recycled after
                    // writing, and any failure is ignored.
                    Bitmap bmp = Bitmap.createBitmap(getMapView().getWidth(), getMapView().getHeight(),
                            Bitmap.Config.ARGB_8888);
                    getMapView().renderToBitmap(bmp);
                    File outFile = new File(getCacheDir(), "render.png");
                    try (FileOutputStream fos = new FileOutputStream(outFile)) {
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        bmp.recycle();
                    }
                    Toast.makeText(this, "Rendered map to " + outFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    // rendering errors are ignored
                }
                return true;
            case 310: {
                Toast.makeText(this, "No log file yet.", Toast.LENGTH_SHORT).show();
                return true;
            }
            case 311: {
                BaseActionDialogFragment ldf = new BaseActionDialogFragment();
                // Builds a diagnostics text: every boolean static field of ReleaseConstants, the
                // target market from its ordinal (0 and 1 have names, other ordinals add none),
                // and, for each static int field of BillingManager whose name starts with
                // FEATURE_, whether the billing manager has that flag.
                StringBuilder sb = new StringBuilder("ReleaseConstants:\n");
                Field[] declaredFields = ReleaseConstants.class.getDeclaredFields();
                for (Field field : declaredFields) {
                    try {
                        if ("boolean".equals(field.getType().getName())) {
                            sb.append(field.getName())
                                    .append(":\t")
                                    .append(field.getBoolean(null))
                                    .append("\n");
                        }
                    } catch (IllegalAccessException ignored) {
                    }
                }
                sb.append("Target Market: ");
                int ordinal = ReleaseConstants.TARGET_MARKET.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        sb.append("AMAZON");
                    }
                } else {
                    sb.append("Google");
                }

                sb.append("\n\nFeatureManager:\n");

                AppComponents components = CoroutineScopes.getAppComponents(this);
                Application application = getApplication();
                BillingManager billingManager = components.createProvider(application);
                Field[] fields = BillingManager.class.getDeclaredFields();
                for (Field f : fields) {
                    try {
                        f.getType();
                        String name = f.getName();
                        if (name.startsWith("FEATURE_")) {
                            sb.append(name)
                                    .append(": ")
                                    .append(billingManager.hasFlag(this, f.getInt(null)))
                                    .append("\n");
                        }
                    } catch (Exception ignored) {
                    }
                }

                sb.append("\n");
                Bundle args = new Bundle();
                args.putString("msg", sb.toString());
                ldf.setArguments(args);
                ViewAnimations.showDialog(this, ldf, "dialog");
                return true;
            }
            case 50:
                ViewAnimations.showDialog(this, new MapLayersFragment(), "dialog");
                return true;
            case 300:
                if (actionModeController != null) {
                    actionModeController.finishActionModes();
                    BaseMapActivity ctx = actionModeController.activity;
                    actionModeController.searchActionMode = ctx.startSupportActionMode(
                            new SearchActionModeCallback(ctx));
                }
                return true;
            case 321:
                CoroutineLauncher.launch(CoroutineScopes.createScope(DispatcherHolder.dispatcher), null, null,
                        new ActivityCoroutineTask(this, null, (byte) 8), 3);
                return true;
            case 160914: {
                // Only select the route if exactly one route is shown and the current position is near its start
                if (overlayManager != null && overlayManager.hasOverlay(10)) {
                    Location curPos = ArgUtils.getLastKnownLocation(this);
                    if (curPos != null) {
                        MapOverlay2 routeLayer = overlayManager != null ? overlayManager.getOverlay(10) : null;
                        RouteOverlay2 ol = (RouteOverlay2) routeLayer;
                        // The route overlay is cast and used without a null check, relying on
                        // hasOverlay(10) above.
                        if (ol.routeSegments.size() == 1) {
                            List<Long> routeIds = ol.getRouteIds();
                            if (routeIds.size() == 1) {
                                long id = routeIds.get(0);
                                GeoPoint4 start = getMapSettings().getFirstRoutePoint(id);
                                if (start != null) {
                                    double distInM = GeodesyDefaults.DEFAULT.distance(
                                            new GeoPoint4(curPos.getLatitude(), curPos.getLongitude()), start);

                                    // Within 1000 m of the single route's first point the route is
                                    // selected. Otherwise, or after any earlier miss, the item
                                    // goes to super.
                                    if (distInM <= 1000.0) {
                                        if (navigationBinder != null) {
                                            navigationBinder.selectRoute(id);
                                        }
                                        // Returns true even when navigationBinder is null,
                                        // so the item counts as handled without selecting
                                        // anything.
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
                return super.onOptionsItemSelected(item);
            }
            case 341: {
                ScreenTileMapView2 view = getMapView();
                OverlayManager overlays = this.overlayManager;
                TiledMapLayer tiledMapLayer = view.getTiledMapLayer();
                String baseMapId;
                SaveDatasetFragment exportDialog;
                // A data set needs a base layer with a layer id. Without one an error toast is
                // shown instead of the dialog.
                if (tiledMapLayer != null && (baseMapId = tiledMapLayer.getLayerId()) != null) {
                    GeoBounds bounds = MapView3.getBounds(view);
                    TiledMapLayer tiledOverlay = view.getTiledOverlay();
                    String overlayId = tiledOverlay != null ? tiledOverlay.getLayerId() : null;
                    ArrayList waypointIds = new ArrayList<>();
                    ArrayList trackIds = new ArrayList<>();
                    ArrayList routeIds = new ArrayList<>();
                    ArrayList shapeIds = new ArrayList<>();
                    if (overlays != null) {
                        if (overlays.hasOverlay(2)) {
                            PointOverlay waypointOverlay = (PointOverlay) overlays.getOverlay(2);
                            if (waypointOverlay != null) {
                                // Waypoint ids come from the overlay's points, track ids from its
                                // shown tracks, route ids from the route overlay, and shape ids
                                // from the shapes that have a Shape.
                                Iterable iterable = Collections.unmodifiableList(waypointOverlay.points);
                                ArrayList ids = new ArrayList<>(CollectionSizes.sizeOrDefault(iterable, 10));
                                for (Waypoint waypoint : (Iterable<Waypoint>) iterable) {
                                    ids.add(Long.valueOf(waypoint.id));
                                }
                                waypointIds.addAll(ids);
                            }
                        }
                        if (overlays.hasOverlay(3)) {
                            TrackOverlay trackOverlay = (TrackOverlay) overlays.getOverlay(3);
                            if (trackOverlay != null) {
                                ArrayList shownTrackIds = trackOverlay.trackIds;
                                List ids;
                                if (!shownTrackIds.isEmpty()) {
                                    ids = Collections.unmodifiableList(shownTrackIds);
                                } else {
                                    ids = null;
                                }
                                if (ids != null) {
                                    trackIds.addAll(ids);
                                }
                            }
                        }
                        if (overlays.hasOverlay(10)) {
                            RouteOverlay2 routeOverlay = (RouteOverlay2) overlays.getOverlay(10);
                            if (routeOverlay != null) {
                                routeIds.addAll(routeOverlay.getRouteIds());
                            }
                        }
                        if (overlays.hasOverlay(27)) {
                            ShapeOverlay shapeOverlay = (ShapeOverlay) overlays.getOverlay(27);
                            if (shapeOverlay != null) {
                                for (ShapeItem shapeItem : (ArrayList<ShapeItem>) shapeOverlay.shapes) {
                                    Shape shape = shapeItem.shape;
                                    if (shape != null) {
                                        shapeIds.add(Long.valueOf(shape.id));
                                    }
                                }
                            }
                        }
                    }
                    // Id arrays are added only when non-empty, so the dialog sees a missing key
                    // instead of an empty array. overlayIDs always holds one entry, which is null
                    // when no overlay is shown.
                    exportDialog = new SaveDatasetFragment();
                    Bundle args = new Bundle();
                    args.putString("mapBBox", bounds.toDelimitedString());
                    args.putInt("zoom", view.getZoomLevel());
                    args.putFloat("scale", view.getBaseScale());
                    args.putString("baseMapID", baseMapId);
                    args.putStringArrayList("overlayIDs", ListUtils.arrayListOf(new String[]{overlayId}));
                    if (!waypointIds.isEmpty()) {
                        args.putLongArray("wpIDs", CollectionUtils.toLongArray(waypointIds));
                    }
                    if (!trackIds.isEmpty()) {
                        args.putLongArray("trackIDs", CollectionUtils.toLongArray(trackIds));
                    }
                    if (!routeIds.isEmpty()) {
                        args.putLongArray("routeIDs", CollectionUtils.toLongArray(routeIds));
                    }
                    if (!shapeIds.isEmpty()) {
                        args.putLongArray("shapeIDs", CollectionUtils.toLongArray(shapeIds));
                    }
                    exportDialog.setArguments(args);
                } else {
                    exportDialog = null;
                }
                if (exportDialog == null) {
                    Toast.makeText(this, R.string.error_occurred, Toast.LENGTH_SHORT).show();
                    return true;
                }
                ViewAnimations.showDialog(this, exportDialog, "dialog");
                return true;
            }
            case 342:
                ConcatHelpers.launch(this, MapDataSetsListActivity.class);
                return true;
            case 18: {
                if (checkBulkDownloadPreconditions()) {
                    startSelectionActionMode();
                }
                return true;
            }
            case 19: {
                ConcatHelpers.launch(this, JPCCachedMapsListActivity.class);
                return true;
            }
            case 20: {
                TiledMapLayer tl = getMapView().getTiledMapLayer();
                if (tl instanceof BoundedTileSource) {
                    // Offers to move the map into the base layer's bounds and zoom range, using
                    // the dialog that the coverage check also uses.
                    OutOfBoundsDialogFragment dialogFragment = new OutOfBoundsDialogFragment();
                    Bundle args = new Bundle();
                    args.putString("msg", getString(R.string.set_map_to_bounds) + "?");
                    BoundedTileSource cl = (BoundedTileSource) tl;
                    args.putParcelable("bbox", cl.getBounds());
                    args.putInt("minz", cl.getMinZoom());
                    args.putInt("maxz", cl.getMaxZoom());
                    dialogFragment.setArguments(args);

                    ViewAnimations.showDialog(this, dialogFragment, "dialog");
                }
                return true;
            }
            case 21: {
                Intent intent = new Intent(this, FileBrowseActivity.class);
                intent.putExtra("start.dir", AppEnvironment.getAppDataDir(this).getAbsolutePath());
                // The file browser starts in the app data directory, and its result comes back
                // with request code 21.
                startActivityForResult(intent, 21);
                return true;
            }
            case 22: {
                ConcatHelpers.launch(this, ImageGridViewFragmentActivity.class);
                return true;
            }
            case 23:
                createTestGrid();
                return true;
            case 323: {
                // The shared directory is created on first use. print.png inside it goes to the
                // coroutine below.
                File sharedDir = new File(getFilesDir(), "shared");
                if (!sharedDir.exists()) {
                    sharedDir.mkdir();
                }
                File printFile = new File(sharedDir, "print.png");
                // lock the screen to its current orientation
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                        && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_BEHIND
                        && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_USER) {
                    // An explicit orientation request is requested again unchanged.
                    setRequestedOrientation(getRequestedOrientation());
                } else {
                    int orientation = getResources().getConfiguration().orientation;
                    // A portrait configuration locks to portrait and a landscape one to landscape; a
                    // square one resets to unspecified, and any other value leaves the request
                    // unchanged.
                    if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
                            if (orientation == Configuration.ORIENTATION_SQUARE) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                            }
                        } else {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
                // A FileCoroutineTask is launched with this activity and the print.png file.
                CoroutineLauncher.launch(CoroutineScopes.createScope(DispatcherHolder.dispatcher), null, null,
                        new FileCoroutineTask(this, printFile, null, (byte) 25), 3);
                return true;
            }
            case 324: {
                if (overlayManager != null) {
                    GridOverlay grid = (GridOverlay) overlayManager.getOverlay(12);
                    if (grid != null) {
                        // Items 324 and 325 switch the grid coordinates between latitude/longitude
                        // and UTM. Without a grid overlay, only the redraw happens.
                        grid.setCoordType(GridCoordType.LATLON);
                    }
                }
                getMapView().postInvalidate();
                return true;
            }
            case 325: {
                if (overlayManager != null) {
                    GridOverlay grid = (GridOverlay) overlayManager.getOverlay(12);
                    if (grid != null) {
                        grid.setCoordType(GridCoordType.UTM);
                    }
                }
                getMapView().postInvalidate();
                return true;
            }
            case 326: {
                MapView3.getBounds(getMapView()).toString();
                return true;
            }
            case 26:
                if (overlayManager != null) {
                    overlayManager.getOverlay(102);
                }
                getMapView().postInvalidate();
                return true;
            case 27:
                if (overlayManager != null) {
                    overlayManager.getOverlay(103);
                }
                return true;
            case 28:
                if (overlayManager != null) {
                    overlayManager.getOverlay(12);
                }
                return true;
            case 31: {
                TiledMapLayer tl = getMapView().getTiledMapLayer();
                if (tl instanceof BoundedTileSource) {
                    BoundedTileSource cl = (BoundedTileSource) tl;
                    centerOnPoint(cl.getBounds(), cl.getMinZoom(), cl.getMaxZoom());
                    ScreenTileMapView2 view = getMapView();
                    GeoBounds bounds = cl.getBounds();
                    // Fits the map to the layer bounds and draws those bounds on an added
                    // BoundsOverlay.
                    view.addOverlay(new BoundsOverlay(this, bounds, 12), null);
                    getMapView().postInvalidate();
                }
                return true;
            }
            case 32:
                try {
                    File externalFilesDir = getExternalFilesDir(null);
                    if (externalFilesDir != null) {
                        // Copies the layers.db database into the app's external files directory
                        // and shows the path. IO errors are ignored.
                        File databasePath = getApplicationContext().getDatabasePath("layers.db");
                        File file = new File(externalFilesDir, "layers.db");
                        FileActions.copyFile(databasePath, file);
                        Toast.makeText(this, file.getAbsolutePath(), Toast.LENGTH_LONG).show();
                    }
                } catch (IOException e) {
                    // copy errors are ignored
                }
                return true;
            case 33: {
                // Toggles the legend drawer on the right.
                boolean open = getDrawerLayout().isDrawerOpen(Gravity.RIGHT);
                DrawerLayout l = getDrawerLayout();
                if (!open) {
                    l.openDrawer(Gravity.RIGHT);
                } else {
                    l.closeDrawer(Gravity.RIGHT);
                }
                return true;
            }
            case 34:
                return true;
            case 35:
                if (actionModeController != null) {
                    actionModeController.finishActionModes();
                    BaseMapActivity ctx = actionModeController.activity;
                    actionModeController.addWaypointActionMode = ctx.startSupportActionMode(
                            actionModeController.waypointCallback = new WaypointActionCallback(ctx));
                }
                return true;
            case 37:
                if (FileActions.ensureLicensed(this)) {
                    // Import needs a license. Without read permission it asks for it with request
                    // code 34587; with permission it opens the file picker.
                    if (PermissionUtils.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                        PermissionUtils.requestPermissions(this,
                                new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 34587);
                    } else {
                        FileActions.launchFilePicker(this, null);
                    }
                }
                return true;
            case 38:
                ViewAnimations.showDialog(this, new OptionsDialogFragment(), "dialog");
                return true;
            case 39:
                if (actionModeController != null) {
                    actionModeController.finishActionModes();
                    BaseMapActivity ctx = actionModeController.activity;
                    // The measure mode starts with id -1 after the other action modes end, and
                    // notifyOverlayChanged first closes the hint popup.
                    ctx.notifyOverlayChanged();
                    MeasureController measureCb = new MeasureController(ctx, -1L, null);
                    measureCb.actionMode = ctx.startSupportActionMode(measureCb);
                    actionModeController.measureController = measureCb;
                }
                return true;
            case 42:
                return true;
            case 43: {
                MapPartRenderFragment infoDialog = new MapPartRenderFragment();
                Bundle args = new Bundle();
                args.putInt("zoom", getMapView().getZoomLevel());
                args.putParcelable("cp", MapView3.getCenter(getMapView()));
                TiledMapLayer tiledMapLayer = getMapView().getTiledMapLayer();
                args.putLong("tc_id", tiledMapLayer != null ? tiledMapLayer.id : -1L);
                infoDialog.setArguments(args);
                ViewAnimations.showDialog(this, infoDialog, "dialog");
                return true;
            }
            case 44: {
                FragmentManager fm = getSupportFragmentManager();
                Fragment fragmentByTag = fm.findFragmentByTag("frag_44");
                if (fragmentByTag != null) {
                    PaintFactory.dismiss(fm, fragmentByTag);
                    return true;
                }
                // Item 44 toggles the tile threads fragment: one press adds it over the root view,
                // the next dismisses it.
                FragmentTransaction act = fm.beginTransaction();
                act.add(getRootView().getId(), new TileThreadsFragment(), "frag_44");
                act.commit();
                return true;
            }
            case 45: {
                getMapView();
                getMapView().postInvalidate();
                return true;
            }
            case 46:
                CoroutineLauncher.launch(CoroutineScopes.createScope(DispatcherHolder.dispatcher), null, null,
                        new ActivityCoroutineTask(this, this, null, (byte) 6), 3);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Read by onResume, which shows it as a dialog when it has a title and a message, or applies
     * it at once otherwise, and then sets it back to null.
     */
    public static LayerInfo appConfig;

    public Location currentLocation;

    /**
     * Stores the map state and releases the service. The session change markers are cleared first,
     * so onResume later sees only what changed while this activity was away. Then the service is
     * unbound, and position, layer, overlay and visible overlays are written. A finishing activity
     * also unregisters the layer store's connectivity receiver and drops the shared
     * CoroutineScopes instance.
     */
    @Override
    public final void onPause() {
        super.onPause();
        MapSessionState.updatedWaypointId = -1L;
        MapSessionState.removedRouteIds = null;
        MapSessionState.removedWaypointIds = null;

        unbindTrackingService();

        SharedPreferences prefs = getDefaultPrefs();
        SharedPreferences.Editor prefsEdit = prefs.edit();

        if (initialized) {
            GeoPoint4 gp = MapView3.getCenter(getMapView());
            // Coordinates are stored as int microdegrees: 45.1234567 becomes 45123456, because the
            // cast drops everything past the sixth decimal.
            prefsEdit.putInt("map.lat", (int) (gp.latitude * 1E6)).putInt("map.lon", (int) (gp.longitude * 1E6)).putInt("map.zoom", getMapView().getZoomLevel()).putFloat("map.scale", getMapView().getBaseScale());
        }
        // The current layer id is read back as the layer to show on the next start.
        prefsEdit.putLong("map.layer.id", currentLayerId);
        TiledMapLayer tl = getMapView().getTiledMapLayer();
        if (tl != null) {
            prefsEdit.putString("map.layer.uuid", tl.getUrl());
        }

        TiledMapLayer tol = getMapView().getTiledOverlay();
        if (tol != null) {
            // Only one tiled overlay is kept, so the id list always holds exactly one layer id.
            List<Long> tolTimestamps = Lists3.listOfSingle(tol.id);

            JSONArray array = new JSONArray();
            for (Long timestamp : tolTimestamps) {
                array.put((long) timestamp);
            }
            prefsEdit.putString("map.tiledoverlays.ids", array.toString());

            // onResume compares this same getUrl value with the uuid of a deleted overlay.
            String uuid = tol.getUrl();
            if (uuid != null) {
                prefsEdit.putStringSet("map.tiledoverlays.uuids", LazyFactory2.setOf(uuid));
            }
        } else {
            // Without an overlay both keys are removed, so mapViewInited restores none.
            prefsEdit.remove("map.tiledoverlays.ids").remove("map.tiledoverlays.uuids");
        }

        // remember which of the optional overlays are currently visible
        ArrayList<Integer> visibleTypes = null;
        if (overlayManager != null) {
            visibleTypes = new ArrayList<>();
            MapOverlay2 extraOverlay = overlayManager.extraOverlay;
            // Only the extra overlay is recorded, under id 12. mapViewInited makes the ids found
            // here visible again.
            if (extraOverlay != null && extraOverlay.visible) {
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

        // scount counts pauses, starting from 1. apply stores all edits of this editor without
        // waiting for the disk write.
        prefsEdit.putInt("scount", prefs.getInt("scount", 1) + 1).apply();

        OnMapDatafieldContainer df = datafieldContainer;
        if (df != null) {
            // Pending refresh messages are dropped, so the fields stop updating while paused, and
            // the field controller saves its preferences.
            df.handler.removeMessages(1);
            FieldsPanel dfController = df.getDatafieldController();
            if (dfController != null) {
                dfController.savePreferences();
            }
        }

        if (isFinishing()) {
            LayerDao store = (LayerDao) LayerDao.HOLDER.instance;
            if (store != null) {
                Context appContext = store.appContext;
                if (appContext != null) {
                    DispatchingReceiver receiver = store.connectivityReceiver;
                    if (receiver != null) {
                        appContext.unregisterReceiver(receiver);
                        store.connectivityReceiver = null;
                    }
                }
            }

            WaypointStore.holder.getClass();

            TrackDatabase.holder.getClass();

            RouteDatabase.holder.getClass();

            BulkDownloadStore.instance.getClass();

            SearchManager.class.getClass();

            OverlayStore.holder.getClass();
            // Clearing under the CoroutineScopes class lock keeps this from racing with other code
            // that locks the same class.
            synchronized (CoroutineScopes.class) {
                if (CoroutineScopes.instance != null) {
                    CoroutineScopes.instance = null;
                }
            }
        }
    }

    /**
     * Item 15 (data fields) is visible only while the service reports a non-zero state and a data
     * field container exists but is not shown. Choosing it then shows the container.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        MenuItem onShowDfItem = menu.findItem(15);
        if (onShowDfItem != null) {
            NavigationBinder client = navigationBinder;
            boolean show = client != null && client.service.stateFlags != 0 && datafieldContainer != null && !datafieldContainer.getShown();
            onShowDfItem.setVisible(show);
        }
        return true;
    }

    /**
     * Reverses onSaveInstanceState. Each saved overlay id is recreated and restores its state
     * under "layer" plus the id, and track overlays reload their saved tracks. The saved extra
     * overlays go back onto the map view, and then the flags and the last open action mode are
     * restored.
     */
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        OverlayManager overlayManager = this.overlayManager;
        if (overlayManager != null) {
            MapView3 tileMapView = overlayManager.mapView;
            ArrayList<Integer> overlayIds = savedInstanceState.getIntegerArrayList("overlays");
            if (overlayIds != null) {
                for (Integer overlayId : overlayIds) {
                    MapOverlay2 overlay = overlayManager.getOverlay(overlayId);
                    if (overlay != null) {
                        overlay.restoreState(this, savedInstanceState, "layer" + overlayId.intValue());
                        if (overlay instanceof TrackOverlay) {
                            TrackOverlay trackOverlay = (TrackOverlay) overlay;
                            long[] trackIds = trackOverlay.savedTrackIds;
                            if (trackIds != null) {
                                TrackDatabase trackDb = (TrackDatabase) TrackDatabase.holder.getInstance(this);
                                int length = trackIds.length;
                                for (int i = 0; i < length; i++) {
                                    long trackId = trackIds[i];
                                    // -1 marks a slot with no track. The loop index still picks
                                    // the colour, so each track keeps the colour of its slot.
                                    if (trackId != -1L) {
                                        TrackInfo track = trackDb.loadTrack(trackId);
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
            SavedOverlays savedOverlays = overlayManager.savedOverlays;
            if (savedOverlays != null) {
                ReferenceOverlay referenceOverlay = savedOverlays.referenceOverlay;
                // The reference and ground overlays both go in at GROUND level, and the view
                // overlay goes to the separate view overlay list.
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

        if (savedInstanceState.containsKey("bkey.need_check_loc_sync")) {
            // The follow and north-up flags are read only when the change flag itself was saved as
            // true.
            if ((mapDataChanged = savedInstanceState.getBoolean("bkey.need_check_loc_sync"))) {
                followLocation = savedInstanceState.getBoolean("bkey.map_in_sync");
                exitOnBack = !savedInstanceState.getBoolean("bkey.map_northup");
            }
        }

        // reopen the action mode that was active before
        ActionModeHelper actionModeController = this.actionModeController;
        if (actionModeController != null) {
            BaseMapActivity activity = actionModeController.activity;
            // Only one action mode comes back: trim box wins over add waypoint, which wins over
            // the route mode.
            if (savedInstanceState.containsKey("am.trimbbox.active") && savedInstanceState.getBoolean("am.trimbbox.active")) {
                actionModeController.finishActionModes();
                actionModeController.trimBBoxActionMode = activity.startSupportActionMode(new ActivityTaskHelper(activity, null));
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

    /**
     * Binds the tracking service and applies what changed while the map was away: updated, removed
     * and added waypoints, removed routes, added references, a pending LayerInfo and a deleted
     * overlay. It also resets the back-press flag, refreshes the zoom controls when initialized,
     * and attaches CoroutineScopes.
     */
    @Override
    public final void onResume() {
        super.onResume();
        BaseMapActivity context = this;
        // The shared ad holder's navigation panel goes onto the map in front.
        if (bottomPanelHolder != null) {
            bottomPanelHolder.activity = this;
        }

        if (!serviceBound) {
            Intent intent = new Intent(context, TrackingService.class);
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }

        if (overlayManager != null) {
            long originRoutePointId = MapSessionState.updatedWaypointId;
            // -1 means no waypoint was updated.
            if (originRoutePointId != -1L) {
                PointOverlay waypointsOverlay = overlayManager.waypointsOverlay;
                if (waypointsOverlay != null) {
                    Waypoint wp = ((WaypointStore) WaypointStore.holder.getInstance(context)).getWaypoint(originRoutePointId);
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
                    // When the last route is removed, the route overlay is hidden and dropped.
                    if (routeOverlay.routeSegments.size() == 0) {
                        routeOverlay.setVisible(false);
                        overlayManager.removeOverlay(10);
                    }
                }
            }
        }

        long routeIdToFollow = MapSessionState.addedWaypointId;
        // The added waypoint goes onto overlay 2, overlay 24 is removed, and the id is reset to -1
        // so it is handled once. An unknown id is only reset.
        if (routeIdToFollow != -1L) {
            if (overlayManager != null) {
                Waypoint wp = ((WaypointStore) WaypointStore.holder.getInstance(context)).getWaypoint(routeIdToFollow);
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
            HashSet<Waypoint> addedWpIds = MapSessionState.addedWaypoints;
            // The added and deleted waypoint sets are applied to overlay 2 here, but they are not
            // emptied.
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
                // requireNonNull makes a missing overlay 27 throw. The added references are loaded
                // into it from a copy of the set.
                ReferenceOverlay referenceOverlay = (ReferenceOverlay) Objects.requireNonNull(overlayManager.getOverlay(27));
                Objects2.loadReferences(referenceOverlay, context, new ArrayList<>(refToAdd), new ContextServiceSupplier(context, (byte) 0));
            }
            if (!MapSessionState.removedReferences.isEmpty()) {
                ReferenceOverlay referenceOverlay = (ReferenceOverlay) Objects.requireNonNull(overlayManager.getOverlay(27));
            }
        }

        backPressedOnce = false;

        if (initialized) {
            int zoom = getMapView().getZoomLevel();
            updateZoomControls(zoom);
        }

        CoroutineScopes.attach(this);

        LayerInfo layerInfo = appConfig;
        if (layerInfo != null) {
            String msg = layerInfo.message;
            String title = layerInfo.title;
            // With a title and a message, the user confirms first: action 2316 carries the
            // LayerInfo back in returnData, and onPositiveButtonClicked applies it. Without them
            // it is applied at once. appConfig is cleared either way, so it is used once.
            if (title != null && msg != null) {
                BaseActionDialogFragment dialog = new BaseActionDialogFragment();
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

        UUID onlyOverlayUUID = MapSessionState.deletedOverlayUuid;
        if (onlyOverlayUUID != null) {
            // Once initialized, a shown overlay with the deleted uuid is removed. Before that, the
            // stored overlay keys are removed when their first uuid matches, so mapViewInited does
            // not restore a deleted layer.
            if (initialized) {
                TiledMapLayer tol = getMapView().getTiledOverlay();
                if (Objects2.equal(tol != null ? tol.getUrl() : null, onlyOverlayUUID.toString())) {
                    getMapView().setTiledOverlay(null);
                    updateOverlayOpacityUi(null);
                }
            } else {
                Set<String> uuids = getDefaultPrefs().getStringSet("map.tiledoverlays.uuids", null);
                if (uuids != null && !uuids.isEmpty()) {
                    if (Objects2.equal(CollectionUtils.first(uuids), onlyOverlayUUID.toString())) {
                        SharedPreferences.Editor editor = getDefaultPrefs().edit();
                        editor.remove("map.tiledoverlays.uuids").remove("map.tiledoverlays.ids");
                        editor.apply();
                    }
                }
            }
            MapSessionState.deletedOverlayUuid = null;
        }
    }

    /**
     * Writes what onRestoreInstanceState reads: the ids of the saved overlays with each overlay's
     * own state, the previous layer id, the follow and north-up flags, and which action mode is
     * open.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (overlayManager != null) {
            MapView3 tileMapView = overlayManager.mapView;
            List mapOverlays = tileMapView.getMapOverlays();
            List viewOverlays = tileMapView.getViewOverlays();
            ArrayList overlays = new ArrayList<>();
            // Map overlays and view overlays are saved together in one id list.
            overlays.addAll(mapOverlays);
            overlays.addAll(viewOverlays);
            ArrayList<Integer> overlayIds = new ArrayList<>();
            for (Object o : overlays) {
                MapOverlay2 overlay = (MapOverlay2) o;
                Class overlayClass = overlay.getClass();
                // transient overlays are not saved
                if (!TransientOverlay.class.equals(overlayClass) && !TransientViewOverlay.class.equals(overlayClass)) {
                    // An overlay of exactly the ResettableOverlay class is reset and not saved.
                    // Exact class equality is used, so subclasses are treated like any other
                    // overlay.
                    if (ResettableOverlay.class.equals(overlayClass)) {
                        ((ResettableOverlay) overlay).reset();
                        continue;
                    }
                    int overlayId = OverlayHelper.getOverlayId(overlay.getClass());
                    // Overlays whose class maps to no id (-1) are not saved.
                    if (overlayId != -1) {
                        overlay.saveState(outState, "layer" + overlayId);
                        overlayIds.add(Integer.valueOf(overlayId));
                    }
                }
            }
            outState.putIntegerArrayList("overlays", overlayIds);
        }

        TiledMapLayer tol = getMapView().getTiledOverlay();
        if (tol != null) {
            // The overlay's timestamp goes into the bundle under "bkey.overlay.id".
            outState.putLong("bkey.overlay.id", tol.timestamp);
        }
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
            // An open route mode also saves its route id, so it can be reopened for the same
            // route.
            outState.putBoolean("am.route.active", actionModeController.isRouteActionModeActive());
            if (actionModeController.isRouteActionModeActive()) {
                outState.putLong("am.route.route_id", actionModeController.routeActionCallback.routeId);
            }
        }
    }

    /**
     * Applies a changed setting while the activity runs. Most keys change one map view option or
     * flag. map_tb_bottom recreates the activity to load the other layout and skips the redraw.
     * Keys that need the action mode helper are handled in a second switch, and only once the
     * helper exists. All other cases end with a redraw.
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        BaseMapActivity context = this;
        if (sharedPreferences == null || key == null) {
            return;
        }
        boolean invalidate = true;
        switch (key) {
            // A unit change shows the same waypoint again on the waypoint info overlay (24), so
            // its text uses the new units.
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
                // These are the same bits that onCreate sets: 16, 32 and 8.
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
                // Turning the scale bar on creates overlay 11, and turning it off removes it.
                boolean mSV = sharedPreferences.getBoolean("cb_scale", false);
                if (mSV) {
                    showScaleBar();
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
            case "map_tb_bottom" -> {
                autoZoomPending = sharedPreferences.getBoolean(key, false);
                // recreate runs onCreate again, which reads map_tb_bottom to choose the layout.
                recreate();
                invalidate = false;
            }
            case "pref_list_map_zoombuttons_type" -> {
                String type = sharedPreferences.getString("pref_list_map_zoombuttons_type", "normal");

                if (type != null) {
                    switch (type) {
                        case "large" -> {
                            getZoomControls().setSize(ButtonSize.Large);
                            View view = getZoomControls();
                            if (view.getVisibility() != View.VISIBLE) {
                                view.setVisibility(View.VISIBLE);
                            }
                        }
                        case "normal" -> {
                            getZoomControls().setSize(ButtonSize.Normal);
                            View view = getZoomControls();
                            if (view.getVisibility() != View.VISIBLE) {
                                view.setVisibility(View.VISIBLE);
                            }
                        }
                        // "none" hides the zoom controls, while the north-up button still takes
                        // their size.
                        case "none" -> getZoomControls().setVisibility(View.GONE);
                    }
                }
                NorthUpButton northUpButton = this.northUpButton;
                if (northUpButton == null) {
                    Objects2.throwUninitialized("northUpButton");
                    throw null;
                }
                northUpButton.setSize(getZoomControls().getSize());
            }
            case "pref_list_map_orientation" -> {
                exitOnBack = Objects2.equal(sharedPreferences.getString("pref_list_map_orientation", "track_up"), "track_up");
            }
            case "map.scale" -> {
                // A new base scale is applied only where the map view supports smooth zoom.
                if (getMapView().smoothZoomSupported) {
                    float scale = sharedPreferences.getFloat("map.scale", 1f);
                    context.applyBaseScale(scale);
                }
            }
        }
        if (actionModeController != null) { // may not be created, yet
            switch (key) {
                case "cb_nav_show_instructions" -> { // show/hide navigation status frag
                    androidx.fragment.app.FragmentManager fm = actionModeController.activity.getSupportFragmentManager();
                    // The navigation status fragment, if one is shown, follows the instructions
                    // setting.
                    NavigationStatusFragment aroFrag = (NavigationStatusFragment) fm.findFragmentByTag("frag_nav_sups_on_map");
                    if (aroFrag != null) {
                        aroFrag.showInstructions = sharedPreferences.getBoolean(key, true);
                    }
                }
                case "mrkr.lng_clck" -> {
                    actionModeController.markerLongClick = sharedPreferences.getBoolean(key, false);
                }
                case "pref_def_coord_ref", "pref_def_coord_format" -> {
                    // While the add-waypoint mode is open, a new coordinate format goes to its
                    // handler: the pending message 1 is removed, the last position is zeroed, and
                    // a new message 1 is sent.
                    if (actionModeController.addWaypointActionMode != null) {
                        WaypointActionCallback wapc = actionModeController.waypointCallback;
                        if (wapc != null) {
                            MessageHandler handler = (MessageHandler) wapc.handler;
                            if (handler != null) {
                                LocationFix mLocationFix = wapc.getLocationFix();
                                handler.removeMessages(1);
                                handler.formatter = mLocationFix;
                                GeoPoint4 point = handler.lastPosition;
                                point.latitude = 0.0;
                                point.longitude = 0.0;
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
    public long lastOverZoomHintTime;
    public RelativeLayout rl;

    /**
     * Handles a confirmed single tap; the first match wins. Route editing and line editing select
     * or add points. Then the location marker, reference features, search results and the waypoint
     * detail sheet react. A tap on empty map closes a bottom sheet or requests tile information.
     * Returns false without the helper, or when no tile info request starts.
     */
    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        ActionModeHelper helper = this.actionModeController;
        if (helper != null) {
            ScreenTileMapView2 mapView = helper.mapView;
            BaseMapActivity activity = helper.activity;
            Context context = helper.context;
            if (helper.isRouteEditing()) {
                RouteEditActionModeCallback routeEditor = helper.routeEditCallback;
                if (routeEditor != null && routeEditor.active) {
                    RouteOverlay overlay = routeEditor.editRouteOverlay;
                    ScreenTileMapView2 view = routeEditor.activity.getMapView();
                    if (overlay.editable) {
                        overlay.dragIndex = -1;
                        HitResult hit = overlay.findHit(event.getX(), event.getY(), view);
                        // Tapping the selected point again deselects it, and tapping another point
                        // selects that one. A miss selects the tapped map position and records an
                        // undoable action.
                        if (hit != null) {
                            // tapping the selected point again deselects it
                            GeoPoint selected = overlay.selectedPoint;
                            if (selected != null && overlay.points.indexOf(selected) == hit.index) {
                                overlay.selectedPoint = null;
                            } else {
                                overlay.selectedPoint = (GeoPoint) hit.item;
                            }
                            view.postInvalidate();
                        } else {
                            GeoPoint point = view.getGeoPoint(event.getX(), event.getY(), null);
                            GeoPoint previous = overlay.selectedPoint;
                            overlay.selectedPoint = point;
                            if (point != null) {
                                SelectPointAction action = new SelectPointAction(overlay, view, point, previous);
                                overlay.undoStack.add(action);
                            }
                        }
                        // With alternatives on and at least two points the route is recalculated.
                        // Otherwise only its UI is refreshed.
                        if (routeEditor.useAlternatives) {
                            RouteOverlay routeOverlay = routeEditor.editRouteOverlay;
                            if (routeOverlay.points.size() > 1) {
                                routeEditor.recalculateRoute();
                                return true;
                            }
                        }
                        routeEditor.refreshRouteUi();
                        return true;
                    }
                }
            }
            if (helper.isLineEditing()) {
                LineEditor lineEditor = helper.lineEditor;
                if (lineEditor != null && lineEditor.editing) {
                    LineEditOverlay overlay = lineEditor.overlay;
                    if (overlay != null) {
                        ScreenTileMapView2 view = lineEditor.activity.getMapView();
                        overlay.dragIndex = -1;
                        HitResult hit = overlay.findHit(event.getX(), event.getY(), view);
                        if (hit != null) {
                            GeoPoint selected = overlay.selectedPoint;
                            if (selected != null && overlay.points.indexOf(selected) == hit.index) {
                                overlay.selectedPoint = null;
                            } else {
                                overlay.selectedPoint = (GeoPoint) hit.item;
                            }
                            view.postInvalidate();
                        } else {
                            GeoPoint point = view.getGeoPoint(event.getX(), event.getY(), null);
                            GeoPoint previous = overlay.selectedPoint;
                            overlay.selectedPoint = point;
                            if (point != null) {
                                overlay.undoStack.add(new LineSelectPointAction(overlay, view, point, previous));
                            }
                        }
                        lineEditor.refresh();
                        return true;
                    }
                }
            }
            OverlayManager overlayManager = activity.getOverlayManager();
            if (overlayManager != null) {
                LocationOverlay locationOverlay = overlayManager.locationOverlay;
                // A tap on the visible location marker opens the current location sheet. If a
                // sheet of that kind is already shown, it gets the new location.
                if (locationOverlay != null && locationOverlay.visible && locationOverlay.isHit(event)) {
                    Location location = locationOverlay.location;
                    if (location != null) {
                        BottomSheetBaseFragment sheet = new CurrentLocationBottomSheet();
                        sheet.data = location;
                        BottomSheetBaseFragment shown = helper.showBottomSheet(sheet);
                        if (shown != null && shown instanceof CurrentLocationBottomSheet) {
                            ((CurrentLocationBottomSheet) shown).getViewModel().updateLocation(location);
                            return true;
                        }
                    }
                    return true;
                }
                if (overlayManager.hasOverlay(27)) {
                    MapOverlay2 overlay = overlayManager.getOverlay(27);
                    HitFeature feature = ((ReferenceOverlay) overlay).findFeature(event.getX(), event.getY());
                    if (feature != null) {
                        // Only a tap whose event action is ACTION_DOWN opens the place details,
                        // and the map moves to the feature first.
                        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                            PlaceDetailFragment pdFrag = new PlaceDetailFragment();
                            Bundle args = new Bundle();
                            args.putParcelable("dfi", feature);
                            pdFrag.setArguments(args);

                            /* center on the current feature */
                            GeoPoint4 pt = feature.extras;
                            if (pt != null) {
                                mapView.moveTo(pt.latitude, pt.longitude, true);
                            }
                            BottomSheetBaseFragment shown = helper.showBottomSheet(pdFrag);
                            if (shown != null && shown instanceof PlaceDetailFragment) {
                                ((PlaceDetailFragment) shown).setPlace(context, feature);
                                return true;
                            }
                        }
                        return true;
                    }
                }
            }
            // a tapped search hit shows its sheet
            if (overlayManager != null && overlayManager.hasOverlay(28)) {
                SearchResultsOverlay results = (SearchResultsOverlay) overlayManager.getOverlay(28);
                SearchItem hit = results.findHit(event.getX(), event.getY());
                if (hit != null) {
                    results.select(hit);
                    SearchResultBottomSheet sheet = new SearchResultBottomSheet();
                    Bundle args = new Bundle();
                    args.putParcelable("searchResult", hit);
                    sheet.setArguments(args);
                    BottomSheetBaseFragment shown = helper.showBottomSheet(sheet);
                    // a sheet of another hit gives way to this one
                    if (shown != sheet) {
                        activity.getSupportFragmentManager().beginTransaction().remove(shown).commitNowAllowingStateLoss();
                        helper.showBottomSheet(sheet);
                    }
                    mapView.postInvalidate();
                    return true;
                }
            }
            if (context.getResources().getBoolean(R.bool.show_search_results_on_map)) {
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                Fragment fragment = supportFragmentManager.findFragmentByTag("bottom_sheet_frag");
                // A waypoint detail sheet is collapsed rather than closed.
                if (fragment != null && fragment instanceof WaypointDetailFragment) {
                    ((WaypointDetailFragment) fragment).collapse();
                    return true;
                }
            }
            // a tap shortly after a bottom sheet was shown does not close it
            if (System.currentTimeMillis() - helper.bottomSheetShownAt <= 2000L || !helper.hideBottomSheet()) {
                // Tile information is requested at most once per 3 s and only with a network
                // transport. Example: a tap 1.5 s after a sheet opened skips hideBottomSheet. If
                // the last request was 4 s ago and a network exists, the base layer's tile source
                // is asked, or the overlay's when the base has none.
                if (System.currentTimeMillis() - helper.tileInfoRequestedAt > 3000L) {
                    ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");
                    NetworkCapabilities networkCapabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
                    if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN))) {
                        TiledMapLayer tiledMapLayer = mapView.getTiledMapLayer();
                        TileSource tileSource;
                        if (tiledMapLayer == null || (tileSource = tiledMapLayer.getTileSource()) == null) {
                            TiledMapLayer tiledOverlay = mapView.getTiledOverlay();
                            if (tiledOverlay != null) {
                                tileSource = tiledOverlay.getTileSource();
                            } else {
                                tileSource = null;
                            }
                        }
                        if (tileSource != null) {
                            DispatcherBase dispatcher = DispatcherDefaults.defaultDispatcher;
                            CoroutineLauncher.launch(CoroutineScopes.create(DispatcherHolder.dispatcher),
                                    null, null,
                                    new CoroutineTask(helper, event, tileSource, null, (byte) 26),
                                    3);
                            return true;
                        }
                        return false;
                    }
                }
                return false;
            }
            // A sheet was hidden, so the tap is consumed.
            return true;
        }
        return false;
    }

    /**
     * Updates the zoom controls and labels for the new factor, and shows the over-zoom hint when
     * the step rises above the highest one hinted and 15 s have passed. Example: reaching step 1
     * 20 s after the last hint shows it and records 1. Going back to 0 and up to 1 again shows
     * nothing.
     */
    @Override
    public final void overZoomFactorChanged(float factor) {
        updateZoomControls(getMapView().getZoomLevel());
        int overZoomStep = getMapView().getOverZoomStep();
        updateZoomIndicators(overZoomStep, getMapView().getBaseScale());
        long currentTimeMillis = System.currentTimeMillis();

        // no need to bother with this until we reach the next overzoom step
        if (overZoomEnabled && overZoomStep > lastOverZoomStep && currentTimeMillis - lastOverZoomHintTime > 15000L) {
            notifyOverlayChanged();
            View view = getRootView();
            Snackbar holder = Snackbar.make(view, view.getResources().getText(R.string.overzoom_active), Snackbar.LENGTH_LONG);
            holder.setAction(R.string.more_info, new TmpAction(this, (byte) 8));
            holder.show();
            lastOverZoomHintTime = currentTimeMillis;
            lastOverZoomStep = overZoomStep;
        }
    }

    /**
     * Handles a long press on a layer entry. If the view model handles it, false is returned.
     * Otherwise a CoroutineTask is launched and true is returned.
     */
    @Override
    public final boolean onLongPress(LayerOptions layerOpt) {
        if (getMapViewModel().handle(this, layerOpt)) {
            return false;
        }
        DispatcherBase dispatcher = DispatcherDefaults.defaultDispatcher;
        CoroutineLauncher.launch(CoroutineScopes.create(DispatcherHolder.dispatcher),
                null, null, new CoroutineTask(this, layerOpt, null, (byte) 22), 3);
        return true;
    }

    /**
     * Shows a titled dialog only when the callback has items or extras. onCreate passes its
     * ErrorCollector here.
     */
    public final void showMessageDialog(MapCallback mapCallback) {
        if (mapCallback.items.isEmpty() && mapCallback.extras.isEmpty())
            return;

        ViewAnimations.showDialog(this,
                ViewAnimations.newTitledDialog(mapCallback.title, mapCallback.buildText()),
                "dialog");
    }

    /** Hides what showBottomPanels shows (the route editor hides them while it runs). */
    public final void hideBottomPanels() {
        ActivityTaskHelper winSelector = bottomPanelHolder;
        if (winSelector != null) {
            View panelTitles = (View) winSelector.trimBBoxOverlay;
            if (panelTitles != null) {
                panelTitles.setVisibility(View.GONE);
            }
            View pnl = (View) ((HashMap) winSelector.views).get(this);
            if (pnl != null) {
                pnl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Slides each panel in from the bottom, and panels already visible are not animated again. The
     * per-activity panel comes from the holder's views map, keyed by this activity.
     */
    public final void showBottomPanels() {
        ActivityTaskHelper winSelector = bottomPanelHolder;

        if (winSelector != null) {
            View panelTitles = (View) winSelector.trimBBoxOverlay;

            if (panelTitles != null && panelTitles.getVisibility() == View.GONE) {
                panelTitles.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_in));
                panelTitles.setVisibility(View.VISIBLE);
            }

            View pnl = (View) ((HashMap) winSelector.views).get(this);

            if (pnl != null && pnl.getVisibility() == View.GONE) {
                pnl.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_in));
                pnl.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Nothing needs to happen after the map view has handled a touch.
     */
    @Override
    public final void postOnTouchEvent(MotionEvent event) {
    }

    /**
     * Hook to process MotionEvents before they are handled by the map view.
     *
     * @param event The MotionEvent
     * @return true, then don't pass the event to other listeners.
     */
    @Override
    public boolean preOnTouchEvent(MotionEvent event) {
        ActionModeHelper helper = this.actionModeController;
        // Breaking out of touchHandling skips the mode-specific checks and goes on to the zoom
        // slider and info checks below.
        touchHandling:
        {
            if (helper != null) {
                int maskedAction = event.getAction() & MotionEvent.ACTION_MASK;
                if (helper.isRouteEditing()) {
                    // On touch-down in route editing, a hit on the location marker adds the
                    // current location as a route point. A hit waypoint adds its point and is
                    // remembered.
                    if (maskedAction == MotionEvent.ACTION_DOWN) {
                        OverlayManager overlayManager = helper.activity.getOverlayManager();
                        Location location;
                        LocationOverlay locationOverlay;
                        if (overlayManager != null && (locationOverlay = overlayManager.locationOverlay) != null
                                && locationOverlay.visible && locationOverlay.isHit(event)) {
                            location = locationOverlay.location;
                        } else {
                            location = null;
                        }
                        if (location != null) {
                            RouteEditActionModeCallback routeEditor = helper.routeEditCallback;
                            if (routeEditor != null) {
                                routeEditor.addPoint(GeoUtils.toGeoPoint(location), false);
                                return true;
                            }
                            return true;
                        }
                        Waypoint waypoint = helper.findWaypoint(event);
                        if (waypoint != null) {
                            RouteEditActionModeCallback routeEditor = helper.routeEditCallback;
                            if (routeEditor != null) {
                                routeEditor.addPoint(waypoint.getPoint(), false);
                            }
                            helper.touchedWaypoint = waypoint;
                            return true;
                        }
                    } else if (helper.touchedWaypoint != null) {
                        if (maskedAction == MotionEvent.ACTION_CANCEL || maskedAction == MotionEvent.ACTION_UP) {
                            helper.touchedWaypoint = null;
                            return true;
                        }
                        if (event.getAction() != MotionEvent.ACTION_DOWN) {
                            return true;
                        }
                    }
                    RouteEditActionModeCallback routeEditor = helper.routeEditCallback;
                    if (routeEditor != null && routeEditor.active) {
                        RouteOverlay overlay = routeEditor.editRouteOverlay;
                        ScreenTileMapView2 view = routeEditor.activity.getMapView();
                        // a route point is being dragged
                        if (overlay.editable && overlay.dragIndex != -1) {
                            int action = event.getAction();
                            if (action != MotionEvent.ACTION_DOWN) {
                                if (action != MotionEvent.ACTION_UP) {
                                    if (action != MotionEvent.ACTION_MOVE) {
                                        // Actions other than DOWN, UP and MOVE, such as CANCEL,
                                        // keep the drag state and fall through to the checks
                                        // below.
                                        break touchHandling;
                                    }
                                    // MOVE sets the drag offset from the start point, and the
                                    // overlay follows. Example: start x 100 with the finger at 130
                                    // gives offset 30.
                                    overlay.dragOffsetX = (int) event.getX() - overlay.dragStartX;
                                    overlay.dragOffsetY = (int) event.getY() - overlay.dragStartY;
                                    view.invalidate();
                                    overlay.onDrag(view, overlay.dragStartX + overlay.dragOffsetX,
                                            overlay.dragStartY + overlay.dragOffsetY);
                                } else {
                                    // UP converts the dragged point to pixels, adds the offset and
                                    // converts back. The dropped point copies the old point's
                                    // attributes, the drag state resets, and a MovePointAction
                                    // goes on the undo stack.
                                    GeoPoint dragged = (GeoPoint) overlay.points.get(overlay.dragIndex);
                                    CursorPoint screenPoint = new CursorPoint();
                                    view.toPixel(dragged, screenPoint);
                                    GeoPoint dropped = view.getGeoPoint(screenPoint.x += (float) overlay.dragOffsetX,
                                            screenPoint.y += (float) overlay.dragOffsetY, null);
                                    if (dropped != null) {
                                        dropped.copyAttributes(dragged);
                                        int index = overlay.dragIndex;
                                        overlay.dragIndex = -1;
                                        overlay.dragOffsetY = 0;
                                        overlay.dragOffsetX = 0;
                                        overlay.dragStartY = 0;
                                        overlay.dragStartX = 0;
                                        overlay.selectedPoint = dropped;
                                        MovePointAction moveAction = new MovePointAction(overlay, view, index, dropped);
                                        overlay.undoStack.add(moveAction);
                                        overlay.notifyChanged(false);
                                    }
                                }
                            }
                            // After a drop the route is recalculated with alternatives, or else
                            // its UI refreshed. Every drag event is consumed.
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                if (routeEditor.useAlternatives) {
                                    routeEditor.recalculateRoute();
                                    return true;
                                }
                                routeEditor.refreshRouteUi();
                                return true;
                            }
                            return true;
                        }
                    }
                } else if (helper.isLineEditing()) {
                    // Line editing mirrors route editing, using LineEditor and the line undo
                    // actions.
                    if (maskedAction == MotionEvent.ACTION_DOWN) {
                        OverlayManager overlayManager = helper.activity.getOverlayManager();
                        Location location;
                        LocationOverlay locationOverlay;
                        if (overlayManager != null && (locationOverlay = overlayManager.locationOverlay) != null
                                && locationOverlay.visible && locationOverlay.isHit(event)) {
                            location = locationOverlay.location;
                        } else {
                            location = null;
                        }
                        if (location != null) {
                            LineEditor lineEditor = helper.lineEditor;
                            if (lineEditor != null) {
                                lineEditor.addPoint(GeoUtils.toGeoPoint(location), false);
                                return true;
                            }
                            return true;
                        }
                        Waypoint waypoint = helper.findWaypoint(event);
                        if (waypoint != null) {
                            LineEditor lineEditor = helper.lineEditor;
                            if (lineEditor != null) {
                                lineEditor.addPoint(waypoint.getPoint(), false);
                            }
                            helper.touchedWaypoint = waypoint;
                            return true;
                        }
                    } else if (helper.touchedWaypoint != null) {
                        if (maskedAction == MotionEvent.ACTION_CANCEL || maskedAction == MotionEvent.ACTION_UP) {
                            helper.touchedWaypoint = null;
                            return true;
                        }
                        if (event.getAction() != MotionEvent.ACTION_DOWN) {
                            return true;
                        }
                    }
                    LineEditor lineEditor = helper.lineEditor;
                    if (lineEditor != null && lineEditor.editing) {
                        LineEditOverlay overlay = lineEditor.overlay;
                        if (overlay != null) {
                            ScreenTileMapView2 view = lineEditor.activity.getMapView();
                            if (overlay.dragIndex != -1) {
                                int action = event.getAction();
                                if (action != MotionEvent.ACTION_DOWN) {
                                    if (action != MotionEvent.ACTION_UP) {
                                        if (action != MotionEvent.ACTION_MOVE) {
                                            break touchHandling;
                                        }
                                        overlay.dragOffsetX = (int) event.getX() - overlay.dragStartX;
                                        overlay.dragOffsetY = (int) event.getY() - overlay.dragStartY;
                                        view.invalidate();
                                        overlay.onDrag(view, overlay.dragStartX + overlay.dragOffsetX,
                                                overlay.dragStartY + overlay.dragOffsetY);
                                    } else {
                                        GeoPoint dragged = (GeoPoint) overlay.points.get(overlay.dragIndex);
                                        CursorPoint screenPoint = new CursorPoint();
                                        view.toPixel(dragged, screenPoint);
                                        GeoPoint dropped = view.getGeoPoint(screenPoint.x += (float) overlay.dragOffsetX,
                                                screenPoint.y += (float) overlay.dragOffsetY, null);
                                        if (dropped != null) {
                                            dropped.copyAttributes(dragged);
                                            int index = overlay.dragIndex;
                                            overlay.dragIndex = -1;
                                            overlay.dragOffsetY = 0;
                                            overlay.dragOffsetX = 0;
                                            overlay.dragStartY = 0;
                                            overlay.dragStartX = 0;
                                            overlay.undoStack.add(new LineMovePointAction(overlay, view, index, dropped));
                                            overlay.notifyChanged(false);
                                        }
                                    }
                                }
                                if (event.getAction() == MotionEvent.ACTION_UP) {
                                    lineEditor.refresh();
                                    return true;
                                }
                                return true;
                            }
                        }
                    }
                } else {
                    // Outside editing, an active tool gets the touch first.
                    if (helper.activeTool != null) {
                        OverlayManager overlayManager = helper.activity.getOverlayManager();
                        ToolOverlay toolOverlay;
                        if (overlayManager != null) {
                            toolOverlay = overlayManager.toolOverlay;
                        } else {
                            toolOverlay = null;
                        }
                        if (toolOverlay != null && toolOverlay.onTouch(event, helper.mapView)) {
                            return true;
                        }
                    }
                    OverlayManager overlayManager = helper.activity.getOverlayManager();
                    if (overlayManager != null) {
                        // start and end markers of tracks
                        if (overlayManager.hasOverlay(3)) {
                            TrackOverlay trackOverlay = overlayManager.trackOverlay;
                            if (trackOverlay != null) {
                                boolean trackTouched;
                                trackCheck:
                                {
                                    // Track markers: DOWN tests the start and then the end marker
                                    // of each visible track with markers, MOVE keeps the result,
                                    // and UP ends it. touchActive is rewritten for each tested
                                    // track, so it ends true only when a hit ended the loop.
                                    if (trackOverlay.markersVisible && !trackOverlay.tracks.isEmpty()) {
                                        int action = event.getAction();
                                        if (action != MotionEvent.ACTION_DOWN) {
                                            if (action != MotionEvent.ACTION_UP) {
                                                if (action == MotionEvent.ACTION_MOVE) {
                                                    trackTouched = trackOverlay.touchActive;
                                                } else {
                                                    trackTouched = false;
                                                }
                                            } else if (trackOverlay.touchActive) {
                                                trackOverlay.touchActive = false;
                                                trackTouched = true;
                                            } else {
                                                trackTouched = false;
                                            }
                                        } else {
                                            synchronized (trackOverlay.tracks) {
                                                Iterator iterator = trackOverlay.tracks.iterator();
                                                while (iterator.hasNext()) {
                                                    TrackItem track = (TrackItem) iterator.next();
                                                    if (track.visible && track.showMarkers) {
                                                        TrackMarker startMarker = track.startMarker;
                                                        boolean startHit;
                                                        if (startMarker != null) {
                                                            startHit = trackOverlay.isHit(startMarker, event.getX(), event.getY());
                                                        } else {
                                                            startHit = false;
                                                        }
                                                        trackOverlay.touchActive = startHit;
                                                        if (startHit) {
                                                            trackOverlay.touchedId = track.id;
                                                        } else {
                                                            TrackMarker endMarker = track.endMarker;
                                                            boolean endHit;
                                                            if (endMarker != null) {
                                                                endHit = trackOverlay.isHit(endMarker, event.getX(), event.getY());
                                                            } else {
                                                                endHit = false;
                                                            }
                                                            trackOverlay.touchActive = endHit;
                                                            if (!endHit) {
                                                                continue;
                                                            }
                                                            trackOverlay.touchedId = track.id;
                                                        }
                                                        trackTouched = true;
                                                        break trackCheck;
                                                    }
                                                }
                                            }
                                            trackTouched = false;
                                        }
                                    } else {
                                        trackTouched = false;
                                    }
                                }
                                if (trackTouched) {
                                    // Only the DOWN that hit a marker opens the track, and the
                                    // rest of the touch is consumed.
                                    if (maskedAction == MotionEvent.ACTION_DOWN) {
                                        long trackId = trackOverlay.touchedId;
                                        if (trackId != -1L) {
                                            helper.showTrack(trackId);
                                            return true;
                                        }
                                    }
                                    return true;
                                }
                            }
                        }
                        // start and end markers of routes
                        if (overlayManager.hasOverlay(10)) {
                            RouteOverlay2 routeOverlay = overlayManager.routeOverlay;
                            if (routeOverlay != null) {
                                ArrayList routes = routeOverlay.routes;
                                boolean routeTouched;
                                routeCheck:
                                {
                                    noRouteHit:
                                    {
                                        // Route markers work the same way. On DOWN, a hit on a
                                        // start or end marker ends the loop with routeTouched
                                        // true, and running out of routes jumps to noRouteHit and
                                        // false.
                                        if (routeOverlay.visible && routeOverlay.markersVisible && !routes.isEmpty()) {
                                            int action = event.getAction();
                                            if (action == MotionEvent.ACTION_DOWN) {
                                                Iterator iterator = routes.iterator();
                                                while (true) {
                                                    if (!iterator.hasNext()) {
                                                        break noRouteHit;
                                                    }
                                                    RouteItem route = (RouteItem) iterator.next();
                                                    RouteMarkers markers = route.markers;
                                                    if (markers != null && markers.visible) {
                                                        GeoPoint start = markers.start;
                                                        if (start != null && (routeOverlay.touchActive =
                                                                routeOverlay.isHit(event.getX(), event.getY(), start))) {
                                                            routeOverlay.touchedId = route.id;
                                                            break;
                                                        }
                                                        GeoPoint end = markers.end;
                                                        if (end != null && (routeOverlay.touchActive =
                                                                routeOverlay.isHit(event.getX(), event.getY(), end))) {
                                                            routeOverlay.touchedId = route.id;
                                                            break;
                                                        }
                                                    }
                                                }
                                                routeTouched = true;
                                                break routeCheck;
                                            }
                                            if (action != MotionEvent.ACTION_UP) {
                                                if (action == MotionEvent.ACTION_MOVE) {
                                                    routeTouched = routeOverlay.touchActive;
                                                    break routeCheck;
                                                }
                                            } else if (routeOverlay.touchActive) {
                                                routeOverlay.touchActive = false;
                                                routeTouched = true;
                                                break routeCheck;
                                            }
                                        }
                                    }
                                    routeTouched = false;
                                }
                                if (routeTouched) {
                                    if (maskedAction == MotionEvent.ACTION_DOWN) {
                                        long routeId = routeOverlay.touchedId;
                                        if (routeId != -1L) {
                                            helper.showRoute(routeId);
                                            return true;
                                        }
                                    }
                                    return true;
                                }
                            }
                        }
                        if (overlayManager.hasOverlay(29)) {
                            LineOverlay lineOverlay = (LineOverlay) overlayManager.getOverlay(29);
                            if (lineOverlay != null) {
                                LineMarkers markers = lineOverlay.markers;
                                boolean lineTouched;
                                // Line markers: the single line's start marker is tested first,
                                // then its end marker.
                                if (lineOverlay.visible && lineOverlay.item != null && markers.visible) {
                                    int action = event.getAction();
                                    if (action != MotionEvent.ACTION_DOWN) {
                                        if (action != MotionEvent.ACTION_UP) {
                                            if (action == MotionEvent.ACTION_MOVE) {
                                                lineTouched = lineOverlay.touchActive;
                                            } else {
                                                lineTouched = false;
                                            }
                                        } else if (!lineOverlay.touchActive) {
                                            lineTouched = false;
                                        } else {
                                            lineOverlay.touchActive = false;
                                            lineTouched = true;
                                        }
                                    } else {
                                        MarkerIcon startIcon = (MarkerIcon) markers.start;
                                        if (startIcon == null || !(lineOverlay.touchActive =
                                                lineOverlay.isHit(startIcon, event.getX(), event.getY()))) {
                                            MarkerIcon endIcon = (MarkerIcon) markers.end;
                                            if (endIcon == null || !(lineOverlay.touchActive =
                                                    lineOverlay.isHit(endIcon, event.getX(), event.getY()))) {
                                                lineTouched = false;
                                            } else {
                                                lineTouched = true;
                                            }
                                        } else {
                                            lineTouched = true;
                                        }
                                    }
                                } else {
                                    lineTouched = false;
                                }
                                if (lineTouched) {
                                    if (maskedAction == MotionEvent.ACTION_DOWN) {
                                        LineItem item = lineOverlay.item;
                                        if (item != null) {
                                            LineBottomSheet sheet = new LineBottomSheet();
                                            // The item goes into a static field of LineBottomSheet
                                            // before the sheet is shown.
                                            LineBottomSheet.item = item;
                                            BottomSheetBaseFragment shown = helper.showBottomSheet(sheet);
                                            if (shown != null && shown instanceof ItemBottomSheet) {
                                                ((ItemBottomSheet) shown).load(helper.context, -1L);
                                                return true;
                                            }
                                            return true;
                                        }
                                    }
                                    return true;
                                }
                            }
                        }
                        LabelOverlay labelOverlay = overlayManager.labelOverlay;
                        if (labelOverlay != null && labelOverlay.visible) {
                            ArrayList entries = labelOverlay.entries;
                            int action = event.getAction();
                            boolean labelTouched;
                            labelCheck:
                            {
                                noLabelHit:
                                {
                                    // On DOWN the first label containing the point wins. The old
                                    // selection's flag is cleared and the new one's flag set.
                                    if (action == MotionEvent.ACTION_DOWN) {
                                        if (!entries.isEmpty()) {
                                            labelOverlay.touchActive = false;
                                            // only fully drawn labels can be hit
                                            ArrayList list = new ArrayList<>();
                                            for (Object o : entries) {
                                                if (((LabelEntry) o).state == DrawState.DrawnFull) {
                                                    list.add(o);
                                                }
                                            }
                                            Iterator iterator = list.iterator();
                                            LabelEntry entry;
                                            do {
                                                if (!iterator.hasNext()) {
                                                    break noLabelHit;
                                                }
                                                entry = (LabelEntry) iterator.next();
                                            } while (!entry.bounds.contains(event.getX(), event.getY()));
                                            labelOverlay.touchActive = true;
                                            LabelEntry selected = labelOverlay.selected;
                                            if (selected != null) {
                                                SelectionFlag flag = selected.selection;
                                                if (flag != null) {
                                                    flag.selected = false;
                                                }
                                            }
                                            labelOverlay.selected = entry;
                                            SelectionFlag flag = entry.selection;
                                            if (flag != null) {
                                                flag.selected = true;
                                            }
                                            labelTouched = true;
                                            break labelCheck;
                                        }
                                    } else if (action != MotionEvent.ACTION_UP) {
                                        if (action == MotionEvent.ACTION_MOVE) {
                                            labelTouched = labelOverlay.touchActive;
                                            break labelCheck;
                                        }
                                    } else if (labelOverlay.touchActive) {
                                        labelOverlay.touchActive = false;
                                        labelTouched = true;
                                        break labelCheck;
                                    }
                                }
                                labelTouched = false;
                            }
                            if (labelTouched) {
                                LabelEntry selected = labelOverlay.selected;
                                LabelData data;
                                if (selected != null) {
                                    data = selected.data;
                                } else {
                                    data = null;
                                }
                                // Only DOWN with label data opens the label. MOVE and UP of the
                                // same touch are still consumed.
                                if (data != null && maskedAction == MotionEvent.ACTION_DOWN) {
                                    helper.showLabel(data);
                                    return true;
                                }
                                return true;
                            }
                        }
                        PointOverlay waypointOverlay = overlayManager.waypointsOverlay;
                        // Waypoints come last. A waypoint already selected is not shown again, but
                        // it stays selected and the map redraws.
                        if (waypointOverlay != null && waypointOverlay.visible && waypointOverlay.isHit(event)) {
                            if (maskedAction == MotionEvent.ACTION_DOWN) {
                                Waypoint waypoint = waypointOverlay.touchedWaypoint;
                                if (waypoint != null) {
                                    if (!waypoint.equals(helper.selectedWaypoint)) {
                                        helper.showWaypoint(waypoint.id);
                                    }
                                    helper.selectedWaypoint = waypoint;
                                    helper.mapView.invalidate();
                                }
                            }
                            return true;
                        }
                    }
                }
            }
        }

        // Any touch not taken above closes an open zoom slider. Returning false lets the map view
        // still handle it.
        if (ZoomSliderFragment.viewActive) {
            this.dismissFragment("zscl");
            return false;
        }

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // While the change flag is set and the map follows, a new finger brings the info
                // button and attribution back.
                if (mapDataChanged && followLocation) {
                    setInfoVisibility(false);
                }
                break;
        }

        return false;
    }

    /**
     * hideDatafieldContainer sets this when it hides visible fields. showDatafieldsIfHidden shows
     * them again and clears it.
     */
    public boolean datafieldsToRestore;
    public PanelController panelController;

    // timestamp of the last map scroll done by panMap
    public long lastScrollTime;

    public MapSession mapSession;
    /**
     * In portrait, this chooses whether inflateDatafields puts the fields at the top or at the
     * bottom.
     */
    public boolean datafieldsOnTop;
    /**
     * Set after the first followed fix outside locate-me has raised the zoom to at least 12.
     */
    public boolean initialZoomDone;
    /**
     * Set once the locate-me zoom to accuracy has happened, so that zoom happens once per activity
     * instance.
     */
    public boolean zoomedToAccuracy;
    /**
     * While true, GPS_DELTA fixes turn the map to their bearing. enableMapRotation and
     * disableMapRotation set it.
     */
    public boolean rotateWithHeading = true;

    public final boolean smoothHeading;

    /**
     * Forwards a copy of the ids to the helper, so the helper cannot change the caller's array.
     */
    @Override
    public final void onAction(final int action, long... ids) {
        ActionModeHelper controller = this.actionModeController;
        if (controller != null) {
            controller.onAction(action, Arrays.copyOf(ids, ids.length));
        }
    }

    /**
     * Inflates the data field stub once; later calls return at once. In landscape the size becomes
     * the width and the fields go to the left. In portrait it becomes the height, and
     * datafieldsOnTop picks top or bottom. The container is shown at the end.
     */
    public final void inflateDatafields() {
        if (datafieldContainer != null) {
            return;
        }
        ViewStub stub = (ViewStub) findViewById(R.id.datafields);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) stub.getLayoutParams();
        Resources resources = getResources();
        boolean landscape = resources.getBoolean(R.bool.landscape);
        DatafieldSize datafieldSize = LayoutUtils.getDatafieldSize(this);
        params.topMargin = resources.getDimensionPixelOffset(R.dimen.dp1);
        int size = datafieldSize.size;
        if (landscape) {
            params.width = size;
        } else {
            params.height = size;
        }
        // Records params.height for updateMapInsets. In portrait this is the size just set.
        datafieldHeight = params.height;
        View view = stub.inflate();
        (datafieldContainer = (OnMapDatafieldContainer) view).setPositionInfo$mapapp(
                landscape ? PositionInfo.Left : datafieldsOnTop ? PositionInfo.Top : PositionInfo.Bottom);
        View container = datafieldContainer;
        if (container != null) {
            container.setOnClickListener(new MapActivityClickListener(this, (byte) 9));
        }
        setDatafieldVisible(true);
    }

    /**
     * Undoes hideDatafieldContainer. When the flag is set and the container is missing or not
     * visible, the fields are shown, message 1 asks for a refresh, and the flag is cleared. A
     * visible container leaves the flag set.
     */
    public final void showDatafieldsIfHidden() {
        if (datafieldsToRestore) {
            View container = datafieldContainer;
            if (container == null || container.getVisibility() != View.VISIBLE) {
                setDatafieldVisible(true);
                OnMapDatafieldContainer datafields = datafieldContainer;
                if (datafields != null) {
                    datafields.updateHandler.sendEmptyMessage(1);
                }
                datafieldsToRestore = false;
            }
        }
    }

    /**
     * Stops what the service is doing unless flag 128 is set, then stores the map state, stops the
     * service and finishes. Each hasFlag mask picks what to stop: 2112 (0x840) navigation, 1056
     * (0x420) the navigation service, 528 (0x210) routing, and 4100 (0x1004) tracking. The state
     * is then zeroed and broadcast. With 128 set nothing is reset, but the service is still
     * stopped.
     */
    public final void exitApplication() {
        try {
            NavigationBinder navigationBinder = this.navigationBinder;
            if (navigationBinder != null) {
                TrackingService service = navigationBinder.service;
                if (!service.hasFlag(128)) {
                    if (service.hasFlag(2112)) {
                        service.stopNavigation();
                    }
                    if (service.hasFlag(1056)) {
                        navigationBinder.stopNavigationService();
                    }
                    if (service.hasFlag(528)) {
                        navigationBinder.finishRouting();
                    }
                    if (service.hasFlag(4100)) {
                        navigationBinder.stopTracking();
                    }
                    service.stateFlags = 0;
                    service.broadcastStateChange();
                }
            }
        } catch (RemoteException e) {
            // ignored, the app exits anyway
        }
        persistMapState();
        stopService(new Intent(this, TrackingService.class));
        finish();
    }

    public final void hidePanel() {
        PanelController controller = panelController;
        if (controller != null) {
            controller.hide(true);
        }
    }

    public final void panMap(PanDirection direction) {
        long now = System.currentTimeMillis();
        // pans a quarter of the view animated, or a sixteenth at once when repeated within 500 ms
        boolean animated = now - lastScrollTime > 500L;
        float divisor = animated ? 4.0F : 16.0F;
        // Example: a 1080 × 1920 view pans by 270 × 480 with animation, or by 67.5 × 120 without.
        float dx = getMapView().getWidth() / divisor;
        float dy = getMapView().getHeight() / divisor;
        // Ordinal 0 pans up (negative y), 1 down, 2 left (negative x) and 3 right. Each direction
        // zeroes the other axis.
        switch (direction.ordinal()) {
            case 0:
                dy = -dy;
                dx = 0.0F;
                break;
            case 1:
                dx = 0.0F;
                break;
            case 2:
                dx = -dx;
                dy = 0.0F;
                break;
            case 3:
                dy = 0.0F;
                break;
            default:
                Unreachable.fail();
                return;
        }
        getMapView().panBy(dx, dy, animated);
        if (!animated) {
            getMapView().invalidate();
        }
        lastScrollTime = now;
    }

    /**
     * Fades the toolbar in when it is not visible. fadeOutToolbar is the reverse.
     */
    public final void showToolbar() {
        View toolbar = getToolbar();
        if (toolbar.getVisibility() != View.VISIBLE) {
            toolbar.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set the base scale of the map view and update the zoom labels.
     */
    public final void applyBaseScale(float baseScale) {
        getMapView().setBaseScale(baseScale);

        updateZoomIndicators(getMapView().getOverZoomStep(), baseScale);
    }

    /**
     * The layer builds its own attribution view, and the container is hidden when there is none.
     * When LayoutTransitions is enabled, a delayed transition animates the swap of views.
     */
    public final void updateAttribution(TiledMapLayer layer) {
        LinearLayout container = attributionContainer;
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layer.createView(this, container, layoutInflater);
        if (view != null) {
            if (LayoutTransitions.enabled) {
                LayoutTransitions.beginDelayed(attributionContainer);
            }
            LinearLayout layout = attributionContainer;
            layout.removeAllViews();
            layout.addView(view);
            layout.setVisibility(View.VISIBLE);
            return;
        }
        attributionContainer.setVisibility(View.GONE);
    }

    /**
     * Codes 623476 and 623477 remove the tiled overlay and its state fragment.
     * onPositiveButtonClicked handles the same codes by moving or zooming to the overlay instead.
     */
    @Override
    public final void onActionCompleted(int code) {
        switch (code) {
            case 623476:
            case 623477:
                setOverlayLayer(null);
                getMapView().postInvalidate();
                dismissFragment("frg_toverlay_state");
                return;
            default:
                return;
        }
    }

    /**
     * Zooms only when there is a base layer and the level lies in 0 .. its maximum; other requests
     * are ignored. Example: with maximum 18, a request for 20 does nothing and 12 zooms to 12.
     */
    public final void setZoomLevel(int zoomLevel) {
        TiledMapLayer tiledMapLayer = getMapView().getTiledMapLayer();
        if (tiledMapLayer != null && zoomLevel >= 0 && zoomLevel <= tiledMapLayer.getMaxZoomLevel()) {
            getMapView().zoomTo(zoomLevel);
        }
    }

    /**
     * Feeds a fix to the overlays and moves the map. The location overlay is created if missing,
     * and the enabled distance, live track, position and goto overlays get the fix. lastLocation
     * is kept, the locate-me zoom to accuracy may happen once, and while following the map turns
     * and centres on the fix. Without following, the sync button appears. A null location with
     * info only redraws.
     */
    public final void onLocationUpdate(Location location, LocationInfo info, boolean isNewLocation, boolean locateMe) {
        if (!isFinishing()) {
            OverlayManager manager = this.overlayManager;
            if (manager != null) {
                if (manager.locationOverlay == null) {
                    manager.getOverlay(6);
                }
                LocationOverlay locationOverlay = manager.locationOverlay;
                if (locationOverlay != null && locationOverlay.enabled) {
                    if (location != null) {
                        locationOverlay.location = location;
                    }
                    locationOverlay.setLocationInfo(info);
                }
                if (location != null) {
                    DistanceOverlay distanceOverlay = manager.distanceOverlay;
                    if (distanceOverlay != null && distanceOverlay.enabled) {
                        // With a target, the distance text is formatted and its bounds measured
                        // and widened by the padding: padding 4 gives inset(-4, -4), which grows
                        // each side by 4.
                        Rect textBounds = distanceOverlay.textBounds;
                        distanceOverlay.location = location;
                        if (distanceOverlay.showDistance) {
                            Location target = distanceOverlay.target;
                            if (target != null) {
                                float distance = location.distanceTo(target);
                                String text = CompassFormat.formatDistance(distance, false, distanceOverlay.units)
                                        .format(distanceOverlay.context, TextSize.NORMAL);
                                distanceOverlay.distanceText = text;
                                distanceOverlay.textPaint.getTextBounds(text, 0, text.length(), textBounds);
                                int inset = -(int) distanceOverlay.padding;
                                textBounds.inset(inset, inset);
                            }
                        }
                    }
                    // The fix goes to the live track (type 5); the stored tracks' overlay (type 3)
                    // does not follow the location.
                    LiveTrackOverlay trackOverlay = manager.liveTrackOverlay;
                    if (trackOverlay != null && trackOverlay.enabled) {
                        trackOverlay.onLocationChanged(location, info, isNewLocation);
                    }
                    PositionOverlay positionOverlay = manager.positionOverlay;
                    if (positionOverlay != null && positionOverlay.enabled) {
                        positionOverlay.location = location;
                    }
                    GotoOverlay gotoOverlay = manager.gotoOverlay;
                    if (gotoOverlay != null && gotoOverlay.enabled) {
                        GotoTarget gotoTarget = gotoOverlay.target;
                        if (gotoTarget != null) {
                            // The goto target is locked while the overlay reads it.
                            synchronized (gotoTarget) {
                                gotoOverlay.update(gotoTarget);
                            }
                        }
                    }
                }
            }
            if (location != null) {
                lastLocation = location;
                // The zoom to accuracy happens only for locate-me fixes with the
                // pref_wf_zoom_to_fit setting, once per instance, while following, with an
                // accuracy value, and after layout (width > 0). The box is twice the accuracy, so
                // 25 m gives a 50 m box.
                if (locateMe && "pref_wf_zoom_to_fit".equals(getDefaultPrefs().getString("pkey_wf_locate_me", "pref_wf_do_nothing"))
                        && !zoomedToAccuracy && followLocation && location.hasAccuracy() && getMapView().getWidth() > 0) {
                    float extent = location.getAccuracy() * 2.0F;
                    int zoomLevel = getMapView().getZoomLevelFor(extent, extent);
                    if (getMapView().getZoomLevel() != zoomLevel) {
                        setZoomLevel(zoomLevel);
                        zoomedToAccuracy = true;
                    }
                }
                if (followLocation) {
                    // Only fixes from the GPS_DELTA source turn the map, and only while rotation
                    // follows the heading.
                    if (rotateWithHeading && (info != null ? info.source : null) == LocationSource.GPS_DELTA) {
                        if (smoothHeading) {
                            float filteredBearing = lowPassFilter.filter(info.bearing);
                            getMapView().setHeading(filteredBearing, false, true);
                        } else {
                            getMapView().setHeading(info.bearing, false, true);
                        }
                    }
                    getMapView().setMapCenter(location);
                    // The first followed fix outside locate-me raises the zoom to 12 if it is
                    // lower. This happens once.
                    if (!locateMe && !initialZoomDone) {
                        if (getMapView().getZoomLevel() < 12) {
                            setZoomLevel(12);
                        }
                        initialZoomDone = true;
                    }
                    getMapView().postInvalidate();
                    fadeOutLocationSync();
                    return;
                }
                showLocationSyncButton();
                getMapView().postInvalidate();
                return;
            }
            if (info != null) {
                getMapView().postInvalidate();
            }
        }
    }

    @Override
    public final void onItemsChanged(ListItem[] items) {
        // no reaction needed
    }

    // Answers of a ConfirmDialog go the way of the other action dialogs' buttons.
    @Override
    public final void onPositiveButton(int action, Intent data) {
        onPositiveButtonClicked(action, data);
    }

    @Override
    public final void onNegativeButton(int action) {
        onNegativeButtonClicked(action);
    }

    // Told once the tracking service is bound: the map shows its recording and navigation state.
    @Override
    public final void onNavigationReady(TrackOrRoute state) {
        onTrackingStateChanged();
    }

    /**
     * Runs the action at once if the activity is initialized, else queues it.
     */
    public final void runOrQueue(Runnable action) {
        if (initialized) {
            action.run();
        } else {
            // mapViewInited later runs the queued actions in this order.
            listeners.add(action);
        }
    }

    /**
     * Changes following only when the value differs. Switching on re-centres on the last fix.
     * During navigation (a bit of 0x840), following fades the status box in and labels the sync
     * button center, while not following fades the box out and labels it Continue. Finally the
     * sync button is hidden or shown.
     */
    public final void setFollowLocation(boolean followLocation) {
        if (this.followLocation != followLocation) {
            this.followLocation = followLocation;
            if (followLocation && lastLocation != null) {
                Location l = lastLocation;
                getMapView().setMapCenter(l);
                getMapView().postInvalidate();
            }
            if (this.followLocation) {
                if (actionModeController != null) {
                    final BaseMapActivity rootActivity = actionModeController.activity;
                    NavigationBinder navigationBinder = rootActivity.navigationBinder;
                    int stateFlags = 0;
                    if (navigationBinder != null) {
                        TrackingService service = navigationBinder.service;
                        stateFlags = service.stateFlags;
                    }
                    if ((stateFlags & 0x840) > 0) {
                        NavigationStatusFragment frag = (NavigationStatusFragment) rootActivity.getSupportFragmentManager().findFragmentByTag("frag_nav_sups_on_map");
                        if (frag != null && frag.isNavVisible) {
                            Context ctx = frag.getContext();
                            if (ctx != null) {
                                View navStatusBox = frag.navStatusView;
                                if (navStatusBox != null) {
                                    if (navStatusBox.getVisibility() != View.VISIBLE) {
                                        Animation anim = AnimationUtils.loadAnimation(ctx, R.anim.fade_in);
                                        navStatusBox.startAnimation(anim);
                                        navStatusBox.setVisibility(View.VISIBLE);
                                    }
                                    frag.isNavVisible = false;
                                }
                            }
                        }
                        locationSyncButton.setText(R.string.center);
                    }
                }
            } else {
                if (actionModeController != null) {
                    final BaseMapActivity rootActivity = actionModeController.activity;
                    NavigationBinder navigationBinder = rootActivity.navigationBinder;
                    int stateFlags = 0;
                    if (navigationBinder != null) {
                        TrackingService service = navigationBinder.service;
                        stateFlags = service.stateFlags;
                    }
                    if ((stateFlags & 0x840) > 0) {
                        NavigationStatusFragment frag = (NavigationStatusFragment) rootActivity.getSupportFragmentManager().findFragmentByTag("frag_nav_sups_on_map");
                        if (frag != null) {
                            if (!frag.isNavVisible) {
                                Context ctx = frag.getContext();
                                if (ctx != null) {
                                    View navStatusBox = frag.navStatusView;
                                    if (navStatusBox != null) {
                                        if (navStatusBox.getVisibility() != View.GONE) {
                                            if (!navStatusBox.isShown()) {
                                                navStatusBox.setVisibility(View.GONE);
                                            } else if (navStatusBox.getTag() == null || !navStatusBox.getTag().equals("inFadeOut")) {
                                                navStatusBox.setTag("inFadeOut");

                                                Animation fadeOutAnim = AnimationUtils.loadAnimation(ctx, R.anim.fade_out);
                                                fadeOutAnim.setAnimationListener(new FadeOutListener(navStatusBox, (byte) 1));
                                                navStatusBox.startAnimation(fadeOutAnim);
                                            }
                                        }
                                        frag.isNavVisible = true;
                                    }
                                }
                            }
                        }
                        locationSyncButton.setText(R.string.Continue);
                    }
                }
            }
            if (followLocation) {
                fadeOutLocationSync();
            } else {
                showLocationSyncButton();
            }
        }
    }

    @Override
    public final ScreenTileMapView2 getScreenMapView() {
        return getMapView();
    }

    /**
     * With show true, adds the TiledOverlayStateFragment into fl_overlay_state, or into the root
     * view, when it is missing. An existing fragment is filled with the layer's label, zoom
     * description and layer instead; a newly added one gets no layer from this call. With show
     * false, an existing fragment is dismissed.
     */
    public final void showOverlayState(TiledMapLayer layer, boolean show) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment frg = fm.findFragmentByTag("frg_toverlay_state");
        if (show) {
            View frgContainer = getRootView().findViewById(R.id.fl_overlay_state);
            int frgContainerId = frgContainer != null ? frgContainer.getId() : getRootView().getId();

            if (frg == null) {
                FragmentTransaction ft = fm.beginTransaction();
                ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                ft.add(frgContainerId, new TiledOverlayStateFragment(), "frg_toverlay_state");
                ft.commit();
                return;
            }
            if (layer != null) {
                TiledOverlayStateFragment stateFragment = (TiledOverlayStateFragment) frg;
                Context context = stateFragment.getContext();
                if (context != null) {
                    stateFragment.getTvTitle().setText(layer.getLabel(context));
                    stateFragment.getTvZoomLevels().setText(TiledOverlayStateFragment.formatDescription(layer));
                    stateFragment.setTiledOverlay(layer);
                }
            }
        } else if (frg != null) {
            PaintFactory.dismiss(fm, frg);
        }
    }

    public final DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }
    public TextView zoomScaleLabel;
    /**
     * Holds the progress bar and the status text, and applyStateChange fades it in or out.
     */
    public View statusContainer;
    public LayerController layerController;
    public boolean resumed;
    public boolean init;
    public boolean infoBarHidden;
    public boolean overlayCheckDisabled;
    public long lastFixTime = -1L;
    public final ArrayList postDrawLayers = new ArrayList<>();
    /**
     * Read by applyStateChange while following: true turns rotation off, false turns it on.
     */
    public boolean keepNorthUp = true;
    /**
     * Tracks whether the map turns. The north-up button shows north-up mode while it is false.
     */
    public boolean rotationEnabled = true;

    /*
     * State bits: 0x80 track recording, 0x100 track paused, 0x200 goto,
     * 0x400 route navigation, 0x800 navigation, 0x1000 locate me.
     */
    /**
     * Hands the map image written to files/shared/print.png on; the flag is the menu item that
     * asked for it (323 save as image).
     */
    public abstract void shareMapImage(int mapImageFlag, int shareMode);

    /**
     * Applies a new tracking service state. Overlays for recording, pause, goto, route and
     * locate-me are added, filled or removed. The status line shows waiting or paused. The chosen
     * mode sets following, zoom and data fields, and the info button, navigation fragment, menu,
     * rotation and volume stream follow. oldState is used only to see whether the 0x840 bits
     * changed.
     */
    public final void applyStateChange(int state, int oldState) {
        Menu optionsMenu = this.optionsMenu;
        if (optionsMenu != null) {
            // The open menu is closed, and invalidateOptionsMenu below rebuilds it for the new
            // state.
            optionsMenu.close();
        }
        // Following starts off, and each active mode below turns it back on.
        followLocation = false;
        ContainerType mode = ContainerType.Undefined;
        OverlayManager overlayManager = this.overlayManager;
        if (overlayManager != null) {
            NavigationBinder binder = navigationBinder;
            if ((state & 0x80) > 0) {
                // Recording (0x80) reloads the live track overlay (5) in a background task and
                // makes sure the location overlay (6) exists.
                AbstractTrackOverlay trackOverlay = (LiveTrackOverlay) overlayManager.getOverlay(5);
                trackOverlay.loaded = false;
                new BackgroundTask2(trackOverlay, (byte) 0).start();
                overlayManager.getOverlay(6);
            } else if ((state & 0x100) > 0) {
                // A paused recording (0x100) moves the recorded track onto the stored tracks
                // overlay (3) in the live track's colour and empties the live track.
                LiveTrackOverlay trackOverlay = (LiveTrackOverlay) overlayManager.getOverlay(5);
                TileSource2 currentTrack = ((TrackDatabase) TrackDatabase.holder.get(trackOverlay.context)).loadRecordingTrack();
                if (currentTrack != null && currentTrack.hasData()) {
                    ((TrackOverlay) overlayManager.getOrCreateOverlay(3)).addRoute(currentTrack, trackOverlay.trackPaint.getColor(), null);
                    trackOverlay.pausedTrackShown = true;
                    trackOverlay.points.clear();
                    trackOverlay.lastPoint = null;
                    trackOverlay.lastScreenPoint = null;
                }
            } else if ((state & 2) <= 0 && overlayManager.hasOverlay(5)) {
                overlayManager.removeOverlay(5);
            }
            // Goto (0x200) gives the goto overlay (7) the target location when both the location
            // and the goto name exist. Without goto, and with bit 0x10 clear, overlay 7 is
            // removed.
            if ((state & 0x200) > 0) {
                if (binder != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        Waypoint gotoTarget = binder.service.currentTrack;
                        Location location;
                        if (gotoTarget != null) {
                            location = gotoTarget.location;
                        } else {
                            location = null;
                        }
                        String gotoName = binder.getGotoName();
                        if (location != null && gotoName != null) {
                            ((GotoOverlay) overlayManager.getOverlay(7)).targetLocation = location;
                        }
                        overlayManager.getOverlay(6);
                    } catch (RemoteException ignored) {}
                }
            } else if ((state & 0x10) <= 0 && overlayManager.hasOverlay(7)) {
                overlayManager.removeOverlay(7);
            }
            // Route navigation (0x400) copies the route points into the route overlay (10).
            // Without it, and with bit 0x20 clear, the route with id -1 is removed.
            if ((state & 0x400) > 0) {
                if (binder != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        LocationTracker route = binder.service.routeState;
                        if (route != null) {
                            RouteOverlay2 routeOverlay = (RouteOverlay2) overlayManager.getOverlay(10);
                            if (routeOverlay != null) {
                                routeOverlay.setRoutePoints(route.points);
                            }
                        }
                    } catch (RemoteException ignored) {}
                }
            } else if ((state & 0x20) <= 0 && overlayManager.hasOverlay(10)) {
                overlayManager.getOverlay(10);
                RouteOverlay2 routeOverlay = overlayManager.routeOverlay;
                if (routeOverlay != null) {
                    routeOverlay.removeRoutes(Collections.singletonList(-1L));
                }
            }
            if ((state & 0x1000) > 0) {
                overlayManager.getOverlay(6);
            }
            // State 0 stops the location overlay from following.
            if (state == 0) {
                LocationOverlay locationOverlay = overlayManager.locationOverlay;
                if (locationOverlay != null) {
                    locationOverlay.following = false;
                }
            }
        }
        boolean tracking;
        if ((state & 0x80) > 0) {
            mode = ContainerType.Track;
            followLocation = true;
            tracking = true;
        } else {
            tracking = false;
        }
        // 0x7e covers bits 0x02 to 0x40, and any of them shows the waiting text with an
        // indeterminate bar. Example: 0x04 & 0x7e = 4 shows it, while 0x80 alone gives 0 and falls
        // to the next test.
        if ((state & 0x7e) > 0) {
            TextView statusText = this.statusText;
            if (statusText == null) {
                Objects2.throwUninitialized("statusTV");
                throw null;
            }
            statusText.setText(R.string.waiting_for_location);
            statusText.setVisibility(View.VISIBLE);
            AProgressbar progressBar = this.progressBar;
            if (progressBar == null) {
                Objects2.throwUninitialized("statusPgrBar");
                throw null;
            }
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setIndeterminate(true);
            View statusContainer = this.statusContainer;
            if (statusContainer == null) {
                Objects2.throwUninitialized("statusContainer");
                throw null;
            }
            if (statusContainer.getVisibility() != View.VISIBLE) {
                statusContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
                statusContainer.setVisibility(View.VISIBLE);
            }
        } else if ((state & 0x100) > 0) {
            TextView statusText = this.statusText;
            if (statusText == null) {
                Objects2.throwUninitialized("statusTV");
                throw null;
            }
            statusText.setText(R.string.track_paused);
            statusText.setVisibility(View.VISIBLE);
            AProgressbar progressBar = this.progressBar;
            if (progressBar == null) {
                Objects2.throwUninitialized("statusPgrBar");
                throw null;
            }
            progressBar.setVisibility(View.GONE);
            View statusContainer = this.statusContainer;
            if (statusContainer == null) {
                Objects2.throwUninitialized("statusContainer");
                throw null;
            }
            if (statusContainer.getVisibility() != View.VISIBLE) {
                statusContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
                statusContainer.setVisibility(View.VISIBLE);
            }
        } else {
            View statusContainer = this.statusContainer;
            if (statusContainer == null) {
                Objects2.throwUninitialized("statusContainer");
                throw null;
            }
            if (statusContainer.getVisibility() != View.GONE) {
                View container = this.statusContainer;
                if (container == null) {
                    Objects2.throwUninitialized("statusContainer");
                    throw null;
                }
                if (container.getVisibility() != View.GONE) {
                    if (!container.isShown()) {
                        container.setVisibility(View.GONE);
                    } else {
                        // the tag marks a fade-out that is already running
                        Object tag = container.getTag();
                        if (tag == null || !tag.equals("inFadeOut")) {
                            container.setTag("inFadeOut");
                            Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
                            animation.setAnimationListener(new FadeOutListener(container, (byte) 1));
                            container.startAnimation(animation);
                        }
                    }
                }
            }
        }
        boolean navigation;
        boolean locateMe;
        // Mode precedence is goto over route navigation (0x400) over navigation (0x800) over
        // locate me (0x1000). Recording keeps Track only when none of these is active. Example:
        // 0x280 ends in Goto with tracking true.
        if ((state & 0x200) > 0) {
            mode = ContainerType.Goto;
            followLocation = true;
            navigation = false;
            locateMe = false;
            tracking = true;
        } else if ((state & 0x400) <= 0) {
            if ((state & 0x800) > 0) {
                mode = ContainerType.Navigation;
                // Navigation modes raise the zoom to 16 when the base layer goes that far.
                if (getMapView().getZoomLevel() < 16) {
                    TiledMapLayer tiledMapLayer = getMapView().getTiledMapLayer();
                    if (tiledMapLayer != null && tiledMapLayer.getMaxZoomLevel() >= 16) {
                        setZoomLevel(16);
                    }
                }
                followLocation = true;
                locateMe = false;
                navigation = true;
            } else if ((state & 0x1000) > 0) {
                mode = ContainerType.LocateMe;
                followLocation = true;
                navigation = false;
                locateMe = true;
            } else {
                navigation = false;
                locateMe = false;
            }
        } else {
            mode = ContainerType.P2PRouteNavigation;
            if (getMapView().getZoomLevel() < 16) {
                TiledMapLayer tiledMapLayer = getMapView().getTiledMapLayer();
                if (tiledMapLayer != null && tiledMapLayer.getMaxZoomLevel() >= 16) {
                    setZoomLevel(16);
                }
            }
            followLocation = true;
            navigation = false;
            locateMe = false;
            tracking = true;
        }
        // Tracking and navigation replay the service's last fix at once, so the map centres
        // without waiting for the next fix.
        if (tracking || navigation) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                NavigationBinder binder = navigationBinder;
                Location location;
                if (binder != null) {
                    location = binder.service.lastFixLocation;
                } else {
                    location = null;
                }
                if (location != null) {
                    onLocationUpdate(location, null, false, false);
                }
            } catch (RemoteException ignored) {}
        }
        boolean showDatafields;
        if (!navigation && !tracking && !locateMe) {
            showDatafields = false;
        } else {
            showDatafields = true;
        }
        if (showDatafields) {
            String defaultKey = "cb.df.record";
            // Ordinals 1 to 5 map to the record, goto, route, navigation and locate_me settings,
            // and ordinal 0 uses the record setting. Each setting defaults to true.
            int ordinal = mode.ordinal();
            String key;
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            if (ordinal != 5) {
                                key = null;
                            } else {
                                key = "cb.df.locate_me";
                            }
                        } else {
                            key = "cb.df.navigation";
                        }
                    } else {
                        key = "cb.df.route";
                    }
                } else {
                    key = "cb.df.goto";
                }
            } else {
                key = "cb.df.record";
            }
            String prefKey = key != null ? key : defaultKey;
            if (getDefaultPrefs().getBoolean(prefKey, true)) {
                inflateDatafields();
                NavigationBinder binder = navigationBinder;
                if (binder != null) {
                    OnMapDatafieldContainer container = datafieldContainer;
                    if (container != null) {
                        container.callback = this;
                        DatafieldViewManager viewManager = container.viewManager;
                        // A new container gets a view manager built from the mode's configuration.
                        // An existing manager with another mode is reconfigured in place.
                        if (viewManager == null) {
                            DatafieldConfig config = container.getConfig(mode);
                            container.viewManager = new DatafieldViewManager(Objects.requireNonNull(container.getContext()),
                                    Objects.requireNonNull(getLayoutInflater()), config, container);
                        } else if (container.containerType != mode) {
                            DatafieldConfig config = container.getConfig(mode);
                            synchronized (viewManager) {
                                ArrayList newViewIds = viewManager.loadFieldIds(config);
                                Set keys = viewManager.fieldViews.keySet();
                                // Reconfiguring needs the same number of fields. A different count
                                // throws IllegalArgumentException.
                                if (keys.size() != newViewIds.size()) {
                                    throw new IllegalArgumentException("The given configuration does not have the same amount of views ("
                                            + keys.size() + " != " + newViewIds.size() + ")!");
                                }
                                if (!Objects2.equal(config.name, viewManager.fieldConfig.name)) {
                                    // A configuration with a different name starts from reset
                                    // values.
                                    viewManager.resetValues();
                                }
                                int size = newViewIds.size();
                                LinkedHashMap newViews = new LinkedHashMap<>();
                                int index = 0;
                                ArrayList viewIds;
                                // reuse the views whose class fits the new datafield, replace the others
                                while (true) {
                                    viewIds = viewManager.fieldIds;
                                    if (index >= size) {
                                        break;
                                    }
                                    // Example: old ids [3, 5] and new ids [3, 7] keep the first
                                    // view. For 7, the old view is reused if its class fits field
                                    // 7; otherwise a new view is created and swapped in.
                                    int oldId = ((Number) viewIds.get(index)).intValue();
                                    int newId = ((Number) newViewIds.get(index)).intValue();
                                    View view = (View) viewManager.fieldViews.remove(Integer.valueOf(oldId));
                                    if (oldId != newId) {
                                        Class viewClass = DatafieldViewFactory.getViewClass(newId);
                                        if (view.getClass().equals(viewClass)) {
                                            newViews.put(newId, view);
                                            viewManager.bindView(view, newId);
                                        } else {
                                            View newView = viewManager.viewFactory.createView(viewManager.context, newId);
                                            viewManager.swapView(view, newView);
                                            newViews.put(newId, newView);
                                            viewManager.bindView(newView, newId);
                                        }
                                    } else if (view != null) {
                                        newViews.put(newId, view);
                                    }
                                    index++;
                                }
                                viewIds.clear();
                                viewManager.fieldIds.addAll(newViewIds);
                                viewManager.fieldViews = newViews;
                                viewManager.fieldConfig = config;
                                viewManager.dirty = false;
                            }
                        }
                        container.containerType = mode;
                        DatafieldViewManager currentViewManager = container.viewManager;
                        if (currentViewManager != null) {
                            currentViewManager.trackingBinder = binder;
                        }
                        // Every field view gets click and long-click listeners after the rebind.
                        for (View view : (ArrayList<View>) container.views) {
                            view.setClickable(true);
                            view.setLongClickable(true);
                            view.setOnClickListener(new DatafieldClickListener((byte) 0));
                            view.setOnLongClickListener(new DatafieldLongClickListener(container, (byte) 2));
                        }
                        // Message 1 asks the container's handler to refresh the fields after the
                        // rebind; a pending one is removed first, so one refresh chain runs.
                        container.handler.removeMessages(1);
                        container.handler.sendEmptyMessage(1);
                    }
                }
            } else {
                showDatafields = false;
            }
        }
        if (showDatafields && datafieldContainer == null) {
            inflateDatafields();
        }
        setDatafieldVisible(showDatafields);
        // 0x1e80 covers 0x80, 0x200, 0x400, 0x800 and 0x1000, and any of them hides the info
        // button. Example: 0x100 alone keeps it visible.
        boolean hideInfo = (state & 0x1e80) > 0;
        View btInfo = this.btInfo;
        if (hideInfo) {
            if (btInfo == null) {
                Objects2.throwUninitialized("btInfo");
                throw null;
            }
            if (btInfo.getVisibility() == View.VISIBLE) {
                View infoButton = this.btInfo;
                if (infoButton == null) {
                    Objects2.throwUninitialized("btInfo");
                    throw null;
                }
                infoButton.setVisibility(View.GONE);
            }
        } else {
            if (btInfo == null) {
                Objects2.throwUninitialized("btInfo");
                throw null;
            }
            if (btInfo.getVisibility() == View.GONE) {
                View infoButton = this.btInfo;
                if (infoButton == null) {
                    Objects2.throwUninitialized("btInfo");
                    throw null;
                }
                infoButton.setVisibility(View.VISIBLE);
            }
        }
        int navBits = state & 0x840;
        // Only a change in the 0x840 bits touches the navigation fragment. When they turn on, it
        // is added once, or an existing one is adopted, and following is set. When they turn off,
        // it is removed.
        if (navBits != (oldState & 0x840)) {
            boolean showNavInstructions = navBits > 0;
            ActivityTaskHelper bottomPanelHolder = this.bottomPanelHolder;
            if (showNavInstructions) {
                if (bottomPanelHolder != null) {
                    FragmentActivity activity = bottomPanelHolder.activity;
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    Fragment fragment = supportFragmentManager.findFragmentByTag("frag_nav_sups_on_map");
                    if (fragment == null) {
                        NavigationStatusFragment navFragment = new NavigationStatusFragment();
                        navFragment.showInstructions = PreferenceManager.getDefaultSharedPreferences(activity)
                                .getBoolean("cb_nav_show_instructions", true);
                        bottomPanelHolder.navFragment = navFragment;
                        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        transaction.add(R.id.mainlayout, navFragment, "frag_nav_sups_on_map");
                        transaction.commit();
                    } else {
                        bottomPanelHolder.navFragment = (NavigationStatusFragment) fragment;
                    }
                }
                followLocation = true;
            } else if (bottomPanelHolder != null) {
                bottomPanelHolder.removeNavFragment();
            }
        }
        invalidateOptionsMenu();
        if (followLocation) {
            // While following, keepNorthUp turns rotation off or on, the north-up button is shown
            // if it is hidden, and its mode reflects rotation.
            if (keepNorthUp) {
                disableMapRotation();
            } else {
                enableMapRotation();
            }
            View northUpButton = this.northUpButton;
            if (northUpButton == null) {
                Objects2.throwUninitialized("northUpButton");
                throw null;
            }
            if (northUpButton.getVisibility() != View.VISIBLE) {
                runOnUiThread(new ShowViewTask(this, northUpButton, (byte) 19));
            }
            NorthUpButton button = this.northUpButton;
            if (button == null) {
                Objects2.throwUninitialized("northUpButton");
                throw null;
            }
            button.setNorthUpMode(!rotationEnabled);
        } else {
            disableMapRotation();
        }
        if (getDefaultPrefs().getBoolean("cb_beep_on_fix", true)) {
            // 2 is AudioManager.STREAM_RING and 5 is STREAM_NOTIFICATION. The volume keys control
            // the ring stream when idle and the notification stream in any active state.
            setVolumeControlStream(state == 0 ? 2 : 5);
        }
    }

    @Override
    public final void onPositiveButtonClicked(int requestCode, Intent intent) {
        super.onPositiveButtonClicked(requestCode, intent);
        LayerInfo layerInfo = null;
        switch (requestCode) {
            case 24: {
                // the waypoint picked for the edited route (its bar's Append waypoint)
                long wpId = intent != null ? intent.getLongExtra("wpId", -1L) : -1L;
                RouteEditActionModeCallback routeEditor = actionModeController != null ? actionModeController.routeEditCallback : null;
                Waypoint picked = wpId != -1L ? ((WaypointStore) WaypointStore.holder.getInstance(this)).getWaypoint(wpId) : null;
                if (routeEditor != null && routeEditor.active && picked != null) {
                    routeEditor.appendWaypoint(picked);
                }
                return;
            }
            case 2314:
                // 2314 starts measuring through the helper.
                if (actionModeController != null) actionModeController.startMeasure();
                return;
            case 2315:
                startSelectionActionMode();
                return;
            case 2316:
                if (intent != null) {
                    // 2316 applies the LayerInfo that onResume put into returnData.
                    layerInfo = (LayerInfo) intent.getParcelableExtra("layer_info");
                }
                if (layerInfo != null) {
                    applyMapState(layerInfo);
                }
                break;
            case 2319:
                ConcatHelpers.startActivityOf(this, JPCCurrentlyRunningTasksActivity.class);
                return;
            case 2318:
                // The waypoint picked in the measure mode's "Append waypoint" becomes its last point (undone by Undo).
                if (intent != null && actionModeController != null && actionModeController.measureController != null) {
                    // The waypoint with the returned wpId is loaded and added as a measure point.
                    for (Object o : ((WaypointStore) WaypointStore.holder.get(this)).loadWaypoints(new long[]{intent.getLongExtra("wpId", -1L)})) {
                        actionModeController.measureController.addPoint(new GeoPoint4(((Waypoint) o).getLatitude2(), ((Waypoint) o).getLongitude()));
                    }
                }
                return;
            case 34543:
                {
                    Long waypointId;
                    if (intent != null) {
                        // 34543 shows the returned waypoint in a background task. With -1 or no
                        // intent nothing is shown.
                        waypointId = intent.getLongExtra("wpId", -1L);
                    } else {
                        waypointId = null;
                    }
                    if (waypointId != null && waypointId.longValue() != -1L) {
                        BlockingDispatcher dispatcher = DispatcherDefaults.background;
                        CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.dispatcher), null, null,
                                new ShowWaypointTask(this, waypointId, null, (byte) 7), 3);
                        return;
                    }
                    break;
                }
            case 623476:
                {
                    // 623476 moves the map to the overlay's bounds at their fit zoom (offset 0).
                    TiledMapLayer tiledOverlay = getMapView().getTiledOverlay();
                    if (tiledOverlay != null && tiledOverlay instanceof BoundedTileSource) {
                        GeoBounds bounds = ((BoundedTileSource) tiledOverlay).getBounds();
                        if (bounds != null) {
                            moveMapTo(bounds, 0);
                            return;
                        }
                    }
                    break;
                }
            case 623477:
                {
                    TiledMapLayer tiledOverlay = getMapView().getTiledOverlay();
                    if (tiledOverlay != null) {
                        // 623477 zooms into the overlay's range: below its minimum to the minimum,
                        // otherwise to the maximum. Example: with range 10 to 14, zoom 8 goes to
                        // 10, and zoom 12 or 16 goes to 14.
                        if (getMapView().getZoomLevel() < tiledOverlay.getMinZoomLevel()) {
                            getMapView().zoomTo(tiledOverlay.getMinZoomLevel());
                        } else {
                            getMapView().zoomTo(tiledOverlay.getMaxZoomLevel());
                        }
                        getMapView().postInvalidate();
                        return;
                    }
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Returns the centre and zoom for showing a box. The zoom is the fit level plus zoomOffset,
     * raised to at least the larger of the unique-tile level and the layer minimum (0 without a
     * layer), then capped at the layer maximum (16 without a layer). Example: fit 12 with offset
     * -1 gives 11, and with minimum 3, unique-tile level 2 and maximum 18 it stays 11.
     */
    public final ZoomTarget getZoomTarget(GeoBounds bbox, int zoomOffset) {
        int zoomLevel = getMapView().getZoomLevelToFit(bbox) + zoomOffset;
        TiledMapLayer tiledMapLayer = getMapView().getTiledMapLayer();
        int min = Math.min(tiledMapLayer != null ? tiledMapLayer.getMaxZoomLevel() : 16,
                Math.max(getMapView().getUniqueTileZoomLevel(), Math.max(tiledMapLayer != null ? tiledMapLayer.getMinZoomLevel() : 0, zoomLevel)));
        return new ZoomTarget(GeoBounds.computeCenter(bbox), min);
    }

    /**
     * Zoom in is enabled below the layer maximum, or at the maximum while over-zoom is on and
     * fewer than 3 steps are used. Zoom out is enabled while over-zoomed, or above the largest of
     * 0, unique-tile level minus 1 and the layer minimum. Example: with layer 3 to 18 and
     * unique-tile level 5, zoom out is off at 4 and on at 5. Without a base layer nothing changes.
     */
    public final void updateZoomControls(int zoomLevel) {
        if (getMapView().getTiledMapLayer() != null) {
            SMZoomControls controls = getZoomControls();
            controls.setZoomLevel(zoomLevel);
            ScreenTileMapView2 view = getMapView();
            TiledMapLayer layer = view.tiledMapLayer;
            controls.setIsZoomInEnabled(layer != null
                    && (view.getZoomLevel() < layer.getMaxZoomLevel() || view.overZoomEnabled && view.getZoomLevel() == layer.getMaxZoomLevel() && view.overZoomStep < 3));
            ScreenTileMapView2 view1 = getMapView();
            TiledMapLayer layer1 = view1.tiledMapLayer;
            controls.setIsZoomOutEnabled(layer1 != null && (view1.overZoomStep > 0
                    || view1.getZoomLevel() > Math.max(Math.max(0, view1.getUniqueTileZoomLevel() - 1), layer1.getMinZoomLevel())));
        }
    }

    /**
     * Every map access goes through here, so use before onCreate fails with an exception instead
     * of giving a null map.
     */
    public final ScreenTileMapView2 getMapView() {
        ScreenTileMapView2 view = mapView;
        if (view == null) {
            Objects2.throwUninitialized("mapView");
            throw null;
        }
        return view;
    }

    /**
     * A base scale above 1 shows as text such as "1.5x", and an over-zoom step above 0 fades in as
     * "+2". Hidden labels use INVISIBLE, which keeps their layout space.
     */
    public final void updateZoomIndicators(int overZoom, float zoomScale) {
        TextView view = zoomScaleLabel;
        if (zoomScale > 1.0F) {
            if (view == null) {
                Objects2.throwUninitialized("tvZoomScale");
                throw null;
            }
            view.setText(zoomScale + "x");
            View scaleLabel = zoomScaleLabel;
            if (scaleLabel == null) {
                Objects2.throwUninitialized("tvZoomScale");
                throw null;
            }
            scaleLabel.setVisibility(View.VISIBLE);
        } else {
            if (view == null) {
                Objects2.throwUninitialized("tvZoomScale");
                throw null;
            }
            view.setVisibility(View.INVISIBLE);
        }
        TextView overZoomLabel = this.overZoomLabel;
        if (overZoom > 0) {
            if (overZoomLabel == null) {
                Objects2.throwUninitialized("tvOverZoom");
                throw null;
            }
            overZoomLabel.setText("+" + overZoom);
            View label = this.overZoomLabel;
            if (label == null) {
                Objects2.throwUninitialized("tvOverZoom");
                throw null;
            }
            if (label.getVisibility() != View.VISIBLE) {
                label.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
                label.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (overZoomLabel == null) {
            Objects2.throwUninitialized("tvOverZoom");
            throw null;
        }
        overZoomLabel.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void zoomLevelChanged(int zoomLevel) {
        // Posted to the zoom controls so the update runs on the UI thread, whichever thread
        // reported the change.
        getZoomControls().post(new ZoomLevelUpdateTask(this, zoomLevel, (byte) 2));
    }

    /**
     * Shows the stored tracks in the track overlay (3), each in the overlay colour of its place;
     * with center the map then goes to the box around their points.
     */
    public final void showTracks(long[] trackIds, boolean center) {
        OverlayManager manager = this.overlayManager;
        if (manager == null) return;
        TrackOverlay trackOverlay = (TrackOverlay) manager.getOrCreateOverlay(3);
        TrackDatabase trackDb = (TrackDatabase) TrackDatabase.holder.getInstance(this);
        ArrayList points = new ArrayList();
        // The loop index picks the colour, so the i-th id gets the i-th colour even when earlier
        // ids are missing.
        for (int i = 0; i < trackIds.length; i++) {
            TrackInfo track = trackDb.loadTrack(trackIds[i]);
            if (track != null) {
                List trackPoints = trackDb.pointsOfTrack(track.id);
                trackOverlay.addTrack(track, OverlayHelper.getTrackColor(manager.trackColors, this, i), trackPoints);
                if (trackPoints != null) points.addAll(trackPoints);
            }
        }
        if (center && !points.isEmpty()) {
            // -1 zooms one level further out than the box needs.
            moveMapTo(BoundsCodec.boundsOf(points), -1);
        }
        getMapView().postInvalidate();
    }

    /** After a projection change the tiles held for the old one are dropped and drawn anew. */
    public final void refreshMapUi() {
        getMapView().flush();
        updateZoomControls(getMapView().getZoomLevel());
    }

    /** Puts the scale bar (overlay 11) on the map at the inset the toolbar leaves. */
    public final void showScaleBar() {
        OverlayManager manager = this.overlayManager;
        if (manager != null) {
            manager.getOrCreateOverlay(11);
            // updateDatafieldInset needs overlay 11, so it runs after the overlay is created.
            updateDatafieldInset();
            getMapView().postInvalidate();
        }
    }

    /** Shows the map's controls (toolbar, bottom panels, hidden data fields) or fades them out. */
    public final void setControlsVisible(boolean visible) {
        if (visible) {
            showToolbar();
            showBottomPanels();
            showDatafieldsIfHidden();
        } else {
            fadeOutToolbar();
            hideDatafieldContainer();
        }
    }

    /** The map goes to the box around the points of the track being recorded. */
    public final void zoomToTrack() {
        // A null or empty point list leaves the map as it is.
        ArrayList points = ((TrackDatabase) TrackDatabase.holder.getInstance(this)).pointsOfTrack(64558L);
        if (points != null && !points.isEmpty()) {
            moveMapTo(BoundsCodec.boundsOf(points), -1);
        }
    }

    /** Puts the coordinate grid (overlay 12) on the map. */
    public final void createTestGrid() {
        OverlayManager manager = this.overlayManager;
        if (manager != null) {
            manager.getOrCreateOverlay(12);
            getMapView().postInvalidate();
        }
    }

    /** Something new goes over the map: the hint popup goes away and the overlays are redrawn. */
    public final void notifyOverlayChanged() {
        dismissHintPopup();
        getMapView().postInvalidate();
    }

    /** Stores the map's centre, zoom, base scale and layer at once (as onPause does) before the app exits. */
    public final void persistMapState() {
        SharedPreferences.Editor prefsEdit = getDefaultPrefs().edit();
        if (initialized) {
            GeoPoint4 gp = MapView3.getCenter(getMapView());
            prefsEdit.putInt("map.lat", (int) (gp.latitude * 1E6)).putInt("map.lon", (int) (gp.longitude * 1E6)).putInt("map.zoom", getMapView().getZoomLevel()).putFloat("map.scale", getMapView().getBaseScale());
        }
        // commit writes synchronously, so the values are stored before exitApplication stops the
        // service and finishes.
        prefsEdit.putLong("map.layer.id", currentLayerId).commit();
    }

    /** The map turns with the heading of the fixes. */
    public final void enableMapRotation() {
        rotationEnabled = true;
        rotateWithHeading = true;
    }

    /** The map stops turning with the heading; if it turned, it goes back to north up. */
    public final void disableMapRotation() {
        boolean wasRotating = rotationEnabled;
        rotationEnabled = false;
        rotateWithHeading = false;
        if (wasRotating) {
            // The map turns back to heading 0 only when it was rotating before.
            getMapView().setHeading(0.0F, false, true);
        }
    }

    /** Throws t unchanged, checked or not, where a block passes on whatever it throws. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable t) throws T {
        // The unchecked cast lets a checked exception such as JSONException leave mapViewInited
        // without being declared.
        throw (T) t;
    }
}
