/*
 * Builds the style editor activity for one stored item id under Robolectric and checks it both on
 * open and after recreation. Each test first makes a bitmap and stores a last used layer. It then
 * builds the activity with the gdId extra and idles the main looper before asserting on the map
 * preview fragment and the style control views.
 */
package com.miberen.mapapp.shapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.miberen.mapapp.MapTestSupport;
import com.miberen.northamerica.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class EditGDObjectStylePropertiesWithMapActivityTest {

    /** The style editor opens with its map preview on the last used map and its marker, outline and area controls. */
    @Test
    public void opensWithMapPreviewAndStyleControls() {
        Application app = RuntimeEnvironment.getApplication();
        // Native graphics sets up its JNI classes on first use, which races when tile threads come first.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);

        Intent intent = new Intent(app, EditGDObjectStylePropertiesWithMapActivity.class).putExtra("gdId", 3L);
        EditGDObjectStylePropertiesWithMapActivity activity =
                Robolectric.buildActivity(EditGDObjectStylePropertiesWithMapActivity.class, intent).setup().get();
        // Idles the main looper so work posted during setup runs before the assertions.
        ShadowLooper.idleMainLooper();

        assertTrue(activity.getMapPreviewFragment().getMapInitialized());
        assertNotNull(activity.findViewById(R.id.containerMarker));
        assertNotNull(activity.findViewById(R.id.wsStrokeWidth));
        assertNotNull(activity.findViewById(R.id.recyclerviewFillColor));
    }

    /** Turned while open, the editor shows one map preview and one set of style controls, as before. */
    @Test
    public void turningTheScreenKeepsOnePreviewAndOneEditor() {
        Application app = RuntimeEnvironment.getApplication();
        // Same bitmap warm-up as the first test, done before any tile thread starts.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);

        Intent intent = new Intent(app, EditGDObjectStylePropertiesWithMapActivity.class).putExtra("gdId", 3L);
        // The controller is kept because recreate replaces the activity; get afterwards returns
        // the new instance.
        ActivityController<EditGDObjectStylePropertiesWithMapActivity> controller =
                Robolectric.buildActivity(EditGDObjectStylePropertiesWithMapActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        // Recreation restores fragments from saved state, so a second add on top of them would
        // show up as two children in a container.
        controller.recreate();
        ShadowLooper.idleMainLooper();

        EditGDObjectStylePropertiesWithMapActivity activity = controller.get();
        // Exactly one child in each container means recreation left no duplicate preview or
        // editor.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.mapPreviewFragmentContainer)).getChildCount());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.editStylesFragmentContainer)).getChildCount());
        assertTrue(activity.getMapPreviewFragment().getMapInitialized());
    }
}
