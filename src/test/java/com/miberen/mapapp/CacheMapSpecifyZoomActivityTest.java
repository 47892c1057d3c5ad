package com.miberen.mapapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.preference.PreferenceManager;

import com.miberen.mapapp.lrt.LongRunningTaskService;
import com.miberen.northamerica.free.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import stubs.tiles.StandInTileServer;
import unnamed.BoundsCalculator;
import unnamed.BulkDownloadStore;
import unnamed.GeoPoint4;
import unnamed.LayerDatabaseHelper;
import unnamed.LayerStore;
import unnamed.LayerStoreTest;
import unnamed.ModifierUtils;
import unnamed.TiledMapLayer;

/** The zoom step of map caching, opened with the intent the map's trim box "Next" sends. */
@RunWith(RobolectricTestRunner.class)
public class CacheMapSpecifyZoomActivityTest {
    private StandInTileServer server;
    private Application app;
    private long layerId;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StandInTileServer.start(0, 0x228833);
        BulkDownloadStore.instance.instance = null;
        LayerStore.holder.instance = null;
        LayerStore store = (LayerStore) LayerDatabaseHelper.getDatabaseHelper(app);
        ContentValues cv = new ContentValues();
        cv.put("label", "Topo");
        cv.put("class", LayerStoreTest.TestLayer.class.getName());
        cv.put("overlay", 0);
        cv.put("hidden", 0);
        cv.put("burl", server.baseUrl());
        cv.put("lc_name", "topo");
        cv.put("img_ext", ".png");
        cv.put("min_zoom", 10);
        cv.put("max_zoom", 15);
        layerId = store.database.insert("layers", "_id", cv);
        // 400 MB free in the tile cache
        ShadowStatFs.registerStats(ModifierUtils.getCacheRoot(app), 100000, 100000, 100000);
        LongRunningTaskService service = Robolectric.buildService(LongRunningTaskService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, LongRunningTaskService.class), service.onBind(new Intent()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private CacheMapSpecifyZoomActivity open(int zoomStart) throws InterruptedException {
        Intent next = new Intent().setClassName(app, "com.miberen.mapapp.CacheMapSpecifyZoomActivity")
                .putExtra("tcId", layerId).putExtra("zoomStart", zoomStart)
                .putExtra("bboxString", "45.01;-110.99;45.0;-111.0").putExtra("baseScale", 1.0f);
        CacheMapSpecifyZoomActivity screen = Robolectric.buildActivity(CacheMapSpecifyZoomActivity.class, next).setup().get();
        // the tile count is worked out in the background
        for (int i = 0; i < 300 && screen.lavTileCount.getValueText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen;
    }

    @Test
    public void cachingAnAreaShowsTheTileCountAndDownloadsItsTilesIntoTheCache() throws Exception {
        CacheMapSpecifyZoomActivity screen = open(11);
        assertEquals("3", screen.lavTileCount.getValueText().toString());
        assertTrue(screen.downloadButton.isEnabled());

        screen.downloadButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TiledMapLayer layer = screen.selectedLayer;
        File tile = new File(ModifierUtils.getCacheRoot(app), layer.buildCacheKey(12, 785, 1473));
        for (int i = 0; i < 500 && !tile.exists(); i++) {
            Thread.sleep(10);
        }
        assertArrayEquals(server.tileBytes(), Files.readAllBytes(tile.toPath()));
        BulkDownloadStore store = (BulkDownloadStore) BulkDownloadStore.instance.get(app);
        try (Cursor c = store.database.rawQuery("SELECT bbox, fromZoom, toZoom FROM bulkdownloads", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("45.01;-110.99;45.0;-111.0", c.getString(0));
            assertEquals(10, c.getInt(1));
            assertEquals(12, c.getInt(2));
        }
        // the map opens to show the bulk download
        Intent shown = shadowOf(screen).getNextStartedActivity();
        assertEquals("bd_am", shown.getStringExtra("com.miberen.view.what"));
    }

    @Test
    public void aZoomRangeNeedingMoreSpaceThanIsFreeIsRefused() throws Exception {
        // no free space left in the tile cache
        ShadowStatFs.registerStats(ModifierUtils.getCacheRoot(app), 100000, 0, 0);
        CacheMapSpecifyZoomActivity screen = open(11);
        assertEquals("3", screen.lavTileCount.getValueText().toString());
        assertFalse(screen.downloadButton.isEnabled());
        assertEquals(app.getColor(R.color.red_warning), screen.lavSpaceNeeded.valueView.getCurrentTextColor());
    }

    @Test
    public void theMapsTrimBoxNextOpensTheZoomStepForTheChosenArea() throws Exception {
        TrackingService tracking = Robolectric.buildService(TrackingService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TrackingService.class), tracking.onBind(new Intent()));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("lic.accepted", true).putLong("map.layer.id", layerId).commit();
        Intent start = new Intent(app, NorthAmericaFMActivity.class).putExtra("map_start_location", new GeoPoint4(45.0, -111.0));
        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        map.startSelectionActionMode();
        ScreenTileMapView2 view = map.findViewById(R.id.mapview);
        // the crop box takes its place on the first drawing of the map
        view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)));
        assertTrue(map.actionModeController.actionMode.getMenu().performIdentifierAction(102, 0));

        Intent next = shadowOf(map).getNextStartedActivity();
        assertEquals(CacheMapSpecifyZoomActivity.class.getName(), next.getComponent().getClassName());
        CacheMapSpecifyZoomActivity screen = Robolectric.buildActivity(CacheMapSpecifyZoomActivity.class, next).setup().get();
        for (int i = 0; i < 300 && screen.lavTileCount.getValueText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        long tiles = new BoundsCalculator().countTiles(screen.bbox, 10, screen.maxZoom, 256);
        assertEquals(String.format("%,d", tiles), screen.lavTileCount.getValueText().toString());
    }
}
