/*
 * Drives the map screen end to end under Robolectric. Each test seeds preferences or database
 * rows, launches the map activity through open or start, and then acts through clicks, touches and
 * menu ids. It pumps the main looper so posted work has run before each assertion. Tests with
 * native graphics draw the map into bitmaps and poll with short sleeps, because tiles and the
 * snapshot arrive asynchronously. stopTiles ends such tests so the loader executors are shut down.
 */
package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.miberen.mapapp.jpc.JPCCachedMapsListActivity;
import com.miberen.mapapp.lists.RouteListActivity;
import com.miberen.mapapp.lists.TrackListActivity;
import com.miberen.mapapp.lists.WaypointListActivity;
import com.miberen.mapapp.mapdatasets.MapDataSetsListActivity;
import com.miberen.mapapp.messages.MessageListActivity;
import com.miberen.mapapp.prefs.V11OptionsActivity;
import com.miberen.mapapp.ui.SMZoomControls;
import com.miberen.northamerica.free.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.tiles.StandInTileServer;
import unnamed.GeoPoint4;
import unnamed.LayerDatabaseHelper;
import unnamed.LayerId;
import unnamed.LayerDao;
import unnamed.LayerDaoTest;
import unnamed.ModifierUtils;
import unnamed.TileProvider;
import unnamed.TiledOverlayStateFragment;

/** What the user does on the open map: zoom and drag, tiles, the menus, the snapshot, the legend. */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {
    /**
     * The application whose preferences and database every launch in this class reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Native graphics sets up its JNI classes on first use, which must not happen first on a tile thread. */
    @Before
    public void warmUpGraphics() {
        // A 2 x 2 ARGB_8888 bitmap holds 4 pixels of 4 bytes each, so the 16-byte buffer fits
        // copyPixelsToBuffer exactly; creation, pixel copy and PNG encoding each touch a different
        // native path.
        Bitmap b = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        b.copyPixelsToBuffer(ByteBuffer.allocate(16));
        b.compress(Bitmap.CompressFormat.PNG, 100, new ByteArrayOutputStream());
    }

    /** Stops the map's tile loading and waits for its loader threads, so none outlives the test. */
    private static void stopTiles(ScreenTileMapView2 view) throws InterruptedException {
        // destroy runs first, then each of the loader's two executors gets up to 10 s to finish;
        // awaitTermination's result is not checked, so a timeout here does not fail the test.
        view.destroy();
        // The cast expects tileLayerManager's tertiary field to hold the TileProvider; anything
        // else ends the test with a ClassCastException.
        TileProvider loader = (TileProvider) view.tileLayerManager.tertiary;
        loader.executor.awaitTermination(10, TimeUnit.SECONDS);
        loader.downloadExecutor.awaitTermination(10, TimeUnit.SECONDS);
    }

    /** Opens the map as MainMapTest does, on a layer whose tiles come from baseUrl, at (45.5, -73.6). */
    private NorthAmericaFMActivity open(String baseUrl) {
        // The layer stored here is the last-used layer that the launch in start picks up.
        MapTestSupport.storeLastUsedLayer(app, baseUrl, 0);
        return start();
    }

    private NorthAmericaFMActivity start() {
        MapTestSupport.bindTrackingService(app);
        // commit writes synchronously, so the flag is stored before the activity built below reads
        // its preferences.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("lic.accepted", true).commit();
        // This extra is why the map opens centred on (45.5, -73.6), the point from which the drag,
        // tile and legend tests compute their expectations.
        Intent start = new Intent(app, NorthAmericaFMActivity.class)
                .putExtra("map_start_location", new GeoPoint4(45.5, -73.6));
        // setup drives the activity from create through resume and makes it visible; the idle
        // after it runs the tasks the activity posted to the main looper meanwhile.
        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return map;
    }

    private static void drag(ScreenTileMapView2 view, float fromX, float toX) {
        // All three events share down time t, step 100 ms apart and stay at y = 100; a toX smaller
        // than fromX pulls the map left, which moves the centre east.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    @Test
    public void zoomButtonsAndADragChangeTheShownArea() {
        NorthAmericaFMActivity map = open("http://127.0.0.1:1/tile/");
        ScreenTileMapView2 view = map.findViewById(R.id.mapview);
        SMZoomControls zoom = map.findViewById(R.id.zoom_controls);
        // Dragging from x = 200 to x = 100 moves the content 100 px left.
        drag(view, 200, 100);
        GeoPoint4 centre = new GeoPoint4(0, 0);
        // getMapCenter writes the centre into the point passed to it.
        view.getMapCenter(centre);
        // 100 px at zoom 12 (256 * 4096 px for 360 degrees) show what lay 0.034 degrees east
        assertEquals(-73.566, centre.longitude, 0.001);
        // Worked: -73.6 + 100 * 360 / 1048576 = -73.6 + 0.0343 ≈ -73.566; latitude stays at 45.5
        // because the drag is purely horizontal.
        assertEquals(45.5, centre.latitude, 0.01);
        int z = view.getZoomLevel();
        // Two zoom-ins and one zoom-out leave a net change of one level from z; the idle lets the
        // posted zoom changes reach both the view and the level label.
        zoom.zoomInButton.performClick();
        zoom.zoomInButton.performClick();
        zoom.zoomOutButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(z + 1, view.getZoomLevel());
        assertEquals(String.valueOf(z + 1), zoom.zoomLevelView.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tilesAreDrawnFromTheCacheElseFetchedFromTheTileServerAndStored() throws Exception {
        StandInTileServer server = StandInTileServer.start(0);
        try {
            // The cache is laid out as tilecache/topo/zoom/x/y.png, so the red tile written here
            // for 12/1210/1465 before launch is the centre tile, found on disk.
            File cache = new File(ModifierUtils.getCacheRoot(app), "tilecache/topo/12");
            Bitmap red = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
            red.eraseColor(Color.RED);
            // mkdirs creates both the zoom and the x folders, because FileOutputStream does not
            // create parent directories.
            new File(cache, "1210").mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(cache, "1210/1465.png"))) {
                red.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ScreenTileMapView2 view = open(server.baseUrl()).findViewById(R.id.mapview);
            // The right-hand neighbour is not cached, so it has to be requested from the server
            // and written to this path.
            File fetched = new File(cache, "1211/1465.png");
            // The centre (45.5, -73.6) lies in tile 12/1210/1465 at 0.596 of its width and 0.353 of its height
            // (256 px a tile): 12/1211/1465 begins 104 px right of it, 12/1210/1464 ends 90 px above, 12/1210/1466
            // begins 166 px below; each shows the colour the tile server gives its z/x/y.
            int cx = view.getWidth() / 2;
            int cy = view.getHeight() / 2;
            // ORing in 0xFF000000 forces full alpha, so each expected value can match an opaque
            // pixel read back with getPixel.
            int right = 0xFF000000 | StandInTileServer.colorOf(12, 1211, 1465);
            int above = 0xFF000000 | StandInTileServer.colorOf(12, 1210, 1464);
            int below = 0xFF000000 | StandInTileServer.colorOf(12, 1210, 1466);
            Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            // Each probe sits 20 px inside its neighbour tile, clear of the tile edges: 124 = 104
            // + 20 to the right, 110 = 90 + 20 above and 186 = 166 + 20 below.
            for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && !(fetched.exists()
                    && shot.getPixel(cx + 124, cy) == right && shot.getPixel(cx, cy - 110) == above && shot.getPixel(cx, cy + 186) == below); ) {
                // Each pass sleeps 50 ms, runs pending main-looper tasks and redraws into shot;
                // the loop ends after 10 s, or sooner once the fetched file exists and all three
                // probes match.
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                view.draw(new Canvas(shot));
            }
            // These asserts repeat the loop's condition, so a timeout fails on the first unmet
            // check instead of passing silently.
            assertTrue(fetched.length() > 0);
            assertTrue(server.requests().contains("/tile/12/1211/1465"));
            // The absence of any request for 12/1210/1465 shows that the red centre tile came from
            // the cache.
            assertFalse(server.requests().contains("/tile/12/1210/1465"));
            assertEquals(Color.RED, shot.getPixel(cx, cy));
            assertEquals(right, shot.getPixel(cx + 124, cy));
            assertEquals(above, shot.getPixel(cx, cy - 110));
            assertEquals(below, shot.getPixel(cx, cy + 186));
            // The executors are stopped here, inside the try, so this happens before server.stop
            // runs in the finally block.
            stopTiles(view);
        } finally {
            server.stop();
        }
    }

    @Test
    public void aTouchOnTheDrawersTitleOpensAboutOnceTheDrawerHasClosed() {
        // This test builds the activity itself, without the start-location extra, and calls
        // visible() after setup.
        MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        MapTestSupport.bindTrackingService(app);
        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class,
                new Intent(app, NorthAmericaFMActivity.class)).setup().visible().get();
        DrawerLayout drawerLayout = map.findViewById(R.id.drawer_layout);
        // the drawer's slide animations don't run here: they are ended at once
        drawerLayout.openDrawer(Gravity.LEFT, false);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN reaches the title, and nothing is started while the drawer is still
        // open.
        map.findViewById(R.id.tv_title).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertNull(shadowOf(map).getNextStartedActivity());
        drawerLayout.closeDrawer(Gravity.LEFT, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The About screen appears only after the drawer has closed and the looper has been idled.
        Intent about = shadowOf(map).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // its version line shows the pom's version (the manifest's versionName and versionCode)
        AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // The expected text joins the version name with the version code in brackets.
        assertEquals("Version : 0.1-SNAPSHOT (1)", ((TextView) aboutActivity.findViewById(R.id.version)).getText().toString());
    }

    @Test
    public void menuItemsStartTheScreensTheyName() {
        NorthAmericaFMActivity map = open("http://127.0.0.1:1/tile/");
        // items and screens pair up by index; getNextStartedActivity takes each intent off the
        // queue, so every check sees only the launch from the click just before it.
        int[] items = {19, 342};
        Class<?>[] screens = {JPCCachedMapsListActivity.class, MapDataSetsListActivity.class};
        for (int i = 0; i < items.length; i++) {
            assertTrue(shadowOf(map).clickMenuItem(items[i]));
            assertEquals(screens[i].getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
        }
        // Drawer entries are found by their string resource and pair up by index with
        // drawerScreens; map data sets is reached from both the menu and the drawer.
        int[] entries = {R.string.tripmaster, R.string.waypoints, R.string.tracks, R.string.routes, R.string.map_data_sets,
                R.string.manage_layers, R.string.preferences, R.string.Help};
        Class<?>[] drawerScreens = {TripMasterActivity.class, WaypointListActivity.class, TrackListActivity.class,
                RouteListActivity.class, MapDataSetsListActivity.class, ManageLayersListFragmentActivity.class,
                V11OptionsActivity.class, HelpActivity.class};
        for (int i = 0; i < entries.length; i++) {
            assertTrue(MapTestSupport.clickDrawerEntry(map, entries[i]));
            assertEquals(drawerScreens[i].getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
        }
        // choose map shows the layer switch on the map, tutorial the tutorial
        // no messages came at the start (StartJobsTest has them): the drawer offers none
        assertFalse(MapTestSupport.clickDrawerEntry(map, R.string.messages));
        MapTestSupport.clickDrawerEntry(map, R.string.choose_map);
        assertNotNull(map.getSupportFragmentManager().findFragmentByTag("layerToggle"));
        MapTestSupport.clickDrawerEntry(map, R.string.tutorial);
        assertNotNull(map.getSupportFragmentManager().findFragmentByTag("frg_tut"));
        // go pro shows the shop
        assertNull(map.getSupportFragmentManager().findFragmentByTag("dialog"));
        // The null check above shows that it is this click that adds the "dialog" fragment.
        MapTestSupport.clickDrawerEntry(map, R.string.bt_go_pro);
        assertNotNull(map.getSupportFragmentManager().findFragmentByTag("dialog"));
        // quit leaves the app
        MapTestSupport.clickDrawerEntry(map, R.string.quit);
        // Quit is exercised last because it finishes the activity.
        assertTrue(map.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareSnapshotWritesAPngAndHandsItToAShareIntent() throws Exception {
        NorthAmericaFMActivity map = open("http://127.0.0.1:1/tile/");
        // The snapshot's chooser appears later, so the loop polls up to 200 times at 50 ms, 10 s
        // in all, idling the main looper on each pass.
        assertTrue(shadowOf(map).clickMenuItem(323));
        Intent chooser = null;
        for (int i = 0; i < 200 && chooser == null; i++) {
            SystemClock.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            chooser = shadowOf(map).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual ACTION_SEND intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("print.png"));
        byte[] png = Files.readAllBytes(new File(map.getFilesDir(), "shared/print.png").toPath());
        // Bytes 1 to 3 of a PNG file spell "PNG" after the leading 0x89 byte of its signature, so
        // this checks that the saved file is PNG-encoded.
        assertEquals("PNG", new String(png, 1, 3, StandardCharsets.US_ASCII));
        stopTiles(map.getMapView());
    }

    /** Opens the legend drawer from the map menu and waits for its list. */
    private unnamed.MapLegendAdapter openLegend(NorthAmericaFMActivity map) throws InterruptedException {
        assertTrue(shadowOf(map).clickMenuItem(33));
        // the drawer slides in over the frames drawn
        Bitmap frame = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        // The window is drawn 30 times with 20 ms of looper time after each draw, 600 ms in all,
        // so the slide finishes before isDrawerOpen is checked.
        for (int i = 0; i < 30; i++) {
            map.getWindow().getDecorView().draw(new Canvas(frame));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        DrawerLayout drawer = map.findViewById(R.id.drawer_layout);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        // A further 150 polls of 20 ms, 3 s in all, wait for the legend data; if it never arrives,
        // null is returned.
        for (int i = 0; i < 150 && map.mapLegend.getLegendData() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return map.mapLegend.getLegendData();
    }

    @Test
    public void theLegendOpensFromTheMapMenu() throws Exception {
        // the map is the built-in USGS topo, whose legend row "Map data: ..." links its source
        ContentValues usgs = new ContentValues();
        // The row updated is the one whose _id equals the id storeLastUsedLayer returns, so the
        // last-used layer becomes the USGS info class.
        usgs.put("class", USNationalMapUSGSTopoTCInfo.class.getName());
        LayerDao.HOLDER.instance = null;
        ((LayerDao) LayerDatabaseHelper.getDatabaseHelper(app)).database.update("layers", usgs, "_id=?",
                new String[]{String.valueOf(MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0))});
        NorthAmericaFMActivity map = start();
        // an overlay chosen in the layer list is shown over the map, and its legend below the map's
        assertTrue(selectHillshadeOverlay(map));
        unnamed.MapLegendAdapter legend = openLegend(map);
        // Group 0 is the base map and group 1 is the overlay added above.
        assertEquals("USGS National Map Topo", ((unnamed.LegendGroup) legend.getGroup(0)).title);
        assertEquals("Hillshade", ((unnamed.LegendGroup) legend.getGroup(1)).title);
        // Child 0 of group 0 is the "Map data" row, whose link the click below opens.
        assertTrue(((unnamed.LegendChildItem) legend.getChild(0, 0)).text.contains("USGS The National Map"));
        android.widget.ExpandableListView list = map.mapLegend.listView;
        // Flat position 1 is the row right after group 0's header; clicking it starts a view of
        // the row's link.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        assertEquals("https://nationalmap.gov", shadowOf(map).getNextStartedActivity().getDataString());
        // The bar shows the centre with six decimals and hemisphere letters, so -73.6 becomes
        // 73.600000° W.
        assertEquals("45.500000° N 73.600000° W", map.mapLegend.tvCoords.getText().toString());
        // a tap on the coordinate bar shows the point in the coordinates dialog
        map.mapLegend.bottomContainer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map.getSupportFragmentManager().findFragmentByTag("dialog") instanceof unnamed.CoordinatesDialogFragment);
    }

    @Test
    public void theRouteOnTheMapIsInTheLegendAndItsRowOpensItsPanel() throws Exception {
        MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        MapTestSupport.bindTrackingService(app);
        unnamed.RouteDatabase.holder.instance = null;
        // The first two points lie 0.2 degrees apart across the 180° meridian (179.9 east and
        // 179.9 west), so the route's bounds straddle the date line.
        java.util.ArrayList points = new java.util.ArrayList(java.util.Arrays.asList(new GeoPoint4(52.0, 179.9), new GeoPoint4(52.0, -179.9), new GeoPoint4(52.1, -179.9)));
        long id = ((unnamed.RouteDatabase) unnamed.RouteDatabase.holder.getInstance(app)).saveRoute(new unnamed.RouteOption(new unnamed.RouteItem("Canyon", -1L), unnamed.BoundsCodec.boundsOf(points), points, null, null));
        // The VIEW intent, carrying the route view extra and the routeIds array, asks the map to
        // show the route saved under the id that saveRoute returned.
        Intent show = new Intent("android.intent.action.VIEW").setClass(app, NorthAmericaFMActivity.class)
                .putExtra("com.miberen.view.what", "com.miberen.view.route").putExtra("routeIds", new long[]{id});
        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class, show).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        unnamed.MapLegendAdapter legend = openLegend(map);
        // With no overlay selected, group 1 holds the routes.
        assertEquals(app.getString(R.string.routes), ((unnamed.LegendGroup) legend.getGroup(1)).title);
        assertEquals("Canyon", ((unnamed.LegendChildItem) legend.getChild(1, 0)).text);
        // a tap on the route's row opens its panel, shown whole though the route has no description; Centre frames the
        // route across the date line; the back arrow goes back to the list
        android.widget.ExpandableListView list = map.mapLegend.listView;
        // getFlatListPosition turns the packed (group 1, child 0) position into the list row that
        // is clicked.
        int row = list.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForChild(1, 0));
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        // Child 1 of viewSwitcher is the route panel, and child 0 is the legend list.
        assertEquals(1, map.mapLegend.viewSwitcher.getDisplayedChild());
        assertEquals("Canyon", ((android.widget.TextView) map.mapLegend.configPanelRoot.findViewById(R.id.tv_name)).getText().toString());
        // getQuantityString with quantity 3 and format argument 3 yields the resource's plural
        // text for three points.
        assertEquals(app.getResources().getQuantityString(R.plurals.points, 3, 3),
                ((android.widget.TextView) map.mapLegend.configPanelRoot.findViewById(R.id.tv_segments_or_points)).getText().toString());
        assertEquals(android.view.View.VISIBLE, map.mapLegend.configPanelRoot.getChildAt(0).getVisibility());
        assertEquals(android.view.View.GONE, map.mapLegend.configPanelRoot.findViewById(R.id.tv_desc).getVisibility());
        map.mapLegend.configPanelRoot.findViewById(R.id.bt_center).performClick();
        // Framing bounds that cross the date line puts the centre near longitude 180 or -180; abs
        // accepts either sign, since both are the same meridian.
        assertEquals(180.0, Math.abs(map.getMapView().getMapCenter(new GeoPoint4()).longitude), 0.01);
        map.mapLegend.ivConfigBack.performClick();
        assertEquals(0, map.mapLegend.viewSwitcher.getDisplayedChild());
    }

    /** Stores an overlay layer "Hillshade" (zoom 0 - 15) and picks it in the map's layer list. */
    private boolean selectHillshadeOverlay(NorthAmericaFMActivity map) {
        LayerDao store = (LayerDao) LayerDatabaseHelper.getDatabaseHelper(app);
        ContentValues cv = new ContentValues();
        cv.put("label", "Hillshade");
        cv.put("class", LayerDaoTest.TestLayer.class.getName());
        cv.put("overlay", 1);
        cv.put("hidden", 0);
        cv.put("burl", "http://127.0.0.1:1/hs/");
        cv.put("lc_name", "hs");
        cv.put("img_ext", ".png");
        cv.put("min_zoom", 0);
        cv.put("max_zoom", 15);
        // insert returns the new row's id, which LayerId wraps so the record can be read back and
        // handed to the activity.
        long overlay = store.database.insert("layers", "_id", cv);
        return map.onOverlayLayerSelected(store.findLayerRecord(new LayerId(overlay, null)));
    }

    @Test
    public void theOverlayPanelNamesTheOverlayAndATapHidesIt() {
        NorthAmericaFMActivity map = open("http://127.0.0.1:1/tile/");
        assertTrue(selectHillshadeOverlay(map));
        // 400 ms of looper time after each change lets the panel appear and update before it is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        TiledOverlayStateFragment panel = (TiledOverlayStateFragment) map.getSupportFragmentManager().findFragmentByTag("frg_toverlay_state");
        assertEquals("Hillshade", panel.getTvTitle().getText().toString());
        // The text is built from min_zoom 0 and max_zoom 15 stored above.
        assertEquals("(0 - 15)", panel.getTvZoomLevels().getText().toString());
        // The first tap removes the overlay from the map view, and the second tap below restores
        // it.
        panel.getRootView().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNull(map.mapView.tiledOverlay);
        panel.getRootView().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("Hillshade", map.mapView.tiledOverlay.getName(map));
    }

    @Test
    public void aLastUsedLayerThatIsGoneLeavesTheMapEmptyAndSaysSo() {
        // 99999 is stored as the last-used id with no layer row behind it; start does not call
        // storeLastUsedLayer, so nothing replaces this id.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("map.layer.id", 99999).commit();
        NorthAmericaFMActivity map = start();
        assertNull(((ScreenTileMapView2) map.findViewById(R.id.mapview)).getTiledMapLayer());
        Fragment note = map.getSupportFragmentManager().findFragmentByTag("dialog");
        // The message dialog carries its text in the "msg" argument.
        assertEquals(app.getString(R.string.last_used_map_not_available), note.requireArguments().getString("msg"));
    }
}
