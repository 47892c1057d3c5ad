package unnamed;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.RemoteException;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;
import com.miberen.mapapp.OnMapDatafieldContainer;
import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.TileMapViewCallback;
import com.miberen.mapapp.lrt.JPCCurrentlyRunningTasksActivity;
import com.miberen.mapapp.ui.AProgressbar;
import com.miberen.mapapp.ui.NorthUpButton;
import com.miberen.mapapp.ui.SMZoomControls;
import com.miberen.northamerica.free.R;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Set;

/**
 * Map screen base. Tracking, goto, route and navigation state is turned into overlays, status bar,
 * datafields, info button and the nav instruction fragment by applyStateChange.
 */
public abstract class BaseMapActivity extends TrackingActivity implements TileMapViewCallback, MapViewHost,
        SharedPreferences.OnSharedPreferenceChangeListener, EnterNameListener, TextInputResultListener,
        OverlayTapListener, MapLongPressListener, SelectionListener, MapDataChangeListener, LayerAttachment {
    public Location lastLocation;
    public boolean followLocation;
    public MapOverlay overlayLayer;
    public float datafieldHeight;
    public ImageButton actionButton;
    public TextView zoomScaleLabel;
    public RelativeLayout topPanel;
    public ScreenTileMapView2 mapView;
    public TextView overZoomLabel;
    public View contentView;
    public View statusContainer;
    public AProgressbar progressBar;
    public TextView statusText;
    public NorthUpButton northUpButton;
    public long lastUpdateTime;
    public View btInfo;
    public OnMapDatafieldContainer datafieldContainer;
    public LayerController layerController;
    public OverlayManager overlayManager;
    public ActivityTaskHelper bottomPanelHolder;
    public boolean mapDataChanged;
    public boolean resumed;
    public boolean init;
    public boolean infoBarHidden;
    public boolean overlayCheckDisabled;
    public long lastFixTime = -1L;
    public final ResourceHelper eventQueue = new ResourceHelper((byte) 20);
    public final ArrayList postDrawLayers = new ArrayList<>();
    public boolean keepNorthUp = true;
    public boolean rotationEnabled = true;

    /*
     * State bits: 0x80 track recording, 0x100 track paused, 0x200 goto,
     * 0x400 route navigation, 0x800 navigation, 0x1000 locate me.
     */
    public final void applyStateChange(int state, int oldState) {
        Menu optionsMenu = this.optionsMenu;
        if (optionsMenu != null) {
            optionsMenu.close();
        }
        // followLocation is cleared first and set again by each active mode below, so a state of 0
        // always ends with the map not following the location.
        followLocation = false;
        ContainerType mode = ContainerType.Undefined;
        OverlayManager overlayManager = this.overlayManager;
        if (overlayManager != null) {
            TrackingBinder binder = trackingBinder;
            // Recording is checked before paused, so when both 0x80 and 0x100 are set the paused
            // branch is skipped and only the live track is reloaded.
            if ((state & 0x80) > 0) {
                AbstractTrackOverlay trackOverlay = (LiveTrackOverlay) overlayManager.getOverlay(5);
                // Clearing loaded before starting the load thread keeps the overlay from drawing a
                // stale track while the points are read again.
                trackOverlay.loaded = false;
                new TrackLoadThread(trackOverlay, (byte) 0).start();
                overlayManager.getOverlay(6);
            } else if ((state & 0x100) > 0) {
                LiveTrackOverlay trackOverlay = (LiveTrackOverlay) overlayManager.getOverlay(5);
                RecordedTrack currentTrack = ((TrackManager) TrackManager.holder.get(trackOverlay.context)).getCurrentTrack();
                // The paused track is handed to the track layer as a finished track, and the live
                // point buffer is then emptied so the same points are not drawn twice.
                if (currentTrack != null && currentTrack.hasPoints()) {
                    ((TrackLayer) trackOverlay.trackLayer.getValue()).addTrack(currentTrack, trackOverlay.trackPaint.getColor(), null);
                    trackOverlay.pausedTrackShown = true;
                    trackOverlay.points.clear();
                    trackOverlay.lastPoint = null;
                    trackOverlay.lastScreenPoint = null;
                }
            } else if ((state & 2) <= 0 && overlayManager.hasOverlay(5)) {
                overlayManager.removeOverlay(5);
            }
            if ((state & 0x200) > 0) {
                if (binder != null) {
                    try {
                        // This branch never runs; it only lets the catch clause name
                        // RemoteException.
                        if (false) {
                            throw (RemoteException) null;
                        }
                        GotoTarget gotoTarget = binder.service.gotoTarget;
                        Location location;
                        if (gotoTarget != null) {
                            location = gotoTarget.location;
                        } else {
                            location = null;
                        }
                        String gotoName = binder.getGotoName();
                        // The goto overlay gets a target only when both a location and a name are
                        // known; otherwise its previous target is kept.
                        if (location != null && gotoName != null) {
                            ((GotoOverlay) overlayManager.getOverlay(7)).targetLocation = location;
                        }
                        overlayManager.getOverlay(6);
                    } catch (RemoteException ignored) {}
                }
            } else if ((state & 0x10) <= 0 && overlayManager.hasOverlay(7)) {
                overlayManager.removeOverlay(7);
            }
            if ((state & 0x400) > 0) {
                if (binder != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        NavRoute route = binder.service.activeRoute;
                        if (route != null) {
                            RouteOverlay2 routeOverlay = (RouteOverlay2) overlayManager.getOverlay(10);
                            if (routeOverlay != null) {
                                routeOverlay.setRoute(route);
                            }
                        }
                    } catch (RemoteException ignored) {}
                }
            } else if ((state & 0x20) <= 0 && overlayManager.hasOverlay(10)) {
                overlayManager.getOverlay(10);
                RouteOverlay2 routeOverlay = overlayManager.routeOverlay;
                if (routeOverlay != null) {
                    routeOverlay.setRoute(null);
                }
            }
            if ((state & 0x1000) > 0) {
                overlayManager.getOverlay(6);
            }
            // Only a state of exactly 0 stops the location overlay from following. Any leftover
            // bit keeps its following flag.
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
        // 0x7e covers bits 0x02 to 0x40. Any of them shows "waiting for location" with a spinning
        // bar, and this takes priority over the paused message.
        if ((state & 0x7e) > 0) {
            TextView statusText = this.statusText;
            if (statusText == null) {
                Objects2.throwUninitializedProperty("statusTV");
                throw null;
            }
            statusText.setText(R.string.waiting_for_location);
            statusText.setVisibility(0);
            AProgressbar progressBar = this.progressBar;
            if (progressBar == null) {
                Objects2.throwUninitializedProperty("statusPgrBar");
                throw null;
            }
            progressBar.setVisibility(0);
            progressBar.setIndeterminate(true);
            View statusContainer = this.statusContainer;
            if (statusContainer == null) {
                Objects2.throwUninitializedProperty("statusContainer");
                throw null;
            }
            // The fade-in only runs when the container is not already visible, so repeated state
            // changes do not restart the animation.
            if (statusContainer.getVisibility() != 0) {
                statusContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
                statusContainer.setVisibility(0);
            }
        } else if ((state & 0x100) > 0) {
            TextView statusText = this.statusText;
            if (statusText == null) {
                Objects2.throwUninitializedProperty("statusTV");
                throw null;
            }
            statusText.setText(R.string.track_paused);
            statusText.setVisibility(0);
            AProgressbar progressBar = this.progressBar;
            if (progressBar == null) {
                Objects2.throwUninitializedProperty("statusPgrBar");
                throw null;
            }
            progressBar.setVisibility(8);
            View statusContainer = this.statusContainer;
            if (statusContainer == null) {
                Objects2.throwUninitializedProperty("statusContainer");
                throw null;
            }
            if (statusContainer.getVisibility() != 0) {
                statusContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
                statusContainer.setVisibility(0);
            }
        } else {
            View statusContainer = this.statusContainer;
            if (statusContainer == null) {
                Objects2.throwUninitializedProperty("statusContainer");
                throw null;
            }
            if (statusContainer.getVisibility() != 8) {
                View container = this.statusContainer;
                if (container == null) {
                    Objects2.throwUninitializedProperty("statusContainer");
                    throw null;
                }
                if (container.getVisibility() != 8) {
                    // A container that is not on screen is hidden at once, because an animation on
                    // it would not be seen.
                    if (!container.isShown()) {
                        container.setVisibility(8);
                    } else {
                        // the tag marks a fade-out that is already running
                        Object tag = container.getTag();
                        // The "inFadeOut" tag keeps a second state change from starting another
                        // fade-out while one is running. The listener is expected to hide the view
                        // at the end.
                        if (tag == null || !tag.equals("inFadeOut")) {
                            container.setTag("inFadeOut");
                            Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
                            animation.setAnimationListener(new FadeOutAnimationListener(container, (byte) 1));
                            container.startAnimation(animation);
                        }
                    }
                }
            }
        }
        boolean navigation;
        boolean locateMe;
        // Priority is goto, then route navigation (0x400), then navigation (0x800), then locate
        // me. Only the first set bit picks the mode and the datafield set.
        if ((state & 0x200) > 0) {
            mode = ContainerType.Goto;
            followLocation = true;
            navigation = false;
            locateMe = false;
            tracking = true;
        } else if ((state & 0x400) <= 0) {
            if ((state & 0x800) > 0) {
                mode = ContainerType.Navigation;
                // Navigation modes zoom in to level 16, but only from a lower level and only when
                // the current layer can reach 16. A map at 17 or above is left alone.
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
        // Datafields and the map need a position at once, so the service's last known fix is
        // replayed instead of waiting for the next update. Locate me alone is not replayed.
        if (tracking || navigation) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                TrackingBinder binder = trackingBinder;
                Location location;
                if (binder != null) {
                    location = binder.service.lastLocation;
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
            // The ordinals 1 to 5 are expected to match Track, Goto, P2PRouteNavigation,
            // Navigation and LocateMe. Any other mode falls back to the record key "cb.df.record".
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
            // Each mode has its own "show datafields" preference, on by default. When it is off,
            // showDatafields is cleared and the panel is hidden.
            if (getPrefs().getBoolean(prefKey, true)) {
                initDatafieldContainer();
                TrackingBinder binder = trackingBinder;
                if (binder != null) {
                    OnMapDatafieldContainer container = datafieldContainer;
                    if (container != null) {
                        container.callback = this;
                        DatafieldViewManager viewManager = container.viewManager;
                        // The view manager is created lazily on first use. Later mode changes swap
                        // the views in place instead of inflating again.
                        if (viewManager == null) {
                            DatafieldConfig config = container.getConfig(mode);
                            container.viewManager = new DatafieldViewManager(Objects.requireNonNull(container.getContext()),
                                    Objects.requireNonNull(getLayoutInflater()), config, container);
                        } else if (container.containerType != mode) {
                            DatafieldConfig config = container.getConfig(mode);
                            synchronized (viewManager) {
                                ArrayList newViewIds = viewManager.getViewIds(config);
                                Set keys = viewManager.views.keySet();
                                // In-place swapping works slot by slot, so the old and new
                                // configurations must have the same number of views. A mismatch
                                // throws rather than dropping or adding slots.
                                if (keys.size() != newViewIds.size()) {
                                    throw new IllegalArgumentException("The given configuration does not have the same amount of views ("
                                            + keys.size() + " != " + newViewIds.size() + ")!");
                                }
                                // Stored values are reset only when the config name changes.
                                // Switching modes that share a named config keeps the accumulated
                                // values.
                                if (!Objects2.areEqual((String) config.name, (String) viewManager.config.name)) {
                                    viewManager.resetValues();
                                }
                                int size = newViewIds.size();
                                LinkedHashMap newViews = new LinkedHashMap<>();
                                int index = 0;
                                ArrayList viewIds;
                                // reuse the views whose class fits the new datafield, replace the others
                                while (true) {
                                    viewIds = viewManager.viewIds;
                                    if (index >= size) {
                                        break;
                                    }
                                    int oldId = ((Number) viewIds.get(index)).intValue();
                                    int newId = ((Number) newViewIds.get(index)).intValue();
                                    // Each old view is removed from the map as it is used. A slot
                                    // whose id is unchanged but has no view is left out of
                                    // newViews.
                                    View view = (View) viewManager.views.remove(Integer.valueOf(oldId));
                                    if (oldId != newId) {
                                        Class viewClass = DatafieldViewFactory.getViewClass(newId);
                                        // A view is reused when its exact class matches the new
                                        // field's class. Otherwise a freshly created view takes
                                        // its place in the layout.
                                        if (view.getClass().equals(viewClass)) {
                                            newViews.put(newId, view);
                                            viewManager.bindView(view, newId);
                                        } else {
                                            View newView = viewManager.viewFactory.createView(viewManager.context, newId);
                                            viewManager.replaceView(view, newView);
                                            newViews.put(newId, newView);
                                            viewManager.bindView(newView, newId);
                                        }
                                    } else if (view != null) {
                                        newViews.put(newId, view);
                                    }
                                    index++;
                                }
                                // viewIds is the same list as viewManager.viewIds, so it is
                                // cleared before the new ids are added, not appended to the old
                                // ones.
                                viewIds.clear();
                                viewManager.viewIds.addAll(newViewIds);
                                viewManager.views = newViews;
                                viewManager.config = config;
                                viewManager.dirty = false;
                            }
                        }
                        container.containerType = mode;
                        DatafieldViewManager currentViewManager = container.viewManager;
                        if (currentViewManager != null) {
                            currentViewManager.trackingBinder = binder;
                        }
                        for (View view : (ArrayList<View>) container.views) {
                            view.setClickable(true);
                            view.setLongClickable(true);
                            view.setOnClickListener(new DatafieldClickListener((byte) 0));
                            view.setOnLongClickListener(new DatafieldLongClickListener(container, (byte) 2));
                        }
                        // Message 1 asks the container's handler to refresh the fields after the
                        // rebind.
                        container.handler.sendEmptyMessage(1);
                    }
                }
            } else {
                showDatafields = false;
            }
        }
        // A container is still created when the preference path was skipped because there was no
        // binder, so setDatafieldVisible has a view to act on.
        if (showDatafields && datafieldContainer == null) {
            initDatafieldContainer();
        }
        setDatafieldVisible(showDatafields);
        // 0x1e80 is recording, goto, route navigation, navigation or locate me. The info button is
        // hidden while any of them is active; paused alone keeps it visible.
        boolean hideInfo = (state & 0x1e80) > 0;
        View btInfo = this.btInfo;
        if (hideInfo) {
            if (btInfo == null) {
                Objects2.throwUninitializedProperty("btInfo");
                throw null;
            }
            if (btInfo.getVisibility() == 0) {
                View infoButton = this.btInfo;
                if (infoButton == null) {
                    Objects2.throwUninitializedProperty("btInfo");
                    throw null;
                }
                infoButton.setVisibility(8);
            }
        } else {
            if (btInfo == null) {
                Objects2.throwUninitializedProperty("btInfo");
                throw null;
            }
            if (btInfo.getVisibility() == 8) {
                View infoButton = this.btInfo;
                if (infoButton == null) {
                    Objects2.throwUninitializedProperty("btInfo");
                    throw null;
                }
                infoButton.setVisibility(0);
            }
        }
        // 0x840 is navigation plus bit 0x40. The nav fragment is only added or removed when these
        // bits change, not on every state update.
        int navBits = state & 0x840;
        if (navBits != (oldState & 0x840)) {
            boolean showNavInstructions = navBits > 0;
            ActivityTaskHelper bottomPanelHolder = this.bottomPanelHolder;
            if (showNavInstructions) {
                if (bottomPanelHolder != null) {
                    FragmentActivity activity = bottomPanelHolder.activity;
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    Fragment fragment = supportFragmentManager.findFragmentByTag("frag_nav_sups_on_map");
                    // An existing fragment with the tag is reused, for example after the activity
                    // is recreated, so only one instruction panel is ever added.
                    if (fragment == null) {
                        NavInstructionsFragment navFragment = new NavInstructionsFragment();
                        navFragment.showInstructions = PreferenceManager.getDefaultSharedPreferences(activity)
                                .getBoolean("cb_nav_show_instructions", true);
                        bottomPanelHolder.navFragment = navFragment;
                        androidx.fragment.app.a transaction = new androidx.fragment.app.a(supportFragmentManager);
                        transaction.d(R.id.mainlayout, navFragment, "frag_nav_sups_on_map", 1);
                        transaction.i();
                    } else {
                        bottomPanelHolder.navFragment = (NavInstructionsFragment) fragment;
                    }
                }
                followLocation = true;
            } else if (bottomPanelHolder != null) {
                bottomPanelHolder.removeNavFragment();
            }
        }
        invalidateOptionsMenu();
        if (followLocation) {
            // In follow mode, the keepNorthUp setting decides whether the map may rotate. Outside
            // follow mode, rotation is always turned off.
            if (keepNorthUp) {
                disableMapRotation();
            } else {
                enableMapRotation();
            }
            View northUpButton = this.northUpButton;
            if (northUpButton == null) {
                Objects2.throwUninitializedProperty("northUpButton");
                throw null;
            }
            if (northUpButton.getVisibility() != 0) {
                // The north-up button is shown by posting to the UI thread.
                runOnUiThread(new ShowViewTask(this, northUpButton, (byte) 19));
            }
            NorthUpButton button = this.northUpButton;
            if (button == null) {
                Objects2.throwUninitializedProperty("northUpButton");
                throw null;
            }
            button.setNorthUpMode(!rotationEnabled);
        } else {
            disableMapRotation();
        }
        if (getPrefs().getBoolean("cb_beep_on_fix", true)) {
            // The volume keys control stream 2 when idle and stream 5 while any mode is active.
            // This is only done when beep-on-fix is enabled.
            setVolumeControlStream(state == 0 ? 2 : 5);
        }
    }

    @Override
    public final void onRequestResult(int requestCode, Intent intent) {
        super.onRequestResult(requestCode, intent);
        LayerInfo layerInfo = null;
        switch (requestCode) {
            case 2314:
                startMeasure();
                return;
            case 2315:
                startTileDownload();
                return;
            case 2316:
                // A missing intent or a missing "layer_info" extra is ignored without any effect.
                if (intent != null) {
                    layerInfo = (LayerInfo) intent.getParcelableExtra("layer_info");
                }
                if (layerInfo != null) {
                    onLayerInfoSelected(layerInfo);
                }
                break;
            case 2319:
                ConcatHelpers.startActivityOf(this, JPCCurrentlyRunningTasksActivity.class);
                return;
            case 34543:
                {
                    Long waypointId;
                    if (intent != null) {
                        waypointId = intent.getLongExtra("wpId", -1L);
                    } else {
                        waypointId = null;
                    }
                    // -1 is the default for a missing "wpId" extra, so it means no waypoint was
                    // returned.
                    if (waypointId != null && waypointId.longValue() != -1L) {
                        TaskDispatcher dispatcher = DispatcherProvider.background;
                        CoroutineBuilders.launchDefault(ScopeFactory.create(MainDispatchers.main), null, null,
                                new ShowWaypointTask(this, waypointId, null, (byte) 7), 3);
                        return;
                    }
                    break;
                }
            case 623476:
                {
                    TiledMapLayer tiledOverlay = getMapView().getTiledOverlay();
                    // Zooming to the overlay bounds only works for bounded overlays that report
                    // bounds. Other overlays fall through and do nothing.
                    if (tiledOverlay != null && tiledOverlay instanceof BoundedTiledLayer) {
                        BBox bounds = ((BoundedTiledLayer) tiledOverlay).getBounds();
                        if (bounds != null) {
                            zoomToBBox(bounds, 0);
                            return;
                        }
                    }
                    break;
                }
            case 623477:
                {
                    TiledMapLayer tiledOverlay = getMapView().getTiledOverlay();
                    if (tiledOverlay != null) {
                        // Below the overlay's minimum zoom this jumps to that minimum. Otherwise
                        // it jumps to the maximum, so a second request toggles between the
                        // overlay's zoom ends.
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
     * The zoom needed for bbox plus the offset is clamped to the range from max(layer min or 0,
     * unique tile zoom) up to the layer max, or 16 when there is no layer. For example, a fit of
     * 18 with an offset of -1 on a 0..16 layer gives 16. If the lower bound is above the max, the
     * max wins.
     */
    public final ZoomTarget getZoomTarget(BBox bbox, int zoomOffset) {
        int zoomLevel = getMapView().getZoomLevelFor(bbox) + zoomOffset;
        TiledMapLayer tiledMapLayer = getMapView().getTiledMapLayer();
        int min = Math.min(tiledMapLayer != null ? tiledMapLayer.getMaxZoomLevel() : 16,
                Math.max(getMapView().getUniqueTileZoomLevel(), Math.max(tiledMapLayer != null ? tiledMapLayer.getMinZoomLevel() : 0, zoomLevel)));
        return new ZoomTarget(BBox.getCenter(bbox), min);
    }

    public final void updateZoomControls(int zoomLevel) {
        if (getMapView().getTiledMapLayer() != null) {
            SMZoomControls controls = getZoomControls();
            controls.setZoomLevel(zoomLevel);
            ScreenTileMapView2 view = getMapView();
            TiledMapLayer layer = view.tiledMapLayer;
            // Zoom-in stays enabled at the layer maximum while overzoom is on and fewer than 3
            // overzoom steps are used.
            controls.setIsZoomInEnabled(layer != null
                    && (view.getZoomLevel() < layer.getMaxZoomLevel() || view.overZoomEnabled && view.getZoomLevel() == layer.getMaxZoomLevel() && view.overZoomSteps < 3));
            ScreenTileMapView2 view1 = getMapView();
            TiledMapLayer layer1 = view1.tiledMapLayer;
            // Zoom-out is allowed while any overzoom remains. Otherwise it needs a level above
            // both the layer minimum and one below the unique tile zoom level, floored at 0.
            controls.setIsZoomOutEnabled(layer1 != null && (view1.overZoomSteps > 0
                    || view1.getZoomLevel() > Math.max(Math.max(0, view1.getUniqueTileZoomLevel() - 1), layer1.getMinZoomLevel())));
        }
    }

    /**
     * Accessing the map view before it is assigned throws, instead of returning null.
     */
    public final ScreenTileMapView2 getMapView() {
        ScreenTileMapView2 view = mapView;
        if (view == null) {
            Objects2.throwUninitializedProperty("mapView");
            throw null;
        }
        return view;
    }

    public final void updateZoomIndicators(int overZoom, float zoomScale) {
        TextView view = zoomScaleLabel;
        // The scale label is shown only for magnification above 1x. It is set to invisible rather
        // than gone, so the layout does not shift.
        if (zoomScale > 1.0F) {
            if (view == null) {
                Objects2.throwUninitializedProperty("tvZoomScale");
                throw null;
            }
            view.setText(zoomScale + "x");
            View view1 = zoomScaleLabel;
            if (view1 == null) {
                Objects2.throwUninitializedProperty("tvZoomScale");
                throw null;
            }
            view1.setVisibility(0);
        } else {
            if (view == null) {
                Objects2.throwUninitializedProperty("tvZoomScale");
                throw null;
            }
            view.setVisibility(4);
        }
        TextView overZoomLabel = this.overZoomLabel;
        if (overZoom > 0) {
            if (overZoomLabel == null) {
                Objects2.throwUninitializedProperty("tvOverZoom");
                throw null;
            }
            overZoomLabel.setText("+" + overZoom);
            View label = this.overZoomLabel;
            if (label == null) {
                Objects2.throwUninitializedProperty("tvOverZoom");
                throw null;
            }
            if (label.getVisibility() != 0) {
                label.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
                label.setVisibility(0);
            }
            return;
        }
        if (overZoomLabel == null) {
            Objects2.throwUninitializedProperty("tvOverZoom");
            throw null;
        }
        overZoomLabel.setVisibility(4);
    }

    @Override
    public final void zoomLevelChanged(int zoomLevel) {
        // The zoom controls are updated through a post on their own view, so this callback may
        // come from any thread.
        getZoomControls().post(new ZoomLevelUpdateTask(this, zoomLevel, (byte) 2));
    }
}
