/*
 * Tests the screen that adds an MBTiles archive as a map layer. Each test writes a small SQLite
 * archive holding one red tile, starts the screen on it, saves through the menu and waits for the
 * activity to finish. It then loads the stored layer into a fresh map view and checks that the
 * centre pixel is red. The first test also checks the label and zoom read from the metadata and
 * that the map is told to offer the new layer. The second gives no bounds, so the layer's extent
 * must come from its tiles.
 */
package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;

import com.miberen.northamerica.free.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.BaseMapActivity;
import unnamed.LayerDatabaseHelper;
import unnamed.LayerId;
import unnamed.LayerOptions;
import unnamed.LayerDao;
import unnamed.TileProvider;
import unnamed.TiledMapLayer;

/** An offline map archive (an MBTiles file) opened on its screen is stored as a layer, and the map draws its tiles. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddOfflineArchiveMapActivityTest {
    /**
     * Set in each test; stop reaches the preview map through it.
     */
    private ActivityController<AddOfflineArchiveMapActivity> controller;
    private ScreenTileMapView2 shown;

    @After
    public void stop() throws Exception {
        // appConfig is static, so it is cleared to keep one test's new layer from being seen by
        // the next.
        BaseMapActivity.appConfig = null;
        if (shown != null) {
            MapTestSupport.stopTileThreads(shown);
        }
        ScreenTileMapView2 map = controller.get().previewFragment.getTileMapView();
        controller.destroy();
        if (map.tileLayerManager != null) {
            ((TileProvider) map.tileLayerManager.tertiary).executor.awaitTermination(10, TimeUnit.SECONDS);
        }
    }

    @Test
    public void archiveIsStoredAsALayerAndDrawn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LayerDao.HOLDER.instance = null;
        Bitmap red = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // Uses native bitmap pixels on this thread before any tile thread starts drawing.
        red.copyPixelsToBuffer(java.nio.ByteBuffer.allocate(256 * 256 * 4));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        // one tile, zoom 3 x 1 y 3 (its TMS row is 4), in the MBTiles layout
        File archive = new File(app.getFilesDir(), "archive.mbtiles");
        try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(archive, null)) {
            db.execSQL("create table metadata (name text, value text)");
            db.execSQL("create table tiles (zoom_level integer, tile_column integer, tile_row integer, tile_data blob)");
            // Bounds are west,south,east,north: longitude -135 to -90 and latitude 0 to 40.97, the
            // extent of the one tile. Min and max zoom are both 3.
            String[][] meta = {{"name", "Test archive"}, {"minzoom", "3"}, {"maxzoom", "3"}, {"bounds", "-135,0,-90,40.97"}};
            for (String[] m : meta) {
                db.execSQL("insert into metadata values (?, ?)", m);
            }
            ContentValues tile = new ContentValues();
            tile.put("zoom_level", 3);
            tile.put("tile_column", 1);
            // MBTiles rows count from the bottom. At zoom 3 there are 8 rows, so XYZ row 3 is
            // stored as 8 - 1 - 3 = 4.
            tile.put("tile_row", 4);
            tile.put("tile_data", png.toByteArray());
            db.insert("tiles", null, tile);
        }

        Intent intent = new Intent(app, AddOfflineArchiveMapActivity.class)
                .putExtra("tc_classname", MBTilesTCInfo.class.getName())
                .putExtra("fpath", archive.getAbsolutePath());
        controller = Robolectric.buildActivity(AddOfflineArchiveMapActivity.class, intent).setup();
        AddOfflineArchiveMapActivity activity = controller.get();
        // Name and max zoom are read from the metadata during setup, so they are checked with no
        // idling.
        assertEquals("Test archive", ((EditText) activity.findViewById(R.id.et_label)).getText().toString());
        assertEquals("3", ((EditText) activity.findViewById(R.id.et_max_zoom)).getText().toString());

        assertTrue(shadowOf(activity).clickMenuItem(1));
        // Saving completes asynchronously, so the main looper is idled every 20 ms until the
        // activity finishes or 15 seconds pass.
        for (long end = System.currentTimeMillis() + 15000; !activity.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        // the screen showed the archive in its preview map
        assertTrue(activity.previewFragment.getMapInitialized());

        LayerDao store = (LayerDao) LayerDatabaseHelper.getDatabaseHelper(app);
        // The layer row is found by the archive's file path.
        LayerOptions row = store.queryLayerRecords("vctrmap_src_fpath=?", new String[]{archive.getAbsolutePath()}, null).get(0);
        assertEquals("Test archive", row.label);
        assertEquals(row.id, BaseMapActivity.appConfig.layerId.longId);
        TiledMapLayer layer = store.getLayer(app, new LayerId(row.id, null), null);
        assertTrue(layer instanceof MBTilesTCInfo);
        shown = new ScreenTileMapView2(app);
        // Centred on 20 N, 112 W at zoom 3, inside the tile's extent, so the centre pixel turns
        // red once the tile has loaded.
        shown.initialize(app, new File(app.getFilesDir(), "maps"), layer, null, 20.0, -112.0, 3);
        shown.layout(0, 0, 512, 512);
        Bitmap shot = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        // The tile loads on another thread, so the view is redrawn every 50 ms for up to 10
        // seconds.
        for (long end = System.currentTimeMillis() + 10000; shot.getPixel(256, 256) != Color.RED && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shown.draw(new Canvas(shot));
        }
        assertEquals(Color.RED, shot.getPixel(256, 256));
    }

    /** An archive whose metadata gives no bounds is drawn where its tiles are (the extent of its tiles). */
    @Test
    public void archiveWithoutBoundsIsDrawnAtItsTiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LayerDao.HOLDER.instance = null;
        Bitmap red = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        File archive = new File(app.getFilesDir(), "nobounds.mbtiles");
        try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(archive, null)) {
            db.execSQL("create table metadata (name text, value text)");
            db.execSQL("create table tiles (zoom_level integer, tile_column integer, tile_row integer, tile_data blob)");
            // Only a name is given here, with no bounds and no zoom range.
            db.execSQL("insert into metadata values ('name', 'No bounds')");
            // The same tile as in the first test: zoom 3, column 1, TMS row 4.
            db.execSQL("insert into tiles values (3, 1, 4, ?)", new Object[]{png.toByteArray()});
        }
        Intent intent = new Intent(app, AddOfflineArchiveMapActivity.class)
                .putExtra("tc_classname", MBTilesTCInfo.class.getName())
                .putExtra("fpath", archive.getAbsolutePath());
        controller = Robolectric.buildActivity(AddOfflineArchiveMapActivity.class, intent).setup();
        AddOfflineArchiveMapActivity activity = controller.get();
        assertTrue(shadowOf(activity).clickMenuItem(1));
        for (long end = System.currentTimeMillis() + 15000; !activity.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        LayerDao store = (LayerDao) LayerDatabaseHelper.getDatabaseHelper(app);
        LayerOptions row = store.queryLayerRecords("vctrmap_src_fpath=?", new String[]{archive.getAbsolutePath()}, null).get(0);
        shown = new ScreenTileMapView2(app);
        // Same centre as the first test, so the pixel turns red only if the layer's extent, taken
        // from its tiles, covers the stored tile.
        shown.initialize(app, new File(app.getFilesDir(), "maps"), store.getLayer(app, new LayerId(row.id, null), null), null, 20.0, -112.0, 3);
        shown.layout(0, 0, 512, 512);
        Bitmap shot = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        for (long end = System.currentTimeMillis() + 10000; shot.getPixel(256, 256) != Color.RED && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shown.draw(new Canvas(shot));
        }
        assertEquals(Color.RED, shot.getPixel(256, 256));
    }
}
