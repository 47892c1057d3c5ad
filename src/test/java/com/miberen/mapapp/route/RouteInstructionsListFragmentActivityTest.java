/*
 * Seeds a route of three points and three turns, switches the units setting, then follows the path
 * a user takes: long-press the route in the route list, choose its Instructions action, and open
 * the instructions screen from the intent that action started. It then checks the title, the total
 * length, each turn's name and distance in the list, and that tapping a turn shows it on the sign
 * view. The stores and the setting are prepared before the screens that read them are built.
 */
package com.miberen.mapapp.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.miberen.mapapp.USNationalMapUSGSTopoTCInfo;
import com.miberen.mapapp.lists.RouteListActivity;
import com.miberen.mapapp.prefs.V11UnitsAndFormatsPreferenceActivity;
import com.miberen.northamerica.free.R;
import com.miberen.views.RouteSignView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.BoundsCodec;
import unnamed.GeoPoint4;
import unnamed.LayerDatabaseHelper;
import unnamed.LayerDao;
import unnamed.RouteDatabase;
import unnamed.RouteItem;
import unnamed.RouteListMenu;
import unnamed.RouteOption;
import unnamed.TrackItem;
import unnamed.TurnType;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouteInstructionsListFragmentActivityTest {

    @Test
    public void listsTheTurnsInOrderWithDistancesAndTapShowsTheSign() {
        Application app = RuntimeEnvironment.getApplication();
        // a fresh install's layers: the small map falls back to the default built-in layer, its tiles from no server
        LayerDao.HOLDER.instance = null;
        ContentValues cv = new ContentValues();
        cv.put("burl", "http://127.0.0.1:1/tile/");
        ((LayerDao) LayerDatabaseHelper.getDatabaseHelper(app)).database.update("layers", cv, "class=?",
                new String[]{USNationalMapUSGSTopoTCInfo.class.getName()});

        // Cleared so the route store is opened anew for this test.
        RouteDatabase.holder.instance = null;
        ArrayList points = new ArrayList(Arrays.asList(new GeoPoint4(45.0, -110.0), new GeoPoint4(45.0, -109.9), new GeoPoint4(45.1, -109.9)));
        ArrayList turns = new ArrayList();
        TurnType[] types = {TurnType.Depart, TurnType.TurnLeft, TurnType.Finish};
        for (int i = 0; i < 3; i++) {
            TrackItem t = new TrackItem();
            // Gives the turns distances of 1500, 3000 and 4500. The expected list values fit a
            // running sum of the earlier turns read as metres: 0, 1500 and 4500, shown as 0.0, 0.8
            // and 2.4 nautical miles.
            t.distance = 1500 * (i + 1);
            t.turnType = types[i];
            t.intervalStart = i;
            // Each turn spans points i to i+1. The cap at 2 makes the last turn's interval 2 to 2,
            // which keeps it inside the three points.
            t.intervalEnd = Math.min(i + 1, 2);
            turns.add(t);
        }
        long id = ((RouteDatabase) RouteDatabase.holder.getInstance(app)).saveRoute(
                new RouteOption(new RouteItem("Canyon", -1L), BoundsCodec.boundsOf(points), points, points, turns));

        // nautical units chosen in the settings
        FragmentActivity settings = Robolectric.buildActivity(V11UnitsAndFormatsPreferenceActivity.class).setup().get();
        // Runs the pending fragment transaction so the fragment tagged pref_frag exists.
        ShadowLooper.idleMainLooper();
        ((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentByTag("pref_frag"))
                .<ListPreference>findPreference("cb_units_list").setValue("3");

        // opened from the route list: the selected route's Instructions
        RouteListActivity routes = Robolectric.buildActivity(RouteListActivity.class, new Intent(app, RouteListActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView rows = routes.getRecyclerView();
        // A RecyclerView creates view holders only once it is laid out, so it is measured and laid
        // out before a row is looked up.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        // The long press starts the action mode whose object is passed to the menu handler below.
        assertTrue(rows.findViewHolderForAdapterPosition(0).itemView.performLongClick());
        ShadowLooper.idleMainLooper();
        assertTrue(new RouteListMenu(routes).onActionItemClicked(routes.actionMode, new RoboMenuItem(17)));
        // The captured intent carries route_id and is reused to build the instructions screen.
        Intent i = shadowOf(routes).getNextStartedActivity();
        assertEquals(RouteInstructionsListFragmentActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(id, i.getLongExtra("route_id", -1L));
        RouteInstructionsListFragmentActivity a = Robolectric.buildActivity(RouteInstructionsListFragmentActivity.class, i).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Canyon", a.getTitle().toString());
        assertEquals("10.3 nm", ((TextView) a.findViewById(R.id.tv_length)).getText().toString());
        RecyclerView list = a.findViewById(android.R.id.list);
        assertEquals(3, list.getAdapter().getItemCount());
        // Exact specs give the list a fixed 480 by 800 size so all three rows are bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        String[] names = {"Depart", "Turn left", "Arrive at destination"};
        String[] dists = {"0.0 nm", "0.8 nm", "2.4 nm"};
        for (int r = 0; r < 3; r++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(r);
            assertEquals(names[r], ((TextView) h.itemView.findViewById(R.id.tv_instr_name)).getText().toString());
            assertEquals(dists[r], ((TextView) h.itemView.findViewById(R.id.tv_instr_distance)).getText().toString());
        }

        // Tapping the second row must show the TurnLeft turn on the sign view.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        RouteSignView sign = a.findViewById(R.id.routeSignView);
        assertSame(TurnType.TurnLeft, sign.getTurnInstruction().getSegment());
    }
}
