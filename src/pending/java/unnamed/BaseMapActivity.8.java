package unnamed;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.location.Location;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.miberen.mapapp.OnMapDatafieldContainer;
import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.TileMapViewCallback;
import com.miberen.mapapp.TrackingService;
import com.miberen.mapapp.ui.FadeButton;
import com.miberen.mapapp.ui.SMZoomControls;
import com.miberen.northamerica.free.R;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The base class for the main map view implemented as an activity.
 */
public abstract class BaseMapActivity extends TrackingActivity implements TileMapViewCallback, MapViewHost,
        SharedPreferences.OnSharedPreferenceChangeListener, EnterNameListener, TextInputResultListener, MultiActionListener,
        ItemListListener, SelectionListener, ActionResultListener, MapActivityContract {
    public static LayerInfo appConfig;
    public FadeButton locationSyncButton;

    public Location lastLocation;

    public Runnable pendingAction;

    public boolean datafieldsToRestore;
    public PanelController panelController;

    public LinearLayout attributionContainer;

    public float datafieldHeight;

    // timestamp of the last map scroll done by panMap
    public long lastScrollTime;

    public RelativeLayout topPanel;

    public TextView overZoomLabel;

    public SMZoomControls zoomControls;

    public View compassView;

    public DrawerLayout drawerLayout;

    public OnMapDatafieldContainer datafieldContainer;

    public MapSession mapSession;

    public OverlayManager overlayManager;
    public ActionModeHelper actionModeController;

    public boolean initialized;
    public boolean datafieldsOnTop;
    public boolean initialZoomDone;
    public boolean zoomedToAccuracy;

    public long lastEventId = -1L;

    public final ArrayList<Runnable> listeners = new ArrayList<>();

    public boolean followLocation = true;
    public boolean rotateWithHeading = true;

    public final boolean smoothHeading;
    public final LowPassFilter headingFilter;
    public final MapLifecycleHelper lifecycleHelper;
    public final MapActivityDelegate activityDelegate;
    public final MapViewState mapViewState;

    @Override
    public final void onAction(final int action, long... ids) {
        ActionModeHelper controller = this.actionModeController;
        if (controller != null) {
            // The controller gets its own copy of the ids, so the caller's array is not shared
            // with it.
            controller.onAction(action, Arrays.copyOf(ids, ids.length));
        }
    }

    public final void inflateDatafields() {
        // A ViewStub can be inflated only once and is then removed from the hierarchy, so a second
        // call must not look it up again.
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
        // Landscape places the datafields at the side and sizes their width; portrait sizes their
        // height instead.
        if (landscape) {
            params.width = size;
        } else {
            params.height = size;
        }
        // In landscape this takes whatever height the stub's layout params already had, not the
        // computed size.
        datafieldHeight = params.height;
        View view = stub.inflate();
        (datafieldContainer = (OnMapDatafieldContainer) view).setPositionInfo$mapapp(
                landscape ? PositionInfo.Left : datafieldsOnTop ? PositionInfo.Top : PositionInfo.Bottom);
        View container = datafieldContainer;
        if (container != null) {
            container.setOnClickListener(new MapActivityClickListener(this, (byte) 9));
        }
        setDatafieldsVisible(true);
    }

    public final void showDatafieldsIfHidden() {
        // The restore flag is cleared only when the fields were actually shown again, so a call
        // while they are already visible keeps it pending.
        if (datafieldsToRestore) {
            View container = datafieldContainer;
            if (container == null || container.getVisibility() != View.VISIBLE) {
                setDatafieldsVisible(true);
                OnMapDatafieldContainer datafields = datafieldContainer;
                if (datafields != null) {
                    datafields.updateHandler.sendEmptyMessage(1);
                }
                datafieldsToRestore = false;
            }
        }
    }

    public final void exitApplication() {
        try {
            NavigationBinder navigationBinder = presenter;
            if (navigationBinder != null) {
                TrackingService service = navigationBinder.service;
                // When flag 128 is set, the running service state is left as it is and no stop
                // calls are made.
                if (!service.hasStateFlags(128)) {
                    if (service.hasStateFlags(2112)) {
                        service.stopNavigation();
                    }
                    if (service.hasStateFlags(1056)) {
                        navigationBinder.stopTrackLog();
                    }
                    if (service.hasStateFlags(528)) {
                        navigationBinder.stopRoute();
                    }
                    if (service.hasStateFlags(4100)) {
                        navigationBinder.stopGoto();
                    }
                    // Flags are cleared only after each stop call has run, and then the change is
                    // announced once.
                    service.stateFlags = 0;
                    service.onStateChanged();
                }
            }
        } catch (RemoteException e) {
            // ignored, the app exits anyway
        }
        // This runs even after a RemoteException, so the map state is persisted before the service
        // is stopped and the activity finishes.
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
        float dx = getMapView().getWidth() / divisor;
        float dy = getMapView().getHeight() / divisor;
        // The cases rely on the declaration order of PanDirection: 0 moves up (negative dy), 1
        // down, 2 left (negative dx), 3 right. Each case keeps only one axis.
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
                // An unknown direction returns before panning, so lastScrollTime is left
                // unchanged.
                Unreachable.fail();
                return;
        }
        getMapView().panBy(dx, dy, animated);
        // A pan that is not animated does not schedule its own redraw, so the view is invalidated
        // here.
        if (!animated) {
            getMapView().invalidate();
        }
        // This is updated on every pan, so a steady run of presses keeps using the small step.
        lastScrollTime = now;
    }

    public final void showToolbar() {
        View toolbar = getToolbar();
        // Checking the visibility first stops the fade-in from restarting while the toolbar is
        // already shown.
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

        // The over-zoom step is read after the new scale is set, so the labels reflect the new
        // scale.
        updateZoomLabels(getMapView().getOverZoomStep(), baseScale);
    }

    public final void updateAttribution(TileSource4 layer) {
        LinearLayout container = attributionContainer;
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layer.createAttributionView(this, container, layoutInflater);
        // When the layer supplies no attribution view, the whole container is hidden.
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

    @Override
    public final void onActionCompleted(int code) {
        switch (code) {
            // Both result codes clear the overlay layer and close its state fragment.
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

    public final void setZoomLevel(int zoomLevel) {
        TileSource4 tiledMapLayer = getMapView().getTiledMapLayer();
        // Requests with no tiled layer, or with a level outside 0 to the layer's maximum, are
        // ignored without notice.
        if (tiledMapLayer != null && zoomLevel >= 0 && zoomLevel <= tiledMapLayer.getMaxZoomLevel()) {
            getMapView().zoomToLevel(zoomLevel);
        }
    }

    public final void onLocationUpdate(Location location, LocationInfo info, boolean isNewLocation, boolean locateMe) {
        if (!isFinishing()) {
            OverlayManager manager = this.overlayManager;
            if (manager != null) {
                // The location overlay is created on the first update that finds it missing.
                if (manager.locationOverlay == null) {
                    manager.createOverlay(6);
                }
                LocationOverlay locationOverlay = manager.locationOverlay;
                if (locationOverlay != null && locationOverlay.enabled) {
                    // A null location keeps the overlay's previous position, but the location info
                    // is still applied.
                    if (location != null) {
                        locationOverlay.location = location;
                    }
                    locationOverlay.setLocationInfo(info);
                }
                if (location != null) {
                    DistanceOverlay distanceOverlay = manager.distanceOverlay;
                    if (distanceOverlay != null && distanceOverlay.enabled) {
                        Rect textBounds = distanceOverlay.textBounds;
                        distanceOverlay.location = location;
                        if (distanceOverlay.showDistance) {
                            Location target = distanceOverlay.target;
                            if (target != null) {
                                float distance = location.distanceTo(target);
                                String text = UnitFormatter.formatDistance(distance, false, distanceOverlay.units)
                                        .format(distanceOverlay.context, TextCase.NORMAL);
                                distanceOverlay.distanceText = text;
                                distanceOverlay.textPaint.getTextBounds(text, 0, text.length(), textBounds);
                                // A negative inset enlarges the text bounds by the padding on
                                // every side.
                                int inset = -(int) distanceOverlay.padding;
                                textBounds.inset(inset, inset);
                            }
                        }
                    }
                    TrackOverlay trackOverlay = manager.trackOverlay;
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
                            // The goto target is locked while the overlay reads it, so it cannot
                            // change halfway through the update.
                            synchronized (gotoTarget) {
                                gotoOverlay.update(gotoTarget);
                            }
                        }
                    }
                }
            }
            if (location != null) {
                lastLocation = location;
                // The map zooms to the accuracy circle at most once, and only after the view has
                // been laid out (width > 0).
                if (locateMe && "pref_wf_zoom_to_fit".equals(getDefaultPrefs().getString("pkey_wf_locate_me", "pref_wf_do_nothing"))
                        && !zoomedToAccuracy && followLocation && location.hasAccuracy() && getMapView().getWidth() > 0) {
                    // The extent is the diameter of the accuracy circle; an accuracy of 25 m gives
                    // a 50 m extent.
                    float extent = location.getAccuracy() * 2.0F;
                    int zoomLevel = getMapView().getZoomLevelForExtent(extent, extent);
                    if (getMapView().getZoomLevel() != zoomLevel) {
                        setZoomLevel(zoomLevel);
                        // The flag is set only when the level really changed, so a later fix can
                        // still trigger this zoom.
                        zoomedToAccuracy = true;
                    }
                }
                if (followLocation) {
                    // The heading is rotated only for GPS_DELTA fixes; other sources leave the
                    // current heading as it is.
                    if (rotateWithHeading && (info != null ? info.source : null) == LocationSource.GPS_DELTA) {
                        if (smoothHeading) {
                            float filteredBearing = headingFilter.filter(info.bearing);
                            getMapView().setHeading(filteredBearing, false, true);
                        } else {
                            getMapView().setHeading(info.bearing, false, true);
                        }
                    }
                    getMapView().setMapCenter(location);
                    // On the first followed fix that is not a locate-me, the map zooms in to at
                    // least level 12 but never zooms out.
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
                // When not following, the map keeps its position and the sync button is offered
                // instead.
                showLocationSyncButton();
                getMapView().postInvalidate();
                return;
            }
            // An update without a location but with info only needs a redraw.
            if (info != null) {
                getMapView().postInvalidate();
            }
        }
    }

    @Override
    public final void onItemsChanged(ListItem[] items) {
        // no reaction needed
    }

    /**
     * Runs the action at once if the activity is initialized, else queues it.
     */
    public final void runOrQueue(Runnable action) {
        if (initialized) {
            action.run();
        } else {
            // Queued actions stay in listeners until they are drained elsewhere; this method never
            // runs them.
            listeners.add(action);
        }
    }

    public final void setFollowLocation(boolean followLocation) {
        // Setting the current value again does nothing, so no animation or button change happens.
        if (this.followLocation != followLocation) {
            this.followLocation = followLocation;
            // Turning following back on recenters the map at once on the last known fix.
            if (followLocation && lastLocation != null) {
                Location l = lastLocation;
                getMapView().setMapCenter(l);
                getMapView().postInvalidate();
            }
            if (this.followLocation) {
                if (actionModeController != null) {
                    final BaseMapActivity rootActivity = actionModeController.activity;
                    NavigationBinder navigationBinder = rootActivity.presenter;
                    int stateFlags = 0;
                    if (navigationBinder != null) {
                        TrackingService service = navigationBinder.service;
                        stateFlags = service.stateFlags;
                    }
                    // Any one of the bits in 0x840 is enough for the navigation status box to be
                    // toggled.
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
                    NavigationBinder navigationBinder = rootActivity.presenter;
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
                                            // A box that is not on screen is hidden at once, since
                                            // a fade there would not be visible.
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
                        // The sync button label is changed only while one of those state bits is
                        // set.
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

    public final void showOverlayState(TileSource4 layer, boolean show) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment frg = fm.findFragmentByTag("frg_toverlay_state");
        if (show) {
            View frgContainer = getRootView().findViewById(R.id.fl_overlay_state);
            // When the dedicated container is missing, the fragment is added to the root view
            // instead.
            int frgContainerId = frgContainer != null ? frgContainer.getId() : getRootView().getId();

            // The first call only adds the fragment, so the layer passed here is not shown until a
            // later call.
            if (frg == null) {
                BackStackRecord ft = new BackStackRecord(fm);
                ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                ft.doAddOp(frgContainerId, new OverlayStateFragment(), "frg_toverlay_state", 1);
                ft.i();
                return;
            }
            if (layer != null) {
                OverlayStateFragment stateFragment = (OverlayStateFragment) frg;
                Context context = stateFragment.getContext();
                // Without a context the fragment is not attached, so its views are not updated.
                if (context != null) {
                    stateFragment.tvTitle.setText(layer.getLabel(context));
                    stateFragment.tvZoomLevels.setText(OverlayStateFragment.formatZoomLevels(layer));
                    stateFragment.layer = layer;
                }
            }
        } else if (frg != null) {
            PaintFactory.removeFragment(fm, frg);
        }
    }

    public final DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }
}
