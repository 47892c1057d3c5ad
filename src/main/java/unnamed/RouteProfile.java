package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Derives distance, elevation, speed and time statistics from the track points when the options
 * ask for distances.
 */
public final class RouteProfile extends TrackStatistics {
    public final ArrayList points;
    public final GeoDistance distanceCalculator;

    public RouteProfile(final ArrayList arrayList, final double offset, final StatsOptions routeOptions) {
        this.points = arrayList;
        this.distanceCalculator = new GeoDistance();
        this.offset = offset;
        if (routeOptions.computeDistances) {
            // With a null or empty list every statistic keeps its default value.
            if (arrayList == null || arrayList.isEmpty()) {
                return;
            }
            final int size2 = arrayList.size();
            double size = 0.0;
            TrackPoint trackPoint = (TrackPoint) kotlin.collections.CollectionsKt.first(arrayList);
            final Iterator iterator = arrayList.iterator();
            int n = 0;
            double max = 0.0;
            while (iterator.hasNext()) {
                int n2 = n + 1;
                final TrackPoint trackPoint2 = (TrackPoint) iterator.next();
                if (n > 0) {
                    // Distances add up between consecutive points; the first point adds nothing.
                    size += this.distanceCalculator.distance(trackPoint, trackPoint2);
                    trackPoint = trackPoint2;
                }
                // The maximum starts at 0, so tracks lying wholly below sea level report 0.
                max = Math.max(max, trackPoint2.altitude);
                this.maxSpeed = Math.max(this.maxSpeed, trackPoint2.speed);
                // The x axis is the running distance plus the offset, for example 0 + 1200 = 1200
                // at the first point.
                final double n3 = size + offset;
                final float n4 = (float) n3;
                if (routeOptions.computeElevation) {
                    this.elevationProfile.add(new PointF(n4, trackPoint2.altitude));
                }
                if (routeOptions.computeSpeed) {
                    this.speedProfile.add(new PointF(n4, trackPoint2.speed));
                }
                if (routeOptions.computeDistanceProfile) {
                    this.distanceProfile.add(n3);
                }
                n = n2;
            }
            this.totalDistance = size;
            this.maxElevation = max;
            this.startTime = size2 > 0 ? ((TrackPoint) kotlin.collections.CollectionsKt.first(this.points)).time : 0L;
            long time;
            if (size2 > 0) {
                time = ((TrackPoint) kotlin.collections.CollectionsKt.last(this.points)).time;
            } else {
                time = 0L;
            }
            this.endTime = time;
            this.duration = (time - this.startTime);
            long duration = this.duration;
            double averageSpeed;
            if (duration > 0L) {
                // Duration is in milliseconds: 5000 over 1,000,000 ms gives 5000 / 1000 = 5 per
                // second.
                averageSpeed = size / (duration / 1000.0);
            } else {
                averageSpeed = 0.0;
            }
            this.averageSpeed = averageSpeed;
            this.pointCount = points.size();
        }
    }
}
