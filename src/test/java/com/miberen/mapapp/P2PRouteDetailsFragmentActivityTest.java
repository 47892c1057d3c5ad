/*
 * Robolectric tests for the route details screen and the route point list screen. Each test stores
 * a three-point route through the RouteDatabase singleton and opens an activity with that route's
 * id as an extra. It then drives menu items and checks what the views and the store show
 * afterwards. The store singleton is cleared before each test, so no test reads a store bound to
 * an earlier application.
 */
package com.miberen.mapapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import unnamed.BoundsCodec;
import unnamed.GeoPoint4;
import unnamed.RouteDatabase;
import unnamed.RouteItem;
import unnamed.RouteOption;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class P2PRouteDetailsFragmentActivityTest {
    @org.junit.Before
    public void freshStore() {
        // the store is made once per process; each test has a fresh application and files
        RouteDatabase.holder.instance = null;
    }

    /**
     * Returns the id from saveRoute, which the tests pass to the activities as their route extra.
     */
    long storeRoute(Application app) {
        // The first leg runs 0.1° east along 45° N, about 7.87 km. The second runs 0.1° north,
        // about 11.1 km.
        ArrayList points = new ArrayList(Arrays.asList(new GeoPoint4(45.0, -110.0), new GeoPoint4(45.0, -109.9), new GeoPoint4(45.1, -109.9)));
        return ((RouteDatabase) RouteDatabase.holder.getInstance(app)).saveRoute(new RouteOption(new RouteItem("Canyon", -1L), BoundsCodec.boundsOf(points), points, null, null));
    }

    @Test
    public void detailsShowStoredRouteAndDeleteAsksFirst() {
        Application app = RuntimeEnvironment.getApplication();
        long id = storeRoute(app);
        Intent i = new Intent(app, P2PRouteDetailsFragmentActivity.class).putExtra("routeIds", new long[]{id});
        P2PRouteDetailsFragmentActivity a = Robolectric.buildActivity(P2PRouteDetailsFragmentActivity.class, i).setup().get();
        assertEquals("Canyon", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("3", ((TextView) a.findViewById(R.id.tv_points)).getText().toString());

        // Menu item 9 only opens a confirmation dialog tagged "dialog". The delete happens once
        // its positive button is reported with the same id 9.
        shadowOf(a).clickMenuItem(9);
        // Idling lets the dialog's fragment transaction commit before the lookup.
        ShadowLooper.idleMainLooper();
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("dialog"));
        a.onPositiveButtonClicked(9, null);
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
        assertNull(((RouteDatabase) RouteDatabase.holder.getInstance(app)).getRouteById(id));
    }

    @Test
    public void pointListEditReversesAndSavesRecalculatedLength() {
        Application app = RuntimeEnvironment.getApplication();
        long id = storeRoute(app);
        Intent i = new Intent(app, P2PRoutePointListActivity.class).putExtra("route_id", id);
        P2PRoutePointListActivity a = Robolectric.buildActivity(P2PRoutePointListActivity.class, i).setup().get();
        ListView list = a.findViewById(android.R.id.list);
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2));
        a.onOptionsItemSelected(new RoboMenuItem(1));
        // The new first row shows that the third point is gone and the order is reversed.
        assertEquals("1. 45.00000, -109.90000", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        a.onOptionsItemSelected(new RoboMenuItem(2));
        RouteDatabase db = (RouteDatabase) RouteDatabase.holder.getInstance(app);
        RouteItem r = db.getRouteById(id);
        assertEquals(2, r.points);
        // 0.1° of longitude at 45° N is 111.32 km × cos 45° × 0.1 ≈ 7870 m. The 30 m tolerance
        // allows for the earth model used.
        assertEquals(7870, r.distance, 30);
        // The stored first point confirms that the reversed order was saved, not only shown.
        assertEquals(-109.9, ((GeoPoint4) db.getRoutePoints(id).get(0)).longitude, 1e-9);
    }
}
