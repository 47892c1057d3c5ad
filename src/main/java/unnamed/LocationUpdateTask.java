package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/LocationUpdateTask.java: kind 0 (a fix handed
// to the clients) and kind 2 (a new fix for the tracking service: state changes, track
// recording, goto, route progress and navigation along a calculated route with its time
// estimate); kind 1 (sensor readings), the navigation's spoken instructions and route state
// broadcast, track autostop at waypoints and the sounds stay out until the whole file comes in and
// replaces it.

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.widget.Toast;

import com.miberen.mapapp.TrackingService;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;

/**
 * One runnable handles the kinds of location update for the tracking service, selected by the
 * variant byte.
 */
public final class LocationUpdateTask implements Runnable {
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
                    for (TrackingCallback callback : new ArrayList<>(trackingService.callbacks)) {
                        try {
                            callback.onLocationChanged(location);
                        } catch (Exception exception) {
                        }
                    }
                }
                trackingService.lastGpsLocation = location;
                return;
            }
            default: {
                TrackingService trackingService = this.service;
                Location location = this.location;
                try {
                    boolean startPending = trackingService.hasFlag(4);
                    boolean recordPending = trackingService.hasFlag(2);
                    boolean gotoPending = trackingService.hasFlag(16);
                    boolean routePending = trackingService.hasFlag(32);
                    boolean navPending = trackingService.hasFlag(64);
                    // Pending flags 2, 16, 32 and 64 are turned into their active flags 128, 512,
                    // 1024 and 2048 on the first fix after they were requested, each with its
                    // notification.
                    if (startPending || recordPending || gotoPending || routePending || navPending) {
                        if (recordPending) {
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
                        trackingService.broadcastStateChange();
                    }
                    boolean recording = trackingService.hasFlag(128);
                    trackingService.lastFixLocation = location;
                    float speed = location.getSpeed();
                    if (trackingService.lastGpsLocation != null) {
                        float speedDelta = speed - trackingService.speedMax;
                        long time = location.getTime();
                        Location previous = trackingService.lastGpsLocation;
                        // Difference between the current speed and the stored one, divided by
                        // elapsed seconds. Example: 10 m/s minus 6 m/s over 2000 ms gives 2.
                        trackingService.altitudeLoss = speedDelta / ((time - previous.getTime()) / 1000.0f);
                    }
                    // Speeds below 0.8 m/s count as standing still and reset the value to 0; values
                    // of 300 m/s or more are treated as implausible and leave the previous value
                    // unchanged.
                    if (speed < 0.8f) {
                        trackingService.speedMax = 0.0f;
                    } else if (speed < 300.0f) {
                        trackingService.speedMax = speed;
                    }
                    boolean moving = trackingService.speedMax > 0.0f;
                    trackingService.pausedFlag = moving;
                    // A pause time is stored when movement stops; when it resumes, the length of
                    // the pause is added to lastUpdateTime, but only when a pause time was
                    // recorded.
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
                    if (!recording) {
                        Location lastRouteLocation = trackingService.lastRouteLocation;
                        if (lastRouteLocation != null) {
                            if (moving) {
                                float distance = location.distanceTo(lastRouteLocation);
                                // Without recording, distance is added only for moves over 4 m, so
                                // GPS jitter while standing does not build up distance.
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
                    // Zero means not set yet; the first fix stores the current time here.
                    if (trackingService.distanceTotal == 0L) {
                        trackingService.distanceTotal = System.currentTimeMillis();
                    }
                    trackingService.speedMaxOld = Math.max(trackingService.speedMax, trackingService.speedMaxOld);
                    trackingService.speedAvg = Math.max(trackingService.speedMax, trackingService.speedAvg);
                    trackingService.updateDistanceAndBearing(location);
                    trackingService.updateAltitude(location);
                    if (trackingService.hasFlag(512) && trackingService.currentTrack != null) {
                        Waypoint target = trackingService.currentTrack;
                        Location targetLocation = target.location;
                        trackingService.minAccuracy = location.bearingTo(targetLocation);
                        trackingService.speedSum = location.distanceTo(targetLocation);
                    } else if (trackingService.hasFlag(1024)) {
                        LocationTracker tracker = trackingService.routeState;
                        // Route guidance runs only when a tracker exists and a next target
                        // location has been set.
                        if (tracker != null && trackingService.lastAltitudeLocation != null) {
                            if (tracker.updateLocation(location)) {
                                // When the tracker reports progress and the route is not finished,
                                // its current point becomes the new target; when the route is
                                // finished, navigation is ended and a toast is posted.
                                if (!tracker.finished) {
                                    GeoPoint4 nextPoint = tracker.currentPoint;
                                    if (nextPoint != null) {
                                        trackingService.altitudeInfo = nextPoint;
                                        Location nextLocation = new Location("trackingservice");
                                        nextLocation.setLatitude(nextPoint.latitude);
                                        nextLocation.setLongitude(nextPoint.longitude);
                                        trackingService.lastAltitudeLocation = nextLocation;
                                    }
                                } else {
                                    trackingService.clearFlag(1024);
                                    trackingService.updateForegroundState();
                                    trackingService.broadcastStateChange();
                                    trackingService.getNotificationManager().cancel(3);
                                    Handler handler = trackingService.mainHandler;
                                    handler.post(() -> Toast.makeText(trackingService, R.string.toast_end_of_route_reached, Toast.LENGTH_LONG).show());
                                }
                            }
                            Location nextLocation = trackingService.lastAltitudeLocation;
                            if (nextLocation != null) {
                                trackingService.minAccuracy = location.bearingTo(nextLocation);
                                trackingService.speedSum = location.distanceTo(nextLocation);
                            }
                        }
                    } else if (trackingService.hasFlag(2048)) {
                        RerouteHandler reroute = trackingService.gotoTarget;
                        if (reroute != null) {
                            Context context = trackingService.getApplicationContext();
                            RerouteResult update = reroute.update(context, location);
                            trackingService.routeTarget = update;
                            TrackPointQueue queue = trackingService.trackPointQueue;
                            if (queue != null) {
                                // The queue gets the route progress from this update to adjust its
                                // speed estimate.
                                queue.updateSpeedEstimate(location, update.remainingDistance, trackingService.lockHolder);
                            }
                            if (update.state == RouteState.RouteEndReached) {
                                trackingService.stopNavigation();
                                Handler handler = trackingService.mainHandler;
                                handler.post(() -> Toast.makeText(trackingService, R.string.nav_arrived_at_destination, Toast.LENGTH_SHORT).show());
                            }
                            Location destination = reroute.request.destination;
                            trackingService.minAccuracy = location.bearingTo(destination);
                            trackingService.speedSum = location.distanceTo(destination);
                        }
                    }
                    if (recording) {
                        Location lastSentLocation = trackingService.lastSentLocation;
                        float distance;
                        if (lastSentLocation != null) {
                            distance = lastSentLocation.distanceTo(location);
                        } else {
                            distance = 0.0f;
                        }
                        // A track point is written for the first fix, and after that only when the
                        // position moved at least 4 m since the last written point.
                        if (lastSentLocation == null || distance >= 4.0f) {
                            TrackDatabase trackDatabase = trackingService.trackDatabase;
                            if (trackDatabase != null) {
                                trackDatabase.recordLocation(location, trackingService.speedMax, location.getBearing(), null);
                            }
                            trackingService.distanceTrack += distance;
                            trackingService.trackLength += distance;
                            trackingService.distanceAvg += distance;
                            trackingService.lastSentLocation = location;
                        }
                    }
                    synchronized (trackingService.callbacks) {
                        for (TrackingCallback callback : new ArrayList<>(trackingService.callbacks)) {
                            try {
                                callback.onLocationChanged(location);
                            } catch (Exception exception) {
                            }
                        }
                    }
                    Waypoint currentTarget = trackingService.currentTrack;
                    // Goto ends once the target is closer than gotoStopDistance metres.
                    if (currentTarget != null && trackingService.hasFlag(512) && location.distanceTo(currentTarget.location) < trackingService.gotoStopDistance) {
                        trackingService.clearFlag(512);
                        trackingService.updateForegroundState();
                        trackingService.broadcastStateChange();
                        trackingService.getNotificationManager().cancel(4);
                        Handler handler = trackingService.mainHandler;
                        handler.post(() -> Toast.makeText(trackingService, R.string.toast_goto_target_reached, Toast.LENGTH_SHORT).show());
                    }
                    // The previous fix is updated last.
                    trackingService.lastGpsLocation = location;
                } catch (Exception exception) {
                }
                return;
            }
        }
    }
}
