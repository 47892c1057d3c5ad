/*
 * Each test writes a small map file, a GeoPDF made by the gdal_translate command or an OziExplorer
 * .map beside a PNG. addAndCheck then opens the file in the add-map activity, as the assistant
 * would, and redraws the preview until its centre pixel is red. It waits for the tile threads to
 * go idle, clicks menu item 1 and checks that exactly one layer row of the expected class and
 * label was stored for the file. The controller field is shared with the @After method, which
 * destroys the activity and waits for the tile executor to end.
 */
package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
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

import unnamed.CoroutineScopes;
import unnamed.LayerDatabaseHelper;
import unnamed.LayerId;
import unnamed.LayerOptions;
import unnamed.LayerDao;
import unnamed.TileProvider;

/** A GeoPDF and an OZI map (.map + image), opened as the add-map assistant opens them, are drawn through GDAL and stored as layers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GeoPdfOziMapTest {
    /**
     * Set by addAndCheck and read after each test, so every test must reach buildActivity before
     * it fails.
     */
    private ActivityController<AddLocalRenderedMapActivity> controller;

    @After
    public void stop() throws Exception {
        // The map view is fetched before destroy, while the fragment still holds it.
        ScreenTileMapView2 map = controller.get().mapPreviewFragment.getTileMapView();
        controller.destroy();
        // Waits up to 10 s for the tile executor to terminate, so no tile thread is still running
        // when the next test starts.
        if (map.tileLayerManager != null) ((TileProvider) map.tileLayerManager.tertiary).executor.awaitTermination(10, TimeUnit.SECONDS);
    }

    /** A red 8x8 image covering 110..90 W, 35..45 N as a GeoPDF, made with gdal_translate -of PDF. */
    @Test
    public void geoPdfIsDrawnAndStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "maps");
        // Writes the red image as rockies.png in the maps directory. Both tests build their map
        // file around that image.
        GeoTiffLayerTest.makeGeoTiff(dir, "rockies", Color.RED, -110, 45, -90, 35);
        File pdf = new File(dir, "rockies.pdf");
        // The gdal_translate command must be on the PATH. The output and error streams are merged
        // into one.
        Process p = new ProcessBuilder("gdal_translate", "-q", "-of", "PDF", "-a_srs", "EPSG:4326", "-a_ullr", "-110", "45", "-90", "35",
                new File(dir, "rockies.png").getAbsolutePath(), pdf.getAbsolutePath()).redirectErrorStream(true).start();
        // The output is read before waitFor, so a full pipe cannot block the process. A nonzero
        // exit fails the test and shows that output as the message.
        assertEquals(new String(p.getInputStream().readAllBytes()), 0, p.waitFor());
        addAndCheck(app, "tc.geopdf", pdf, "Rockies (GeoPDF)", GeoPDFRenderedMapLayer.class);
    }

    /** The same image with an OziExplorer .map calibrating its four corners. */
    @Test
    public void oziMapIsDrawnAndStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "maps");
        GeoTiffLayerTest.makeGeoTiff(dir, "rockies", Color.RED, -110, 45, -90, 35);
        File map = new File(dir, "rockies.map");
        StringBuilder text = new StringBuilder("OziExplorer Map Data File Version 2.2\nRockies\nrockies.png\n1 ,Map Code,\n"
                + "WGS 84,WGS 84,   0.0000,   0.0000,WGS 84\nReserved 1\nReserved 2\nMagnetic Variation,,,E\n"
                + "Map Projection,Latitude/Longitude,PolyCal,No,AutoCalOnly,No,BSBUseWPX,No\n");
        // Each entry is pixel x, pixel y, latitude and longitude in whole degrees. Written with N
        // and W, pixel (8,8) is calibrated to 35 N, 90 W.
        int[][] corners = {{0, 0, 45, 110}, {8, 0, 45, 90}, {8, 8, 35, 90}, {0, 8, 35, 110}};
        for (int i = 0; i < 4; i++) {
            text.append(String.format("Point0%d,xy,%d,%d,in, deg,%d,0.0,N,%d,0.0,W, grid,   ,           ,           ,N\n",
                    i + 1, corners[i][0], corners[i][1], corners[i][2], corners[i][3]));
        }
        // IWH gives the image size as 8 by 8 pixels, matching the PNG.
        Files.writeString(map.toPath(), text.append("Projection Setup,,,,,,,,,,\nIWH,Map Image Width/Height,8,8\n"));
        addAndCheck(app, "tc.ozi", map, "Rockies (OZI Map)", OZIRenderedTiledMapLayer2.class);
    }

    private void addAndCheck(Application app, String tag, File file, String label, Class<?> layerClass) throws Exception {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
        MapTestSupport.runStartInitializers(app);
        // A null holder makes the next lookup build a new layer store.
        LayerDao.HOLDER.instance = null;
        // as AddMapAssistantActivity.openWithFormat opens a picked file of this format
        Intent intent = new Intent(app, AddLocalRenderedMapActivity.class)
                .putExtra("tc_classname", CoroutineScopes.getFeatures(app).findLayerClass(tag).getName())
                .putExtra("fpath", file.getAbsolutePath());
        controller = Robolectric.buildActivity(AddLocalRenderedMapActivity.class, intent).setup();
        AddLocalRenderedMapActivity activity = controller.get();

        // the preview draws the file's pixels, warped by GDAL, at the file's centre
        ScreenTileMapView2 map = activity.mapPreviewFragment.getTileMapView();
        // If layout has left the view at zero size, a 256x256 frame gives the snapshot a size and
        // a centre at (128,128).
        if (map.getWidth() == 0) {
            map.layout(0, 0, 256, 256);
        }
        Bitmap shot = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
        int cx = map.getWidth() / 2, cy = map.getHeight() / 2;
        // Repeats idling and redrawing every 50 ms until the centre pixel is red or 15 s have
        // passed, since tiles are rendered off the main thread.
        for (long end = System.currentTimeMillis() + 15000; shot.getPixel(cx, cy) != Color.RED && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            map.draw(new Canvas(shot));
        }
        // On failure, the message shows the actual pixel colour in hex.
        assertEquals(Integer.toHexString(shot.getPixel(cx, cy)), Color.RED, shot.getPixel(cx, cy));
        ThreadPoolExecutor tiles = ((TileProvider) map.tileLayerManager.tertiary).executor;
        // Waits up to 15 s until the tile executor has no active or queued task before the menu
        // click.
        for (long end = System.currentTimeMillis() + 15000; (tiles.getActiveCount() > 0 || !tiles.getQueue().isEmpty()) && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }

        assertTrue(shadowOf(activity).clickMenuItem(1));
        // Idles the main looper until the activity is finishing or 15 s have passed.
        for (long end = System.currentTimeMillis() + 15000; !activity.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        LayerDao store = (LayerDao) LayerDatabaseHelper.getDatabaseHelper(app);
        // Looks up rows by their "vctrmap_src_fpath" column: exactly one must hold this file's
        // path.
        List<LayerOptions> rows = store.queryLayerRecords("vctrmap_src_fpath=?", new String[]{file.getAbsolutePath()}, null);
        assertEquals(1, rows.size());
        assertEquals(label, rows.get(0).label);
        // getLayer builds the layer from the stored row, and that layer must be an instance of the
        // class expected for the format.
        assertTrue(layerClass.isInstance(store.getLayer(app, new LayerId(rows.get(0).id, null), null)));
    }
}
