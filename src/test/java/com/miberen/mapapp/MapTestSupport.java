package com.miberen.mapapp;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miberen.northamerica.free.R;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import unnamed.CoroutineScopes;
import unnamed.DrawerListItem;
import unnamed.LayerDatabaseHelper;
import unnamed.LayerDao;
import unnamed.LayerDaoTest;
import unnamed.LayerListFragment;
import unnamed.AppEnvironment;
import unnamed.ModifierUtils;
import unnamed.PluginLoader;
import unnamed.TileProvider;

/** The main map's surroundings as a device gives them: the tracking service to bind, a stored map layer. */
public final class MapTestSupport {
    private MapTestSupport() {
    }

    /** FileProvider keeps its roots from the first test's data folders; a new device has none. */
    public static void forgetFileProviderRoots() throws ReflectiveOperationException {
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** Gives the map the tracking service's binder, as the map gets it when it binds the service on a device. */
    /** The test's own purchase (the billing stand-in answers unpaid otherwise), waited for until billing reports it. */
    public static void becomeBuyer(Application app) throws InterruptedException {
        com.android.billingclient.api.StandInBillingClient.recordPurchase(app.getPackageName(), "pro_version", System.currentTimeMillis());
        unnamed.BillingManager billing = (unnamed.BillingManager) CoroutineScopes.getFeatures(app).createProvider(app);
        billing.request(app, (unnamed.ResultCallback) r -> { });
        // the purchase query answers off the main thread
        for (int i = 0; i < 500 && !billing.isPremium(app); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        org.junit.Assert.assertTrue(billing.isPremium(app));
    }

    /** A device without purchases again: the stand-in's record and the app's cached billing state are dropped. */
    public static void forgetPurchases() throws ReflectiveOperationException {
        com.android.billingclient.api.StandInBillingClient.clearPurchases();
        unnamed.ProductStore.INSTANCE = null;
        ModifierUtils.licensed = false;
        ModifierUtils.premiumUnlocked = false;
        AppEnvironment.fullVersionUnlocked = false;
        java.lang.reflect.Field f = unnamed.BillingFactory.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(unnamed.BillingFactory.holder, null);
    }

    public static TrackingService bindTrackingService(Application app) {
        // a new device: no track database (and no unsaved recording) left from an earlier test
        unnamed.TrackDatabase.holder.instance = null;
        TrackingService service = Robolectric.buildService(TrackingService.class).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, TrackingService.class), service.onBind(new Intent()));
        return service;
    }

    /** Gives a screen the long-running task service's binder, as it gets it when it binds the service on a device. */
    public static void bindTaskService(Application app) {
        com.miberen.mapapp.lrt.LongRunningTaskService service = Robolectric.buildService(com.miberen.mapapp.lrt.LongRunningTaskService.class).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, com.miberen.mapapp.lrt.LongRunningTaskService.class),
                new ComponentName(app, com.miberen.mapapp.lrt.LongRunningTaskService.class), service.onBind(new Intent()));
    }

    /**
     * Stores a layer whose tiles come from baseUrl (zooms minZoom to 15) as the last used map, with the
     * licence terms accepted as the user's accept stores them; returns the layer's id.
     */
    public static long storeLastUsedLayer(Application app, String baseUrl, int minZoom) {
        LayerDao.HOLDER.instance = null;
        LayerDao store = (LayerDao) LayerDatabaseHelper.getDatabaseHelper(app);
        ContentValues cv = new ContentValues();
        cv.put("label", "Topo");
        cv.put("class", LayerDaoTest.TestLayer.class.getName());
        cv.put("overlay", 0);
        cv.put("hidden", 0);
        cv.put("burl", baseUrl);
        cv.put("lc_name", "topo");
        cv.put("img_ext", ".png");
        cv.put("min_zoom", minZoom);
        cv.put("max_zoom", 15);
        long id = store.database.insert("layers", "_id", cv);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("lic.accepted", true).putLong("map.layer.id", id).commit();
        return id;
    }

    /**
     * Opens the map's drawer, taps the entry titled title and closes the drawer, as the tap starts
     * closing it (its slide runs no frames here, so it ends at once): the entry's action runs when
     * the drawer has closed. Returns whether the drawer shows that entry.
     */
    /** The row showing the label in a tab of the map's layer toggle panel (menu item 1), laid out as shown; null if none. */
    public static CheckedTextView layerToggleRow(FragmentActivity map, String label) throws InterruptedException {
        Fragment toggle = map.getSupportFragmentManager().findFragmentByTag("layerToggle");
        // the tabs load their lists off the main thread
        for (int i = 0; i < 500 && toggle.getChildFragmentManager().getFragments().stream().anyMatch(tab -> ((LayerListFragment) tab).adapter == null); i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        toggle = map.getSupportFragmentManager().findFragmentByTag("layerToggle");
        for (Fragment tab : toggle.getChildFragmentManager().getFragments()) {
            RecyclerView list = ((LayerListFragment) tab).getRecyclerView();
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 5000);
            for (int i = 0; i < list.getChildCount(); i++) {
                CheckedTextView row = (CheckedTextView) list.getChildAt(i);
                if (label.contentEquals(row.getText())) {
                    return row;
                }
            }
        }
        return null;
    }

    public static boolean clickDrawerEntry(FragmentActivity map, int title) {
        DrawerLayout drawerLayout = map.findViewById(R.id.drawer_layout);
        drawerLayout.openDrawer(Gravity.LEFT, false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ListView drawer = map.findViewById(R.id.nav_list);
        boolean shown = false;
        for (int p = 0; p < drawer.getCount(); p++) {
            if (map.getString(title).equals(((DrawerListItem) drawer.getItemAtPosition(p)).title)) {
                shown = true;
                drawer.performItemClick(drawer.getAdapter().getView(p, null, drawer), p, p);
            }
        }
        drawerLayout.closeDrawer(Gravity.LEFT, false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    /**
     * Long-presses the middle of the map as the user does: holds until the point's sheet shows, then lifts.
     * The lift counts as a tap too, and a tap closes a sheet shown more than 2 s ago by the wall clock, so
     * the finger comes up as the sheet shows, not after the looper's further frames (slow on a loaded machine).
     */
    public static void longPressMapCentre(FragmentActivity map) {
        ScreenTileMapView2 view = map.findViewById(R.id.mapview);
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 0; i < 200 && map.getSupportFragmentManager().findFragmentByTag("bottom_sheet_frag") == null; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Runs the app start's initializers as AppInitCoroutine does: GDAL's and PROJ's files into the defs folder. */
    public static void runStartInitializers(Application app) {
        for (PluginLoader init : CoroutineScopes.getFeatures(app).getPreferenceItems(app)) {
            init.initialize(app, ModifierUtils.getCacheRoot(app));
        }
    }

    /** Stops a map view and waits for its tile threads, so no tile work runs on into the next test. */
    public static void stopTileThreads(ScreenTileMapView2 map) throws InterruptedException {
        map.destroy();
        ((TileProvider) map.tileLayerManager.tertiary).executor.awaitTermination(10, TimeUnit.SECONDS);
    }

    /** The map view inside a window's view tree, or null. */
    public static ScreenTileMapView2 findMap(View v) {
        if (v instanceof ScreenTileMapView2) return (ScreenTileMapView2) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ScreenTileMapView2 m = findMap(((ViewGroup) v).getChildAt(i));
                if (m != null) return m;
            }
        }
        return null;
    }
}
