package com.miberen.mapapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import com.miberen.mapapp.jpc.AltitudeSettingsActivity;

import unnamed.BaseTileLayer;
import unnamed.CachedSegmentList;
import unnamed.CursorPoint;
import unnamed.LiveTrackIconOverlay;
import unnamed.LiveTrackOverlay;
import unnamed.TileSource2;
import unnamed.TiledMapLayer;
import unnamed.TrackDatabase;
import unnamed.TrackOverlay;
import unnamed.TrackPoint;

@RunWith(RobolectricTestRunner.class)
public class RecordTrackFromMapTest {
    final Application app = RuntimeEnvironment.getApplication();

    void fix(LocationManager lm, double lat) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(-73.6);
        l.setAccuracy(5f);
        l.setAltitude(1650.0); // above the WGS84 ellipsoid; 1630 m above mean sea level
        l.setMslAltitudeMeters(1630.0);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(l);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Record on the map's menu, fixes come in, the live track shows them; stop keeps the recording
     * and releases the GPS and the compass, record then offers it first.
     */
    @Test
    public void recordFromTheMapMenu() {
        TrackDatabase.holder.instance = null;
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SensorManager sensors = app.getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        TrackingService service = MapTestSupport.bindTrackingService(app);
        MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class,
                new Intent(app, NorthAmericaFMActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();

        map.onOptionsItemSelected(new RoboMenuItem(160901));
        fix(lm, 45.5);
        fix(lm, 45.501);
        fix(lm, 45.502);
        assertEquals(128, service.stateFlags & 0x82);
        LiveTrackOverlay live = (LiveTrackOverlay) map.overlayManager.getOverlay(5);
        assertTrue(live.points.size() >= 2);

        map.onOptionsItemSelected(new RoboMenuItem(160905));
        assertEquals(0, service.stateFlags & 0x82);
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        TileSource2 recording = ((TrackDatabase) TrackDatabase.holder.getInstance(app)).loadRecording();
        assertEquals(3, ((CachedSegmentList) recording.segments.get(0)).items.size());

        // Record again with the stopped recording unsaved: the unsaved track screen opens instead of a new recording.
        map.onOptionsItemSelected(new RoboMenuItem(160901));
        assertEquals(0, service.stateFlags & 0x82);
        Intent next = shadowOf(map).getNextStartedActivity();
        assertEquals(UnsavedTrackDataActivity.class.getName(), next.getComponent().getClassName());
        UnsavedTrackDataActivity unsaved = Robolectric.buildActivity(UnsavedTrackDataActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        unsaved.findViewById(com.miberen.northamerica.free.R.id.bt_delete).performClick();
        ShadowLooper.idleMainLooper();

        // Deleted: record starts a new recording.
        map.onOptionsItemSelected(new RoboMenuItem(160901));
        assertEquals(2, service.stateFlags & 0x82);
    }

    /**
     * Record, pause and go on twice from the map's menu, then the map opens again: the two parts
     * recorded before the pauses are drawn, each on its own, and the part after the last pause is
     * the live track at its simplified levels.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePartRecordedBeforeAPauseIsDrawnWhenTheMapOpensAgain() throws InterruptedException {
        TrackDatabase.holder.instance = null;
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MapTestSupport.bindTrackingService(app);
        MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        ActivityController<NorthAmericaFMActivity> first = Robolectric.buildActivity(NorthAmericaFMActivity.class,
                new Intent(app, NorthAmericaFMActivity.class)).setup();
        ShadowLooper.idleMainLooper();
        first.get().onOptionsItemSelected(new RoboMenuItem(160901));
        fix(lm, 45.5);
        fix(lm, 45.501);
        fix(lm, 45.502);
        first.get().onOptionsItemSelected(new RoboMenuItem(160904));
        first.get().onOptionsItemSelected(new RoboMenuItem(160906));
        fix(lm, 45.51);
        fix(lm, 45.511);
        first.get().onOptionsItemSelected(new RoboMenuItem(160904));
        first.get().onOptionsItemSelected(new RoboMenuItem(160906));
        fix(lm, 45.52);
        fix(lm, 45.521);
        fix(lm, 45.522);
        first.pause().stop().destroy();

        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class,
                new Intent(app, NorthAmericaFMActivity.class)).setup().get();
        LiveTrackIconOverlay live = (LiveTrackIconOverlay) map.overlayManager.getOverlay(5);
        for (int i = 0; i < 500 && (!live.loaded || live.tier == null); i++) {
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        // the track layer shows the five points recorded before the pauses, with no line across the first pause
        TrackOverlay layer = map.overlayManager.trackOverlay;
        assertEquals(5, layer.trackPoints.get(64558L).size());
        TiledMapLayer tiles = new TiledMapLayer() {};
        tiles.applyConfig(app, new BaseTileLayer("http://127.0.0.1:9/", "Test", "test", ".png", 0, 16, 256, true, false), null);
        ScreenTileMapView2 view = new ScreenTileMapView2(app);
        view.initialize(app, new File(app.getFilesDir(), "maps"), tiles, null, 45.5055, -73.6, 15);
        view.layout(0, 0, 512, 512);
        Bitmap shot = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        shot.eraseColor(Color.WHITE);
        layer.draw(new Canvas(shot), view, null, null);
        CursorPoint onFirst = view.toScreen(45.5015, -73.6, new CursorPoint(), false);
        assertNotEquals(Color.WHITE, shot.getPixel((int) onFirst.x, (int) onFirst.y));
        CursorPoint inPause = view.toScreen(45.506, -73.6, new CursorPoint(), false);
        assertEquals(Color.WHITE, shot.getPixel((int) inPause.x, (int) inPause.y));

        // the live track holds the three points after the last pause; the coarser levels keep only the ends of the straight line
        assertEquals(3, live.tier.items0.size());
        assertEquals(2, live.tier.items1.size());
        assertEquals(45.522, live.tier.lastItem.latitude, 1e-9);
    }

    /**
     * MSL chosen on the altitude settings screen: a track recorded from the map's menu stores its
     * points, the last fix too (kept when the recording stops), at their altitude above mean sea level.
     */
    @Test
    public void recordedPointsKeepTheMslAltitudeChosenInTheSettings() throws Exception {
        // the view model factory keeps the first test's application in a static
        java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
        factory.setAccessible(true);
        factory.set(null, null);
        AltitudeSettingsActivity settings = Robolectric.buildActivity(AltitudeSettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(ComposeTestSupport.click(ComposeTestSupport.root(settings), "MSL (EGM96)"));
        ShadowLooper.idleMainLooper();

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MapTestSupport.bindTrackingService(app);
        MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class,
                new Intent(app, NorthAmericaFMActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        map.onOptionsItemSelected(new RoboMenuItem(160901));
        fix(lm, 45.5);
        fix(lm, 45.501);
        fix(lm, 45.50101); // 1 m on: stored only when the recording stops
        map.onOptionsItemSelected(new RoboMenuItem(160905));

        TileSource2 recording = ((TrackDatabase) TrackDatabase.holder.getInstance(app)).loadRecording();
        java.util.ArrayList points = ((CachedSegmentList) recording.segments.get(0)).items;
        assertEquals(3, points.size());
        for (Object point : points) {
            assertEquals(1630f, ((TrackPoint) point).altitude, 0.01f);
        }
    }
}
