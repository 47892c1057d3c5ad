/*
 * Tests that a TCX activity opened in ImportGeoDataActivity is stored as a track with its points.
 * importTcx writes a TCX file with two positioned trackpoints, after any trackpoint XML the test
 * adds first. It then lets the screen analyse the file, clicks import, waits for the screen to
 * finish and returns the track database. TrackDatabase.holder.instance is nulled before each
 * import and in tearDown, so each test reads the database the import wrote instead of one cached
 * earlier.
 */
package com.miberen.mapapp.wizard;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.android.billingclient.api.StandInBillingClient;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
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

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImportTcxTrackTest {
    @After
    public void tearDown() throws Exception {
        // Drops the cached database so the next test does not reuse this one's instance.
        TrackDatabase.holder.instance = null;
        new ImportGeoDataActivityTest().tearDown();
    }

    /** A TCX activity imported from the import screen is a track in the track store with its points. */
    @Test
    public void tcxActivityImportsAsTrack() throws Exception {
        TrackDatabase db = importTcx("run.tcx", "");
        // Takes the first track stored with itemType=0; only the imported activity is expected
        // there.
        TrackInfo info = (TrackInfo) db.queryTracks("itemType=0", null, null).get(0);
        assertEquals(2, info.pointCount);
        assertEquals(2, db.pointsOfTrack(info.id).size());
    }

    /** A trackpoint without a Position (a sample taken before the fix) adds no point to the imported track. */
    @Test
    public void trackpointWithoutPositionAddsNoPoint() throws Exception {
        // An extra trackpoint at 09:59 has a time but no Position; the point count must stay at
        // the two positioned points.
        TrackDatabase db = importTcx("walk.tcx", "<Trackpoint><Time>2024-05-01T09:59:00Z</Time></Trackpoint>");
        TrackInfo info = (TrackInfo) db.queryTracks("itemType=0", null, null).get(0);
        assertEquals(2, info.pointCount);
        for (Object p : db.pointsOfTrack(info.id)) {
            // The positioned points lie at latitudes 45.1 and 45.2, so each stored point must be
            // above 45.0.
            assertTrue(((TrackPoint) p).lat > 45.0);
        }
    }

    /** Imports a TCX activity of two positioned trackpoints, after the given ones, through the import screen. */
    private static TrackDatabase importTcx(String name, String firstTrackpoints) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the holder first makes getInstance at the end open the database afresh after
        // the import.
        TrackDatabase.holder.instance = null;
        // Records a pro_version purchase before the screen starts.
        StandInBillingClient.recordPurchase(app.getPackageName(), "pro_version", System.currentTimeMillis());
        File f = new File(app.getCacheDir(), name);
        Files.write(f.toPath(), ("<TrainingCenterDatabase xmlns=\"http://www.garmin.com/xmlschemas/TrainingCenterDatabase/v2\">"
                + "<Activities><Activity Sport=\"Running\"><Id>2024-05-01T10:00:00Z</Id><Lap><Track>" + firstTrackpoints
                + "<Trackpoint><Time>2024-05-01T10:00:00Z</Time><Position><LatitudeDegrees>45.1</LatitudeDegrees><LongitudeDegrees>-110.1</LongitudeDegrees></Position></Trackpoint>"
                + "<Trackpoint><Time>2024-05-01T10:01:00Z</Time><Position><LatitudeDegrees>45.2</LatitudeDegrees><LongitudeDegrees>-110.2</LongitudeDegrees></Position></Trackpoint>"
                + "</Track></Lap></Activity></Activities></TrainingCenterDatabase>").getBytes("UTF-8"));
        // An explicit VIEW intent on the file uri; the .tcx name is what the screen gets to read.
        ImportGeoDataActivity a = Robolectric.buildActivity(ImportGeoDataActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(f), app, ImportGeoDataActivity.class)).setup().get();
        // Waits up to 500 rounds of 10 ms for the analysis; the import button is clicked only
        // after it has a result.
        for (int n = 0; n < 500 && a.analysisResult == null; n++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        a.importButton.performClick();
        // The screen finishes once the import is done, so this wait ends before the database is
        // read.
        for (int n = 0; n < 500 && !a.isFinishing(); n++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return (TrackDatabase) TrackDatabase.holder.getInstance(app);
    }
}
