package unnamed;

import android.location.Location;

import java.util.ArrayDeque;

/**
 * The time estimate of a navigation (the datafields 56 arrival time and 57 time left): the recent
 * fixes with the route distance left at each; their average speed along the route gives the time
 * left. Until the fixes show progress, the route's own travel time (rtime, when it has one) is
 * shared out over the distance left.
 */
public final class TrackPointQueue {
    /** Fixes older than this (ms) no longer count for the average speed. */
    private static final long WINDOW = 300000L;

    public final RouteItem route;
    /** {fix time ms, metres left} of the recent fixes, oldest first. */
    private final ArrayDeque<double[]> points = new ArrayDeque<>();

    public TrackPointQueue(RouteItem route) {
        this.route = route;
    }

    /**
     * Adds the fix with the metres left of the route and fills the estimate: minTime the arrival
     * time (epoch ms), maxAge the time left (ms); not enabled while nothing estimates it.
     */
    public final void updateSpeedEstimate(Location location, double remaining, LocationRequestOptions estimate) {
        long time = location.getTime();
        points.addLast(new double[]{time, remaining});
        while (points.size() > 2 && time - points.peekFirst()[0] > WINDOW) {
            points.removeFirst();
        }
        double[] oldest = points.peekFirst();
        double seconds = (time - oldest[0]) / 1000.0;
        // metres of the route covered per second over the window; 0 while not getting closer
        double speed = seconds > 0.0 ? (oldest[1] - remaining) / seconds : 0.0;
        long timeLeft;
        if (speed > 0.0) {
            timeLeft = (long) (remaining / speed * 1000.0);
            estimate.speedMode = SpeedMode.SpeedAvg;
        } else if (route != null && route.rtime > 0L && route.distance > 0.0) {
            // e.g. 3600000 ms planned for 10 km, 2.5 km left: 900000 ms
            timeLeft = (long) (route.rtime * Math.min(1.0, remaining / route.distance));
            estimate.speedMode = SpeedMode.TimeDelta;
        } else {
            estimate.enabled = false;
            return;
        }
        estimate.maxAge = timeLeft;
        estimate.minTime = time + timeLeft;
        estimate.enabled = true;
    }
}
