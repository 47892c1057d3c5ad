/*
 * Checks two picker lists that appear in a dialog: the stored waypoints, opened from the
 * unsaved-track screen, and the stored routes with their distance, opened from the map screen.
 * Each test resets a store singleton, saves one record through it, starts the screen with
 * Robolectric, selects a menu item by its id and reads the dialog's first row through firstRow.
 * Location manager shadows enable the GPS provider and, for the route test, supply a last known
 * fix from which the distance is measured.
 */
package com.miberen.mapapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import unnamed.BoundsCodec;
import unnamed.CompassFormat;
import unnamed.GeoPoint4;
import unnamed.RouteDatabase;
import unnamed.RouteItem;
import unnamed.RouteOption;
import unnamed.Waypoint;
import unnamed.WaypointStore;

/** Goto in the navigation menu lists the stored waypoints with their altitude; Start route lists the routes. */
@RunWith(RobolectricTestRunner.class)
public class GotoWaypointListTest {
    @Test
    public void gotoListsStoredWaypoints() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // With unit type 1 the row is expected to show the altitude in metres, as the assertion
        // below reads.
        CompassFormat.lengthFormatter.unitType = 1;
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Cleared so the next getInstance builds a store for this test's application.
        WaypointStore.holder.instance = null;
        Waypoint wp = new Waypoint("Spring", 45.25, -110.5, 1000L, -1);
        wp.setAltitude(850f);
        ((WaypointStore) WaypointStore.holder.getInstance(app)).insertWaypoint(wp, false);
        UnsavedTrackDataActivity screen = Robolectric.buildActivity(UnsavedTrackDataActivity.class,
                new Intent(app, UnsavedTrackDataActivity.class)).setup().get();
        // The selected item must leave a dialog fragment tagged "dialog", which firstRow waits
        // for.
        screen.onOptionsItemSelected(new RoboMenuItem(160911));
        View row = firstRow(screen);
        assertEquals("Spring", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // The altitude set above, 850f, must be shown without decimals.
        assertEquals("Altitude: 850 m", ((TextView) row.findViewById(R.id.tvAltitude)).getText().toString());
    }

    /** Start route in the map's navigation menu, Imperial chosen: the route nearest to the last fix, with its distance in miles. */
    @Test
    public void startRouteListsTheRoutesAwayInTheUnitsChosen() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The units preference is stored before the map starts so the distance below comes out in
        // miles.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("cb_units_list", "2").commit();
        RouteDatabase.holder.instance = null;
        ArrayList points = new ArrayList(Arrays.asList(new GeoPoint4(45.25, -110.5), new GeoPoint4(45.3, -110.5)));
        ((RouteDatabase) RouteDatabase.holder.getInstance(app)).saveRoute(
                new RouteOption(new RouteItem("Ridge", -1L), BoundsCodec.boundsOf(points), points, null, null));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(45.0);
        here.setLongitude(-110.0);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The last known GPS fix at 45 N 110 W is the point the route's distance is measured from.
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MapTestSupport.bindTrackingService(app);
        MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class,
                new Intent(app, NorthAmericaFMActivity.class)).setup().get();
        // Selecting this item opens the route list; its first row must turn the 48.1 km into 48.1
        // / 1.609344 = 29.9 miles.
        map.onOptionsItemSelected(new RoboMenuItem(160914));
        // 45 N 110 W to 45.25 N 110.5 W: 48.1 km
        assertEquals("29.9 mi away", ((TextView) firstRow(map).findViewById(android.R.id.text2)).getText().toString());
    }

    /** The first row of the list the screen's picker dialog shows, once it is read. */
    private static View firstRow(FragmentActivity screen) throws InterruptedException {
        // Runs pending main-thread work first so the dialog from the menu selection gets added.
        ShadowLooper.idleMainLooper();
        RecyclerView list = null;
        // Up to 2000 passes of 10 ms, about 20 seconds, until the list has an adapter and at least
        // one child row.
        for (int n = 0; n < 2000 && (list == null || list.getAdapter() == null || list.getChildCount() == 0); n++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            // looked up each time: the dialog's view may be made again meanwhile
            DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dialog");
            list = dialog.requireView().findViewById(R.id.recyclerview);
            // A RecyclerView creates its child rows only during layout, so on each pass the list
            // is measured at 480 by 800 and laid out by hand.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
        }
        // Once the list has been laid out, its first child is the top row.
        return list.getChildAt(0);
    }
}
