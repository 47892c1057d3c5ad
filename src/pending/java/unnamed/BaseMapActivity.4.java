package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.RemoteException;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.miberen.mapapp.MapLegendFragment;
import com.miberen.mapapp.OnMapDatafieldContainer;
import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.TileMapViewCallback;
import com.miberen.mapapp.TrackingService;
import com.miberen.mapapp.ui.FadeButton;
import com.miberen.mapapp.ui.SMZoomControls;
import com.miberen.northamerica.free.R;

import java.io.File;
import java.util.ArrayList;

public abstract class BaseMapActivity extends TrackingActivity
        implements TileMapViewCallback, MapViewHost,
        SharedPreferences.OnSharedPreferenceChangeListener, EnterNameListener, TextInputResultListener,
        MapInteractionListener, DialogCallback, SelectionListener, LayerManagerListener, LayerAttachment {

    public FadeButton fadeButton;
    public Location lastLocation;
    public boolean mapInitialized;
    public boolean destroyed;
    public boolean layoutDone;
    public boolean backPressedOnce;
    public boolean stateRestored;
    public MapNetworkCallback networkCallback;
    public boolean fullscreenMode;
    public boolean zoomWithVolumeButtons;
    public RelativeLayout rootLayout;
    public RelativeLayout mapContainer;
    public ScreenTileMapView2 mapView;
    public TextView infoTextView;
    public SMZoomControls zoomControls;
    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public View drawerContent;
    public long lastTouchTime;
    public MapLegendFragment mapLegend;
    public boolean legendVisible;
    public OnMapDatafieldContainer datafieldContainer;
    public BottomPanelHolder bottomPanelHolder;
    public LayerManager layerManager;
    public OverlayManager overlayManager;
    public ActionModeHelper actionModeController;
    public boolean controlsHidden;
    public boolean datafieldsVisible;
    public boolean firstStart;
    public long selectedItemId = -1L;
    public final EventHandler eventHandler = new EventHandler((byte) 20);
    public final ArrayList listeners = new ArrayList<>();
    public boolean followLocation = true;
    public boolean showControls = true;
    public final boolean tabletLayout;
    public final ActivityResultHandler resultHandler;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only the location item and the tracking-dependent entries sit inside the try. If a
        // RemoteException escapes, buildOptionsMenu's items may be partly added, but every item
        // after the catch is still added.
        try {
            // lets the compiler accept the RemoteException handler below
            if (false) {
                throw (RemoteException) null;
            }
            TrackingServiceBinder binder = trackingServiceBinder;
            int stateFlags = binder != null ? binder.service.stateFlags : 0;
            // Bits 0x4 and 0x8 are checked before 0x1000, so when both groups are set the
            // "waiting" icon wins over the "active" one. A null binder gives 0 flags and falls
            // through to the plain icon.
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

            // Receives the same stateFlags used for the icon, so the extra entries and the icon
            // always agree on one snapshot of the service state.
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

        // The search item is added before the group-3 item, but its show-as-action is set only
        // after that item. The item's position in the menu comes from this add call, not from the
        // later setShowAsAction.
        MenuItem searchMenuFake = menu.add(Menu.NONE, 300, 0, R.string.search);
        searchMenuFake.setIcon(R.drawable.jk_tb_search_vector);

        // Group 3 lets this entry be shown or hidden as a group, separately from the Menu.NONE
        // items.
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

        // This null check only guards the cache submenu. The print and data-set submenus below use
        // the returned SubMenu without a check.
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


        // The data-set submenu and both of its items use group 14, so the whole block can be
        // toggled as one group. When the resource flag is false, item ids 340 to 342 never exist.
        if (getResources().getBoolean(R.bool.supportsMapDataSets)) {
            sub = menu.addSubMenu(14, 340, 0, R.string.map_data_sets);
            sub.add(14, 341, 0, R.string.save);
            sub.add(14, 342, 0, R.string.manage);
            sub.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        }

        // Returning true makes the menu show. This happens even when the RemoteException branch
        // cut the location entries short.
        return true;
    }

    @Override
    public final void onDestroy() {
        // Set first so that callbacks still running during teardown can see that the activity is
        // going away.
        destroyed = true;

        ((DefaultLayerManager) layerManager).listener = null;

        if (overlayManager != null) {
            // The added flags record whether a registration took place. Removing only when a flag
            // is set, and then clearing it, keeps a second onDestroy pass from removing a listener
            // twice.
            if (overlayManager.waypointListenerAdded) {
                WaypointStore waypointStore = (WaypointStore) WaypointStore.folderFactory.instance;
                if (waypointStore != null) {
                    waypointStore.removeListener(overlayManager);
                }
                overlayManager.waypointListenerAdded = false;
            }
            if (overlayManager.trackListenerAdded) {
                TrackStore trackStore = (TrackStore) TrackStore.instanceHolder.instance;
                if (trackStore != null) {
                    trackStore.removeListener(overlayManager);
                }
                overlayManager.trackListenerAdded = false;
            }
            overlayManager.preferences.unregisterOnSharedPreferenceChangeListener(overlayManager);
        }
        // The legend registered with three sources. All three are removed together, and
        // legendVisible is reset only when mapLegend exists.
        if (legendVisible) {
            if (mapLegend != null) {
                getWaypointManager().removeListener(mapLegend);
                getTrackingSettings().removeListener(mapLegend);
                getMapSettings().removeListener(mapLegend);
                legendVisible = false;
            }
        }

        ScreenTileMapView2 mv = getMapView();
        // Map resources are released before the network callback and preference listener are
        // unregistered.
        mv.releaseResources();

        // A null networkCallback means none was registered. unregisterNetworkCallback throws
        // IllegalArgumentException for a callback that is not registered, so the null check is
        // needed.
        if (networkCallback != null) {
            Object systemService = getSystemService(Context.CONNECTIVITY_SERVICE);
            ConnectivityManager cm = (ConnectivityManager) systemService;
            cm.unregisterNetworkCallback(this.networkCallback);
        }

        getDefaultPrefs().unregisterOnSharedPreferenceChangeListener(this);

        // Runs only on a real finish. A configuration change also destroys the activity but skips
        // the cache clearing.
        if (isFinishing()) {
            ProviderFactory provider = CoroutineScopes.forActivity(this);
            Application application = getApplication();
            provider.createProvider(application);

            // The cache-directory wipe is launched on the default dispatcher and not awaited, so
            // it may still run after super.onDestroy returns.
            if (!AppFlags.keepCache) {
                File cacheDir = getCacheDir();
                Dispatcher dispatcher = DispatcherHolder.dispatcher;
                CoroutineLauncher.launch(CoroutineScopes.scopeOf(Dispatcher2.Default), null, null,
                        new ClearCacheCoroutine(cacheDir, null, (byte) 0), 3);
            }
        }
        if (bottomPanelHolder != null) {
            bottomPanelHolder.release(this);
        }
        // The superclass teardown runs last, after every listener held by this subclass has been
        // released.
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                FragmentManager fm = getSupportFragmentManager();

                // Back handling follows a fixed priority. The tutorial is dismissed first, then
                // open drawers, then the right embedded fragment, then other tagged fragments,
                // then action modes. Each step consumes the key and stops there.
                Fragment frgTut = fm.findFragmentByTag("frg_tut");
                if (frgTut != null) {
                    androidx.fragment.app.a t = new androidx.fragment.app.a(fm);
                    t.f(R.anim.fade_in, R.anim.fade_out);
                    t.l(frgTut);
                    t.i();
                    return true;
                }

                if (getDrawerLayout().l(Gravity.LEFT)) {
                    getDrawerLayout().b(Gravity.LEFT);
                    return true;
                }
                if (getDrawerLayout().l(Gravity.RIGHT)) {
                    getDrawerLayout().b(Gravity.RIGHT);
                    return true;
                }

                // The right embedded fragment is checked before the generic tag list, so it gets
                // the push animation instead of a fade. It also appears in frgTags, but is never
                // reached there while it exists.
                Fragment frg_emb_frag_right = fm.findFragmentByTag("emb.frag.right");
                if (frg_emb_frag_right != null) {
                    androidx.fragment.app.a t = new androidx.fragment.app.a(fm);
                    t.f(R.anim.push_left_in, R.anim.push_right_out);
                    t.l(frg_emb_frag_right);
                    t.i();
                    return true;
                }

                // The order of this list decides which fragment is removed when several are
                // present. Only the first one found is removed per back press.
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
                    androidx.fragment.app.a t = new androidx.fragment.app.a(fm);
                    t.f(R.anim.fade_in, R.anim.fade_out);
                    t.l(frg);
                    t.i();
                    return true;
                }
                // Inside this block every branch except the final measuring branch returns true.
                // The measuring branch falls through to the busy check, so one back press can both
                // end a measurement and trigger the exit warning.
                if ((actionModeController != null)) {
                    BaseMapActivity act = actionModeController.activity;
                    if (actionModeController.dismissSheet()) {
                        return true;
                    }
                    if (actionModeController.routeActionMode != null) {
                        ActionMode2 am = actionModeController.routeActionMode;
                        if (am != null) {
                            am.finish();
                        }
                        // The reference is cleared even if finish() already cleared it, so the
                        // next back press moves on to the following check.
                        actionModeController.routeActionMode = null;
                        return true;
                    } else if (actionModeController.measureActionMode != null) {
                        ActionMode2 am = actionModeController.measureActionMode;
                        if (am != null) {
                            am.finish();
                        }
                        actionModeController.measureActionMode = null;
                        return true;
                    } else if (actionModeController.isRouteEditing()) {
                        RouteEditActionModeCallback callback = actionModeController.routeEditCallback;
                        if (callback != null) {
                            ActionMode2 am = callback.actionMode;
                            if (am != null) {
                                am.finish();
                            }
                        }
                        actionModeController.routeEditCallback = null;
                        return true;
                    } else if (actionModeController.searchActionMode != null) {
                        ActionMode2 am = actionModeController.searchActionMode;
                        am.finish();
                        actionModeController.searchActionMode = null;
                        return true;
                    } else if (actionModeController.dismissSearch()) {
                        return true;
                    } else if (((act.trackingServiceBinder != null ? act.trackingServiceBinder.service.stateFlags : 0) & 0x840) > 0) {
                        FragmentManager actFm = act.getSupportFragmentManager();
                        Fragment frg2 = actFm.findFragmentByTag("frag_nav_sups_on_map");
                        if (frg2 != null) {
                            BundleUtils.removeFragment(actFm, frg2);
                        }
                        TrackingServiceBinder binder = act.trackingServiceBinder;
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
                                BundleUtils.removeFragment(frgMan, frgSto);
                            } else {
                                ActionMode2 am = mc.actionMode;
                                if (am != null) {
                                    am.finish();
                                }
                            }
                        }
                    }
                }
                // Double-press exit: the first press shows a toast and sets backPressedOnce, and
                // the second press exits. Nothing shown here ever resets the flag.
                if (showWarningIfBusy()) {
                    if (!backPressedOnce) {
                        Toast.makeText(this, R.string.press_back_once_more_to_finish, Toast.LENGTH_SHORT)
                                .show();
                        backPressedOnce = true;
                    } else {
                        exitApplication();
                    }
                    return true;
                }

                // Returning false without calling super lets the system handle back normally when
                // nothing needed dismissing and showWarningIfBusy reported false.
                return false;
            case KeyEvent.KEYCODE_L:
                getDrawerLayout().p(Gravity.RIGHT);
                return true;
            case KeyEvent.KEYCODE_SEARCH:
                ActionModeHelper helper = actionModeController;
                // A second search key press while search mode is active is still consumed, but it
                // does not start another action mode.
                if (helper != null && helper.searchActionMode == null) {
                    helper.dismissSheet();
                    BaseMapActivity act = helper.activity;
                    helper.searchActionMode = act.startSupportActionMode(
                            new SearchActionModeCallback(act));
                    return true;
                }
                return true;
            case KeyEvent.KEYCODE_C:
                // Controls are forced visible only when location following is off. In both cases
                // the key is consumed.
                if (!followLocation) {
                    setControlsVisible(true);
                    return true;
                }
                return true;
            // D and R both toggle recording.
            case KeyEvent.KEYCODE_D:
            case KeyEvent.KEYCODE_R:
                toggleTrackRecording();
                return true;
            case KeyEvent.KEYCODE_N:
                NavigationHelper.openNavigation(this, trackingServiceBinder);
                return true;
            case KeyEvent.KEYCODE_T:
                openTripMaster();
                return true;
            case KeyEvent.KEYCODE_W:
                WaypointStore waypointStore = (WaypointStore) WaypointStore.folderFactory.create(this);
                FixedVector2 center = MapViewUtils.centerPointOf(getMapView());
                long ts = System.currentTimeMillis();
                String baseName = getString(R.string.track_record);
                String name = waypointStore.nextFreeName(baseName);
                // The -1 id marks the waypoint as not stored yet.
                Waypoint wp = new Waypoint(-1L, name, center.lat, center.lon, false, ts, -1);
                wp.sequence = 3;

                Object systemService = getSystemService(Context.CONNECTIVITY_SERVICE);
                ConnectivityManager cm = (ConnectivityManager) systemService;
                NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
                // A waypoint with one of these transports active is added through a coroutine on
                // the main dispatcher. Without a network, onWaypointCreated is called right away
                // on this thread.
                if ((nc != null) && (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) || nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN) || nc.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN))) {
                    ActivityCoroutineScope scope = DateParser.lifecycleScope(this);
                    Dispatcher dispatcher = DispatcherHolder.dispatcher;
                    CoroutineLauncher.launch(scope, MainDispatchers.main, null,
                            new AddWaypointJob(wp, this, waypointStore, null, (byte) 24), 2);
                    return true;
                }
                onWaypointCreated(waypointStore, BaseMapActivity.this, wp);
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
                moveCursor(PanDirection.UP);
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                moveCursor(PanDirection.DOWN);
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                moveCursor(PanDirection.LEFT);
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                moveCursor(PanDirection.RIGHT);
                return true;
            // Volume keys are consumed only while zoomWithVolumeButtons is set. Otherwise they
            // break out to super, so the device volume still changes.
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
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

        // Only unhandled keys and volume keys without zoom reach the superclass.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onLongPress(float x, float y) {
        ActionModeHelper amController = actionModeController;
        if (amController != null) {
            ScreenTileMapView2 mv = amController.mapView;
            BaseMapActivity act = amController.activity;
            Vibrator vibe = amController.vibrator;

            if (amController.isRouteEditing()) {
                RouteEditActionModeCallback ctrlcb = amController.routeEditCallback;
                if (ctrlcb != null && ctrlcb.editing) {
                    RouteOverlay overlay = ctrlcb.editRouteOverlay;
                    ScreenTileMapView2 mv2 = ctrlcb.activity.currentMapView();
                    // A hit makes findPointAt return an index. An index of -1 means no point was
                    // hit, and the press then falls through to the measure check and the later
                    // branches.
                    if (overlay.editable && !overlay.points.isEmpty()) {
                        ResponseSink i = overlay.findPointAt(x, y, mv2);
                        overlay.selectedPoint = i != null ? (FixedVector2) i.item : null;
                        overlay.selectedIndex = i != null ? i.index : -1;
                        if (overlay.selectedIndex != -1) {
                            overlay.setDragging(true);
                            overlay.updateDragPosition(mv2, overlay.dragX, overlay.dragY);
                            // The 50 ms haptic pulse confirms that a point was grabbed for
                            // dragging.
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
                        ScreenTileMapView2 mv2 = c.activity.currentMapView();
                        // The selection is reset before the hit test, so a miss leaves no stale
                        // selected point.
                        measureOverlay.selectedIndex = -1;
                        ResponseSink i = measureOverlay.findPointAt(x, y, mv2);
                        if (i != null) {
                            measureOverlay.selectedIndex = i.index;
                            measureOverlay.selectedPoint = (FixedVector2) i.item;
                            measureOverlay.setDragging(true);
                            measureOverlay.updateDragPosition(mv2, measureOverlay.dragX, measureOverlay.dragY);
                            mv2.invalidate();
                            vibe.vibrate(VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE));
                            return true;
                        }
                    }
                }
            }
            FragmentManager fm = act.getSupportFragmentManager();
            Fragment existing = fm.findFragmentByTag("frag_calc_route_on_map");
            // While the route-calculation fragment is shown, the long press is consumed without
            // placing a marker.
            if ((existing != null ? (EditStartHandler) existing : null) != null) {
                FragmentManager fm1 = act.getSupportFragmentManager();
                Fragment existing1 = fm1.findFragmentByTag("frag_calc_route_on_map");
                if (existing1 != null) {
                    EditStartHandler fragment1 = (EditStartHandler) existing1;
                }
                return true;
            } else {
                // A long press adds no new marker while a route action mode is open, during route
                // editing or while measuring.
                if (amController.longPressEnabled && !amController.isRouteEditing()) {
                    ActionMode2 am = amController.routeActionMode;
                    if (am != null) {
                        return true;
                    } else if (!amController.isMeasuring()) {
                        amController.pressStartTime = System.currentTimeMillis();
                        OverlayManager ol = act.getOverlayManager();
                        if (ol != null) {
                            FixedVector2 gp = new FixedVector2();
                            // The screen point is turned into a geographic point and normalized
                            // before use. It is then stored in overlay 25 as the marked location
                            // and centered on the map.
                            mv.screenToGeo(x, y, gp);
                            gp.normalize();
                            MapOverlay2 overlay = ol.getOverlay(25);
                            ((MarkedLocationOverlay) overlay).location = gp;
                            mv.centerOn(gp.lat, gp.lon, true);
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
        // Follows super so that the activity's stored intent is updated before handleLaunchIntent
        // reads the new one.
        handleLaunchIntent(intent);
    }
}
