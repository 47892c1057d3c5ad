package unnamed;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;

import com.android.billingclient.api.StandInBillingClient;
import com.miberen.mapapp.wizard.ImportGeoDataActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TrackDatabaseTest {
    final Application app = RuntimeEnvironment.getApplication();

    static Location fix(double lat, double lon, long time) {
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAltitude(1500);
        l.setTime(time);
        return l;
    }

    /** A track imported from a GPX file through the import screen is a tracks row with its points. */
    @Test
    public void importedGpxTrackIsStored() throws Exception {
        StandInBillingClient.recordPurchase(app.getPackageName(), "pro_version", System.currentTimeMillis());
        File f = new File(app.getCacheDir(), "ridge.gpx");
        Files.write(f.toPath(), ("<gpx version=\"1.1\"><trk><name>Ridge</name><trkseg>"
                + "<trkpt lat=\"45.5\" lon=\"-110.2\"><ele>1800</ele></trkpt>"
                + "<trkpt lat=\"45.6\" lon=\"-110.3\"><ele>1900</ele></trkpt></trkseg></trk></gpx>").getBytes("UTF-8"));
        ImportGeoDataActivity a = Robolectric.buildActivity(ImportGeoDataActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(f), app, ImportGeoDataActivity.class)).setup().get();
        for (int n = 0; n < 300 && a.analysisResult == null; n++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        a.trackRadio.performClick();
        a.importButton.performClick();
        for (int n = 0; n < 300 && !a.isFinishing(); n++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        TrackDatabase db = (TrackDatabase) TrackDatabase.holder.getInstance(app);
        TrackInfo info = (TrackInfo) db.queryTracks("itemType=0", null, null).get(0);
        assertEquals("Ridge", info.name);
        assertEquals(2, info.pointCount);
        assertEquals(13600, info.distance, 200);
        assertEquals(1900f, ((TrackPoint) db.pointsOfTrack(info.id).get(1)).altitude, 0.01f);
        StandInBillingClient.clearPurchases();
    }

    /** Recorded fixes are saved as a track with its points, length and time; the recording is then empty. */
    @Test
    public void savedRecordingKeepsPointsLengthAndTime() {
        TrackDatabase db = new TrackDatabase(app);
        db.recordLocation(fix(45.0, -110.0, 1_000_000L), 1.5f, 90f, null);
        db.recordLocation(fix(45.001, -110.0, 1_060_000L), 1.5f, 90f, null);
        db.recordLocation(fix(45.002, -110.0, 1_120_000L), 1.5f, 90f, null);
        assertTrue(db.hasRecording());

        TrackInfo meta = new TrackInfo(-1L, "Morning walk", "hiking", "by the river", -1.0, -1, -1, -1, 0L);
        long id = db.saveRecording(meta);

        assertFalse(db.hasRecording());
        TrackInfo saved = db.loadTrack(id);
        assertEquals("Morning walk", saved.name);
        assertEquals("hiking", saved.activity);
        assertEquals(3, saved.pointCount);
        assertEquals(222, saved.distance, 2);
        assertEquals(120_000L, saved.duration);
        assertEquals(3, db.loadBundle(id, -1).pointCount());
    }

    /** Export as GPX writes the track's points; deleting removes the track and its points. */
    @Test
    public void exportAsGpxThenDelete() throws Exception {
        TrackDatabase db = new TrackDatabase(app);
        db.recordLocation(fix(45.0, -110.0, 1_000_000L), 0f, 0f, null);
        db.recordLocation(fix(45.001, -110.0, 1_060_000L), 0f, 0f, null);
        long id = db.saveRecording(new TrackInfo(-1L, "Loop", null, null, -1.0, -1, -1, -1, 0L));

        File out = db.exportTracks(app, ExportFormat.GPX, app.getCacheDir(), null, new long[]{id});
        String gpx = new String(Files.readAllBytes(out.toPath()), "UTF-8");
        assertEquals("Loop.gpx", out.getName());
        assertTrue(gpx.contains("<name>Loop</name>"));
        assertTrue(gpx.contains("lat=\"45.001\""));

        assertTrue(db.deleteTracks(new long[]{id}));
        assertNull(db.loadTrack(id));
        try (Cursor c = db.db.rawQuery("SELECT COUNT(*) FROM trackpoints WHERE track_id=?", new String[]{String.valueOf(id)})) {
            c.moveToFirst();
            assertEquals(0, c.getInt(0));
        }
    }
}
