/*
 * Tests the fullscreen track animation screen on tracks written to a freshly opened TrackDatabase:
 * one recorded from timed fixes and one imported without times. open() builds the screen with the
 * extras the track details send. The tests then check the seek bar's range and the map centre
 * before and after playing and seeking. For the timed track the range is the track's time in
 * seconds; for the untimed one it is a time derived from distance.
 */
package com.miberen.mapapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import com.miberen.northamerica.free.R;

import unnamed.CachedSegmentList;
import unnamed.GeoPoint4;
import unnamed.TileSource2;
import unnamed.TrackDatabase;
import unnamed.TrackInfo;
import unnamed.TrackPoint;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrackAnimationFullscreenActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    /** A stored track opens on the animation screen; playing moves the map along it, the seek bar jumps to the end. */
    @Test
    public void playsAndSeeksAlongAStoredTrack() {
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new java.io.ByteArrayOutputStream());
        // The singleton is cleared so getInstance opens the database of this test's application.
        TrackDatabase.holder.instance = null;
        TrackDatabase db = (TrackDatabase) TrackDatabase.holder.getInstance(app);
        // three fixes 10 s apart going north
        for (int i = 0; i < 3; i++) {
            Location l = new Location("gps");
            l.setLatitude(45.0 + i * 0.001);
            l.setLongitude(-110.0);
            // Fixes come at 0, 10 and 20 s, with 0.001° (about 111 m) between them, so the track
            // spans 20 s and about 222 m.
            l.setTime(1_700_000_000_000L + i * 10_000L);
            db.recordLocation(l, 0f, 0f, null);
        }
        // Turns the fixes just recorded into a stored track and returns its id.
        long trackId = db.saveRecording(new TrackInfo(-1L, "Ridge", "hiking", "", -1.0, -1, -1, -1, 0L));
        ActivityController<TrackAnimationFullscreenActivity> c = open(trackId);
        TrackAnimationFullscreenActivity a = c.get();
        SeekBar seek = a.findViewById(R.id.seekbar_walk);
        assertTrue(seek.isEnabled());
        // Two 10 s legs give a range of 20, matching the track's 20 s.
        assertEquals(20, seek.getMax());
        // Before play, the map sits on the first fix.
        assertEquals(45.0, a.mapView.centerLat, 1e-7);

        a.findViewById(R.id.bt_play_walk).performClick();
        // This runs one second of looper time. The test accepts any latitude from 45.00005 to
        // 45.0005, which on the 10 s, 0.001° leg means between 0.5 s and 5 s of track time walked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // steps of 50 ms track time: the map has moved north along the first 10 s leg
        double lat = a.mapView.centerLat;
        assertTrue(String.valueOf(lat), lat > 45.00005 && lat < 45.0005);
        assertTrue(seek.getProgress() >= 1);

        // The second click pauses play, so the timer does not move the map after the seek below.
        a.findViewById(R.id.bt_play_walk).performClick();
        // The listener is called directly with fromUser true, as a drag would call it. Progress 20
        // is the end of the track, the last fix at 45.002.
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 20, true);
        assertEquals(45.002, a.mapView.centerLat, 1e-7);
        assertTrue(a.tvDist.getText().length() > 0);
        // The screen is taken through pause, stop and destroy so its lifecycle ends inside this
        // test.
        c.pause().stop().destroy();
    }

    /** An imported track without times moves along its points at walking speed: 222 m take 160 s. */
    @Test
    public void untimedTrackMovesByDistance() {
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new java.io.ByteArrayOutputStream());
        TrackDatabase.holder.instance = null;
        TrackDatabase db = (TrackDatabase) TrackDatabase.holder.getInstance(app);
        TrackInfo info = new TrackInfo(-1L, "Drawn", "hiking", "", -1.0, -1, -1, -1, 0L);
        CachedSegmentList seg = new CachedSegmentList();
        // These points carry no times: 45.0, 45.001 and 45.002, two legs of about 111 m each.
        seg.setItems(new ArrayList(Arrays.asList(new TrackPoint(45.0, -110.0), new TrackPoint(45.001, -110.0), new TrackPoint(45.002, -110.0))));
        TileSource2 bundle = new TileSource2(info);
        bundle.segments.add(seg);
        long trackId = db.insertTrack(bundle, "drawn.gpx", "");

        ActivityController<TrackAnimationFullscreenActivity> c = open(trackId);
        TrackAnimationFullscreenActivity a = c.get();
        SeekBar seek = a.findViewById(R.id.seekbar_walk);
        // 222 m over 160 s is about 1.39 m/s, so each unit of the range is one second at that
        // pace.
        assertEquals(160, seek.getMax());
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 80, true);
        // Half of 160 is half of the distance, about 111 m, which lands on the middle point.
        assertEquals(45.001, a.mapView.centerLat, 0.00001);
        c.pause().stop().destroy();
    }

    /** Opens the animation screen on the track as the track details open it. */
    ActivityController<TrackAnimationFullscreenActivity> open(long trackId) {
        // A layer at a local address is stored as the last one used, and its id goes into
        // layer_id.
        long layerId = MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        // These are the keys that fullscreenButtonOpensAnimation finds on the intent the details
        // page starts.
        Intent intent = new Intent(app, TrackAnimationFullscreenActivity.class)
                .putExtra("layer_id", layerId).putExtra("map_center", new GeoPoint4(45.0, -110.0))
                .putExtra("zoom", 14).putExtra("item_type", 1).putExtra("item_id", trackId);
        ActivityController<TrackAnimationFullscreenActivity> c = Robolectric.buildActivity(TrackAnimationFullscreenActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return c;
    }
}
