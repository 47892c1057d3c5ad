/*
 * Runs the shape details screen under Robolectric against a shape written straight into the shape
 * database, then checks the screen's view model, its map preview fragment and the first pager page
 * against that row. Before the activity starts, the test stores a last used tile layer and inserts
 * the row. It then launches the activity with the row id as the "shapeId" extra and drains the
 * main looper so queued work has run before any assertion reads state.
 */
package com.miberen.mapapp.shapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.widget.TextView;
import android.graphics.Bitmap;

import com.miberen.mapapp.MapTestSupport;
import com.miberen.mapapp.TileMapPreviewFragment;
import com.miberen.mapapp.view.InlineLabelAndValueView;
import com.miberen.northamerica.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;

import unnamed.ShapeDatabase;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ShapeDetailsActivityTest {

    /** A stored shape opened by its id: the screen holds its name and description and the preview centres on it. */
    @Test
    public void showsStoredShapeOnItsMapPreview() {
        Application app = RuntimeEnvironment.getApplication();
        // Native graphics sets up its JNI classes on first use, which races when tile threads come first.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // Gives the preview a stored layer to open; the loopback address with port 1 keeps any
        // tile request on this machine.
        MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        // getInstance takes the application and returns a value that is cast to ShapeDatabase to
        // reach its database field.
        ShapeDatabase db = (ShapeDatabase) ShapeDatabase.instance.getInstance(app);
        ContentValues cv = new ContentValues();
        cv.put("name", "Lake trail");
        cv.put("desc", "Loop around the lake");
        cv.put("itemType", 0);
        // One feature with one LineString from (-105, 40) to (-104, 41), in GeoJSON's longitude,
        // latitude order; the midpoint is latitude 40.5, longitude -104.5, which the centre checks
        // below expect, and the single line gives the path count of "1".
        cv.put("geojson_blob", ("{\"type\":\"FeatureCollection\",\"features\":[{\"type\":\"Feature\",\"properties\":{\"name\":\"trail\"},"
                + "\"geometry\":{\"type\":\"LineString\",\"coordinates\":[[-105.0,40.0],[-104.0,41.0]]}}]}").getBytes(StandardCharsets.UTF_8));
        // insert returns the new row id that the intent carries; "name" is SQLiteDatabase's null
        // column hack argument, used only if the values were empty.
        long id = db.database.insert("shapes", "name", cv);

        Intent intent = new Intent(app, ShapeDetailsActivity.class).putExtra("shapeId", id);
        ShapeDetailsActivity activity = Robolectric.buildActivity(ShapeDetailsActivity.class, intent).setup().get();
        // Runs the tasks queued on the main looper during setup, so the view model and preview
        // hold their results before the checks.
        ShadowLooper.idleMainLooper();

        assertEquals("Lake trail", activity.getViewModel().name.getValue());
        assertEquals("Loop around the lake", activity.getViewModel().description.getValue());
        TileMapPreviewFragment preview = activity.mapPreviewFragment;
        assertNotNull(preview.getMarkerOverlay());
        // Both centre checks allow 0.01 degrees either way.
        assertEquals(40.5, preview.getMapView().centerLat, 0.01);
        assertEquals(-104.5, preview.getMapView().centerLon, 0.01);
        // The pager's first page shows the shape's name and its numbers: one path.
        assertEquals("Lake trail", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("1", ((InlineLabelAndValueView) activity.findViewById(R.id.lavPaths)).getValueText().toString());
    }
}
