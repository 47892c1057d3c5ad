/*
 * Exposes a TrackingService's controls through a Binder: goto, route and navigation sessions,
 * recording with pause and resume, counter resets and listeners. Methods act on the constructor's
 * service, mostly by setting and clearing stateFlags bits and adjusting its timers and distances,
 * and usually end with broadcastStateChange so listeners see the new state. Most start methods
 * call resetNavigation first, and processFlags ends whatever the flags still show, in a fixed
 * order.
 */
package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/NavigationBinder.java, until the whole file
// comes in and replaces it.

import android.content.SharedPreferences;
import android.location.Location;
import android.os.Binder;
import android.os.RemoteException;
import android.speech.tts.TextToSpeech;

import androidx.preference.PreferenceManager;

import com.miberen.mapapp.TrackingService;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;

public final class NavigationBinder extends Binder implements TrackOrRoute {
    public static final int STABLE;
    public ArrayList entries;
    public final TrackingService service;
    /**
     * Starts at -1; selectRoute sets it once the chosen route has at least one point.
     */
    public long routeId = -1L;
    /** The id of the waypoint the goto this binder started leads to (startRoute), -1 after finishRouting. */
    public long initialTrackId;

    static {
        STABLE = 0;
    }

    public NavigationBinder(TrackingService trackingService) {
        super();
        this.service = trackingService;
        FolderItem currentTrack = trackingService.currentTrack;
        // Takes the id of a track the service already holds, so a binder created during a goto
        // reports it; -1 otherwise.
        this.initialTrackId = currentTrack != null ? currentTrack.id : -1L;
    }

    /** The sheets' name for initialTrackId. */
    public final long getInitialId() {
        return this.initialTrackId;
    }

    /**
     * Static, so the binder comes in explicitly. resetNavigation runs first, so an earlier locate
     * is stopped before recording restarts and a fresh TrackPointQueue and RerouteHandler replace
     * the service's old ones.
     */
    public static void startNavigation(NavigationBinder binder, NavigationRequest navigationRequest) {
        binder.resetNavigation();
        TrackingService trackingService2 = binder.service;
        // Builds a TextToSpeech engine only when spoken instructions are on and none exists; the
        // service is both its Context and its init listener.
        if (trackingService2.spokenInstructions && trackingService2.textToSpeech == null) {
            trackingService2.textToSpeech = new TextToSpeech(trackingService2, trackingService2);
        }
        trackingService2.showForegroundNotification(2);
        trackingService2.startRecording();
        trackingService2.trackPointQueue = new TrackPointQueue(navigationRequest.route);
        Location location = trackingService2.lastFixLocation;
        // With hasFlag(2688) true and a last fix of, say, 35 m accuracy, flag 2048 is set; with no
        // fix, or accuracy of 200 m or more, flag 64 is set instead.
        if (trackingService2.hasFlag(2688) && location != null && location.getAccuracy() < 200.0f) {
            trackingService2.setFlag(2048);
        } else {
            trackingService2.setFlag(64);
        }
        trackingService2.gotoTarget = new RerouteHandler(navigationRequest);
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(trackingService2);
        // A missing preference falls back to "check_for_point_on_route"; an unmatched string, e.g.
        // "off", yields null and leaves the handler's strategy untouched.
        String string = defaultSharedPreferences.getString("reroute_strategy", "check_for_point_on_route");
        if (string != null) {
            RerouteStrategy strategy;
            switch (string) {
                case "reroute_to_route":
                    strategy = RerouteStrategy.ReRouteToRoute;
                    break;
                case "none":
                    strategy = RerouteStrategy.None;
                    break;
                case "reroute":
                    strategy = RerouteStrategy.ReRoute;
                    break;
                case "check_for_point_on_route":
                    strategy = RerouteStrategy.CheckForPointOnRoute;
                    break;
                default:
                    strategy = null;
                    break;
            }
            if (strategy != null) {
                RerouteHandler rerouteHandler = trackingService2.gotoTarget;
                if (rerouteHandler != null) {
                    rerouteHandler.strategy = strategy;
                }
            }
        }
        trackingService2.broadcastStateChange();
    }

    /**
     * Goes further than resetNavigation: it also clears flag 8, stops locating only when locating
     * is running, and broadcasts before cancelling notification 5. processFlags calls it for flag
     * 4.
     */
    public final void stopTracking() throws RemoteException {
        TrackingService trackingService = this.service;
        if (trackingService.hasFlag(4)) {
            trackingService.clearFlag(4);
        }
        if (trackingService.hasFlag(4096)) {
            trackingService.clearFlag(4096);
        }
        if (trackingService.hasFlag(8)) {
            trackingService.clearFlag(8);
        }
        if (trackingService.locating) {
            trackingService.stopLocating();
        }
        trackingService.broadcastStateChange();
        trackingService.getNotificationManager().cancel(5);
    }

    /**
     * Quiet teardown before a new session: it stops locating without checking first and sends no
     * broadcast, leaving that to the caller's closing broadcastStateChange.
     */
    public final void resetNavigation() {
        TrackingService trackingService = this.service;
        if (trackingService.hasFlag(4)) {
            trackingService.clearFlag(4);
        }
        if (trackingService.hasFlag(4096)) {
            trackingService.clearFlag(4096);
        }
        trackingService.stopLocating();
        trackingService.getNotificationManager().cancel(5);
    }

    /**
     * Zeroes distanceTrack unless hasFlag(8064) holds, in which case start methods keep the
     * distance already covered.
     */
    public final void clearSpeed() {
        if (this.service.hasFlag(8064)) {
            return;
        }
        this.service.distanceTrack = 0.0f;
    }

    public final void resume() {
        if (this.service.hasFlag(256)) {
            this.service.clearFlag(256);
            this.service.startRecording();
            Location location = this.service.lastFixLocation;
            // Only this branch restarts trackStartTime, so resuming at 90000 ms and pausing at
            // 150000 ms adds just 60000 ms to recordedTime; the other branch sets flag 2 and
            // leaves trackStartTime alone.
            if (this.service.hasFlag(1536) && location != null && location.getAccuracy() < 200.0f) {
                this.service.setFlag(128);
                this.service.trackStartTime = System.currentTimeMillis();
            } else {
                this.service.setFlag(2);
            }
            this.service.broadcastStateChange();
        }
    }

    /**
     * Tries the current track's name, then the "label" property of the route's current point, then
     * the 1-based index, e.g. currentIndex 0 gives "1"; null only when there is no named track and
     * no routeState.
     */
    public final String getRouteName() {
        FolderItem folderItem = this.service.currentTrack;
        if (folderItem != null) {
            String name = folderItem.name;
            if (name != null) {
                return name;
            }
        }
        LocationTracker routeState = this.service.routeState;
        if (routeState == null) {
            return null;
        }
        GeoPoint4 geoPoint4 = routeState.currentPoint;
        if (geoPoint4 != null) {
            String label = geoPoint4.getProperty("label");
            if (label != null) {
                return label;
            }
        }
        return String.valueOf(routeState.currentIndex + 1);
    }

    /**
     * Acts only when flag 128 is set, swapping it for 256, the flag resume checks.
     * addRecordingSegment runs on the track database, if one is present, before the elapsed time
     * is banked.
     */
    public final void pause() {
        TrackingService trackingService = this.service;
        if (trackingService.hasFlag(128)) {
            trackingService.clearFlag(128);
            trackingService.setFlag(256);
            trackingService.updateForegroundState();
            TrackDatabase trackDatabase = trackingService.trackDatabase;
            if (trackDatabase != null) {
                trackDatabase.addRecordingSegment();
            }
            long recordedTime = trackingService.recordedTime;
            // With trackStartTime 1000, now 61000 and recordedTime 5000, recordedTime becomes
            // 65000.
            trackingService.recordedTime = System.currentTimeMillis() - trackingService.trackStartTime + recordedTime;
            trackingService.broadcastStateChange();
            String string = trackingService.getString(R.string.track_paused);
            trackingService.showNotification(1, string);
        }
    }

    /**
     * Locks callbacks so registration cannot race unregisterListener; the contains check makes a
     * second registration of the same callback a no-op.
     */
    public final void registerListener(TrackingCallback callback) throws RemoteException {
        TrackingService trackingService2 = this.service;
        synchronized (trackingService2.callbacks) {
            if (!trackingService2.callbacks.contains(callback)) {
                trackingService2.callbacks.add(callback);
            }
        }
    }

    @Override
    public int getTrackingState() {
        return this.service.stateFlags;
    }

    /**
     * The goto target's name, or null when no goto runs.
     */
    public final String getGotoName() {
        Waypoint target = this.service.currentTrack;
        return target != null ? target.name : null;
    }

    /**
     * Bit 1 clears the track length, bit 2 the averaging counters and bit 4 the previous maximum
     * speed. Bits combine, e.g. 3 clears the first two groups, 7 clears all three and 0 clears
     * nothing. Synchronized on the binder.
     */
    public final synchronized void resetState(int i) {
        if ((i & 1) == 1) {
            TrackingService trackingService = this.service;
            trackingService.lastRouteLocation = null;
            trackingService.trackLength = 0.0f;
        }
        if ((i & 2) == 2) {
            TrackingService trackingService2 = this.service;
            trackingService2.lastRouteLocation = null;
            trackingService2.speedAvgDistOld = 0.0f;
            trackingService2.distanceAvg = 0.0f;
            trackingService2.speedAvgTimeOld = 0L;
            trackingService2.totalTime = 0L;
        }
        if ((i & 4) == 4) {
            this.service.speedMaxOld = 0.0f;
        }
    }

    /**
     * Returns false with no change while hasFlag(1056) holds. Otherwise currentTrack becomes a new
     * Waypoint stamped now, and trackId stays in initialTrackId until finishRouting resets it.
     */
    public final boolean startRoute(double lat, double lon, long trackId, String label) {
        if (this.service.hasFlag(1056)) {
            return false;
        }
        resetNavigation();
        this.service.showForegroundNotification(4);
        this.service.startRecording();
        clearSpeed();
        this.service.currentTrack = new Waypoint(trackId, label, lat, lon, false, System.currentTimeMillis(), 12);
        this.initialTrackId = trackId;
        this.service.setFlag(16);
        this.service.broadcastStateChange();
        return true;
    }

    /**
     * Returns 1 if hasFlag(1920), else 2 if hasFlag(4100), before changing anything. Otherwise it
     * launches a background task with the service and this binder, without waiting for it, and
     * returns startLocating(4)'s result.
     */
    public final int loadAndStart() {
        if (this.service.hasFlag(1920)) {
            return 1;
        }
        if (this.service.hasFlag(4100)) {
            return 2;
        }
        clearSpeed();
        Dispatcher dispatcher = DispatcherHolder.dispatcher;
        CoroutineLauncher.launch(CoroutineScopes.create(dispatcher), null, null, new SuspendTaskLambda(this.service, this, null, (byte) 13), 3);
        return this.service.startLocating(4);
    }

    /**
     * Returns false when hasFlag(528) holds, when the route has no points, or when the tracker has
     * no current point. Past the first check resetNavigation has already run, and past the second
     * routeId, routeState and notification 3 stay set even when false is returned.
     */
    public final boolean selectRoute(long selectedRouteId) {
        TrackingService trackingService = this.service;
        if (trackingService.hasFlag(528)) {
            return false;
        }
        resetNavigation();
        ArrayList waypointPointList = ((RouteDatabase) RouteDatabase.holder.getInstance(trackingService)).getRoutePoints(selectedRouteId);
        if (waypointPointList.size() == 0) {
            return false;
        }
        trackingService.showForegroundNotification(3);
        this.routeId = selectedRouteId;
        clearSpeed();
        LocationTracker locationTracker = new LocationTracker(waypointPointList);
        trackingService.routeState = locationTracker;
        GeoPoint4 geoPoint4 = locationTracker.currentPoint;
        if (geoPoint4 == null) {
            return false;
        }
        trackingService.altitudeInfo = geoPoint4;
        Location location = new Location("trackingservice");
        location.setLatitude(geoPoint4.latitude);
        location.setLongitude(geoPoint4.longitude);
        trackingService.lastAltitudeLocation = location;
        trackingService.startRecording();
        trackingService.setFlag(32);
        trackingService.broadcastStateChange();
        return true;
    }

    /**
     * Unlike resume, it zeroes speed, distances, totalTime and recordedTime and drops the last
     * route and sent locations, so recording starts afresh.
     */
    public final void restartTracking() {
        resetNavigation();
        TrackingService trackingService = this.service;
        trackingService.showForegroundNotification(1);
        trackingService.distanceAvg = 0.0f;
        trackingService.speed = 0.0f;
        trackingService.distanceTrack = 0.0f;
        trackingService.totalTime = 0L;
        trackingService.lastRouteLocation = null;
        trackingService.lastSentLocation = null;
        trackingService.startRecording();
        Location location = trackingService.lastFixLocation;
        // trackStartTime is set only in this branch, which needs an accurate fix; otherwise flag 2
        // is set instead of 128.
        if (trackingService.hasFlag(3584) && location != null && location.getAccuracy() < 200.0f) {
            trackingService.setFlag(128);
            trackingService.recordedTime = 0L;
            trackingService.trackStartTime = System.currentTimeMillis();
        } else {
            trackingService.setFlag(2);
            trackingService.recordedTime = 0L;
        }
        trackingService.broadcastStateChange();
    }

    // Ends whatever the service's state flags say is still active.
    public final void processFlags() throws RemoteException {
        // Each check rereads stateFlags, so anything an earlier teardown clears is already gone
        // when later checks run; reordering the checks can change which teardowns run.
        TrackingService trackingService = this.service;
        if (TrackingService.flagsIntersect(trackingService.stateFlags, 4)) {
            stopTracking();
        }
        if (TrackingService.flagsIntersect(trackingService.stateFlags, 16)) {
            finishRouting();
        }
        if (TrackingService.flagsIntersect(trackingService.stateFlags, 386)) {
            finishTracking();
        }
        if (TrackingService.flagsIntersect(trackingService.stateFlags, 32)) {
            stopNavigationService();
        }
        if (TrackingService.flagsIntersect(trackingService.stateFlags, 64)) {
            trackingService.stopNavigation();
        }
    }

    public final synchronized void finishRouting() {
        this.initialTrackId = -1L;
        this.service.clearFlag(16);
        this.service.clearFlag(512);
        this.service.updateForegroundState();
        this.service.broadcastStateChange();
        this.service.cancelNotification(4);
    }

    public final synchronized void stopNavigationService() {
        this.service.stopNavigation();
    }

    /**
     * Clears flags 2, 256 and 128, which resume, pause and restartTracking set, so it ends
     * recording whether it is running or paused.
     */
    public final void finishTracking() {
        TrackingService trackingService = this.service;
        Location location = trackingService.lastFixLocation;
        // Stores the last fix once more, with maximum speed, bearing and altitude, when it differs
        // from the last sent location and hasFlag(130) holds.
        if (location != null && !location.equals(trackingService.lastSentLocation) && trackingService.hasFlag(130)) {
            TrackDatabase trackDatabase = trackingService.trackDatabase;
            if (trackDatabase != null) {
                trackDatabase.recordLocation(location, trackingService.speedMax, location.getBearing(), trackingService.altitude);
            }
        }
        // totalTime serves as the open window's start: totalTime 10000 at now 70000 adds 60000 ms
        // to speedAvgTimeOld before the window is closed.
        if (trackingService.totalTime != 0L) {
            long currentTimeMillis = System.currentTimeMillis();
            trackingService.speedAvgDistOld += trackingService.distanceAvg;
            trackingService.speedAvgTimeOld += currentTimeMillis - trackingService.totalTime;
            trackingService.totalTime = 0L;
            trackingService.distanceAvg = 0.0f;
            trackingService.lastRouteLocation = null;
            trackingService.lastSentLocation = null;
        }
        trackingService.clearFlag(2);
        trackingService.clearFlag(256);
        trackingService.clearFlag(128);
        trackingService.updateForegroundState();
        trackingService.broadcastStateChange();
        trackingService.cancelNotification(1);
    }

    public final void unregisterListener(TrackingCallback callback) throws RemoteException {
        TrackingService trackingService2 = this.service;
        synchronized (trackingService2.callbacks) {
            trackingService2.callbacks.remove(callback);
        }
    }
}
