/*
 * Applies one location fix to a TrackingService in one of three ways chosen by variant. Variant 0
 * hands the fix to the registered callbacks, variant 1 does a light update of speed, distance and
 * altitude and then broadcasts, and any other value runs the full pipeline. The full pipeline
 * turns pending mode flags into active ones, updates speed, acceleration, pause time and distance,
 * advances goto, route or navigation guidance, records track points, may stop recording at a
 * waypoint, and finally broadcasts. All state lives in service fields that the task reads and
 * writes directly. Each variant stores the fix as lastGpsLocation at its end, so the next task can
 * compare against it; the full pipeline does this only when no exception occurs.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.speech.tts.TextToSpeech;

import com.miberen.mapapp.TrackingService;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class LocationUpdateTask implements Runnable {
    /**
     * Selects the branch of run: 0 only forwards the fix to the callbacks, 1 runs the light
     * update, and any other value runs the full pipeline.
     */
    public final byte variant;
    public final TrackingService service;
    public final Location location;

    public LocationUpdateTask(TrackingService trackingService, Location location, byte variant) {
        this.variant = variant;
        this.service = trackingService;
        this.location = location;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0: {
                TrackingService trackingService = this.service;
                Location location = this.location;
                trackingService.lastFixLocation = location;
                // An exception in one callback is ignored so the rest still get the location.
                synchronized (trackingService.callbacks) {
                    // The loop iterates a copy while holding the list's lock. A callback that adds
                    // or removes callbacks on this same thread therefore changes the real list
                    // without disturbing this loop.
                    for (TrackingCallback callback : new ArrayList<>(trackingService.callbacks)) {
                        try {
                            callback.onLocationChanged(location);
                        } catch (Exception exception) {
                        }
                    }
                }
                // This runs after the callbacks, so while they run lastGpsLocation still holds the
                // previous fix and lastFixLocation already holds this one.
                trackingService.lastGpsLocation = location;
                return;
            }
            case 1: {
                TrackingService trackingService = this.service;
                Location location = this.location;
                // Light update: it uses the same speed filter, distance, altitude and broadcast
                // steps as the full pipeline. It does no pending-flag promotion, pause timing,
                // guidance or track recording.
                float speed = location.getSpeed();
                // Speeds under 0.8 count as standing still and reset speedMax to 0. Speeds of 300
                // or more are ignored and leave the previous value in place. Example: 0.5 gives 0,
                // 12.0 gives 12.0, and 350.0 keeps whatever was there.
                if (speed < 0.8f) {
                    trackingService.speedMax = 0.0f;
                } else if (speed < 300.0f) {
                    trackingService.speedMax = speed;
                }
                float speedMax = trackingService.speedMax;
                // pausedFlag is true when the filtered speed is above zero, which is while moving.
                trackingService.pausedFlag = speedMax > 0.0f;
                trackingService.speedMaxOld = Math.max(speedMax, trackingService.speedMaxOld);
                trackingService.updateDistanceAndBearing(location);
                trackingService.updateAltitude(location);
                trackingService.lastFixLocation = location;
                OrientationData reading;
                // While moving, the GPS orientation is broadcast. When standing still, the
                // magnetic reading is used only if its what field is 3; otherwise null is passed.
                if (trackingService.pausedFlag) {
                    reading = trackingService.gpsDeltaState;
                } else {
                    OrientationData magReading = trackingService.magSensorState;
                    reading = magReading.what == 3 ? magReading : null;
                }
                trackingService.broadcastLocation(location, reading);
                trackingService.lastGpsLocation = location;
                return;
            }
            default: {
                TrackingService trackingService = this.service;
                Location location = this.location;
                // Full pipeline. The GPS orientation reading is taken up front and is the one
                // written into recorded track points. It may be swapped for the magnetic reading
                // only just before the broadcast.
                NavigationBinder navigationBinder = trackingService.binder;
                OrientationData reading = trackingService.gpsDeltaState;
                // Any exception abandons the rest of this fix's handling, so every later step is
                // skipped for this fix, including the store into lastGpsLocation.
                try {
                    location.getAccuracy();
                    boolean startPending = trackingService.hasFlag(4);
                    boolean recordPending = trackingService.hasFlag(2);
                    boolean gotoPending = trackingService.hasFlag(16);
                    boolean routePending = trackingService.hasFlag(32);
                    boolean navPending = trackingService.hasFlag(64);
                    // Pending flags 4, 2, 16, 32 and 64 are turned into their active flags 4096,
                    // 128, 512, 1024 and 2048 on the first fix after they were requested, the
                    // last four each with its notification.
                    if (startPending || recordPending || gotoPending || routePending || navPending) {
                        if (startPending) {
                            trackingService.clearFlag(4);
                            trackingService.setFlag(4096);
                        }
                        if (recordPending) {
                            // Autostops near this first fix are looked up before the recording
                            // flag flips and the track start time is stamped.
                            trackingService.findNearbyAutostops(location);
                            trackingService.clearFlag(2);
                            trackingService.setFlag(128);
                            trackingService.trackStartTime = System.currentTimeMillis();
                            String text = trackingService.getString(R.string.recording_track);
                            trackingService.showNotification(1, text);
                        }
                        if (gotoPending) {
                            trackingService.clearFlag(16);
                            trackingService.setFlag(512);
                            String text = trackingService.getString(R.string.goto_active);
                            trackingService.showNotification(4, text);
                        }
                        if (routePending) {
                            trackingService.clearFlag(32);
                            trackingService.setFlag(1024);
                            String text = trackingService.getString(R.string.navigation_active);
                            trackingService.showNotification(3, text);
                        }
                        if (navPending) {
                            trackingService.clearFlag(64);
                            trackingService.setFlag(2048);
                            String text = trackingService.getString(R.string.navigation_active);
                            trackingService.showNotification(3, text);
                        }
                        // 3712 is 128 + 512 + 1024 + 2048, the active recording, goto, route and
                        // navigation flags. The fix beep plays only if the state broadcast returns
                        // true, beeping on fix is enabled, and none of those flags was set in
                        // lastBroadcastState.
                        if (trackingService.broadcastStateChange() && trackingService.isBeepOnFix() && !TrackingService.flagsIntersect(trackingService.lastBroadcastState, 3712)) {
                            trackingService.playBeep(trackingService.gpsFixSoundId);
                        }
                    }
                    // Both values are snapshots taken after the promotion above. Later changes in
                    // this pass, such as the waypoint stop or goto arrival, do not alter them.
                    boolean gotoActive = trackingService.hasFlag(512) && trackingService.currentTrack != null;
                    boolean recording = trackingService.hasFlag(128);
                    trackingService.lastFixLocation = location;
                    // altitudeGain receives the fix speed, and that value is later written with
                    // each recorded track point.
                    trackingService.altitudeGain = location.getSpeed();
                    float speed = location.getSpeed();
                    // This is computed before speedMax is updated, so speedMax still holds the
                    // previous filtered speed. The time gap is converted from milliseconds to
                    // seconds. Example: previous 10.0, now 14.0, fixes 2000 ms apart gives (14 -
                    // 10) / 2 = 2.0 in altitudeLoss.
                    if (trackingService.lastGpsLocation != null) {
                        float speedDelta = speed - trackingService.speedMax;
                        long time = location.getTime();
                        Location previous = trackingService.lastGpsLocation;
                        trackingService.altitudeLoss = speedDelta / ((time - previous.getTime()) / 1000.0f);
                    }
                    // Same filter as the light update: a speed below 0.8 becomes 0, and a speed of
                    // 300 or more keeps the old value.
                    if (speed < 0.8f) {
                        trackingService.speedMax = 0.0f;
                    } else if (speed < 300.0f) {
                        trackingService.speedMax = speed;
                    }
                    boolean moving = trackingService.speedMax > 0.0f;
                    trackingService.pausedFlag = moving;
                    // recordingPaused holds the moving state from the last transition, so this
                    // block runs only when that state changes. Stopping stamps lastFixTime.
                    // Starting again adds the stopped time to lastUpdateTime if a stop was
                    // stamped. Example: stopped at 1000 ms and moving again at 6000 ms adds 5000.
                    if (trackingService.recordingPaused != moving) {
                        long now = System.currentTimeMillis();
                        moving = trackingService.pausedFlag;
                        if (!moving) {
                            trackingService.lastFixTime = now;
                        } else {
                            long stoppedAt = trackingService.lastFixTime;
                            if (stoppedAt > 0L) {
                                trackingService.lastUpdateTime += now - stoppedAt;
                            }
                        }
                        trackingService.recordingPaused = moving;
                    }
                    // Outside recording, distance is measured from an anchor fix, and the first
                    // fix becomes that anchor. The anchor moves only when a step over 4 m is
                    // counted while moving, so jitter under 4 m never adds up but slow drift
                    // counts once it leaves the 4 m circle. Example: fixes 3 m and then 5 m from
                    // the anchor add nothing and then 5 m.
                    if (!recording) {
                        Location lastRouteLocation = trackingService.lastRouteLocation;
                        if (lastRouteLocation != null) {
                            if (moving) {
                                float distance = location.distanceTo(lastRouteLocation);
                                if (distance > 4.0f) {
                                    trackingService.distanceTrack += distance;
                                    trackingService.trackLength += distance;
                                    trackingService.distanceAvg += distance;
                                    trackingService.lastRouteLocation = location;
                                }
                            }
                        } else {
                            trackingService.lastRouteLocation = location;
                        }
                    }
                    // distanceTotal is stamped with the wall-clock time of the first fix seen
                    // while it is 0, and is left alone after that.
                    if (trackingService.distanceTotal == 0L) {
                        trackingService.distanceTotal = System.currentTimeMillis();
                    }
                    // Both fields keep a running maximum of the filtered speed.
                    trackingService.speedMaxOld = Math.max(trackingService.speedMax, trackingService.speedMaxOld);
                    trackingService.speedAvg = Math.max(trackingService.speedMax, trackingService.speedAvg);
                    trackingService.updateDistanceAndBearing(location);
                    trackingService.updateAltitude(location);
                    // Only one guidance mode is updated per fix, checked in the order goto, route
                    // (1024), navigation (2048). Each sets minAccuracy to the bearing and speedSum
                    // to the distance in metres from this fix to its current target.
                    if (gotoActive) {
                        Waypoint target = trackingService.currentTrack;
                        if (target != null) {
                            Location targetLocation = target.location;
                            trackingService.minAccuracy = location.bearingTo(targetLocation);
                            trackingService.speedSum = location.distanceTo(targetLocation);
                        }
                    } else if (trackingService.hasFlag(1024)) {
                        LocationTracker tracker = trackingService.routeState;
                        // Route guidance runs only when a tracker exists and lastAltitudeLocation
                        // already holds a target. If updateLocation returns true and the route is
                        // not finished, the current point becomes the new target and a beep plays.
                        // If it is finished, route mode is cleared, notification 3 is cancelled
                        // and an end-of-route toast is posted. Exceptions here are swallowed so
                        // the rest of the pipeline still runs.
                        if (tracker != null && trackingService.lastAltitudeLocation != null) {
                            try {
                                if (tracker.updateLocation(location)) {
                                    if (!trackingService.routeState.finished) {
                                        GeoPoint4 nextPoint = trackingService.routeState.currentPoint;
                                        if (nextPoint != null) {
                                            trackingService.altitudeInfo = nextPoint;
                                            // The target is kept as a Location so that bearingTo
                                            // and distanceTo can be used on it below.
                                            Location nextLocation = new Location("trackingservice");
                                            nextLocation.setLatitude(nextPoint.latitude);
                                            nextLocation.setLongitude(nextPoint.longitude);
                                            trackingService.lastAltitudeLocation = nextLocation;
                                            trackingService.playBeep(trackingService.gpsFixSoundId);
                                            trackingService.broadcastAltitudeInfo(nextPoint);
                                        }
                                    } else {
                                        trackingService.clearFlag(1024);
                                        trackingService.stopRecordingIfIdle();
                                        trackingService.broadcastStateChange();
                                        trackingService.playBeep(trackingService.routePointSoundId);
                                        trackingService.getNotificationManager().cancel(3);
                                        try {
                                            Handler handler = trackingService.mainHandler;
                                            if (handler != null) {
                                                handler.post(new ToastRunnable(trackingService, R.string.toast_end_of_route_reached, 1));
                                            }
                                        } catch (Exception exception) {}
                                    }
                                }
                                // This runs whether or not the tracker advanced, so bearing and
                                // distance follow every fix.
                                Location nextLocation = trackingService.lastAltitudeLocation;
                                if (nextLocation != null) {
                                    trackingService.minAccuracy = location.bearingTo(nextLocation);
                                    trackingService.speedSum = location.distanceTo(nextLocation);
                                }
                            } catch (Exception exception) {}
                        }
                    } else if (trackingService.hasFlag(2048)) {
                        RerouteHandler reroute = trackingService.gotoTarget;
                        if (reroute != null) {
                            Context context = trackingService.getApplicationContext();
                            // The reroute result is stored and its remaining distance is fed to
                            // the track point queue's speed estimate. If it carries announcement
                            // text, that text is spoken.
                            RerouteResult update = reroute.update(context, location);
                            trackingService.routeTarget = update;
                            TrackPointQueue queue = trackingService.trackPointQueue;
                            if (queue != null) {
                                queue.updateSpeedEstimate(location, update.remainingDistance, trackingService.lockHolder);
                            }
                            // After arrival, navigation is stopped, but the remaining lines still
                            // run using the local result and destination.
                            if (update.state == RouteState.RouteEndReached) {
                                trackingService.stopNavigation();
                                try {
                                    Handler handler = trackingService.mainHandler;
                                    if (handler != null) {
                                        handler.post(new ToastRunnable(trackingService, R.string.nav_arrived_at_destination, 0));
                                    }
                                } catch (Exception exception) {}
                            }
                            String announcement = update.ttsText;
                            if (announcement != null) {
                                TextToSpeech textToSpeech = trackingService.textToSpeech;
                                if (textToSpeech != null) {
                                    // Queue mode 1 is TextToSpeech.QUEUE_ADD, so announcements
                                    // wait behind any speech still playing.
                                    textToSpeech.speak(announcement, 1, null, null);
                                }
                            }
                            trackingService.broadcastRouteState(update);
                            Location destination = reroute.request.destination;
                            trackingService.minAccuracy = location.bearingTo(destination);
                            trackingService.speedSum = location.distanceTo(destination);
                        }
                    }
                    boolean pointAdded;
                    // The first fix of a recording is always stored, with distance 0. After that,
                    // a point is stored only when it is at least 4 m from the last stored one.
                    // Only stored points add to the three distance totals.
                    if (recording) {
                        Location lastSentLocation = trackingService.lastSentLocation;
                        float distance;
                        if (lastSentLocation != null) {
                            distance = lastSentLocation.distanceTo(location);
                        } else {
                            distance = 0.0f;
                        }
                        if (lastSentLocation != null && !(distance >= 4.0f)) {
                            pointAdded = false;
                        } else {
                            TrackDatabase trackWriter = trackingService.trackDatabase;
                            if (trackWriter != null) {
                                // reading is still the GPS orientation here, because the magnetic
                                // substitution happens after recording.
                                trackWriter.recordLocation(location, trackingService.altitudeGain, reading.azimuth, trackingService.altitude);
                            }
                            trackingService.distanceTrack += distance;
                            trackingService.trackLength += distance;
                            trackingService.distanceAvg += distance;
                            trackingService.lastSentLocation = location;
                            pointAdded = true;
                        }
                        // Stops the recording once a waypoint is reached, either directly or by passing it between two fixes
                        ArrayList waypoints = navigationBinder.entries;
                        // Auto-stop checks begin only after 1000 m of recorded distance and 180000
                        // ms (three minutes) since recording started. The loop stops at the first
                        // waypoint that matches.
                        if (waypoints != null && trackingService.distanceTrack >= 1000.0 && System.currentTimeMillis() - trackingService.trackStartTime >= 180000L) {
                            Iterator iterator = waypoints.iterator();
                            Waypoint reached = null;
                            while (reached == null && iterator.hasNext()) {
                                Waypoint point = (Waypoint) iterator.next();
                                Location previous = trackingService.lastGpsLocation;
                                GeoPoint4 currentPos = trackingService.trackTarget;
                                GeoPoint4 previousPos = trackingService.navTarget;
                                GeoPoint4 waypointPos = trackingService.stopCommandTarget;
                                float waypointDistance = location.distanceTo(point.location);
                                // A waypoint within 7.5 m of this fix is reached. Otherwise, if a
                                // previous fix exists and the waypoint is within 100 m, it also
                                // counts when it lies within 7.5 m of the segment from the
                                // previous fix to this one, which catches waypoints passed between
                                // fixes. The three GeoPoint4 fields are service-held and
                                // overwritten on every check.
                                if (waypointDistance <= 7.5f) {
                                    reached = point;
                                } else if (previous != null && !(waypointDistance > 100.0f)) {
                                    GeoHelpers.copyPosition(waypointPos, point.location);
                                    GeoHelpers.copyPosition(previousPos, previous);
                                    GeoHelpers.copyPosition(currentPos, location);
                                    if (GeoMath.distanceToSegment(waypointPos, previousPos, currentPos) <= 7.5) {
                                        reached = point;
                                    }
                                }
                            }
                            if (reached != null) {
                                String waypointName = reached.name;
                                // Names longer than 24 characters are cut to 23 characters plus an
                                // ellipsis, so the shown name is at most 24 characters. Example: a
                                // 30-character name becomes its first 23 characters followed by
                                // the ellipsis.
                                String text = trackingService.getString(R.string.trackrecord_stopped_waypoint_x_reached,
                                        waypointName.length() > 24 ? waypointName.substring(0, 23).concat("\u2026") : waypointName);
                                // Tracking is finished first. The message then goes to an
                                // asynchronous task on the shared dispatcher and to the main
                                // thread, and the fix sound plays.
                                navigationBinder.finishTracking();
                                Dispatcher dispatcherHandle = DispatcherHolder.dispatcher;
                                CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.dispatcher), null, null, new AsyncTaskCoroutine(null, null, navigationBinder.service, text, (byte) 29), 3);
                                try {
                                    Handler handler = trackingService.mainHandler;
                                    if (handler != null) {
                                        handler.post(new SwitchRunnable(trackingService, text, (byte) 22));
                                    }
                                } catch (Exception exception) {}
                                trackingService.playBeep(trackingService.gpsFixSoundId);
                            }
                        }
                    } else {
                        pointAdded = false;
                    }
                    // This affects only the broadcast. When standing still, a magnetic reading
                    // whose what field is 3 replaces the GPS one, as in the light update.
                    if (!trackingService.pausedFlag) {
                        OrientationData magReading = trackingService.magSensorState;
                        if (magReading.what == 3) {
                            reading = magReading;
                        }
                    }
                    trackingService.broadcastLocationChanged(location, reading, pointAdded);
                    Waypoint currentTarget = trackingService.currentTrack;
                    // A gotoStopDistance of -1 turns off automatic goto arrival. Otherwise, coming
                    // closer than that many metres to the goto target ends goto mode, cancels
                    // notification 4, posts a toast and calls stopRecordingIfIdle.
                    if (trackingService.gotoStopDistance != -1 && currentTarget != null && trackingService.hasFlag(512) && location.distanceTo(currentTarget.location) < trackingService.gotoStopDistance) {
                        trackingService.clearFlag(512);
                        trackingService.broadcastStateChange();
                        trackingService.playBeep(trackingService.routePointSoundId);
                        trackingService.getNotificationManager().cancel(4);
                        try {
                            Handler handler = trackingService.mainHandler;
                            if (handler != null) {
                                handler.post(new ToastRunnable(trackingService, R.string.toast_goto_target_reached, 0));
                            }
                        } catch (Exception exception) {}
                        trackingService.stopRecordingIfIdle();
                    }
                    // This is stored last so that every step above, including the acceleration and
                    // waypoint-crossing checks, could still compare against the previous fix.
                    trackingService.lastGpsLocation = location;
                } catch (Exception exception) {
                }
                return;
            }
        }
    }
}
