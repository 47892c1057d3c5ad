/*
 * Opens the trim screen with a stored last-used layer and checks that its header shows the layer's
 * name and that a configured map view is in its window; the map's tile threads are stopped at the
 * end.
 */
package com.miberen.mapapp.jpc;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import com.miberen.mapapp.ComposeTestSupport;
import com.miberen.mapapp.MapTestSupport;
import com.miberen.mapapp.ScreenTileMapView2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TrimTrackActivityTest {

    /** The trim screen shows the last used map with that map's name in its header row. */
    @Test
    public void showsLastUsedMapWithItsName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        TrimTrackActivity activity = Robolectric.buildActivity(TrimTrackActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The shown texts are the failure message, so a missing name shows what was there instead.
        assertTrue(ComposeTestSupport.texts(activity).toString(), ComposeTestSupport.texts(activity).contains("Topo"));
        ScreenTileMapView2 map = MapTestSupport.findMap(activity.getWindow().getDecorView());
        assertNotNull(map);
        assertTrue(map.configured);
        // Stopping the tile threads keeps them from running on after the test.
        MapTestSupport.stopTileThreads(map);
    }
}
