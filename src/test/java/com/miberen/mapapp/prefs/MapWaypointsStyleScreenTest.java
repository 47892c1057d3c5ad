/*
 * Checks the waypoint style screen, whose preview map shows a sample waypoint at the last stored
 * map centre. The test writes a layer row and the map position, opens the screen, and finds the
 * sample on the activity's waypoint overlay. Moving the size slider must store the new percentage,
 * scale the overlay and update the summary.
 */
package com.miberen.mapapp.prefs;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.SharedPreferences;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SeekBarPreference;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.northamerica.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.LayerDao;
import unnamed.PointOverlay;
import unnamed.Waypoint;

@RunWith(RobolectricTestRunner.class)
public class MapWaypointsStyleScreenTest {
    /** The preview shows a sample waypoint at the map centre; the size setting is stored and scales it. */
    @Test
    public void previewShowsSampleWaypointAndSizeIsStoredAndShown() {
        // Resets the held layer store so it is built for this test's application.
        LayerDao.HOLDER.instance = null;
        LayerDao store = (LayerDao) LayerDao.HOLDER.get(RuntimeEnvironment.getApplication());
        ContentValues cv = new ContentValues();
        cv.put("label", "Topo");
        cv.put("class", GridOverlayStyleScreenTest.PreviewLayer.class.getName());
        cv.put("overlay", 0);
        cv.put("hidden", 0);
        cv.put("burl", "http://127.0.0.1:9/");
        cv.put("lc_name", "topo");
        cv.put("img_ext", ".png");
        cv.put("min_zoom", 1);
        cv.put("max_zoom", 15);
        long id = store.database.insert("layers", "_id", cv);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // 40000000 millionths of a degree is the 40.0 latitude the sample waypoint must have.
        sp.edit().putLong("map.layer.id", id).putInt("map.lat", 40000000).putInt("map.lon", -100000000)
                .putInt("map.zoom", 8).commit();

        V11MapWaypointsPreferenceActivity a = Robolectric.buildActivity(V11MapWaypointsPreferenceActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ScreenTileMapView2 map = a.findViewById(R.id.mapview);
        PointOverlay overlay = a.waypointOverlay;
        assertEquals(true, map.getMapOverlays().contains(overlay));
        // The first point of the overlay is the sample; it is named with the waypoint string.
        Waypoint sample = overlay.points.get(0);
        assertEquals(a.getString(R.string.waypoint), sample.name);
        assertEquals(40.0, sample.location.getLatitude(), 1e-6);

        PreferenceFragmentCompat f = (PreferenceFragmentCompat)
                a.getSupportFragmentManager().findFragmentById(R.id.frag_waypoints_preferences);
        // The size is stored as a percentage: 100 shows as "1.0x", and 150 gives a scale of 1.5
        // and the summary "1.5x".
        SeekBarPreference size = f.findPreference("wp.size_100");
        assertEquals("1.0x", size.getSummary().toString());
        // setValue persists the value at once, so it can be read back right away.
        size.setValue(150);
        assertEquals(150, sp.getInt("wp.size_100", 0));
        // The overlay's units field holds the percentage divided by 100.
        assertEquals(1.5f, overlay.units, 1e-6f);
        assertEquals("1.5x", size.getSummary().toString());
    }
}
