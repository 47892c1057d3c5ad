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

/** The main map screen opens as the start hands it on: with the stored layer, at the start location. */
@RunWith(RobolectricTestRunner.class)
public class MainMapTest {
    @Test
    public void mapOpensWithTheStoredLayerAtTheStartLocation() {
        // the tracking service's binder, as the map gets it when it binds on a device
        MapTestSupport.bindTrackingService(RuntimeEnvironment.getApplication());
        long id = MapTestSupport.storeLastUsedLayer(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/tile/", 0);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NorthAmericaFMActivity.class)
                .putExtra("map_start_location", new GeoPoint4(45.5, -73.6));
        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class, start).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ScreenTileMapView2 view = map.findViewById(R.id.mapview);
        assertNotNull(view.getTiledMapLayer());
        assertEquals(id, view.getTiledMapLayer().id);
        GeoPoint4 centre = new GeoPoint4(0, 0);
        view.getMapCenter(centre);
        assertEquals(45.5, centre.latitude, 0.01);
        assertEquals(-73.6, centre.longitude, 0.01);
        assertTrue(map.findViewById(R.id.toolbar).isShown());
    }

    @Test
    public void theLastUsedLayerIsKeptAcrossStarts() {
        MapTestSupport.bindTrackingService(RuntimeEnvironment.getApplication());
        long id = MapTestSupport.storeLastUsedLayer(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/tile/", 0);
        ActivityController<NorthAmericaFMActivity> first = Robolectric.buildActivity(NorthAmericaFMActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NorthAmericaFMActivity.class)).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        first.pause().stop().destroy();
        NorthAmericaFMActivity second = Robolectric.buildActivity(NorthAmericaFMActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NorthAmericaFMActivity.class)).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ScreenTileMapView2 view = second.findViewById(R.id.mapview);
        assertEquals(id, view.getTiledMapLayer().id);
    }
}
