/*
 * Opens the map activity on a layer database built anew and checks the built-in layers it lists
 * and draws. Tests point a layer's base URL at a local tile or WMS server by updating the layers
 * table, open the map through openMap, then drive the layer panel through the options menu and
 * through rows found by MapTestSupport. drawUntil renders frames until the local server has
 * recorded a request. The servers, the map view and its tile downloads are shut down after each
 * test.
 */
package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.miberen.mapapp.overlays.MVUMOverlay;
import com.miberen.mapapp.overlays.USGSTrailsOverlay;
import com.miberen.northamerica.free.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;

import java.util.concurrent.TimeUnit;

import stubs.tiles.StandInTileServer;
import stubs.wms.StandInWmsServer;
import unnamed.GeoPoint4;
import unnamed.LayerDao;
import unnamed.TileProvider;

/** A fresh install's layer database holds the built-in layers, and its map opens the first base layer. */
@RunWith(RobolectricTestRunner.class)
public class BuiltInLayersTest {
    /**
     * Set only by tests that need tiles; stop() skips it when it is null.
     */
    private StandInTileServer server;
    /**
     * Kept from openMap so that stop() can destroy the view.
     */
    private ScreenTileMapView2 view;

    private StandInWmsServer wms;
    /**
     * Kept so that a test can drive the activity's lifecycle, such as the pause that stores the
     * chosen layer.
     */
    private org.robolectric.android.controller.ActivityController<NorthAmericaFMActivity> controller;

    @After
    public void stop() throws Exception {
        // After destroy, waits up to 10 s for the download executor of the tile layer manager's
        // tertiary provider to terminate, so no download is still running when the servers stop or
        // the next test starts.
        if (view != null) {
            view.destroy();
            ((TileProvider) view.tileLayerManager.tertiary).downloadExecutor.awaitTermination(10, TimeUnit.SECONDS);
        }
        if (server != null) {
            server.stop();
        }
        if (wms != null) {
            wms.stop();
        }
    }

    /** Points the built-in layer of the class at a stand-in server through its base URL option. */
    private static void setBaseUrl(LayerDao store, Class<?> layerClass, String url) {
        // Updates the "burl" column of every row whose class column holds the layer class's name;
        // the layer then builds its tile URLs from this base.
        ContentValues cv = new ContentValues();
        cv.put("burl", url);
        store.database.update("layers", cv, "class=?", new String[]{layerClass.getName()});
    }

    private NorthAmericaFMActivity openMap(Application app) {
        // The map binds TrackingService. The shadow hands this service's binder to that bind, so
        // the map connects without the service being started by the system.
        TrackingService service = Robolectric.buildService(TrackingService.class).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, TrackingService.class), service.onBind(new Intent()));
        // lic.accepted is stored as true before the map opens.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("lic.accepted", true).commit();
        // The start-location extra passes the point 39, -105 to the map.
        controller = Robolectric.buildActivity(NorthAmericaFMActivity.class,
                new Intent(app, NorthAmericaFMActivity.class).putExtra("map_start_location", new GeoPoint4(39.0, -105.0)));
        NorthAmericaFMActivity map = controller.setup().get();
        // Runs the work queued during setup.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        view = map.findViewById(R.id.mapview);
        // A 512 × 512 layout gives the view the size it needs to work out tiles and draw them.
        view.layout(0, 0, 512, 512);
        return map;
    }

    /** Draws the map until the server got a request (tiles load in the background), or 10 s. */
    private void drawUntil(java.util.function.BooleanSupplier asked) throws InterruptedException {
        // Drawing onto a real ARGB bitmap canvas lets draw run in full.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(512, 512,
                android.graphics.Bitmap.Config.ARGB_8888));
        // Up to 200 draws 50 ms apart, about 10 s in all. Each draw can queue tile requests, which
        // background threads send.
        for (int i = 0; i < 200 && !asked.getAsBoolean(); i++) {
            view.draw(canvas);
            Thread.sleep(50);
        }
    }

    @Test
    public void freshInstallMapShowsTheDefaultBuiltInLayerFromTheTileServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StandInTileServer.start(0);
        // Clearing the held DAO makes get build the layer database from scratch, as on a fresh
        // install.
        LayerDao.HOLDER.instance = null;
        LayerDao store = (LayerDao) LayerDao.HOLDER.get(app);
        // Base layers are the rows with overlay=0, listed in insertion order by _id.
        assertEquals("[USGS National Map Topo, US Topo (traditional DRG), US Topo quads with orthoimagery,"
                + " USGS Lidar hillshade, USGS NAIP Plus imagery, NOAA nautical charts, Mexico topographic maps 1:20k/1:50k,"
                + " USFS FSTopo forest maps, FAA VFR sectional charts]",
                store.queryLayerRecords("overlay=0", null, "_id ASC").toString());
        setBaseUrl(store, USNationalMapUSGSTopoTCInfo.class, server.baseUrl());
        openMap(app);
        // The map opens the first base layer in that list.
        assertTrue(view.getTiledMapLayer() instanceof USNationalMapUSGSTopoTCInfo);
        // The arguments 12, 845, 1552 produce the path 12/1552/845 after the base URL, so the
        // third argument comes before the second.
        assertEquals(server.baseUrl() + "12/1552/845", view.getTiledMapLayer().buildUrl(12, 845, 1552));
        drawUntil(() -> !server.requests().isEmpty());
        // The first request the server records has a path starting with /tile/.
        assertTrue(server.requests().get(0).startsWith("/tile/"));
    }

    /** Cache map on a built-in layer: the layer may be cached, so a free user meets the go-pro dialog, not "can't be cached". */
    @Test
    public void cacheMapOnABuiltInLayerAsksAFreeUserToGoPro() {
        Application app = RuntimeEnvironment.getApplication();
        LayerDao.HOLDER.instance = null;
        NorthAmericaFMActivity map = openMap(app);
        // RoboMenuItem lets the item id be handed straight to onOptionsItemSelected, with no menu
        // inflated; the idle commits the dialog it shows.
        map.onOptionsItemSelected(new RoboMenuItem(18));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map.getSupportFragmentManager().findFragmentByTag("dialog") instanceof unnamed.GoProDialogFragment);
    }

    @Test
    public void overlaySwitchOnTheMapPutsTheBuiltInOverlayOnAndOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        wms = StandInWmsServer.start(0);
        LayerDao.HOLDER.instance = null;
        LayerDao store = (LayerDao) LayerDao.HOLDER.get(app);
        setBaseUrl(store, USGSTrailsOverlay.class, wms.baseUrl());
        NorthAmericaFMActivity map = openMap(app);
        // Opens the layer panel, whose rows are then looked up by their labels.
        map.onOptionsItemSelected(new RoboMenuItem(1));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The contours row shows that overlays are listed in the panel.
        assertTrue(MapTestSupport.layerToggleRow(map, "Elevation contours (National Map)") != null);

        // Tapping the trails row puts that overlay on the view and checks the row.
        MapTestSupport.layerToggleRow(map, "USGS trails").performClick();
        assertTrue(view.getTiledOverlay() instanceof USGSTrailsOverlay);
        assertTrue(MapTestSupport.layerToggleRow(map, "USGS trails").isChecked());
        drawUntil(() -> !wms.getMaps().isEmpty());
        StandInWmsServer.GetMap getMap = wms.getMaps().get(0);
        // The local WMS server records each GetMap request: the trails overlay asks for layer "0"
        // in images 256 pixels wide.
        assertEquals("0", getMap.layers);
        assertEquals(256, getMap.width);

        // A second tap takes the overlay off.
        MapTestSupport.layerToggleRow(map, "USGS trails").performClick();
        assertNull(view.getTiledOverlay());
    }

    @Test
    public void choosingAnotherBaseLayerOnTheMapShowsItAndStoresIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StandInTileServer.start(0);
        LayerDao.HOLDER.instance = null;
        setBaseUrl((LayerDao) LayerDao.HOLDER.get(app), USTopoTileCacheInfo.class, server.baseUrl());
        NorthAmericaFMActivity map = openMap(app);
        map.onOptionsItemSelected(new RoboMenuItem(1));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The pick shows the new layer at once, and the panel closes after a delay that the 400 ms
        // idle below runs past.
        MapTestSupport.layerToggleRow(map, "US Topo (traditional DRG)").performClick();
        assertTrue(view.getTiledMapLayer() instanceof USTopoTileCacheInfo);
        // the panel closes after the choice
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(400, TimeUnit.MILLISECONDS);
        assertNull(map.getSupportFragmentManager().findFragmentByTag("layerToggle"));
        // a pick, then Close and the panel again within the 300 ms: the panel shown stays
        map.onOptionsItemSelected(new RoboMenuItem(1));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // This pick starts another delayed close. Close then removes the panel at once, and the
        // panel reopened next must survive that pending close.
        MapTestSupport.layerToggleRow(map, "USGS National Map Topo").performClick();
        map.getSupportFragmentManager().findFragmentByTag("layerToggle").getView().findViewById(R.id.bt_close).performClick();
        map.onOptionsItemSelected(new RoboMenuItem(1));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(400, TimeUnit.MILLISECONDS);
        assertTrue(view.getTiledMapLayer() instanceof USNationalMapUSGSTopoTCInfo);
        assertNotNull(map.getSupportFragmentManager().findFragmentByTag("layerToggle"));
        // On pause the map stores the id of the layer in use under map.layer.id.
        controller.pause();
        assertEquals(view.getTiledMapLayer().id,
                PreferenceManager.getDefaultSharedPreferences(app).getLong("map.layer.id", -1L));
    }

    @Test
    public void aGroupFoldedOnTheLayerSwitchStaysFoldedWhenItComesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StandInTileServer.start(0);
        NorthAmericaFMActivity map = openMap(app);
        map.onOptionsItemSelected(new RoboMenuItem(1));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MapTestSupport.layerToggleRow(map, "US Topo (traditional DRG)") != null);
        // The row labelled with the world string heads a group; tapping it folds the group and
        // hides its US Topo row.
        MapTestSupport.layerToggleRow(map, app.getString(R.string.world)).performClick();
        assertNull(MapTestSupport.layerToggleRow(map, "US Topo (traditional DRG)"));

        map.getSupportFragmentManager().findFragmentByTag("layerToggle").getView().findViewById(R.id.bt_close).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Close removes the panel fragment; reopening builds a new one, which must keep the group
        // folded.
        assertNull(map.getSupportFragmentManager().findFragmentByTag("layerToggle"));
        map.onOptionsItemSelected(new RoboMenuItem(1));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(MapTestSupport.layerToggleRow(map, "US Topo (traditional DRG)"));
        // The trails row is still listed after the fold.
        assertTrue(MapTestSupport.layerToggleRow(map, "USGS trails") != null);
    }

    @Test
    public void motorVehicleUseMapOverlayAsksTheForestServiceWmsForItsLayers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        wms = StandInWmsServer.start(0);
        LayerDao.HOLDER.instance = null;
        // Points the MVUM overlay's base URL at the local WMS server.
        setBaseUrl((LayerDao) LayerDao.HOLDER.get(app), MVUMOverlay.class, wms.baseUrl());
        NorthAmericaFMActivity map = openMap(app);
        map.onOptionsItemSelected(new RoboMenuItem(1));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        MapTestSupport.layerToggleRow(map, "Motor vehicle use maps (USFS)").performClick();
        assertTrue(view.getTiledOverlay() instanceof MVUMOverlay);
        drawUntil(() -> !wms.getMaps().isEmpty());
        // The overlay asks for this whole list of layers in one GetMap request.
        assertEquals("1,2,5,7,8,11,13", wms.getMaps().get(0).layers);

        // the overlays tab's clear map button takes it off
        android.view.View panel = map.getSupportFragmentManager().findFragmentByTag("layerToggle").getView();
        ((com.google.android.material.tabs.TabLayout) panel.findViewById(R.id.tablayout)).getTabAt(1).select();
        // Tab 1 of the panel holds the clear-map button, which removes the overlay from the view.
        panel.findViewById(R.id.bt_clear_map).performClick();
        assertNull(view.getTiledOverlay());
        // its row is unchecked with it, so the next tap puts it on again
        assertFalse(MapTestSupport.layerToggleRow(map, "Motor vehicle use maps (USFS)").isChecked());
    }
}
