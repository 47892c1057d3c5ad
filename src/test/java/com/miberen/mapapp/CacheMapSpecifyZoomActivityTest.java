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
import unnamed.ModifierUtils;

/** The zoom step of map caching, opened with the intent the map's trim box "Next" sends. */
@RunWith(RobolectricTestRunner.class)
public class CacheMapSpecifyZoomActivityTest {
    private StandInTileServer server;
    private Application app;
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
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, LongRunningTaskService.class),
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
    public void aZoomRangeNeedingMoreSpaceThanIsFreeIsRefused() throws Exception {
        // no free space left in the tile cache
        ShadowStatFs.registerStats(ModifierUtils.getCacheRoot(app), 100000, 0, 0);
        CacheMapSpecifyZoomActivity screen = open(11);
        assertEquals("3", screen.lavTileCount.getValueText().toString());
        assertFalse(screen.downloadButton.isEnabled());
        assertEquals(app.getColor(R.color.red_warning), screen.lavSpaceNeeded.valueView.getCurrentTextColor());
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

        screen.downloadButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the first tile of the area at the lowest zoom
        long[] r = BoundsCalculator.tileRange(screen.bbox, 10, 256);
        File tile = new File(ModifierUtils.getCacheRoot(app), screen.selectedLayer.buildCacheKey(10, r[0], r[1]));
        for (int i = 0; i < 1000 && !tile.exists(); i++) {
            Thread.sleep(10);
        }
        assertArrayEquals(StandInTileServer.tilePng(10, (int) r[0], (int) r[1]), Files.readAllBytes(tile.toPath()));
        BulkDownloadStore store = (BulkDownloadStore) BulkDownloadStore.instance.get(app);
        try (Cursor c = store.database.rawQuery("SELECT bbox, fromZoom, toZoom FROM bulkdownloads", null)) {
            assertTrue(c.moveToFirst());
            assertEquals(next.getStringExtra("bboxString"), c.getString(0));
            assertEquals(10, c.getInt(1));
            assertEquals(screen.maxZoom, c.getInt(2));
        }
        // the map opens to show the bulk download
        assertEquals("bd_am", shadowOf(screen).getNextStartedActivity().getStringExtra("com.miberen.view.what"));
    }
}
