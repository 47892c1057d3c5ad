/*
 * Drives the route style settings screen under Robolectric after seeding a layer row, the saved
 * map state and one stored route. It then checks that the screen's overlay picks up that route,
 * and that the colour and start-icon choices reach the default preferences. The stores are reset
 * and seeded before the activity is built; the activity gets the route id in its intent.
 */
package com.miberen.mapapp.prefs;

import static org.junit.Assert.*;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.BoundsCodec;
import unnamed.GeoPoint4;
import unnamed.LayerDao;
import unnamed.RouteDatabase;
import unnamed.RouteItem;
import unnamed.RouteOption;

@RunWith(RobolectricTestRunner.class)
public class V11RouteStylePreferenceActivityTest {
    /** The preview shows the route; a picked colour is stored and colours it; the icon switch is stored. */
    @Test
    public void previewShowsRouteAndStylePicksAreStored() throws Exception {
        // Clearing both held instances makes the next get open each store anew instead of reusing
        // one left by an earlier test in the same process.
        LayerDao.HOLDER.instance = null;
        RouteDatabase.holder.instance = null;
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
        long layer = store.database.insert("layers", "_id", cv);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        sp.edit().putLong("map.layer.id", layer).putInt("map.zoom", 8).commit();
        ArrayList points = new ArrayList(Arrays.asList(new GeoPoint4(45.0, -110.0), new GeoPoint4(45.1, -109.9)));
        // saveRoute returns the new route's id, which the intent carries and the asserts below
        // compare against; the bounds come from the same two points.
        long id = ((RouteDatabase) RouteDatabase.holder.getInstance(RuntimeEnvironment.getApplication()))
                .saveRoute(new RouteOption(new RouteItem("Ridge", -1L), BoundsCodec.boundsOf(points), points, null, null));

        Intent i = new Intent(RuntimeEnvironment.getApplication(), V11RouteStylePreferenceActivity.class).putExtra("routeId", id);
        V11RouteStylePreferenceActivity a = Robolectric.buildActivity(V11RouteStylePreferenceActivity.class, i).setup().get();
        // Polls up to 300 times, about three seconds of sleeps, until the overlay exists and holds
        // a route id; sleeping lets other threads progress and idling runs what they posted to the
        // main looper.
        for (int n = 0; n < 300 && (a.routeStyleOverlay == null || a.routeStyleOverlay.getRouteIds().isEmpty()); n++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Arrays.asList(id), a.routeStyleOverlay.getRouteIds());

        V11RouteStylePreferenceFragment f = (V11RouteStylePreferenceFragment)
                a.getSupportFragmentManager().findFragmentById(R.id.frag_route_style_preferences);
        // Calls the fragment's colour callback directly; the value must then appear both in
        // preferences and as the overlay's colour for the route.
        f.onIndexChanged(0xFFC62828);
        assertEquals(0xFFC62828, sp.getInt("pref_route_style_color", 0));
        assertEquals(0xFFC62828, a.routeStyleOverlay.getRouteColor(id));
        f.findPreference("pref_route_style_show_start_icon").performClick();
        // With true as the default, only a stored false passes, so the click must have written the
        // switch off.
        assertFalse(sp.getBoolean("pref_route_style_show_start_icon", true));
    }
}
