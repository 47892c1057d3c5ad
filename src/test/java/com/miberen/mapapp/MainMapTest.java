/*
 * Checks how the main map screen starts. It must open with the layer stored as last used and at
 * the start location passed in the intent, and it must keep that layer after the screen is
 * destroyed and built again. A waypoint pinned on the details screen must show in the waypoint
 * overlay. Each test binds the tracking service and stores the last-used layer through
 * MapTestSupport before building the activity, then idles the main looper so the map's posted
 * start-up work runs before the view is read.
 */
package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;


import com.miberen.northamerica.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import unnamed.GeoPoint4;
import unnamed.PointOverlay;
import unnamed.Waypoint;
import unnamed.WaypointStore;

/** The main map screen opens as the start hands it on: with the stored layer, at the start location. */
@RunWith(RobolectricTestRunner.class)
public class MainMapTest {
    @Test
    public void mapOpensWithTheStoredLayerAtTheStartLocation() {
        // the tracking service's binder, as the map gets it when it binds on a device
        MapTestSupport.bindTrackingService(RuntimeEnvironment.getApplication());
        // The returned id is the stored layer's id, which the view's layer must carry.
        long id = MapTestSupport.storeLastUsedLayer(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/tile/", 0);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NorthAmericaFMActivity.class)
                .putExtra("map_start_location", new GeoPoint4(45.5, -73.6));
        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class, start).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ScreenTileMapView2 view = map.findViewById(R.id.mapview);
        assertNotNull(view.getTiledMapLayer());
        assertEquals(id, view.getTiledMapLayer().id);
        // getMapCenter fills in the point it is given, so the point starts at 0, 0 and only the
        // call sets it.
        GeoPoint4 centre = new GeoPoint4(0, 0);
        view.getMapCenter(centre);
        assertEquals(45.5, centre.latitude, 0.01);
        assertEquals(-73.6, centre.longitude, 0.01);
        // The toolbar must be showing, not just present in the layout.
        assertTrue(map.findViewById(R.id.toolbar).isShown());
    }

    @Test
    public void theLastUsedLayerIsKeptAcrossStarts() {
        MapTestSupport.bindTrackingService(RuntimeEnvironment.getApplication());
        long id = MapTestSupport.storeLastUsedLayer(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/tile/", 0);
        ActivityController<NorthAmericaFMActivity> first = Robolectric.buildActivity(NorthAmericaFMActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NorthAmericaFMActivity.class)).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The first screen goes through the full teardown, so anything it stores on leaving is in
        // place before the second screen starts.
        first.pause().stop().destroy();
        NorthAmericaFMActivity second = Robolectric.buildActivity(NorthAmericaFMActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NorthAmericaFMActivity.class)).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ScreenTileMapView2 view = second.findViewById(R.id.mapview);
        // Without a start location in the intent, the second screen must still pick the same
        // stored layer.
        assertEquals(id, view.getTiledMapLayer().id);
    }

    @Test
    public void aWaypointPinnedInAnEarlierSessionShowsAfterARestart() throws InterruptedException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        MapTestSupport.bindTrackingService(app);
        MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        // Reset so the store opens against this test's application.
        WaypointStore.holder.instance = null;
        WaypointStore store = (WaypointStore) WaypointStore.holder.getInstance(app);
        // Only Camp's id is kept, since it opens Camp's details screen below; Spring stays
        // unpinned so the overlay can be seen to leave it out.
        long camp = store.insertWaypoint(new Waypoint("Camp", 45.5, -73.6, 1000L, -1), false);
        store.insertWaypoint(new Waypoint("Spring", 45.6, -73.6, 1000L, -1), false);
        // the earlier session pins Camp on its details screen
        WaypointDetailsActivity details = Robolectric.buildActivity(WaypointDetailsActivity.class,
                new Intent(app, WaypointDetailsActivity.class).putExtra("wp.id", camp)).setup().get();
        ((androidx.appcompat.widget.SwitchCompat) details.findViewById(R.id.switch_pinned)).setChecked(true);

        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class,
                new Intent(app, NorthAmericaFMActivity.class)).setup().get();
        // The overlay at index 2 is expected to be the waypoint overlay; the cast fails if it is
        // not.
        PointOverlay waypoints = (PointOverlay) map.overlayManager.getOverlay(2);
        // the pinned waypoints are read off the main thread
        for (int i = 0; i < 500 && waypoints.points.isEmpty(); i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // Only the pinned Camp may appear; Spring must not.
        assertEquals(1, waypoints.points.size());
        assertEquals("Camp", waypoints.points.get(0).name);
    }
}
