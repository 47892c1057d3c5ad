package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.tiles.StandInTileServer;
import unnamed.BaseTileLayer;
import unnamed.TileProvider;
import unnamed.TiledMapLayer;

/** The map view draws its layer's tiles: from the tile cache, else fetched from the tile server and stored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenTileMapView2Test {
    private StandInTileServer server;
    private ScreenTileMapView2 shown;

    /** Stops the view's tile loading and waits for its loader threads, so none outlives the test. */
    /** Native graphics sets up its JNI classes on first use, which races when tile threads come first. */
    @Before
    public void warmUpNativeGraphics() {
        Bitmap b = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        b.copyPixelsToBuffer(java.nio.ByteBuffer.allocate(16));
        b.compress(Bitmap.CompressFormat.PNG, 100, new java.io.ByteArrayOutputStream());
    }

    @After
    public void stop() throws Exception {
        if (shown != null) {
            shown.destroy();
            TileProvider loader = (TileProvider) shown.tileLayerManager.tertiary;
            loader.executor.awaitTermination(10, TimeUnit.SECONDS);
            loader.downloadExecutor.awaitTermination(10, TimeUnit.SECONDS);
        }
        server.stop();
    }

    /** A 512x512 view at zoom 3 over (40, -100) showing a layer whose tiles come from the stand-in server. */
    private ScreenTileMapView2 view(File root) {
        Application app = RuntimeEnvironment.getApplication();
        TiledMapLayer layer = new TiledMapLayer() {};
        layer.applyConfig(app, new BaseTileLayer(server.baseUrl(), "Test", "test", ".png", 0, 16, 256, true, false), null);
        ScreenTileMapView2 view = new ScreenTileMapView2(app);
        view.initialize(app, root, layer, null, 40.0, -100.0, 3);
        view.layout(0, 0, 512, 512);
        shown = view;
        return view;
    }

    /** The centre pixel once it shows the expected colour (tiles load in the background), or after 10 s. */
    private int centre(ScreenTileMapView2 view, int expected) throws Exception {
        Bitmap shot = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        for (long end = System.currentTimeMillis() + 10000; ; Thread.sleep(50)) {
            view.draw(new Canvas(shot));
            if (shot.getPixel(256, 256) == expected || System.currentTimeMillis() > end) {
                return shot.getPixel(256, 256);
            }
        }
    }

    @Test
    public void fetchesAMissingTileFromTheTileServerStoresAndDrawsIt() throws Exception {
        server = StandInTileServer.start(0);
        File root = new File(RuntimeEnvironment.getApplication().getFilesDir(), "maps");
        int tile313 = 0xFF000000 | StandInTileServer.colorOf(3, 1, 3);
        assertEquals(tile313, centre(view(root), tile313));
        assertTrue(server.requests().contains("/tile/3/1/3"));
        assertTrue(new File(root, "tilecache/test/3/1/3.png").length() > 0);
    }

    @Test
    public void aDragMovesTheShownAreaAndZoomChangesTheLevel() throws Exception {
        server = StandInTileServer.start(0);
        ScreenTileMapView2 view = view(new File(RuntimeEnvironment.getApplication().getFilesDir(), "maps"));
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 256, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 200, 256, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 200, 256, 0));
        // 100 px to the left at zoom 3 (2048 px for 360 degrees) shows what lay 17.6 degrees east.
        assertEquals(-82.42, view.centerLon, 0.01);
        assertEquals(40.0, view.centerLat, 0.01);
        view.setShowZoomAnimation(false);
        assertTrue(view.zoomIn(null));
        assertEquals(4, view.getZoomLevel());
        assertTrue(view.zoomOut());
        assertTrue(view.zoomOut());
        assertEquals(2, view.getZoomLevel());
    }

    @Test
    public void drawsATileFromTheTileCacheWithoutAsking() throws Exception {
        server = StandInTileServer.start(0);
        File root = new File(RuntimeEnvironment.getApplication().getFilesDir(), "maps");
        File tile = new File(root, "tilecache/test/3/1/3.png");
        tile.getParentFile().mkdirs();
        Bitmap red = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(tile)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(Color.RED, centre(view(root), Color.RED));
        assertTrue(server.requests().stream().noneMatch(p -> p.startsWith("/tile/3/1/3")));
    }
}
