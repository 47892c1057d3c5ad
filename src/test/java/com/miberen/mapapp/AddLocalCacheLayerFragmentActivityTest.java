/*
 * Tests the screen that turns a local folder of zoom/x/y tile images into a map layer. The first
 * test writes one red PNG tile and feeds the folder back as the result of the screen's folder
 * picker. It waits for the scanned name and zoom to appear, saves, loads the stored layer into a
 * fresh map view and checks that the tile is drawn at the view centre. The other two tests give
 * the screen a folder with no zoom-level folders and a folder that is not there, and check that it
 * marks each invalid.
 */
package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import unnamed.FileCache;
import unnamed.LayerDatabaseHelper;
import unnamed.LayerId;
import unnamed.LayerOptions;
import unnamed.LayerDao;
import unnamed.TiledMapLayer;

/** A local tile folder (zoom/x/y images) picked on its screen is stored as a layer, and the map draws its tiles. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddLocalCacheLayerFragmentActivityTest {
    /**
     * Set only by the test that draws the layer, so stop knows whether there are tile threads to
     * stop.
     */
    private ScreenTileMapView2 shown;

    @After
    public void stop() throws Exception {
        if (shown != null) {
            MapTestSupport.stopTileThreads(shown);
        }
    }

    @Test
    public void pickedTileFolderIsStoredAsALayerAndDrawn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LayerDao.HOLDER.instance = null;
        File folder = new File(app.getFilesDir(), "mytiles");
        // The tile path is zoom/x/y: zoom 3, column 1, row 3.
        File tile = new File(folder, "3/1/3.png");
        tile.getParentFile().mkdirs();
        Bitmap red = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // Native graphics sets up its JNI classes on first use, which races when tile threads come first.
        red.copyPixelsToBuffer(java.nio.ByteBuffer.allocate(256 * 256 * 4));
        try (FileOutputStream out = new FileOutputStream(tile)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        AddLocalCacheLayerFragmentActivity activity = Robolectric.buildActivity(AddLocalCacheLayerFragmentActivity.class,
                new Intent(app, AddLocalCacheLayerFragmentActivity.class)).setup().get();
        // Browse starts the system folder picker for a result; that request is then answered with
        // the folder as a file URI.
        activity.findViewById(R.id.bt_browse).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(folder)));
        EditText maxZoom = activity.findViewById(R.id.et_max_zoom);
        // The folder scan finishes asynchronously, so the main looper is idled every 20 ms until
        // the max-zoom field is filled or 10 seconds pass.
        for (long end = System.currentTimeMillis() + 10000; maxZoom.getText().length() == 0 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The folder name becomes the layer name, and the deepest zoom folder present, 3, becomes
        // the max zoom.
        assertEquals("mytiles", ((EditText) activity.findViewById(R.id.et_layer_name)).getText().toString());
        assertEquals("3", maxZoom.getText().toString());
        activity.findViewById(R.id.bt_test).performClick();
        activity.onOptionsItemSelected(new RoboMenuItem(1609));
        assertEquals(app.getString(R.string.op_finished_successfully), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // The row is looked up by its stored local-cache name, which is the folder's absolute
        // path; get(0) throws if no row was stored.
        LayerDao store = (LayerDao) LayerDatabaseHelper.getDatabaseHelper(app);
        LayerOptions row = store.queryLayerRecords("lc_name=?", new String[]{folder.getAbsolutePath()}, null).get(0);
        TiledMapLayer layer = store.getLayer(app, new LayerId(row.id, null), null);
        assertTrue(layer instanceof FileCache);
        shown = new ScreenTileMapView2(app);
        // Centred on 40 N, 100 W at zoom 3. That point lies inside tile x 1, y 3, which spans
        // longitude -135 to -90 and latitude 0 to about 41, so the centre pixel of the 512 by 512
        // view falls on the red tile.
        shown.initialize(app, new File(app.getFilesDir(), "maps"), layer, null, 40.0, -100.0, 3);
        shown.layout(0, 0, 512, 512);
        Bitmap shot = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        // Tiles load on other threads, so the view is redrawn every 50 ms, for up to 10 seconds,
        // until the centre pixel turns red.
        for (long end = System.currentTimeMillis() + 10000; shot.getPixel(256, 256) != Color.RED && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shown.draw(new Canvas(shot));
        }
        assertEquals(Color.RED, shot.getPixel(256, 256));
    }

    @Test
    public void folderWithoutZoomLevelFoldersCanNotBeTested() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File folder = new File(app.getFilesDir(), "photos");
        // Holds only a non-numeric subfolder, so there is no zoom level to find.
        new File(folder, "holiday").mkdirs();
        AddLocalCacheLayerFragmentActivity activity = Robolectric.buildActivity(AddLocalCacheLayerFragmentActivity.class,
                new Intent(app, AddLocalCacheLayerFragmentActivity.class)).setup().get();
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(folder)));
        // Waits until the screen has set its layer holder from the picked folder.
        for (long end = System.currentTimeMillis() + 10000; activity.frg.layerHolder == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(activity.frg.layerHolder.valid);
        assertFalse(activity.findViewById(R.id.bt_test).isEnabled());
        assertEquals("", ((EditText) activity.findViewById(R.id.et_path)).getText().toString());
    }

    @Test
    public void folderThatCanNotBeListedIsMarkedInvalid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This test does not create the folder on disk.
        File folder = new File(app.getFilesDir(), "gone");
        AddLocalCacheLayerFragmentActivity activity = Robolectric.buildActivity(AddLocalCacheLayerFragmentActivity.class,
                new Intent(app, AddLocalCacheLayerFragmentActivity.class)).setup().get();
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(folder)));
        for (long end = System.currentTimeMillis() + 10000; activity.frg.layerHolder == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(activity.frg.layerHolder.valid);
    }
}
