/*
 * Tests the screen that adds a single local map file, a GeoTIFF or a Mapsforge map, as a rendered
 * map layer. Each test builds the file and starts the screen with the layer class name and file
 * path as extras. It then waits with idleUntil for the screen's asynchronous work and checks the
 * fields it filled in, and, where the layer is saved, the row written to the layer database.
 * makeMapsforgeMap writes a minimal Mapsforge file by hand so the screen has a real header to
 * parse.
 */
package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.miberen.northamerica.free.R;

import unnamed.BaseMapActivity;
import unnamed.LayerDatabaseHelper;
import unnamed.LayerId;
import unnamed.LayerOptions;
import unnamed.LayerDao;
import unnamed.TileProvider;

/** Adding a GeoTIFF as a map layer: the screen reads the file's info and stores it as a layer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddLocalRenderedMapActivityTest {
    /**
     * Left null by the test that does not keep its controller; stop then does nothing.
     */
    private ActivityController<AddLocalRenderedMapActivity> controller;

    @After
    public void stop() throws Exception {
        if (controller != null) {
            // The map view is taken before destroy so its tile executor can still be awaited
            // afterwards.
            ScreenTileMapView2 map = controller.get().mapPreviewFragment.getTileMapView();
            controller.destroy();
            if (map.tileLayerManager != null) {
                ((TileProvider) map.tileLayerManager.tertiary).executor.awaitTermination(10, TimeUnit.SECONDS);
            }
        }
    }

    /**
     * Idles the main looper every 20 ms until done holds or 15 seconds pass. It returns without
     * failing on timeout, so callers assert afterwards.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void pickedGeoTiffShowsItsInfoAndIsStoredAsLayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Touches native bitmap pixels once on this thread before any tile thread does, the same
        // native graphics set-up the tile folder test does.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
        MapTestSupport.runStartInitializers(app);
        // The GeoTIFF spans longitude -110 to -90 and latitude 35 to 45, as the bounds asserted
        // below confirm.
        File tif = GeoTiffLayerTest.makeGeoTiff(new File(app.getFilesDir(), "maps"), "rockies", Color.RED, -110, 45, -90, 35);
        LayerDao.HOLDER.instance = null;

        // as the add-map assistant opens a picked GeoTIFF (AddMapAssistantActivity.openWithFormat)
        Intent intent = new Intent(app, AddLocalRenderedMapActivity.class)
                .putExtra("tc_classname", GeoTiffRenderedMapLayer.class.getName())
                .putExtra("fpath", tif.getAbsolutePath());
        controller = Robolectric.buildActivity(AddLocalRenderedMapActivity.class, intent).setup();
        AddLocalRenderedMapActivity activity = controller.get();
        // the preview's map is set up last, after the file's info and bounds
        idleUntil(() -> activity.mapPreviewFragment.getMapInitialized());

        assertEquals(8, activity.resolution.x);
        assertEquals(8, activity.resolution.y);
        assertEquals(45.0, activity.bbox.north, 1e-6);
        assertEquals(35.0, activity.bbox.south, 1e-6);
        assertEquals(-110.0, activity.bbox.west, 1e-6);
        assertEquals(-90.0, activity.bbox.east, 1e-6);
        // Label and local-cache name are both derived from the file name rockies: capitalised,
        // with the format added in brackets or after a dash.
        assertEquals("Rockies (GeoTiff)", ((EditText) activity.findViewById(R.id.et_label)).getText().toString());
        assertEquals("Rockies-GeoTiff", ((EditText) activity.findViewById(R.id.et_lcname)).getText().toString());

        // the preview map draws the file through GDAL, centred on it
        ScreenTileMapView2 map = activity.mapPreviewFragment.getTileMapView();
        // An unlaid view gets a 256 by 256 size, because creating the snapshot bitmap with a zero
        // width or height would throw.
        if (map.getWidth() == 0) {
            map.layout(0, 0, 256, 256);
        }
        Bitmap shot = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
        int cx = map.getWidth() / 2, cy = map.getHeight() / 2;
        // Rendering runs on tile threads, so the view is redrawn every 50 ms, for up to 40
        // seconds, until the centre pixel turns red. The file is red over its whole extent, and
        // the preview is centred on it.
        for (long end = System.currentTimeMillis() + 40000; shot.getPixel(cx, cy) != Color.RED && System.currentTimeMillis() < end; Thread.sleep(50)) {
            map.draw(new Canvas(shot));
        }
        assertEquals(Integer.toHexString(shot.getPixel(cx, cy)), Color.RED, shot.getPixel(cx, cy));
        ThreadPoolExecutor tiles = ((TileProvider) map.tileLayerManager.tertiary).executor;
        // Waits up to 15 seconds until the tile executor has no running and no queued job before
        // the menu click.
        for (long end = System.currentTimeMillis() + 15000; (tiles.getActiveCount() > 0 || !tiles.getQueue().isEmpty()) && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }

        // clickMenuItem reports whether the click was handled; the save then finishes the
        // activity, which idleUntil waits for.
        assertTrue(shadowOf(activity).clickMenuItem(1));
        idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());

        LayerDao store = (LayerDao) LayerDatabaseHelper.getDatabaseHelper(app);
        List<LayerOptions> rows = store.queryLayerRecords("vctrmap_src_fpath=?", new String[]{tif.getAbsolutePath()}, null);
        assertEquals(1, rows.size());
        LayerOptions row = rows.get(0);
        assertEquals("Rockies (GeoTiff)", row.label);
        assertEquals("Rockies-GeoTiff", row.localCacheName);
        assertTrue(store.getLayer(app, new LayerId(row.id, null), null) instanceof GeoTiffRenderedMapLayer);
        // the map is told to offer the new layer
        assertNotNull(BaseMapActivity.appConfig);
        assertEquals(row.id, BaseMapActivity.appConfig.layerId.longId);
    }

    @Test
    public void geoTiffWithoutGeoreferenceIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MapTestSupport.runStartInitializers(app);
        File dir = new File(app.getFilesDir(), "maps");
        GeoTiffLayerTest.makeGeoTiff(dir, "plain", Color.BLUE, -110, 45, -90, 35);
        // the same image as a GeoTIFF with no georeference
        File tif = new File(dir, "plain2.tif");
        // Runs the gdal_translate tool, which must be on the path, to copy plain.png from the same
        // folder into a GeoTIFF without georeference. Its merged output becomes the failure
        // message if the exit code is not 0.
        Process p = new ProcessBuilder("gdal_translate", "-q", "-of", "GTiff", new File(dir, "plain.png").getAbsolutePath(),
                tif.getAbsolutePath()).redirectErrorStream(true).start();
        assertEquals(new String(p.getInputStream().readAllBytes()), 0, p.waitFor());

        Intent intent = new Intent(app, AddLocalRenderedMapActivity.class)
                .putExtra("tc_classname", GeoTiffRenderedMapLayer.class.getName())
                .putExtra("fpath", tif.getAbsolutePath());
        // No idling follows setup, so the refusal must already be shown when setup returns.
        AddLocalRenderedMapActivity activity = Robolectric.buildActivity(AddLocalRenderedMapActivity.class, intent).setup().get();
        TextView error = activity.findViewById(R.id.tv_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("The file has no georeference", error.getText().toString());
        // the Add item follows canSave
        assertFalse(activity.canSave);
        assertNull(activity.provider);
    }

    /** A GeoTIFF with a dot in its name is taken by its last extension. */
    @Test
    public void geoTiffWithADotInItsNameIsTaken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MapTestSupport.runStartInitializers(app);
        // The name itself has a dot, so the screen has to judge the format from the last extension
        // only.
        File tif = GeoTiffLayerTest.makeGeoTiff(new File(app.getFilesDir(), "maps"), "rockies.east", Color.RED, -110, 45, -90, 35);
        Intent intent = new Intent(app, AddLocalRenderedMapActivity.class)
                .putExtra("tc_classname", GeoTiffRenderedMapLayer.class.getName())
                .putExtra("fpath", tif.getAbsolutePath());
        controller = Robolectric.buildActivity(AddLocalRenderedMapActivity.class, intent).setup();
        AddLocalRenderedMapActivity activity = controller.get();
        assertTrue(activity.canSave);
        assertEquals(tif, activity.mapFile);
    }

    /** A Mapsforge map of the given area, zooms 2 to 14: its header (format 5) and one empty block. */
    static File makeMapsforgeMap(File file, double south, double west, double north, double east) throws Exception {
        // The header goes to its own buffer first, so its size is known before the magic string
        // and the size prefix are put in front of it.
        java.io.ByteArrayOutputStream header = new java.io.ByteArrayOutputStream();
        java.io.DataOutputStream d = new java.io.DataOutputStream(header);
        d.writeInt(5);
        d.writeLong(0); // the file size, set below
        d.writeLong(1500000000000L);
        for (double v : new double[]{south, west, north, east}) {
            // Stored as microdegrees: -1 becomes -1000000 and 30 becomes 30000000.
            d.writeInt((int) Math.round(v * 1e6));
        }
        d.writeShort(256);
        // Length byte of the projection name that follows, eight characters.
        d.writeByte(8);
        d.writeBytes("Mercator");
        d.writeByte(0); // no optional fields
        d.writeInt(0); // no POI and way tags
        d.writeByte(1); // one zoom interval: base 0, zooms 2 to 14
        d.write(new byte[]{0, 2, 14});
        // header.size() still lacks the two longs written next, hence the 16. start is the offset
        // just after the whole header, where the single block begins: 20 magic bytes, plus 4 size
        // bytes, plus the header.
        int start = 24 + header.size() + 16;
        d.writeLong(start);
        d.writeLong(5); // its index: one block
        // The file is the header followed by 5 zero bytes, matching the sub-file size of 5 written
        // above.
        java.nio.ByteBuffer bytes = java.nio.ByteBuffer.allocate(start + 5);
        bytes.put("mapsforge binary OSM".getBytes()).putInt(header.size()).put(header.toByteArray());
        // Offset 28 is the file-size field, after 20 magic bytes, 4 size bytes and the 4-byte
        // version. It is set to the full length, start + 5.
        bytes.putLong(28, start + 5);
        java.nio.file.Files.write(file.toPath(), bytes.array());
        return file;
    }

    @Test
    public void mapsforgeMapShowsItsAreaAndZoomsAndIsStoredWithThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MapTestSupport.runStartInitializers(app);
        // Area from south -1 to north 2 and from west 30 to east 33, straddling the equator.
        File map = makeMapsforgeMap(new File(app.getFilesDir(), "equator.map"), -1, 30, 2, 33);
        LayerDao.HOLDER.instance = null;

        // as the add-map assistant opens a picked Mapsforge map (AddMapAssistantActivity.openWithFormat)
        Intent intent = new Intent(app, AddLocalRenderedMapActivity.class)
                .putExtra("tc_classname", unnamed.CoroutineScopes.getFeatures(app).findLayerClass("tc.mpsfrg").getName())
                .putExtra("fpath", map.getAbsolutePath());
        controller = Robolectric.buildActivity(AddLocalRenderedMapActivity.class, intent).setup();
        AddLocalRenderedMapActivity activity = controller.get();
        EditText maxZoom = activity.findViewById(R.id.et_max_zoom);
        idleUntil(() -> maxZoom.length() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_error).getVisibility());
        assertEquals("14", maxZoom.getText().toString());
        assertEquals("2", ((EditText) activity.findViewById(R.id.et_min_zoom)).getText().toString());

        assertTrue(shadowOf(activity).clickMenuItem(1));
        idleUntil(activity::isFinishing);
        LayerDao store = (LayerDao) LayerDatabaseHelper.getDatabaseHelper(app);
        LayerOptions row = store.queryLayerRecords("vctrmap_src_fpath=?", new String[]{map.getAbsolutePath()}, null).get(0);
        // Stored bounds read north;east;south;west, so the area the file was made with gives
        // 2;33;-1;30.
        assertEquals("2.0;33.0;-1.0;30.0", row.bbox.toDelimitedString());
        // Min and max zoom come from the file's one zoom interval, 2 to 14.
        assertEquals(2, row.minZoom);
        assertEquals(14, row.maxZoom);
    }
}
