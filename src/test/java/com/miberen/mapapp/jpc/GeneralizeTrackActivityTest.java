/*
 * Records a 40-point track with small side-steps, saves it, opens the generalize screen for its id
 * and picks the 20 m tolerance. The view model's full and generalized point lists are then
 * checked. The kept list must be short, and every original point must lie within 20 m of some kept
 * segment. The screen must show both counts, and the map overlay must draw the kept points.
 */
package com.miberen.mapapp.jpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;

import com.miberen.mapapp.ComposeTestSupport;
import com.miberen.mapapp.MapTestSupport;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import unnamed.TrackDatabase;
import unnamed.TrackInfo;
import unnamed.TrackPoint;
import unnamed.TrackViewModel;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GeneralizeTrackActivityTest {

    /** A zigzag track with a corner, generalized at 20 m: fewer points, each dropped one within 20 m of the kept line. */
    @Test
    public void keepsFewerPointsWithinTolerance() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        // Clearing the singleton makes getInstance build a new database for this test's
        // application.
        TrackDatabase.holder.instance = null;
        TrackDatabase db = (TrackDatabase) TrackDatabase.holder.getInstance(app);
        for (int k = 0; k < 40; k++) {
            // 20 steps of about 22 m north, then 20 east, each second point about 8 m aside
            Location l = new Location("gps");
            double wiggle = k % 2 == 0 ? 0.0 : 0.0001;
            l.setLatitude(45.0 + Math.min(k, 20) * 0.0002 + (k > 20 ? wiggle : 0.0));
            // Example: k = 21 gives latitude 45.0041 and longitude -109.9997. The east step of
            // 0.0003° is about 23.6 m at this latitude, and the 0.0001° wiggle is about 7.9 m in
            // longitude or 11.1 m in latitude.
            l.setLongitude(-110.0 + Math.max(k - 20, 0) * 0.0003 + (k <= 20 ? wiggle : 0.0));
            db.recordLocation(l, 0f, 0f, null);
        }
        long id = db.saveRecording(new TrackInfo(-1L, "Walk", "hiking", "", -1.0, -1, -1, -1, 0L));

        GeneralizeTrackActivity a = Robolectric.buildActivity(GeneralizeTrackActivity.class,
                new Intent(app, GeneralizeTrackActivity.class).putExtra("trackId", id)).setup().get();
        TrackViewModel vm = a.getViewModel();
        // The points load asynchronously; each round sleeps 10 ms and drains the main looper,
        // stopping after 200 rounds, after which the size check fails if nothing came.
        for (int i = 0; i < 200 && vm.points.getValue().isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(ComposeTestSupport.click(ComposeTestSupport.root(a), "20 m"));
        ShadowLooper.idleMainLooper();

        List<TrackPoint> all = vm.points.getValue();
        List<TrackPoint> kept = vm.generalized.getValue();
        assertEquals(40, all.size());
        assertTrue(kept.size() + " kept", kept.size() >= 3 && kept.size() < 10);
        for (TrackPoint p : all) {
            double min = Double.MAX_VALUE;
            // With fewer than two kept points no segment is measured and min stays at
            // Double.MAX_VALUE, failing the check.
            for (int i = 1; i < kept.size(); i++) {
                min = Math.min(min, metresToSegment(p, kept.get(i - 1), kept.get(i)));
            }
            assertTrue(min + " m", min <= 20.0);
        }
        List<String> texts = ComposeTestSupport.texts(a);
        assertTrue(texts.toString(), texts.contains("40") && texts.contains(String.valueOf(kept.size())));
        assertEquals(kept, vm.overlay.points);
        MapTestSupport.stopTileThreads(a.mapView);
    }

    /** Distance in metres from p to the segment ab, on a local flat approximation. */
    static double metresToSegment(TrackPoint p, TrackPoint a, TrackPoint b) {
        // Projects onto a flat plane at 111320 m per degree, scaling longitude by the cosine of
        // p's latitude. t is p's projection on ab clamped to [0, 1], and a zero-length segment
        // measures to a. Example: a = (45, -110), b = (45.004, -110) and p 0.0001° east at
        // latitude 45.002 give t = 0.5 and about 7.9 m.
        double cos = Math.cos(Math.toRadians(p.lat));
        double bx = (b.lon - a.lon) * 111320 * cos, by = (b.lat - a.lat) * 111320;
        double px = (p.lon - a.lon) * 111320 * cos, py = (p.lat - a.lat) * 111320;
        double len = bx * bx + by * by;
        double t = len == 0 ? 0 : Math.max(0, Math.min(1, (px * bx + py * by) / len));
        return Math.hypot(px - t * bx, py - t * by);
    }
}
