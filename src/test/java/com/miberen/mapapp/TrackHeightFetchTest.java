/*
 * Runs a track-details page against a local elevation server. A four-point track with no heights
 * is stored and the page's fetch button is clicked. The test then polls until the page reports the
 * fetched profile, and checks both what the elevation database stored and what the page shows. The
 * finally block stops the server even when an assertion fails.
 */
package com.miberen.mapapp;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.miberen.northamerica.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubs.elevation.StandInElevationServer;
import unnamed.CachedSegmentList;
import unnamed.CoordinatePair;
import unnamed.ElevationDatabase;
import unnamed.ElevationProfile;
import unnamed.TileSource2;
import unnamed.TrackDatabase;
import unnamed.TrackDetailsFragment;
import unnamed.TrackInfo;
import unnamed.TrackPoint;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackHeightFetchTest {
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * A track without heights, its details' Fetch height data pressed: the stand-in's profile of its points is stored
     * with the track and shown; its last point, where the service has no height, is left out.
     */
    @Test
    public void fetchHeightDataStoresAndShowsTheHeights() throws Exception {
        // A static formatter setting; the min/max text expected below is in metres.
        unnamed.CompassFormat.lengthFormatter.unitType = 1;
        unnamed.ContextHelper.attach(app, false); // as the app's application does
        StandInElevationServer server = StandInElevationServer.start(0);
        try {
            // Points the app's height requests at the test server. commit, not apply, writes the
            // value synchronously, before the page is built.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("service.host", server.host()).commit();
            // Clearing the shared holder makes getInstance build a new database for this test's
            // application instead of reusing one from an earlier test.
            TrackDatabase.holder.instance = null;
            TrackDatabase db = (TrackDatabase) TrackDatabase.holder.getInstance(app);
            TileSource2 bundle = new TileSource2(new TrackInfo(-1L, "Mount Royal", "hiking", "", -1.0, -1, -1, -1, 0L));
            // The first three points get heights from the server. The fourth lies far away and is
            // the one without a height, so three heights are expected back.
            double[][] places = {{45.5017, -73.5673}, {45.5050, -73.5780}, {45.5088, -73.5878}, {45.9, -74.6}};
            java.util.ArrayList points = new java.util.ArrayList();
            for (double[] p : places) {
                points.add(new TrackPoint(p[0], p[1]));
            }
            CachedSegmentList seg = new CachedSegmentList();
            seg.setItems(points);
            bundle.segments.add(seg);
            // The returned id is the extra the details activity is started with below.
            long trackId = db.insertTrack(bundle, "royal.gpx", "");

            TrackDetailsFragmentActivity a = Robolectric.buildActivity(TrackDetailsFragmentActivity.class,
                    new Intent(app, TrackDetailsFragmentActivity.class).putExtra("trackId", trackId)).setup().get();
            TrackDetailsFragment page = TrackDetailsFragmentActivityTest.page(a, -1);
            // Before the fetch, the page reports no elevation data.
            assertFalse(page.getElevStats().hasElevationData);

            page.getView().findViewById(R.id.bt_fetch_elev_profile).performClick();
            // Polls up to 200 rounds of 50 ms, about 10 s, running queued main-looper tasks each
            // round, because the fetch completes off the main thread. The loop ends as soon as
            // providerType reaches 2.
            for (int i = 0; i < 200 && page.getElevStats().providerType != 2; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
            }

            // Reads the profile back from the elevation database rather than from the page, which
            // shows it was stored under this track id.
            ElevationProfile stored = ElevationDatabase.getInstance(app).getProfile(1, -1, trackId);
            assertEquals(3, stored.points.size());
            for (int i = 0; i < 3; i++) {
                assertEquals(StandInElevationServer.heightAt(places[i][0], places[i][1]),
                        ((CoordinatePair) stored.points.get(i)).coordinateX, 0.1);
            }
            // The lowest and highest of the three stored heights; the same two numbers appear in
            // the page's text below.
            assertEquals(40.0, stored.minElevation, 0.1);
            assertEquals(233.0, stored.maxElevation, 0.1);
            assertEquals(1, page.getViewflipperElevProfile().getDisplayedChild());
            assertEquals("40 m / 233 m", page.getTvAltMinMax().getText().toString());
            assertEquals("SRTM/Mapcorp", ((TextView) page.getView().findViewById(R.id.tv_datasource)).getText().toString());
        } finally {
            server.stop();
        }
    }
}
