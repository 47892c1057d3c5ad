package com.miberen.mapapp;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import androidx.core.app.NotificationCompat;
import androidx.preference.PreferenceManager;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;

import unnamed.GeoPoint4;
import unnamed.LocationRequestOptions;
import unnamed.LocationTracker;
import unnamed.LocationUpdateTask;
import unnamed.AltitudeReference;
import unnamed.DispatchingReceiver;
import unnamed.LocationSample;
import unnamed.NavigationBinder;
import unnamed.RerouteHandler;
import unnamed.RerouteResult;
import unnamed.TrackPointQueue;
import unnamed.OrientationData;
import unnamed.OrientationListener;
import unnamed.OrientationSource;
import unnamed.TrackDatabase;
import unnamed.TrackingCallback;
import unnamed.ValueCallback;
import unnamed.Waypoint;
import unnamed.WaypointStore;

/**
 * Background service for locating, track recording, goto and route navigation. The map starts it
 * and binds to it; clients drive it through the {@link NavigationBinder} returned by onBind. What
 * runs is kept as bits in stateFlags (pending 2/16/32/64 become active 128/512/1024/2048 on the
 * first fix, 256 is paused), and every change is reported by broadcastStateChange. Recorded fixes
 * go to the live recording of the TrackDatabase.
 */
public final class TrackingService extends Service implements LocationListener, TextToSpeech.OnInitListener, ValueCallback {
    public static final int NO_STATE = 0;
    private static final String CHANNEL_ID = "tracking";

    public int stateFlags;
    /**
     * The state sent with the broadcast before the latest one.
     */
    public int lastBroadcastState;
    private int broadcastedState;

    /** Clients registered through NavigationBinder.registerListener. */
    public final ArrayList<TrackingCallback> callbacks = new ArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public NavigationBinder binder;
    /** Takes the notifications' actions (DispatchingReceiver kind 7). */
    public DispatchingReceiver actionReceiver;
    public boolean locating;

    /** The goto target (flags 16/512). */
    public Waypoint currentTrack;
    /** Progress along the route being navigated (flags 32/1024). */
    public LocationTracker routeState;
    /**
     * The time estimate of the navigation (the datafields 56 arrival time in minTime and 57 time
     * left in maxAge), filled by trackPointQueue; not enabled while nothing estimates it.
     */
    public final LocationRequestOptions lockHolder = new LocationRequestOptions();
    /** Navigation along a calculated route (flags 64/2048): its progress, the last update and the time estimate. */
    public RerouteHandler gotoTarget;
    public RerouteResult routeTarget;
    public TrackPointQueue trackPointQueue;
    public TrackDatabase trackDatabase;
    /** The route point navigated to next, and its location in lastAltitudeLocation. */
    public GeoPoint4 altitudeInfo;

    /** A goto ends once the target is closer than this many metres. */
    public int gotoStopDistance = 25;

    public Location lastFixLocation;
    public Location lastRouteLocation;
    public Location lastSentLocation;
    public Location lastAltitudeLocation;
    /** The fix before the one being handled. */
    public Location lastGpsLocation;

    public long trackStartTime;
    public long recordedTime;
    public long totalTime;
    public long speedAvgTimeOld;
    public float distanceTrack;
    public float distanceAvg;
    public float speedAvgDistOld;
    public float trackLength;
    public float speed;
    public float speedMax;
    public float speedMaxOld;
    /** The top speed since the service started (m/s). */
    public float speedAvg;
    /** Whether the latest fix was moving (at least 0.8 m/s). */
    public boolean pausedFlag;
    /** The moving state of the fix before, to see when moving stops or starts. */
    public boolean recordingPaused;
    /** The change of speed between the last two fixes, in m/s per second. */
    public float altitudeLoss;
    /** When moving stopped last (0: not stopped yet), and the time stopped before that. */
    public long lastFixTime;
    public long lastUpdateTime;
    /** Time of the first fix (0: none yet), where the average speed starts. */
    public long distanceTotal;
    /** Track time banked before the running stretch. */
    public long trackElapsedTime;
    /** Bearing and distance from the fix to the goto target or the next route point. */
    public float minAccuracy;
    public float speedSum;
    /** The heading of the movement between fixes. */
    public final OrientationData gpsDeltaState = new OrientationData(0.0f);
    /** The altitude of the latest fix that had one. */
    public LocationSample altitude;
    /** The speed of the latest fix (m/s), stored with each recorded point. */
    public float altitudeGain;
    /**
     * The compass heading, used for a fix while not moving when its accuracy (what) is 3; kept
     * from the accelerometer and magnetometer by compassSensor while the service locates.
     */
    public final OrientationData magSensorState = new OrientationData(0.0f);
    public OrientationListener compassSensor;
    /** The heading shared with the compass views: a copy of gpsDeltaState or magSensorState. */
    public final OrientationData orientationState = new OrientationData(0.0f);

    {
        gpsDeltaState.source = OrientationSource.GPS_DELTA;
        magSensorState.source = OrientationSource.MAG_SENSOR;
    }
    /** Scratch positions for the autostop check: the fix, the fix before and the waypoint. */
    public final GeoPoint4 trackTarget = new GeoPoint4();
    public final GeoPoint4 navTarget = new GeoPoint4();
    public final GeoPoint4 stopCommandTarget = new GeoPoint4();
    /** Navigation speaks its instructions, with the voice chosen in the voice list (tts_voice). */
    public boolean spokenInstructions = true;
    public TextToSpeech textToSpeech;
    /** The tones of a fix and a reached point. */
    public final int gpsFixSoundId = ToneGenerator.TONE_PROP_BEEP;
    public final int routePointSoundId = ToneGenerator.TONE_PROP_ACK;
    private ToneGenerator toneGenerator;

    /** Beep on the first fix of a mode (setting cb_beep_on_fix), read when a fix comes so a change counts at once. */
    public final boolean isBeepOnFix() {
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean("cb_beep_on_fix", true);
    }

    public final void playBeep(int soundId) {
        if (toneGenerator == null) {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
        }
        toneGenerator.startTone(soundId, 200);
    }

    /** The chosen voice, once the speech engine is ready. */
    @Override
    public void onInit(int status) {
        String name = PreferenceManager.getDefaultSharedPreferences(this).getString("tts_voice", null);
        if (status != TextToSpeech.SUCCESS || name == null || textToSpeech.getVoices() == null) {
            return;
        }
        for (Voice voice : textToSpeech.getVoices()) {
            if (voice.getName().equals(name)) {
                textToSpeech.setVoice(voice);
            }
        }
    }

    /** The waypoints marked autostop, which end a recording when it reaches one (binder.entries). */
    public final void findNearbyAutostops(Location location) {
        binder.entries = ((WaypointStore) WaypointStore.holder.getInstance(this)).readWaypoints("autostop ==?", null, null, new String[]{"1"});
    }

    /** Hands a fix with its heading to the clients. */
    public final void broadcastLocation(Location location, OrientationData reading) {
        // The clients read the fix's heading from orientationState (the current location's sheet).
        if (reading != null) {
            orientationState.set(reading);
        }
        synchronized (callbacks) {
            for (TrackingCallback callback : new ArrayList<>(callbacks)) {
                try {
                    callback.onLocationChanged(location);
                } catch (Exception exception) {
                }
            }
        }
    }

    public final void broadcastLocationChanged(Location location, OrientationData reading, boolean pointAdded) {
        broadcastLocation(location, reading);
    }

    /** Sends the route point navigated to next (flag 1024). */
    public final void broadcastAltitudeInfo(GeoPoint4 nextPoint) {
        Intent intent = new Intent(getPackageName() + ".ROUTE_POINT");
        intent.setPackage(getPackageName());
        intent.putExtra("lat", nextPoint.latitude);
        intent.putExtra("lon", nextPoint.longitude);
        sendBroadcast(intent);
    }

    /** Sends where the navigation along a route stands (flag 2048) after each fix. */
    public final void broadcastRouteState(RerouteResult update) {
        Intent intent = new Intent(getPackageName() + ".ROUTE_STATE");
        intent.setPackage(getPackageName());
        intent.putExtra("state", String.valueOf(update.state));
        intent.putExtra("remaining", update.remainingDistance);
        sendBroadcast(intent);
    }

    /**
     * The heading of the movement: the fix's own bearing, or else the bearing from the fix before
     * when the position changed.
     */
    public final void updateDistanceAndBearing(Location location) {
        Location previous = lastGpsLocation;
        if (location.hasBearing()) {
            gpsDeltaState.azimuth = location.getBearing();
        } else if (previous != null && previous.distanceTo(location) > 0.0f) {
            gpsDeltaState.azimuth = (previous.bearingTo(location) + 360.0f) % 360.0f;
        }
    }

    /**
     * Keeps the fix's altitude: above mean sea level when the setting asks for it
     * (pkey_ts_alts_in_msl) and the fix has one, else above the WGS84 ellipsoid.
     */
    public final void updateAltitude(Location location) {
        boolean msl = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && location.hasMslAltitude()
                && PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pkey_ts_alts_in_msl", false);
        if (msl) {
            altitude = new LocationSample(location.getMslAltitudeMeters(), AltitudeReference.MSL);
        } else if (location.hasAltitude()) {
            altitude = new LocationSample(location.getAltitude(), AltitudeReference.WGS84);
        }
    }

    public static boolean flagsIntersect(int flags, int mask) {
        return (flags & mask) != 0;
    }

    public final boolean hasFlag(int mask) {
        return (stateFlags & mask) != 0;
    }

    public final synchronized void setFlag(int flag) {
        stateFlags |= flag;
    }

    public final synchronized void clearFlag(int flag) {
        stateFlags &= ~flag;
    }

    /**
     * Sends the current state to the app when it differs from the last state sent; returns whether
     * it was sent.
     */
    public final boolean broadcastStateChange() {
        int state = stateFlags;
        if (state == broadcastedState) {
            return false;
        }
        lastBroadcastState = broadcastedState;
        broadcastedState = state;
        synchronized (callbacks) {
            for (TrackingCallback callback : new ArrayList<>(callbacks)) {
                callback.onStateChanged(state, lastBroadcastState);
            }
        }
        if ((state & (2 | 128)) != 0 && (lastBroadcastState & (2 | 128)) == 0) {
            // a started or resumed recording's notification offers Pause
            showNotification(1, getString(R.string.recording_track));
        }
        Intent intent = new Intent(getPackageName() + ".TRACKING_STATE");
        intent.setPackage(getPackageName());
        intent.putExtra("state", state);
        sendBroadcast(intent);
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        trackDatabase = (TrackDatabase) TrackDatabase.holder.getInstance(this);
        binder = new NavigationBinder(this);
        compassSensor = new OrientationListener(this);
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW);
        getNotificationManager().createNotificationChannel(channel);
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{"ts_stop_locate_me", "ts_pause_trackrecord", "ts_continue_trackrecord",
                "ts_stop_trackrecord", "ts_stop_routing", "ts_start_trackrecord", "ts_stop_goto"}) {
            filter.addAction("com.miberen.mapapp." + action);
        }
        actionReceiver = new DispatchingReceiver(this, (byte) 7);
        registerReceiver(actionReceiver, filter, RECEIVER_NOT_EXPORTED);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(actionReceiver);
        stopLocating();
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        if (toneGenerator != null) {
            toneGenerator.release();
        }
        super.onDestroy();
    }

    public final NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    /**
     * Requests GPS fixes and marks the given flag as running; returns 0, or 3 without location
     * permission.
     */
    @SuppressLint("MissingPermission")
    public final int startLocating(int flag) {
        try {
            if (!locating) {
                LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
                lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0.0f, this, Looper.getMainLooper());
                locating = true;
                compassSensor.startListening(this);
            }
        } catch (SecurityException e) {
            return 3;
        }
        setFlag(flag);
        broadcastStateChange();
        if (flag == 4) {
            // locate me (NavigationBinder.loadAndStart), which stopTracking's cancel(5) ends
            showNotification(5, getString(R.string.my_location));
        }
        return 0;
    }

    public final void stopLocating() {
        if (locating) {
            ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
            compassSensor.stopListening(this);
            locating = false;
        }
    }

    /** The lower accuracy of the two sensors; each heading brings its own (onValueScaled). */
    @Override
    public void onValueChanged(int accuracy) {
    }

    /** A compass heading in degrees with the magnetometer's accuracy. */
    @Override
    public void onValueScaled(int accuracy, float heading) {
        magSensorState.azimuth = heading;
        magSensorState.what = accuracy;
    }

    @Override
    public void onLocationChanged(Location location) {
        mainHandler.post(new LocationUpdateTask(this, location, (byte) 2));
    }

    /**
     * Fixes are needed from now on for recording, goto or navigation.
     */
    public final void startRecording() {
        startLocating(0);
    }

    /**
     * Keeps the service in the foreground while a track, goto or route runs (kind 1 track, 2 and 3
     * navigation, 4 goto/route).
     */
    public final void showForegroundNotification(int kind) {
        startForeground(kind, buildNotification(kind, getString(R.string.app_name)));
    }

    public final void showNotification(int id, String text) {
        getNotificationManager().notify(id, buildNotification(id, text));
    }

    public final void cancelNotification(int id) {
        getNotificationManager().cancel(id);
    }

    /**
     * Once an ended mode leaves nothing that needs fixes (mask 0x1FFE: pending, running or paused
     * modes and locating), stops locating; leaves the foreground once nothing in mask 0xFFE
     * (pending or running modes) is left.
     */
    public final void updateForegroundState() {
        if (!hasFlag(0x1FFE)) {
            stopLocating();
        }
        if (!hasFlag(0xFFE)) {
            stopForeground(STOP_FOREGROUND_REMOVE);
        }
    }

    /** A goto or route that reached its end: the same as updateForegroundState. */
    public final void stopRecordingIfIdle() {
        updateForegroundState();
    }

    /**
     * Ends goto and navigation (flags 16, 32, 64, 512, 1024, 2048) and stops locating when no
     * recording is left.
     */
    public final void stopNavigation() {
        clearFlag(16 | 32 | 64 | 512 | 1024 | 2048);
        currentTrack = null;
        routeState = null;
        gotoTarget = null;
        trackPointQueue = null;
        lockHolder.enabled = false;
        if (!hasFlag(2 | 4 | 128 | 256 | 4096)) {
            stopLocating();
        }
        updateForegroundState();
        broadcastStateChange();
        cancelNotification(3);
        cancelNotification(4);
    }

    /** A builder on the service's channel, with its icon. */
    public final NotificationCompat.Builder getNotificationBuilder() {
        return new NotificationCompat.Builder(this, CHANNEL_ID).setSmallIcon(R.drawable.ic_stat_notif_track_record);
    }

    /**
     * Notification id (1 track, 2 and 3 navigation, 4 goto, 5 locate me) with the actions that fit
     * the state, which actionReceiver takes.
     */
    private android.app.Notification buildNotification(int id, String text) {
        Intent open = getPackageManager().getLaunchIntentForPackage(getPackageName());
        PendingIntent pi = open == null ? null
                : PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = getNotificationBuilder()
                .setContentTitle(getString(R.string.app_name))
                .setContentText(text)
                .setContentIntent(pi)
                .setOngoing(true);
        if (id == 1) {
            if (hasFlag(256)) {
                addAction(builder, R.drawable.ic_stat_notif_track_record, R.string.Continue, "ts_continue_trackrecord");
            } else {
                addAction(builder, R.drawable.jk_tb_pause_vector_daynight, R.string.bt_pause, "ts_pause_trackrecord");
            }
        }
        String[] stops = {null, "ts_stop_trackrecord", "ts_stop_routing", "ts_stop_routing", "ts_stop_goto", "ts_stop_locate_me"};
        if (id >= 1 && id <= 5) {
            addAction(builder, R.drawable.notif_icon_jk_stop, R.string.stop, stops[id]);
        }
        return builder.build();
    }

    private void addAction(NotificationCompat.Builder builder, int icon, int title, String action) {
        Intent intent = new Intent("com.miberen.mapapp." + action).setPackage(getPackageName());
        builder.addAction(icon, getString(title), PendingIntent.getBroadcast(this, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
    }
}
