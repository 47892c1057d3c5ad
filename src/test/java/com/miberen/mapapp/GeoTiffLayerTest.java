/*
 * Checks that a GeoTIFF layer row stored in the layer database becomes a rendered layer that the
 * map view paints in the file's own colour. makeGeoTiff builds the input by writing a one-colour
 * PNG and running the external gdal_translate tool on it, so that tool must be on the process
 * path. The test then inserts a layer row pointing at the file, loads the layer through the layer
 * store, hands it to a map view and draws the view until its tiles arrive. stop shuts down the
 * view's tile threads afterwards, reaching the view through the field shown.
 */
package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.LayerDatabaseHelper;
import unnamed.LayerId;
import unnamed.LayerDao;
import unnamed.ModifierUtils;
import unnamed.TiledMapLayer;

/** A GeoTIFF stored as a layer is drawn on the map with the file's pixels, warped by GDAL. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GeoTiffLayerTest {
    /**
     * Kept in a field so stop can reach the view after the test ends; it stays null if the test
     * fails before the view is built.
     */
    private ScreenTileMapView2 shown;

    @After
    public void stop() throws Exception {
        // Tile threads started by the view would otherwise keep running into later tests.
        if (shown != null) {
            MapTestSupport.stopTileThreads(shown);
        }
    }

    /** Makes a GeoTIFF of one colour covering lon west..east, lat south..north (WGS84) with GDAL's gdal_translate. */
    public static File makeGeoTiff(File dir, String name, int color, double west, double north, double east, double south) throws Exception {
        // An 8 by 8 solid bitmap is enough, because gdal_translate stretches it over whatever
        // extent -a_ullr gives.
        Bitmap image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        image.eraseColor(color);
        File png = new File(dir, name + ".png");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File tif = new File(dir, name + ".tif");
        // Bands 1 to 3 keep red, green and blue and leave out the PNG's alpha band. -a_srs
        // EPSG:4326 marks the pixels as WGS84 degrees, and -a_ullr puts the upper-left corner at
        // west,north and the lower-right at east,south, for example -110.0 45.0 -90.0 35.0 for the
        // test's file.
        Process p = new ProcessBuilder("gdal_translate", "-q", "-of", "GTiff", "-b", "1", "-b", "2", "-b", "3",
                "-a_srs", "EPSG:4326", "-a_ullr", "" + west, "" + north, "" + east, "" + south,
                png.getAbsolutePath(), tif.getAbsolutePath()).redirectErrorStream(true).start();
        // The merged output is read to its end before waitFor so the tool never blocks on a full
        // pipe; that output becomes the failure message if the exit code is not 0.
        assertEquals(new String(p.getInputStream().readAllBytes()), 0, p.waitFor());
        return tif;
    }

    @Test
    public void storedGeoTiffLayerIsDrawnWithTheFilesPixels() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Native graphics sets up its JNI classes on first use, which races when tile threads come first.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
        MapTestSupport.runStartInitializers(app);
        File tif = makeGeoTiff(new File(app.getFilesDir(), "maps"), "rockies", Color.RED, -110, 45, -90, 35);

        // Clearing the holder makes the store open again against this test's application rather
        // than reuse one left by an earlier test.
        LayerDao.HOLDER.instance = null;
        LayerDao store = (LayerDao) LayerDatabaseHelper.getDatabaseHelper(app);
        ContentValues cv = new ContentValues();
        cv.put("label", "Rockies (GeoTiff)");
        // The class column names which layer class getLayer builds for the row, which the
        // instanceof assertion below checks.
        cv.put("class", GeoTiffRenderedMapLayer.class.getName());
        cv.put("user_defined", 1);
        cv.put("lc_name", "Rockies-GeoTiff");
        cv.put("vctrmap_src_fpath", tif.getAbsolutePath());
        cv.put("min_zoom", 0);
        cv.put("max_zoom", 20);
        long id = store.database.insert("layers", "_id", cv);
        TiledMapLayer layer = store.getLayer(app, new LayerId(id, null), null);
        assertTrue(String.valueOf(layer), layer instanceof GeoTiffRenderedMapLayer);

        shown = new ScreenTileMapView2(app);
        // The view is centred on 40 N 100 W at zoom 5, which lies inside the file's extent of 35
        // to 45 N and 110 to 90 W.
        shown.initialize(app, new File(app.getFilesDir(), "cache"), layer, null, 40.0, -100.0, 5);
        shown.layout(0, 0, 512, 512);
        Bitmap shot = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        // Tiles are rendered off the main thread, so the view is redrawn every 50 ms until the
        // centre pixel turns red or 15 seconds pass; the assertion below then reports the last
        // colour in hex.
        for (long end = System.currentTimeMillis() + 15000; shot.getPixel(256, 256) != Color.RED && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shown.draw(new Canvas(shot));
        }
        // inside the file's extent its colour, outside (the view's corner, 48.6 N 111.25 W) not; the rendered
        // tiles are kept in the layer's tile cache
        assertEquals(Integer.toHexString(shot.getPixel(256, 256)), Color.RED, shot.getPixel(256, 256));
        assertNotEquals(Color.RED, shot.getPixel(2, 2));
        // The cache directory is named after the layer's lc_name and then the zoom, which is 5
        // here.
        assertTrue(new File(ModifierUtils.getCacheRoot(app), "tilecache/Rockies-GeoTiff/5").isDirectory());
    }
}
