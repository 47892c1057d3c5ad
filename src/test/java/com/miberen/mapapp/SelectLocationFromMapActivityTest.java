/*
 * A Robolectric test that opens the location picker with a start centre and a waypoint id, checks
 * that its map fragment uses the stored last-used layer, then presses the select button. The
 * result must be RESULT_OK, with the untouched map centre as the location, the caller's waypoint
 * id passed back, and the activity finishing.
 */
package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import com.miberen.northamerica.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import unnamed.GeoPoint4;

/** The location picker opens on the map and hands the chosen point back to its caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectLocationFromMapActivityTest {
    @Test
    public void confirmReturnsTheMapCenterWithTheCallersExtras() {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // The id returned for the stored layer is what the picker's map fragment must report as
        // its current layer.
        long layerId = MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        Intent pick = new Intent(app, SelectLocationFromMapActivity.class)
                .putExtra("init_center", new GeoPoint4(44.5, -109.5)).putExtra("wp_id", 7L);
        SelectLocationFromMapActivity a = Robolectric.buildActivity(SelectLocationFromMapActivity.class, pick).setup().visible().get();
        ShadowLooper.idleMainLooper();
        TileMapPreviewFragment map = (TileMapPreviewFragment) a.getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        assertEquals(layerId, map.currentLayerId());

        a.findViewById(R.id.fab_select).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        // The map was never moved, so the returned point equals init_center.
        GeoPoint4 loc = result.getParcelableExtra("location");
        assertEquals(44.5, loc.latitude, 1e-6);
        assertEquals(-109.5, loc.longitude, 1e-6);
        assertEquals(7L, result.getLongExtra("wp_id", -1L));
        assertTrue(a.isFinishing());
    }
}
