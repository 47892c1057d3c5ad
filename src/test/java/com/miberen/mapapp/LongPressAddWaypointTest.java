/*
 * Checks the long-press flow on the main map: a long press at the map centre opens a location
 * sheet, and its save button starts the add-waypoint screen with a waypoint at that point. A
 * second test stores UTM as the coordinate format and checks that both the sheet and the
 * add-waypoint action bar print the point in that format. Each test binds the tracking service and
 * stores a last-used layer before the map starts, then opens the map at 45.5 N 73.6 W through the
 * map_start_location extra.
 */
package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.miberen.northamerica.free.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import unnamed.GeoPoint4;
import unnamed.LocationMarkerSheet;
import unnamed.Waypoint;

/** A long press on the map shows the point's sheet; its save button opens the add-waypoint screen there. */
@RunWith(RobolectricTestRunner.class)
public class LongPressAddWaypointTest {
    @Test
    public void longPressLeadsToAddWaypointAtThePoint() {
        MapTestSupport.bindTrackingService(RuntimeEnvironment.getApplication());
        MapTestSupport.storeLastUsedLayer(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/tile/", 0);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NorthAmericaFMActivity.class)
                .putExtra("map_start_location", new GeoPoint4(45.5, -73.6));
        // visible() attaches the activity's window so the map view is laid out and can receive the
        // long press.
        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class, start).setup().visible().get();
        // Runs the work the map posts while starting, before the press.
        ShadowLooper.idleMainLooper();
        MapTestSupport.longPressMapCentre(map);

        Fragment sheet = map.getSupportFragmentManager().findFragmentByTag("bottom_sheet_frag");
        assertTrue(sheet instanceof LocationMarkerSheet);
        sheet.requireView().findViewById(R.id.bt_save).performClick();
        ShadowLooper.idleMainLooper();
        Intent add = Shadows.shadowOf(map).getNextStartedActivity();
        assertEquals(AddWaypointFromMapActivity.class.getName(), add.getComponent().getClassName());
        // The waypoint travels as a parcelable extra and must lie within 0.01 degrees of the
        // pressed centre.
        Waypoint wp = add.getParcelableExtra("wp");
        assertEquals(45.5, wp.location.getLatitude(), 0.01);
        assertEquals(-73.6, wp.location.getLongitude(), 0.01);
        // Saving must also remove the sheet.
        assertEquals(null, map.getSupportFragmentManager().findFragmentByTag("bottom_sheet_frag"));
    }

    @Test
    public void theSheetAndTheAddWaypointBarShowTheChosenCoordinateFormat() {
        MapTestSupport.bindTrackingService(RuntimeEnvironment.getApplication());
        MapTestSupport.storeLastUsedLayer(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/tile/", 0);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_def_coord_format", "pref_def_coords_utm").commit();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NorthAmericaFMActivity.class)
                .putExtra("map_start_location", new GeoPoint4(45.5, -73.6));
        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class, start).setup().visible().get();
        ShadowLooper.idleMainLooper();
        MapTestSupport.longPressMapCentre(map);
        Fragment sheet = map.getSupportFragmentManager().findFragmentByTag("bottom_sheet_frag");
        String shown = ((TextView) sheet.requireView().findViewById(R.id.tv_coords)).getText().toString();
        // 45.5 N 73.6 W lies in UTM zone floor((-73.6 + 180) / 6) + 1 = 18 and latitude band T (40
        // to 48 N), with an easting about 609 km and a northing near 5040 km, which gives the
        // pattern.
        assertTrue(shown, shown.matches("18T 6\\d{5} 50\\d{5}"));

        // The menu item with id 35 must start the add-waypoint action mode whose custom view is
        // read next.
        map.onOptionsItemSelected(new RoboMenuItem(35));
        ShadowLooper.idleMainLooper();
        View bar = map.actionModeController.addWaypointActionMode.getCustomView();
        String barText = ((TextView) bar.findViewById(R.id.tv_coords)).getText().toString();
        assertTrue(barText, barText.matches("18T 6\\d{5} 50\\d{5}"));
        // The type label names the format shown beside the coordinates.
        assertEquals("UTM", ((TextView) bar.findViewById(R.id.tv_type)).getText().toString());
    }
}
