package com.miberen.mapapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;


import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import unnamed.CachedSegmentList;
import unnamed.LiveTrackOverlay;
import unnamed.TileSource2;
import unnamed.TrackDatabase;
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
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(l);
        ShadowLooper.idleMainLooper();
    }

    /** Record on the map's menu, fixes come in, the live track shows them; stop keeps the recording, record then offers it first. */
    @Test
    public void recordFromTheMapMenu() {
        TrackDatabase.holder.instance = null;
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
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

    /** Record, pause and go on from the map's menu, then the map opens again: the part recorded before the pause is drawn. */
    @Test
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
        first.pause().stop().destroy();

        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class,
                new Intent(app, NorthAmericaFMActivity.class)).setup().get();
        LiveTrackOverlay live = (LiveTrackOverlay) map.overlayManager.getOverlay(5);
        for (int i = 0; i < 500 && !live.loaded; i++) {
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        // the track layer shows the three points recorded before the pause
        java.util.List before = map.overlayManager.trackOverlay.trackPoints.get(64558L);
        assertEquals(3, before.size());
        assertEquals(45.502, ((TrackPoint) before.get(2)).lat, 1e-9);
    }
}
