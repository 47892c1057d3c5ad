/*
 * Tests the tracking service through its binder using simulated GPS fixes: recording, pausing,
 * route navigation with spoken turns and broadcasts, an autostop waypoint, and the notification
 * actions. The @Before method gives every test a fresh service and fresh database singletons.
 * Positions enter only through fix, which advances the main looper two seconds and delivers a 5
 * m-accurate location timed two seconds after the last one. The assertions read bit masks of the
 * service's stateFlags, the recording or route stored in the databases, toasts, notifications by
 * id and the shadow text-to-speech engine.
 */
package com.miberen.mapapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

import com.miberen.mapapp.prefs.V11UnitsAndFormatsPreferenceActivity;

import unnamed.BoundsCodec;
import unnamed.CachedSegmentList;
import unnamed.GeoPoint4;
import unnamed.NavigationBinder;
import unnamed.NavigationRequestFactory;
import unnamed.RouteDatabase;
import unnamed.RouteItem;
import unnamed.RouteOption;
import unnamed.TileSource2;
import unnamed.TrackDatabase;
import unnamed.TrackItem;
import unnamed.Waypoint;
import unnamed.WaypointStore;

@RunWith(RobolectricTestRunner.class)
public class TrackingServiceTest {
    final Application app = RuntimeEnvironment.getApplication();
    ShadowLocationManager gps;
    TrackingService service;
    NavigationBinder binder;

    /**
     * Runs before each test. Nulling the three holders makes every getInstance create a new store,
     * and the fine-location grant plus the enabled GPS provider let the service receive updates.
     * The service is created and bound once, so tests drive it only through binder.
     */
    @Before
    public void bind() {
        TrackDatabase.holder.instance = null;
        RouteDatabase.holder.instance = null;
        WaypointStore.holder.instance = null;
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        gps = shadowOf((LocationManager) app.getSystemService(LocationManager.class));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        service = Robolectric.buildService(TrackingService.class).create().get();
        binder = (NavigationBinder) service.onBind(new Intent(app, TrackingService.class));
    }

    /**
     * Starts at the wall-clock time. Each fix adds 2000 ms, and a test can add more to jump ahead.
     */
    long clock = System.currentTimeMillis(); // the fixes' time, two seconds apart

    void fix(double lat, double lon) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the service asks for a fix a second
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(5f);
        l.setTime(clock += 2000L);
        // Taken after the looper was advanced, so the fix carries the current elapsed-realtime
        // value.
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        gps.simulateLocation(l);
        // Runs the listener work queued by the simulated fix before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /** Recording waits for the first fix, then stores every fix that moved 4 m or more. */
    @Test
    public void recordsTrackFromLocationUpdates() {
        binder.restartTracking();
        // Of bits 2 and 128, only 2 is set before any fix; after the first fix only 128 is set,
        // which is how the wait for a fix shows.
        assertEquals(2, service.stateFlags & 0x82);
        fix(45.0, -110.0);
        assertEquals(128, service.stateFlags & 0x82);
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size()); // the beep of the first fix
        fix(45.001, -110.0);
        // 0.00001° of longitude at latitude 45 is about 0.8 m.
        fix(45.001, -110.00001); // under 4 m: not a new point
        fix(45.002, -110.0);
        binder.finishTracking();
        // Finishing clears bits 2, 128 and 256 alike, since 0x182 is 256 + 128 + 2.
        assertEquals(0, service.stateFlags & 0x182);

        TileSource2 recording = ((TrackDatabase) TrackDatabase.holder.getInstance(app)).loadRecording();
        assertNotNull(recording);
        // The stored points are at 45.0, 45.001 and 45.002; the 0.8 m fix was dropped.
        assertEquals(3, ((CachedSegmentList) recording.segments.get(0)).items.size());
        // Two steps of 0.001° of latitude, about 111 m each, give about 222 m.
        assertEquals(222f, service.trackLength, 2f);
    }

    /** A pause stops storing fixes and closes a segment; resume records the next one. */
    @Test
    public void pauseClosesSegment() {
        binder.restartTracking();
        fix(45.0, -110.0);
        fix(45.001, -110.0);
        binder.pause();
        // Within mask 0x180, a pause sets 256 and clears 128.
        assertEquals(256, service.stateFlags & 0x180);
        // This fix arrives while paused and is not stored.
        fix(45.002, -110.0);
        binder.resume();
        fix(45.003, -110.0);
        fix(45.004, -110.0);

        TileSource2 recording = ((TrackDatabase) TrackDatabase.holder.getInstance(app)).loadRecording();
        // Segment 0 holds the two fixes before the pause and segment 1 the two after resume; the
        // paused fix at 45.002 is in neither.
        assertEquals(2, recording.segments.size());
        assertEquals(2, ((CachedSegmentList) recording.segments.get(1)).items.size());
    }

    /** Navigating a stored route starts on the first fix and moves the target on at each route point. */
    @Test
    public void routeNavigationFollowsRoutePoints() {
        // Three route points along one meridian, 0.001° of latitude (about 111 m) apart.
        ArrayList points = new ArrayList(Arrays.asList(new GeoPoint4(45.0, -110.0), new GeoPoint4(45.001, -110.0), new GeoPoint4(45.002, -110.0)));
        long routeId = ((RouteDatabase) RouteDatabase.holder.getInstance(app))
                .saveRoute(new RouteOption(new RouteItem("Ridge", -1L), BoundsCodec.boundsOf(points), points, null, null));
        assertTrue(binder.selectRoute(routeId));
        // Within mask 0x420, selecting the route sets 32, and the first fix swaps it for 1024.
        assertEquals(32, service.stateFlags & 0x420);
        fix(45.0, -110.0);
        assertEquals(1024, service.stateFlags & 0x420);
        // A fix about 1 m past the first route point, after which the target read from
        // altitudeInfo is the second route point.
        fix(45.00001, -110.0);
        assertEquals(45.001, service.altitudeInfo.latitude, 1e-9);
        binder.stopNavigationService();
        // Stopping navigation clears every flag, not only the navigation bits.
        assertEquals(0, service.stateFlags);
    }

    /** Navigating a stored route leads on to its last point; reaching that ends the navigation. */
    @Test
    public void routeNavigationEndsAtTheLastRoutePoint() {
        ArrayList points = new ArrayList(Arrays.asList(new GeoPoint4(45.0, -110.0), new GeoPoint4(45.001, -110.0), new GeoPoint4(45.002, -110.0)));
        long routeId = ((RouteDatabase) RouteDatabase.holder.getInstance(app))
                .saveRoute(new RouteOption(new RouteItem("Ridge", -1L), BoundsCodec.boundsOf(points), points, null, null));
        assertTrue(binder.selectRoute(routeId));
        fix(45.0, -110.0);
        fix(45.00001, -110.0);
        // Reaching the second point moves the target on to the third and last one.
        fix(45.001, -110.0);
        assertEquals(45.002, service.altitudeInfo.latitude, 1e-9);
        fix(45.002, -110.0);
        // An extra looper pass so the end-of-route handling and its toast are finished before the
        // checks.
        ShadowLooper.idleMainLooper();
        assertEquals(0, service.stateFlags & 0x400);
        assertEquals(app.getString(com.miberen.northamerica.free.R.string.toast_end_of_route_reached), ShadowToast.getTextOfLatestToast());
    }

    /**
     * A recording that reaches a waypoint marked autostop, after 1 km and 3 minutes, stops and is saved; the "Track saved"
     * notification shows its distance, in the nautical miles chosen in the settings, its duration and the app's icon.
     */
    @Test
    public void autostopWaypointEndsTheRecording() throws InterruptedException {
        // Sets the units through the settings screen itself, so the value is stored as that screen
        // stores it.
        FragmentActivity settings = Robolectric.buildActivity(V11UnitsAndFormatsPreferenceActivity.class).setup().get();
        ((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentByTag("pref_frag"))
                .<ListPreference>findPreference("cb_units_list").setValue("3"); // nautical miles, as the units screen stores them
        WaypointStore store = (WaypointStore) WaypointStore.holder.getInstance(app);
        // The hut lies 0.012° north of the start, about 1334 m; 1334 ÷ 1852 m per nautical mile is
        // 0.72, shown as 0.7 nm.
        Waypoint hut = store.getWaypoint(store.insertWaypoint(new Waypoint("Hut", 45.012, -110.0, System.currentTimeMillis(), 0), false));
        hut.autostop = true; // as the waypoint's autostop switch stores it
        store.updateAutostop(hut);
        binder.restartTracking();
        fix(45.0, -110.0);
        // Moves the recording's start three minutes back and the fix clock the same amount
        // forward, so the three-minute condition holds without waiting.
        service.trackStartTime -= 180000L; // three minutes on
        clock += 180000L;
        fix(45.006, -110.0);
        // Reaching the hut's position ends the recording, leaving bits 2, 128 and 256 all clear.
        fix(45.012, -110.0);
        assertEquals(0, service.stateFlags & 0x182);
        assertEquals("Track recording stopped: waypoint Hut reached", ShadowToast.getTextOfLatestToast());
        // Polls up to 500 rounds for the saved-track notification, id 6, advancing the looper 100
        // ms each round.
        for (int i = 0; i < 500 && shadowOf(service.getNotificationManager()).getNotification(6) == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10); // the track is saved and read off the main thread
        }
        assertFalse(((TrackDatabase) TrackDatabase.holder.getInstance(app)).hasRecording());
        Notification saved = shadowOf(service.getNotificationManager()).getNotification(6);
        // From the first fix to the last, the fix times span 180 + 2 + 2 = 184 s, the 03:04 shown.
        assertEquals("Distance: 0.7 nm Duration: 03:04", saved.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(saved.getLargeIcon());
    }

    /** Navigating a route speaks its turn instruction with the voice chosen in the voice list, and sends its state after each fix. */
    @Test
    public void routeNavigationSpeaksWithTheChosenVoiceAndSendsItsState() {
        // A voice registered with the shadow engine and named in tts_voice before navigation
        // starts.
        Voice voice = new Voice("en-us-x-two", java.util.Locale.US, Voice.QUALITY_HIGH, Voice.LATENCY_NORMAL, false, null);
        ShadowTextToSpeech.addVoice(voice);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("tts_voice", "en-us-x-two").commit();
        ArrayList points = new ArrayList(Arrays.asList(new GeoPoint4(45.0, -110.0), new GeoPoint4(45.001, -110.0), new GeoPoint4(45.002, -110.0)));
        TrackItem turn = new TrackItem();
        turn.text = "Turn left onto the ridge path";
        // The instruction covers route interval 1 to 2, so it belongs at the second point, 45.001.
        turn.intervalStart = 1;
        turn.intervalEnd = 2;
        RouteDatabase routes = (RouteDatabase) RouteDatabase.holder.getInstance(app);
        long routeId = routes.saveRoute(new RouteOption(new RouteItem("Ridge", -1L), BoundsCodec.boundsOf(points), points, null,
                new ArrayList(Arrays.asList(turn))));
        NavigationBinder.startNavigation(binder, NavigationRequestFactory.create(app, routes.getRouteById(routeId), false));
        // Completes the engine's initialisation by hand; the chosen voice is checked only after
        // this call.
        shadowOf(service.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(voice, shadowOf(service.textToSpeech).getCurrentVoice());
        fix(45.0, -110.0);
        assertNull(shadowOf(service.textToSpeech).getLastSpokenText()); // 111 m before the turn
        // About 0.0002° (22 m) short of the turn point, where the instruction is now spoken.
        fix(45.0008, -110.0);
        assertEquals("Turn left onto the ridge path", shadowOf(service.textToSpeech).getLastSpokenText());
        Intent state = null;
        // Keeps the last ROUTE_STATE broadcast found, so the state checked is the one sent after
        // the latest fix.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (sent.getAction().equals(app.getPackageName() + ".ROUTE_STATE")) {
                state = sent;
            }
        }
        assertNotNull(state);
        assertEquals("OnRoute", state.getStringExtra("state"));
    }

    /** The notifications' actions: locate me's Stop ends it; a recording's Pause, then Continue (reading "Recording track" again), and Stop saves the track. */
    @Test
    public void notificationActionsDriveTheService() throws Exception {
        android.app.NotificationManager nm = service.getNotificationManager();
        // loadAndStart starts locating and returns 0. Its notification uses id 5, a recording uses
        // id 1 and the saved track uses id 6.
        assertEquals(0, binder.loadAndStart());
        Notification locate = shadowOf(nm).getNotification(5);
        assertEquals("Stop", locate.actions[0].title.toString());
        // Sending the action's PendingIntent delivers it the same way the notification button
        // would.
        locate.actions[0].actionIntent.send();
        ShadowLooper.idleMainLooper();
        // Bit 4 clears once locate-me is stopped, and its notification is removed.
        assertEquals(0, service.stateFlags & 4);
        assertNull(shadowOf(nm).getNotification(5));

        binder.restartTracking();
        fix(45.0, -110.0);
        fix(45.001, -110.0);
        // The two fixes come first, so the recording is running when its notification is read.
        assertEquals("Pause", shadowOf(nm).getNotification(1).actions[0].title.toString());
        shadowOf(nm).getNotification(1).actions[0].actionIntent.send();
        ShadowLooper.idleMainLooper();
        assertEquals(256, service.stateFlags & 0x180);
        Notification paused = shadowOf(nm).getNotification(1);
        assertEquals("Track paused", paused.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Continue", paused.actions[0].title.toString());
        // Continue clears bit 256, and the notification's first action reads Pause again.
        paused.actions[0].actionIntent.send();
        ShadowLooper.idleMainLooper();
        assertEquals(0, service.stateFlags & 256);
        Notification running = shadowOf(nm).getNotification(1);
        assertEquals("Pause", running.actions[0].title.toString());
        assertEquals("Recording track", running.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        running.actions[1].actionIntent.send(); // Stop
        // The same wait as for the autostop save: up to 500 rounds of 100 ms of looper time.
        for (int i = 0; i < 500 && shadowOf(nm).getNotification(6) == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10); // the track is saved off the main thread
        }
        assertEquals(0, service.stateFlags & 0x182);
        assertNotNull(shadowOf(nm).getNotification(6));
        assertFalse(((TrackDatabase) TrackDatabase.holder.getInstance(app)).hasRecording());
    }
}
