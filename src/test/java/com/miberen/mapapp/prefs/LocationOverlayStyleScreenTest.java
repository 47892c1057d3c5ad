/*
 * Checks the location overlay style screen, whose preview puts a sample location marker at the
 * last stored map centre. The test writes a layer row and the map position, then opens the screen.
 * It checks where the marker is, that it lies on the preview map and its bearing. It then picks a
 * colour in the palette dialog, and the colour must be stored and used as the marker's fill.
 */
package com.miberen.mapapp.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.SharedPreferences;

import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.ui.ColorPaletteView;
import com.miberen.northamerica.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.LayerDao;
import unnamed.LocationOverlay;

@RunWith(RobolectricTestRunner.class)
public class LocationOverlayStyleScreenTest {

    /** The preview shows a sample location marker at the map centre; a picked colour is stored and colours it. */
    @Test
    public void previewShowsMarkerAndPickedColourIsStoredAndShown() {
        // Resets the held layer store so it is built for this test's application.
        LayerDao.HOLDER.instance = null;
        LayerDao store = (LayerDao) LayerDao.HOLDER.get(RuntimeEnvironment.getApplication());
        ContentValues cv = new ContentValues();
        cv.put("label", "Topo");
        // Reuses the preview layer type from the grid test; this row leaves the overlay and hidden
        // columns unset.
        cv.put("class", GridOverlayStyleScreenTest.PreviewLayer.class.getName());
        cv.put("burl", "http://127.0.0.1:9/");
        cv.put("lc_name", "topo");
        cv.put("img_ext", ".png");
        cv.put("min_zoom", 1);
        cv.put("max_zoom", 15);
        long id = store.database.insert("layers", "_id", cv);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Millionths of a degree: 40000000 and -100000000 give the 40.0 and -100.0 checked on the
        // marker below.
        sp.edit().putLong("map.layer.id", id).putInt("map.lat", 40000000).putInt("map.lon", -100000000)
                .putInt("map.zoom", 8).commit();

        V11LocationOverlayStylePreferenceActivity a =
                Robolectric.buildActivity(V11LocationOverlayStylePreferenceActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ScreenTileMapView2 map = a.findViewById(R.id.mapview);
        // Index 6 is the location overlay in the preview's overlay manager, as the cast relies on.
        LocationOverlay marker = (LocationOverlay) a.getMapHelper().getOverlayManager().getOverlay(6);
        assertTrue(map.getMapOverlays().contains(marker));
        assertEquals(40.0, marker.location.getLatitude(), 1e-6);
        assertEquals(-100.0, marker.location.getLongitude(), 1e-6);
        // The sample marker's bearing is exactly 45 degrees.
        assertEquals(45.0f, marker.locationInfo.bearing, 0f);

        PreferenceFragmentCompat f = (PreferenceFragmentCompat)
                a.getSupportFragmentManager().findFragmentById(R.id.frag_locoverlay_style_preferences);
        f.findPreference("pref_loc_overlay_style_color").performClick();
        ShadowLooper.idleMainLooper();
        // This palette dialog is shown under the tag "dialog", not "color" as on the grid screen.
        DialogFragment palette = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog");
        ColorPaletteView colours = palette.requireView().findViewById(R.id.color_palette_view);
        // Passes the ARGB value straight to the palette's listener, as a pick would.
        colours.getColorSelectListener().onIndexChanged(0xFFF44336);
        // Drains the looper so storing the colour and updating the marker have both run.
        ShadowLooper.idleMainLooper();
        // The default 0 makes a missing value fail, since the picked colour is not 0.
        assertEquals(0xFFF44336, sp.getInt("pref_loc_overlay_style_color", 0));
        assertEquals(0xFFF44336, marker.fillPaint.getColor());
    }
}
