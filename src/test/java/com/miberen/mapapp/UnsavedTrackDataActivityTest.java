/*
 * Records short tracks through the bound tracking service's binder, feeding simulated GPS fixes,
 * then opens the screen for the unsaved recording. Each test presses one of its buttons and checks
 * the track database, the started intent, or the file written to Downloads. Save, Delete and
 * Append each take the recording out of the database. setUp gives every test a new database
 * instance, and record() must run before the screen is opened.
 */
package com.miberen.mapapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import com.miberen.northamerica.free.R;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.NavigationBinder;
import unnamed.TrackDatabase;
import unnamed.TrackInfo;

@RunWith(RobolectricTestRunner.class)
public class UnsavedTrackDataActivityTest {
    final Application app = RuntimeEnvironment.getApplication();
    LocationManager lm;
    NavigationBinder binder;
    TrackDatabase db;
    /**
     * Fix times in ms. Each fix adds 60 s, and the value keeps growing across both recordings in
     * one test.
     */
    long time = 1_700_000_000_000L;

    @Before
    public void setUp() {
        // Clears the singleton, so this test opens a new database instead of one a previous test
        // left behind.
        TrackDatabase.holder.instance = null;
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The binder is how the test starts and finishes recordings.
        binder = MapTestSupport.bindTrackingService(app).binder;
        db = (TrackDatabase) TrackDatabase.holder.getInstance(app);
    }

    /** Records three fixes a minute apart, 0.001 degrees of latitude (111 m) from each other. */
    void record(double lat) {
        // Starts a new recording before the fixes arrive.
        binder.restartTracking();
        for (int i = 0; i < 3; i++) {
            // Waits 2 s before each fix, so the service's update interval has passed and the fix
            // is accepted.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            Location l = new Location(LocationManager.GPS_PROVIDER);
            // Latitudes lat, lat+0.001 and lat+0.002: two gaps of about 111 m, so about 222 m in
            // all.
            l.setLatitude(lat + i * 0.001);
            l.setLongitude(-73.6);
            l.setAccuracy(5f);
            // Pre-increment, so the first fix is 60 s after the stored time. Three fixes span 2 ×
            // 60 s = 120 s.
            l.setTime(time += 60_000L);
            // The realtime stamp follows the Robolectric clock, which the idles above advance.
            l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(l);
            ShadowLooper.idleMainLooper();
        }
        // Ends the recording without saving it, so it remains as the unsaved data the screen
        // shows.
        binder.finishTracking();
    }

    UnsavedTrackDataActivity open() {
        UnsavedTrackDataActivity screen = Robolectric.buildActivity(UnsavedTrackDataActivity.class,
                new Intent(app, UnsavedTrackDataActivity.class)).setup().get();
        // Lets the screen finish loading the recording. save() checks this by the distance text
        // being non-empty.
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** Save on the screen, typed name, OK; returns what the save opens once its background work is done. */
    Intent save(String name) throws InterruptedException {
        UnsavedTrackDataActivity screen = open();
        assertFalse(screen.distanceView.getText().toString().isEmpty());
        screen.findViewById(R.id.bt_save).performClick();
        ShadowLooper.idleMainLooper();
        // The name dialog is a fragment tagged "dialog".
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dialog");
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        ((EditText) alert.findViewById(R.id.et_name)).setText(name);
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent next = null;
        // Polls up to 500 × 10 ms, about 5 s. The sleep gives the background save time to run, and
        // each idle delivers what it posts back to the main thread. Returns null if nothing was
        // started in time.
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            next = shadowOf(screen).getNextStartedActivity();
        }
        return next;
    }

    /** Save asks for a name, stores the recording as a track with its points, length and time and shows it on the map. */
    @Test
    public void saveStoresTheRecording() throws InterruptedException {
        record(45.5);
        Intent next = save("Morning walk");

        // The recording is gone once it is stored as a track.
        assertFalse(db.hasRecording());
        TrackInfo track = (TrackInfo) db.queryTracks("name=?", new String[]{"Morning walk"}, null).get(0);
        assertEquals(3, track.pointCount);
        // 2 × 111 m = 222 m, within 2 m.
        assertEquals(222.0, track.distance, 2.0);
        // Two 60 s gaps between three fixes.
        assertEquals(120_000L, track.duration);
        assertEquals(3, db.pointsOfTrack(track.id).size());
        // The started intent carries only the new track's id, so the map shows just that track.
        assertArrayEquals(new long[]{track.id}, next.getLongArrayExtra("trackIds"));
    }

    /** After saving: Show its details (as the settings screen stores it) opens the saved track's details. */
    @Test
    public void saveThenShowItsDetails() throws InterruptedException {
        // Stored as a string, as the settings screen writes it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pkey_wf_track_save", "pref_wf_show_details").commit();
        record(45.5);
        Intent next = save("Morning walk");

        TrackInfo track = (TrackInfo) db.queryTracks("name=?", new String[]{"Morning walk"}, null).get(0);
        assertEquals(TrackDetailsFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(track.id, next.getLongExtra("trackId", -1L));
    }

    /** After saving: Export the saved track, in the default GPX, saves the track's points as a GPX file to Downloads under "app name/Tracks", as the setting says. */
    @Test
    public void saveThenExportAsGpx() throws Exception {
        // Asks for an export after every save, in GPX when no format is set.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pkey_wf_track_save_export", true).commit();
        record(45.5);
        assertNotNull(save("Morning walk"));

        // The export's first insert into the content resolver carries the name and folder of the
        // new download.
        android.content.ContentValues asked = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("Morning walk.gpx", asked.getAsString(android.provider.MediaStore.MediaColumns.DISPLAY_NAME));
        // The folder path contains the app's name.
        assertEquals("Download/Topo Maps North America/Tracks", asked.getAsString(android.provider.MediaStore.MediaColumns.RELATIVE_PATH));
        String text;
        try (java.io.InputStream in = app.getContentResolver().openInputStream(android.net.Uri.parse(android.provider.MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/1"))) { // the first row stored there
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The first and second fix latitudes appear in the file, along with the common longitude.
        // The assertion message is the whole text, for diagnosis.
        assertTrue(text, text.contains("lat=\"45.5\"") && text.contains("lat=\"45.501\"") && text.contains("lon=\"-73.6\""));
    }

    /** Delete removes the recording and closes the screen. */
    @Test
    public void deleteRemovesTheRecording() {
        record(45.5);
        UnsavedTrackDataActivity screen = open();

        // Delete acts at once; no confirmation is handled here.
        screen.findViewById(R.id.bt_delete).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(db.hasRecording());
        assertTrue(screen.isFinishing());
    }

    /** Append adds the recording to the stored track as a second segment, with its points, length and time. */
    @Test
    public void appendAddsThePointsToTheStoredTrack() {
        record(45.5);
        // Stores the first recording as the track "Walk" and returns its id. The arguments are
        // passed as given.
        long stored = db.saveRecording(new TrackInfo(-1L, "Walk", "hiking", "", -1.0, -1, -1, -1, 0L));
        // A second recording, 0.1° further north.
        record(45.6);
        UnsavedTrackDataActivity screen = open();

        screen.findViewById(R.id.bt_append).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(db.hasRecording());
        TrackInfo track = db.loadTrack(stored);
        // Three points from each recording.
        assertEquals(6, track.pointCount);
        assertEquals(2, track.segmentCount);
        // 222 m + 222 m = 444 m. The roughly 11 km gap between the end of the first recording
        // (45.502) and the start of the second (45.6) is not counted, since the recordings are
        // separate segments.
        assertEquals(444.0, track.distance, 4.0);
        // 120 s + 120 s. The time between the two recordings is not counted.
        assertEquals(240_000L, track.duration);
        assertEquals(6, db.pointsOfTrack(stored).size());
        assertTrue(screen.isFinishing());
    }
}
