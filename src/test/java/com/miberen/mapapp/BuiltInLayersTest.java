package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.miberen.northamerica.free.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.concurrent.TimeUnit;

import stubs.tiles.StandInTileServer;
import unnamed.GeoPoint4;
import unnamed.LayerOptions;
import unnamed.LayerStore;
import unnamed.TileProvider;

/** A fresh install's layer database holds the built-in layers, and its map opens the first base layer. */
@RunWith(RobolectricTestRunner.class)
public class BuiltInLayersTest {
    private StandInTileServer server;
    private ScreenTileMapView2 view;

    @After
    public void stop() throws Exception {
        if (view != null) {
            view.destroy();
            ((TileProvider) view.tileLayerManager.tertiary).downloadExecutor.awaitTermination(10, TimeUnit.SECONDS);
        }
        server.stop();
    }

    @Test
    public void freshInstallMapShowsTheDefaultBuiltInLayerFromTheTileServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StandInTileServer.start(0, 0x00FF00);
        LayerStore.holder.instance = null;
        LayerStore store = (LayerStore) LayerStore.holder.get(app);
        assertEquals("[USGS National Map Topo, US Topo (traditional DRG), US Topo quads with orthoimagery,"
                + " USGS Lidar hillshade]", store.queryLayerRecords("overlay=0", null, "_id ASC").toString());
        // the setting: the layer's base URL option points its tiles at the stand-in server
        ContentValues cv = new ContentValues();
        cv.put("burl", server.baseUrl());
        store.database.update("layers", cv, "class=?", new String[]{USNationalMapUSGSTopoTCInfo.class.getName()});

        TrackingService service = Robolectric.buildService(TrackingService.class).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, TrackingService.class), service.onBind(new Intent()));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("lic.accepted", true).commit();
        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class,
                new Intent(app, NorthAmericaFMActivity.class).putExtra("map_start_location", new GeoPoint4(39.0, -105.0)))
                .setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        view = map.findViewById(R.id.mapview);
        assertTrue(view.getTiledMapLayer() instanceof USNationalMapUSGSTopoTCInfo);
        assertEquals(server.baseUrl() + "12/1552/845", view.getTiledMapLayer().buildUrl(12, 845, 1552));
        view.layout(0, 0, 512, 512);
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(512, 512,
                android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 200 && server.requests().isEmpty(); i++) {
            view.draw(canvas);
            Thread.sleep(50);
        }
        assertTrue(server.requests().get(0).startsWith("/tile/"));
    }
}
