/*
 * Robolectric tests for CacheMapSpecifyZoomActivity, the screen where a zoom range is chosen
 * before tiles are cached. setUp starts a tile server, clears the download-store holder, stores a
 * last-used layer that fetches from the server, reports 400 MB free at the cache root and binds
 * LongRunningTaskService for intents that target it. Route and track tests call openSheet to
 * become a buyer, make layers cacheable, simulate Wi-Fi and tap the path's start on the map. They
 * then call cacheAlongPath, which follows the sheet's intent to the zoom screen, checks the tile
 * count, space and preview, downloads, and compares the row and each cached file. The other tests
 * open the screen directly through open() with a fixed box, or from the map's area selection.
 * tearDown stops the server and clears billing and licence statics so purchases do not carry into
 * the next test.
 */
package com.miberen.mapapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;


import com.miberen.mapapp.lrt.LongRunningTaskService;
import com.miberen.mapapp.view.SegmentsSeekbar;
import com.miberen.northamerica.free.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import stubs.tiles.StandInTileServer;
import unnamed.ActivityTaskHelper;
import unnamed.BoundsCalculator;
import unnamed.BoundsCodec;
import unnamed.BufferState;
import unnamed.CursorPoint;
import unnamed.DistanceFormatter;
import unnamed.RouteBottomSheet;
import unnamed.RouteDatabase;
import unnamed.RouteItem;
import unnamed.RouteOption;
import unnamed.TileCoverageIndex;
import unnamed.TileIndex2;
import unnamed.TileRef;
import unnamed.TrackBottomSheetFragment;
import unnamed.TrackDatabase;
import unnamed.TrackInfo;
import unnamed.WebMercatorProjection;
import unnamed.BulkDownloadStore;
import unnamed.GeoPoint4;
import unnamed.ModifierUtils;

/** The zoom step of map caching, opened with the intent the map's trim box "Next" sends. */
@RunWith(RobolectricTestRunner.class)
public class CacheMapSpecifyZoomActivityTest {
    private StandInTileServer server;
    private Application app;
    /**
     * Id returned by storeLastUsedLayer; open() passes it as "tcId".
     */
    private long layerId;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StandInTileServer.start(0);
        BulkDownloadStore.instance.instance = null;
        layerId = MapTestSupport.storeLastUsedLayer(app, server.baseUrl(), 10);
        // 400 MB free in the tile cache
        ShadowStatFs.registerStats(ModifierUtils.getCacheRoot(app), 100000, 100000, 100000);
        LongRunningTaskService service = Robolectric.buildService(LongRunningTaskService.class).create().get();
        // Any bindService call with an intent for LongRunningTaskService now receives this
        // service's binder, so downloads started by the screen run here.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, LongRunningTaskService.class),
                new ComponentName(app, LongRunningTaskService.class), service.onBind(new Intent()));
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // becomeBuyer sets these purchase and licence statics, and they outlive a test unless
        // reset here.
        com.android.billingclient.api.StandInBillingClient.clearPurchases();
        unnamed.ProductStore.INSTANCE = null;
        ModifierUtils.licensed = false;
        ModifierUtils.premiumUnlocked = false;
        unnamed.AppEnvironment.fullVersionUnlocked = false;
        // The BillingFactory instance field is private, so reflection clears it on the holder to
        // force a new billing object next time.
        java.lang.reflect.Field f = unnamed.BillingFactory.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(unnamed.BillingFactory.holder, null);
    }

    /**
     * A buyer (caching is paid) opens the map showing a track or a route, on the layer (cacheable)
     * and taps the path's start (at lat, lon): its sheet.
     */
    private Fragment openSheet(Intent start, double lat, double lon, boolean track) throws Exception {
        MapTestSupport.becomeBuyer(app);
        android.content.ContentValues cacheable = new android.content.ContentValues();
        // The update with a null where clause sets bulkdownload to 1 on every row of the layers
        // table, making every stored layer cacheable.
        cacheable.put("bulkdownload", 1);
        ((unnamed.LayerDao) unnamed.LayerDatabaseHelper.getDatabaseHelper(app)).database.update("layers", cacheable, null, null);
        // on a Wi-Fi network (else the map offers only to cache an area)
        android.net.ConnectivityManager cm = app.getSystemService(android.net.ConnectivityManager.class);
        // Both the NetworkInfo and the NetworkCapabilities of the active network report Wi-Fi, so
        // a check made through either API sees Wi-Fi.
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        android.net.NetworkCapabilities wifi = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        MapTestSupport.bindTrackingService(app);
        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class, start).setup().visible().get();
        // For routes only, polls up to about 2 s until the route overlay exists and holds routes,
        // since they may not be loaded when setup returns. Track runs skip this wait.
        for (int i = 0; i < 100 && (map.getOverlayManager().routeOverlay == null || map.getOverlayManager().routeOverlay.routes.isEmpty()) && !track; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        ScreenTileMapView2 view = map.findViewById(R.id.mapview);
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        CursorPoint p = view.toScreen(lat, lon, new CursorPoint(), track);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart form a tap. Idling delivers it and lets
        // the sheet fragment attach under the tag searched next.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        return map.getSupportFragmentManager().findFragmentByTag("bottom_sheet_frag");
    }

    /**
     * The sheet's "Cache map": the zoom screen counts the tiles along the path from the layer's
     * first zoom (10) to one below its last (14) and draws the path; Download fetches them and
     * stores the path's cached map.
     */
    private void cacheAlongPath(Fragment sheet, int cacheMapType, long id, String type, String name, ArrayList points) throws Exception {
        // Robolectric records the activity the click starts instead of launching it. The test
        // reads that intent and builds the zoom screen from it.
        sheet.requireView().findViewById(R.id.bt_cache_map).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(sheet.requireActivity()).getNextStartedActivity();
        // Callers expect type 2 for routes and 1 for tracks.
        assertEquals(cacheMapType, next.getIntExtra("cacheMapType", -1));
        assertEquals(10, next.getIntExtra("zoomStart", -1));
        CacheMapSpecifyZoomActivity screen = Robolectric.buildActivity(CacheMapSpecifyZoomActivity.class, next).setup().visible().get();
        // Polls up to about 3 s until the background tile count fills in the value text.
        for (int i = 0; i < 300 && screen.lavTileCount.getValueText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        android.view.View shown = screen.getWindow().getDecorView();
        // Drawing the whole window renders the preview map and the path overlay checked below.
        shown.draw(new Canvas(Bitmap.createBitmap(shown.getWidth(), shown.getHeight(), Bitmap.Config.ARGB_8888)));
        TileCoverageIndex path = new TileCoverageIndex(points, 256, new WebMercatorProjection(), 8);
        // The expected count covers the path's tiles from zoom 10 through 14. Formatting with
        // "%,d" adds grouping separators, so 1234 becomes "1,234" in the default locale.
        long tiles = path.countTiles(10, 14, 1);
        assertEquals(String.format("%,d", tiles), screen.lavTileCount.getValueText().toString());
        // Space needed is the tile count times the base layer's tileSize field, formatted by
        // DistanceFormatter.formatBytes.
        assertEquals(DistanceFormatter.formatBytes(app, tiles * screen.baseLayer.tileSize), screen.lavSpaceNeeded.getValueText().toString());
        // The preview's first route segment holds both points of the two-point path.
        assertEquals(2, ((BufferState) screen.mapViewFragment.routeOverlay.routeSegments.get(0)).items.size());

        screen.downloadButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BulkDownloadStore store = (BulkDownloadStore) BulkDownloadStore.instance.get(app);
        // tiles the drawn preview already cached count as existing
        String row = "SELECT type, name, itemID, fromZoom, toZoom, files_overall, files_dl + files_existing, complete, bbox FROM bulkdownloads";
        // Waits up to 10 s until the shared task flag is clear and at least one row is complete;
        // if either still fails, the loop keeps going.
        for (int i = 0; i < 1000 && (ActivityTaskHelper.sharedFlag || android.database.DatabaseUtils.longForQuery(store.database, "SELECT COUNT(*) FROM bulkdownloads WHERE complete=1", null) == 0); i++) {
            Thread.sleep(10);
        }
        assertFalse(ActivityTaskHelper.sharedFlag);
        try (Cursor c = store.database.rawQuery(row, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(type, c.getString(0));
            assertEquals(name, c.getString(1));
            assertEquals(id, c.getLong(2));
            assertEquals(10, c.getInt(3));
            assertEquals(14, c.getInt(4));
            // files_overall and files_dl + files_existing must both equal the tile count, so the
            // row counts every tile along the path.
            assertEquals(tiles, c.getLong(5));
            assertEquals(tiles, c.getLong(6));
            assertEquals(1, c.getInt(7));
            // The bbox column must equal the delimited form of the bounds of the path's points.
            assertEquals(BoundsCodec.boundsOf(points).toDelimitedString(), c.getString(8));
        }
        // For every zoom from 10 to 14 and every tile the coverage index lists, the cached file
        // must hold the server's bytes for that tile.
        for (int z = 10; z <= 14; z++) {
            for (Object tile : path.computeTiles(z, 1)) {
                TileRef ref = (TileRef) tile;
                File file = new File(ModifierUtils.getCacheRoot(app), screen.selectedLayer.buildCacheKey(z, ref.x, ref.y));
                assertArrayEquals(StandInTileServer.tilePng(z, (int) ref.x, (int) ref.y), Files.readAllBytes(file.toPath()));
            }
        }
        // After Download the screen finishes itself.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cachingARouteFromItsSheetFetchesTheTilesAlongIt() throws Exception {
        ArrayList points = new ArrayList(Arrays.asList(new GeoPoint4(45.0, -111.0), new GeoPoint4(45.01, -110.99)));
        // Clearing the holder makes getInstance open a new route database for this test.
        RouteDatabase.holder.instance = null;
        // The id saveRoute returns is the one the intent carries in routeIds and the one the row's
        // itemID is compared with.
        long id = ((RouteDatabase) RouteDatabase.holder.getInstance(app)).saveRoute(
                new RouteOption(new RouteItem("Ridge", -1L), BoundsCodec.boundsOf(points), points, null, null));
        Intent start = new Intent(Intent.ACTION_VIEW).setClass(app, NorthAmericaFMActivity.class)
                .putExtra("com.miberen.view.what", "com.miberen.view.route").putExtra("routeIds", new long[]{id});
        Fragment sheet = openSheet(start, 45.0, -111.0, false);
        assertTrue(sheet instanceof RouteBottomSheet);
        cacheAlongPath(sheet, 2, id, "route", "Ridge", points);
    }

    /** A route short enough to lie in one tile at every zoom: that tile itself is cached. */
    @Test
    public void cachingARouteWithinOneTileFetchesThatTile() throws Exception {
        // The second point is 0.0004° from the first.
        ArrayList points = new ArrayList(Arrays.asList(new GeoPoint4(45.0, -111.0), new GeoPoint4(45.0004, -110.9996)));
        RouteDatabase.holder.instance = null;
        long id = ((RouteDatabase) RouteDatabase.holder.getInstance(app)).saveRoute(
                new RouteOption(new RouteItem("Knoll", -1L), BoundsCodec.boundsOf(points), points, null, null));
        Intent start = new Intent(Intent.ACTION_VIEW).setClass(app, NorthAmericaFMActivity.class)
                .putExtra("com.miberen.view.what", "com.miberen.view.route").putExtra("routeIds", new long[]{id});
        Fragment sheet = openSheet(start, 45.0, -111.0, false);
        cacheAlongPath(sheet, 2, id, "route", "Knoll", points);
        for (int z = 10; z <= 14; z++) {
            TileIndex2 t = new WebMercatorProjection().latLonToTile(-111.0, 45.0, z, 256, new TileIndex2(), true);
            // The path is written out literally rather than through buildCacheKey, so this also
            // checks the on-disk layout of zoom, x and y.
            File file = new File(ModifierUtils.getCacheRoot(app), "tilecache/topo/" + z + "/" + t.x + "/" + t.y + ".png");
            assertTrue("zoom " + z, file.exists());
        }
    }

    @Test
    public void cachingATrackFromItsSheetFetchesTheTilesAlongIt() throws Exception {
        // A cleared holder gives this test a new track database.
        TrackDatabase.holder.instance = null;
        TrackDatabase db = (TrackDatabase) TrackDatabase.holder.getInstance(app);
        ArrayList points = new ArrayList();
        // Records two fixes 0.01° apart in both latitude and longitude and one second apart, and
        // keeps the same points for the expected tiles.
        for (int i = 0; i < 2; i++) {
            Location l = new Location("gps");
            l.setLatitude(45.0 + i * 0.01);
            l.setLongitude(-111.0 + i * 0.01);
            l.setTime(1_700_000_000_000L + i * 1000);
            db.recordLocation(l, 0f, 0f, null);
            points.add(new GeoPoint4(l.getLatitude(), l.getLongitude()));
        }
        // The returned id is what the map intent's trackIds and the row's itemID use.
        long id = db.saveRecording(new TrackInfo(-1L, "Creek", "hiking", "", -1.0, -1, -1, -1, 0L));
        Intent start = new Intent(Intent.ACTION_VIEW).setClass(app, NorthAmericaFMActivity.class)
                .putExtra("com.miberen.view.what", "com.miberen.view.track").putExtra("trackIds", new long[]{id});
        // Passing true skips the route-overlay wait, which applies only to routes.
        Fragment sheet = openSheet(start, 45.0, -111.0, true);
        assertTrue(sheet instanceof TrackBottomSheetFragment);
        cacheAlongPath(sheet, 1, id, "track", "Creek", points);
        // the track itself stays
        assertEquals("Creek", db.loadTrack(id).name);
    }

    private CacheMapSpecifyZoomActivity open(int zoomStart) throws InterruptedException {
        // Builds the intent the zoom screen expects: the stored layer id, the chosen zoomStart, a
        // 0.01° box and a base scale of 1.0.
        Intent next = new Intent().setClassName(app, "com.miberen.mapapp.CacheMapSpecifyZoomActivity")
                .putExtra("tcId", layerId).putExtra("zoomStart", zoomStart)
                .putExtra("bboxString", "45.01;-110.99;45.0;-111.0").putExtra("baseScale", 1.0f);
        CacheMapSpecifyZoomActivity screen = Robolectric.buildActivity(CacheMapSpecifyZoomActivity.class, next).setup().get();
        // the tile count is worked out in the background
        for (int i = 0; i < 300 && screen.lavTileCount.getValueText().length() == 0; i++) {
            // Returns once the count text is set, or after about 3 s if it never is.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen;
    }

    @Test
    public void aZoomRangeNeedingMoreSpaceThanIsFreeIsRefused() throws Exception {
        // no free space left in the tile cache
        ShadowStatFs.registerStats(ModifierUtils.getCacheRoot(app), 100000, 0, 0);
        // Opening at zoom 11 gives the range 10 to 12 and 3 tiles. With zero free blocks reported,
        // the button must be disabled and the space value shown in the warning red.
        CacheMapSpecifyZoomActivity screen = open(11);
        assertEquals("3", screen.lavTileCount.getValueText().toString());
        assertFalse(screen.downloadButton.isEnabled());
        assertEquals(app.getColor(R.color.red_warning), screen.lavSpaceNeeded.valueView.getCurrentTextColor());
    }

    /** Low and high on one zoom: a drag below it moves the low end, so the range grows downward again. */
    @Test
    public void aRangeNarrowedToOneZoomGrowsDownwardAgain() throws Exception {
        CacheMapSpecifyZoomActivity screen = open(11);
        // zoomStart 11 opens the bar at 10 to 12, one zoom on each side.
        assertEquals(10, screen.seekBar.getValueLow());
        assertEquals(12, screen.seekBar.getValueHigh());
        // Dragging the low circle from 10 to 12 narrows the range to 12–12.
        drag(screen.seekBar, 10, 12);
        assertEquals(12, screen.seekBar.getValueLow());
        // With both ends on 12, a drag down to 11 must move the low end, giving 11–12.
        drag(screen.seekBar, 12, 11);
        assertEquals(11, screen.seekBar.getValueLow());
        assertEquals(12, screen.seekBar.getValueHigh());
        // The bar stays disabled while the count is recomputed, so waiting for it ensures the text
        // shown belongs to the new range.
        for (int i = 0; i < 300 && !screen.seekBar.isEnabled(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(String.format("%,d", new BoundsCalculator().countTiles(screen.bbox, 11, 12, 256)),
                screen.lavTileCount.getValueText().toString());
    }

    /** A finger drag on the zoom bar from one zoom's circle to another's, once the tile count is in. */
    private static void drag(SegmentsSeekbar bar, int from, int to) throws InterruptedException {
        // The bar takes no drags until it is enabled, which happens once the tile count is in.
        for (int i = 0; i < 300 && !bar.isEnabled(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        float y = bar.getHeight() / 2f;
        // A circle's x is startX plus (zoom − min) × segmentWidth; with min 10, zoom 12 sits at
        // startX + 2 × segmentWidth. The y is the bar's vertical middle.
        float x0 = bar.startX + (from - bar.getMinValue()) * bar.segmentWidth;
        float x1 = bar.startX + (to - bar.getMinValue()) * bar.segmentWidth;
        long t = SystemClock.uptimeMillis();
        // A down, a move and an up 20 ms apart make one drag from the first circle to the second.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x1, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cachingTheAreaChosenOnTheMapDownloadsItsTilesIntoTheCache() throws Exception {
        MapTestSupport.bindTrackingService(app);
        Intent start = new Intent(app, NorthAmericaFMActivity.class).putExtra("map_start_location", new GeoPoint4(45.0, -111.0));
        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        map.startSelectionActionMode();
        ScreenTileMapView2 view = map.findViewById(R.id.mapview);
        // the crop box takes its place on the first drawing of the map
        view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)));
        // The action-mode menu must handle action 102, which starts the zoom screen whose intent
        // is read next.
        assertTrue(map.actionModeController.actionMode.getMenu().performIdentifierAction(102, 0));

        Intent next = shadowOf(map).getNextStartedActivity();
        assertEquals(CacheMapSpecifyZoomActivity.class.getName(), next.getComponent().getClassName());
        CacheMapSpecifyZoomActivity screen = Robolectric.buildActivity(CacheMapSpecifyZoomActivity.class, next).setup().get();
        for (int i = 0; i < 300 && screen.lavTileCount.getValueText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The expected count spans zoom 10 to the screen's maxZoom over the box the map sent.
        long tiles = new BoundsCalculator().countTiles(screen.bbox, 10, screen.maxZoom, 256);
        assertEquals(String.format("%,d", tiles), screen.lavTileCount.getValueText().toString());

        screen.downloadButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the first tile of the area at the lowest zoom
        long[] r = BoundsCalculator.tileRange(screen.bbox, 10, 256);
        File tile = new File(ModifierUtils.getCacheRoot(app), screen.selectedLayer.buildCacheKey(10, r[0], r[1]));
        // Polls up to 10 s for that first tile to be written.
        for (int i = 0; i < 1000 && !tile.exists(); i++) {
            Thread.sleep(10);
        }
        assertArrayEquals(StandInTileServer.tilePng(10, (int) r[0], (int) r[1]), Files.readAllBytes(tile.toPath()));
        BulkDownloadStore store = (BulkDownloadStore) BulkDownloadStore.instance.get(app);
        try (Cursor c = store.database.rawQuery("SELECT bbox, fromZoom, toZoom FROM bulkdownloads", null)) {
            assertTrue(c.moveToFirst());
            // The stored bbox must be the exact string the map placed in the intent.
            assertEquals(next.getStringExtra("bboxString"), c.getString(0));
            assertEquals(10, c.getInt(1));
            assertEquals(screen.maxZoom, c.getInt(2));
        }
        // the download ends before the next test (the task flag is shared)
        for (int i = 0; i < 3000 && ActivityTaskHelper.sharedFlag; i++) {
            Thread.sleep(10);
        }
        // the map opens to show the bulk download
        assertEquals("bd_am", shadowOf(screen).getNextStartedActivity().getStringExtra("com.miberen.view.what"));
    }
}
