package com.miberen.mapapp.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miberen.northamerica.free.R;
import com.miberen.views.RouteSignView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.BoundsCodec;
import unnamed.GeoPoint4;
import unnamed.LayerDatabaseHelper;
import unnamed.LayerStore;
import unnamed.LayerStoreTest;
import unnamed.RouteDatabase;
import unnamed.RouteItem;
import unnamed.RouteOption;
import unnamed.TrackItem;
import unnamed.TurnType;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouteInstructionsListFragmentActivityTest {

    @Test
    public void listsTheTurnsInOrderWithDistancesAndTapShowsTheSign() {
        Application app = RuntimeEnvironment.getApplication();
        // the small map's default layer
        LayerStore.holder.instance = null;
        ContentValues cv = new ContentValues();
        cv.put("label", "Topo");
        cv.put("class", LayerStoreTest.TestLayer.class.getName());
        cv.put("overlay", 0);
        cv.put("hidden", 0);
        cv.put("uuid", "0db817f1-0e3d-4696-a3e3-afefcfaacfc0");
        cv.put("burl", "http://127.0.0.1:1/tile/");
        cv.put("lc_name", "topo");
        cv.put("img_ext", ".png");
        cv.put("min_zoom", 0);
        cv.put("max_zoom", 15);
        ((LayerStore) LayerDatabaseHelper.getDatabaseHelper(app)).database.insert("layers", "_id", cv);

        RouteDatabase.holder.instance = null;
        ArrayList points = new ArrayList(Arrays.asList(new GeoPoint4(45.0, -110.0), new GeoPoint4(45.0, -109.9), new GeoPoint4(45.1, -109.9)));
        ArrayList turns = new ArrayList();
        TurnType[] types = {TurnType.Depart, TurnType.TurnLeft, TurnType.Finish};
        for (int i = 0; i < 3; i++) {
            TrackItem t = new TrackItem();
            t.distance = 1500 * (i + 1);
            t.turnType = types[i];
            t.intervalStart = i;
            t.intervalEnd = Math.min(i + 1, 2);
            turns.add(t);
        }
        long id = ((RouteDatabase) RouteDatabase.holder.getInstance(app)).saveRoute(
                new RouteOption(new RouteItem("Canyon", -1L), BoundsCodec.boundsOf(points), points, points, turns));

        Intent i = new Intent(app, RouteInstructionsListFragmentActivity.class).putExtra("route_id", id);
        RouteInstructionsListFragmentActivity a = Robolectric.buildActivity(RouteInstructionsListFragmentActivity.class, i).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Canyon", a.getTitle().toString());
        RecyclerView list = a.findViewById(android.R.id.list);
        assertEquals(3, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        String[] names = {"Depart", "Turn left", "Arrive at destination"};
        String[] dists = {"0 m", "1.5 km", "4.5 km"};
        for (int r = 0; r < 3; r++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(r);
            assertEquals(names[r], ((TextView) h.itemView.findViewById(R.id.tv_instr_name)).getText().toString());
            assertEquals(dists[r], ((TextView) h.itemView.findViewById(R.id.tv_instr_distance)).getText().toString());
        }

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        RouteSignView sign = a.findViewById(R.id.routeSignView);
        assertSame(TurnType.TurnLeft, sign.getTurnInstruction().getSegment());
    }
}
