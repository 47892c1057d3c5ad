/*
 * Drives ImportShapesActivity with a GeoJSON file holding one Point and one LineString. The test
 * waits until the view model has a name, then checks the per-kind switch labels and the default
 * name. It turns points off, renames, imports, and reads the stored shape and its features back
 * from ShapeDatabase.
 */
package com.miberen.mapapp.wizard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.miberen.mapapp.MapTestSupport;
import com.miberen.mapapp.shapes.JPCShapeListActivity;
import com.miberen.northamerica.free.R;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.FeatureStore;
import unnamed.ShapeDatabase;
import unnamed.ShapeEntry;

/** The older shape import screen: a GeoJSON file's paths are stored under the entered name, with the points switched off. */
@RunWith(RobolectricTestRunner.class)
public class ImportShapesActivityTest {
    @Test
    public void importStoresTheSwitchedOnKindsUnderTheName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        File f = new File(app.getCacheDir(), "walk.geojson");
        Files.write(f.toPath(), ("{\"type\":\"FeatureCollection\",\"features\":["
                + "{\"type\":\"Feature\",\"properties\":{},\"geometry\":{\"type\":\"Point\",\"coordinates\":[-110.5,45.25]}},"
                + "{\"type\":\"Feature\",\"properties\":{},\"geometry\":{\"type\":\"LineString\",\"coordinates\":[[-110.5,45.25],[-110.4,45.3]]}}]}").getBytes("UTF-8"));
        ImportShapesActivity a = Robolectric.buildActivity(ImportShapesActivity.class,
                new Intent(app, ImportShapesActivity.class).setData(Uri.fromFile(f))).setup().get();
        // Up to 300 polls of 10 ms, ending once the view model's name is set; the switch labels
        // and name are checked only after that.
        for (int n = 0; n < 300 && a.getShapesViewModel().nameData.getValue() == null; n++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("1 point", a.pointsSwitch.getText().toString());
        assertEquals("1 path", a.pathsSwitch.getText().toString());
        // The name defaults to the file name.
        assertEquals("walk.geojson", a.nameInput.getText().toString());
        // The file has no polygons, so that switch is disabled.
        assertFalse(a.polygonsSwitch.isEnabled());

        a.pointsSwitch.setChecked(false);
        a.nameInput.setText("Morning walk");
        // No polling follows the click; the store is read at once.
        a.findViewById(R.id.bt_import).performClick();

        ShapeDatabase db = (ShapeDatabase) ShapeDatabase.instance.getInstance(app);
        List<ShapeEntry> stored = ShapeDatabase.queryShapes(db, "name=?", new String[]{"Morning walk"}, 12);
        // Exactly one shape is stored under the new name.
        assertEquals(1, stored.size());
        FeatureStore features = db.loadGeoJson(app, stored.get(0).id);
        // Only the path remains, since points were switched off.
        assertEquals(1, features.features.size());
        assertEquals(unnamed.GeometryType.Path, features.features.get(0).type);
        // A finished import opens the shape list.
        assertEquals(JPCShapeListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Stops the preview's tile threads so none keep running after the test.
        MapTestSupport.stopTileThreads(a.mapPreviewFragment.getTileMapView());
    }
}
