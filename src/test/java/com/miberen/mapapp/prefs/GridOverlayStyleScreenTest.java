/*
 * Checks the grid overlay style screen, which shows a preview map beside its preferences. The test
 * writes a layer row and the last map position to shared preferences, and the preview must open
 * there with the grid hidden. Switching the grid on stores the flag and shows the grid at the
 * stored line width scaled by screen density. Label size, grid type and line colour must reach the
 * preview's grid at once. Type and colour must also reach the grid of a separate overlay manager
 * built before the screen opened.
 */
package com.miberen.mapapp.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.SharedPreferences;

import androidx.fragment.app.DialogFragment;
import androidx.preference.ListPreference;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.GeoPoint4;
import unnamed.GridCoordType;
import unnamed.GridOverlay;
import unnamed.LayerDao;
import unnamed.MapOverlay2;
import unnamed.OverlayBundle;
import unnamed.OverlayManager;
import unnamed.TiledMapLayer;

@RunWith(RobolectricTestRunner.class)
public class GridOverlayStyleScreenTest {
    /** A layer class as the layer database names it. */
    public static class PreviewLayer extends TiledMapLayer {
    }

    /**
     * The preview shows the last used map and position; the grid switch is stored and shows the grid
     * there, at the stored line width; a picked label size, grid type and line colour show at once
     * there and on the open map.
     */
    @Test
    public void previewShowsMapAndGridSwitchIsStoredAndShown() {
        // Resets the held store so it is built for this test's application and database.
        LayerDao.HOLDER.instance = null;
        LayerDao store = (LayerDao) LayerDao.HOLDER.get(RuntimeEnvironment.getApplication());
        ContentValues cv = new ContentValues();
        cv.put("label", "Topo");
        cv.put("class", PreviewLayer.class.getName());
        cv.put("overlay", 0);
        cv.put("hidden", 0);
        cv.put("burl", "http://127.0.0.1:9/");
        cv.put("lc_name", "topo");
        cv.put("img_ext", ".png");
        cv.put("min_zoom", 1);
        cv.put("max_zoom", 15);
        // The new row id is stored as map.layer.id below, so the preview opens this layer.
        long id = store.database.insert("layers", "_id", cv);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Latitude and longitude are stored as whole millionths of a degree: 40000000 gives 40.0,
        // which the preview centre must match. The grid starts switched off, with a line width of
        // 3.0.
        sp.edit().putLong("map.layer.id", id).putInt("map.lat", 40000000).putInt("map.lon", -100000000)
                .putInt("map.zoom", 8).putBoolean("cb_gridoverlay_enabled", false)
                .putFloat("pref_gridoverlay_line_width", 3.0F).commit();
        // A second overlay manager on its own map view; its grid overlay must also follow the type
        // and colour picked on the screen.
        OverlayManager openMap = new OverlayManager(RuntimeEnvironment.getApplication(),
                new ScreenTileMapView2(RuntimeEnvironment.getApplication()), new OverlayBundle());
        // Index 12 is the grid overlay in both managers, as both casts here rely on.
        GridOverlay mapGrid = (GridOverlay) openMap.getOverlay(12);

        ActivityController<V11GridOverlayStylePreferenceActivity> c =
                Robolectric.buildActivity(V11GridOverlayStylePreferenceActivity.class).setup();
        V11GridOverlayStylePreferenceActivity a = c.get();
        ShadowLooper.idleMainLooper();
        ScreenTileMapView2 map = a.findViewById(R.id.mapview);
        assertEquals(id, map.getTiledMapLayer().id);
        assertEquals(40.0, map.getMapCenter(new GeoPoint4(0, 0)).latitude, 1e-6);
        MapOverlay2 grid = a.getMapHelper().getOverlayManager().getOverlay(12);
        assertTrue(map.getMapOverlays().contains(grid));
        // The grid is already on the preview map but hidden, because the switch was stored as off.
        assertFalse(grid.isVisible());

        PreferenceFragmentCompat f = (PreferenceFragmentCompat)
                a.getSupportFragmentManager().findFragmentById(R.id.frag_gridoverlay_style_preferences);
        // A click turns the switch on and writes true.
        f.findPreference("cb_gridoverlay_enabled").performClick();
        assertTrue(sp.getBoolean("cb_gridoverlay_enabled", false));
        GridOverlay shown = (GridOverlay) a.getMapHelper().getOverlayManager().getOverlay(12);
        assertTrue(shown.isVisible());
        // The stored width is multiplied by display density, so 3.0 at density 2.0 gives 6.0
        // pixels.
        assertEquals(3.0F * a.getResources().getDisplayMetrics().density, shown.lineWidth, 1e-3);
        ((ListPreference) f.findPreference("list_gridoverlay_labelsize")).setValue("large");
        // The "large" label size resolves to the sp15 dimension in pixels.
        assertEquals(a.getResources().getDimension(R.dimen.sp15), shown.labelSize, 1e-3);
        ((ListPreference) f.findPreference("list_gridoverlay_type")).setValue("utm");
        f.findPreference("pref_gridoverlay_line_color").performClick();
        ShadowLooper.idleMainLooper();
        // The palette dialog is shown under the tag "color" and needs the looper drained first.
        DialogFragment palette = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("color");
        ((ColorPaletteView) palette.requireView().findViewById(R.id.color_palette_view))
                .getColorSelectListener().onIndexChanged(0xFFC62828);
        // Both the preview's grid and the separately built one must now have the UTM type and the
        // picked colour.
        for (GridOverlay followed : new GridOverlay[]{shown, mapGrid}) {
            assertEquals(GridCoordType.UTM, followed.coordType);
            assertEquals(0xFFC62828, followed.lineColor);
        }
        // Takes the activity through pause, stop and destroy before the test ends.
        c.pause().stop().destroy();
    }
}
