/*
 * Computes track statistics in one pass over the points: total distance, maximum altitude and
 * speed, start and end time, duration and average speed. It also fills optional elevation, speed
 * and distance profiles. Each profile's x value is the running distance shifted by offset. Nothing
 * is computed unless computeDistances is set, and a null or empty list returns with every
 * inherited statistic untouched.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Iterator;

public final class RouteProfile extends TrackStatistics {
    public final ArrayList points;
    public final GeoDistance distanceCalculator;

    public RouteProfile(final ArrayList trackPoints, final double offset, final StatsOptions routeOptions) {
        this.points = trackPoints;
        this.distanceCalculator = new GeoDistance();
        this.offset = offset;
        if (routeOptions.computeDistances) {
            if (trackPoints == null || trackPoints.isEmpty()) {
                return;
            }
            final int count = trackPoints.size();
            double distance = 0.0;
            // previous starts at the first point, and distance is added only from index 1, so the
            // first point contributes no distance.
            TrackPoint previous = (TrackPoint) kotlin.collections.CollectionsKt.first(trackPoints);
            final Iterator iterator = trackPoints.iterator();
            int index = 0;
            // Starts at 0, so a track lying entirely below zero altitude reports a maximum
            // elevation of 0.
            double maxAltitude = 0.0;
            while (iterator.hasNext()) {
                int nextIndex = index + 1;
                final TrackPoint point = (TrackPoint) iterator.next();
                if (index > 0) {
                    distance += this.distanceCalculator.distance(previous, point);
                    previous = point;
                }
                maxAltitude = Math.max(maxAltitude, point.altitude);
                this.maxSpeed = Math.max(this.maxSpeed, point.speed);
                // E.g. with offset 1000 and 250 travelled so far, this point is plotted at x 1250.
                final double xDistance = distance + offset;
                final float x = (float) xDistance;
                if (routeOptions.computeElevation) {
                    this.elevationProfile.add(new PointF(x, point.altitude));
                }
                if (routeOptions.computeSpeed) {
                    this.speedProfile.add(new PointF(x, point.speed));
                }
                if (routeOptions.computeDistanceProfile) {
                    this.distanceProfile.add(xDistance);
                }
                index = nextIndex;
            }
            this.totalDistance = distance;
            this.maxElevation = maxAltitude;
            // count is positive here because empty lists returned earlier, so the zero branches
            // don't apply.
            this.startTime = count > 0 ? ((TrackPoint) kotlin.collections.CollectionsKt.first(this.points)).time : 0L;
            long time;
            if (count > 0) {
                time = ((TrackPoint) kotlin.collections.CollectionsKt.last(this.points)).time;
            } else {
                time = 0L;
            }
            this.endTime = time;
            this.duration = (time - this.startTime);
            long duration = this.duration;
            double averageSpeed;
            if (duration > 0L) {
                // Divides by duration over 1000; e.g. distance 5000 with a duration of 1000000
                // gives 5.0. A zero or negative duration gives 0.
                averageSpeed = distance / (duration / 1000.0);
            } else {
                averageSpeed = 0.0;
            }
            this.averageSpeed = averageSpeed;
            this.pointCount = points.size();
        }
    }
}
