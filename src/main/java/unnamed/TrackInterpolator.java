/*
 * Places a moving point along a timed track. positionAt maps a time to a position, distance
 * travelled and timestamp, plus optional speed, bearing and elevation, and writes them into a
 * reusable ViewportState. interpolate maps a distance to a time and then calls positionAt. Path
 * length and start and end times are computed once in the constructor from the TrackPoint list.
 * The flags interpolateSpeed and interpolateBearing and the elevationModel come from
 * PathInterpolator.
 */
package unnamed;

import java.util.List;

public final class TrackInterpolator extends PathInterpolator {
    public final List points;
    public final GeoDistance measurer;
    /**
     * Metres along the whole path from measurer.pathLength, reported as the distance once the
     * cursor reaches endTime.
     */
    public final double totalLength;
    public final long startTime;
    public final long endTime;
    /**
     * Milliseconds between the first and last point.
     */
    public final long duration;

    public TrackInterpolator(List points) {
        super();
        this.points = points;
        this.measurer = new GeoDistance();
        // At least two points are needed so that a segment exists; fewer fails before any totals
        // are read.
        if (points.size() < 2) {
            ErrorReporter.fail("path must not be null and have more than one point");
            throw null;
        }
        this.totalLength = this.measurer.pathLength(points);
        this.startTime = ((TrackPoint) points.get(0)).time;
        this.endTime = ((TrackPoint) points.get(points.size() - 1)).time;
        this.duration = this.endTime - this.startTime;
    }

    public final ViewportState positionAt(long cursor, ViewportState target) {
        int count;
        TrackPoint from;
        TrackPoint to;
        ViewportState state;

        // A supplied target is overwritten and returned; null creates a fresh state.
        if (target == null) {
            state = new ViewportState();
        } else {
            state = target;
        }

        // In the returned state, rotation carries the distance travelled, y the altitude, visible
        // whether y is set, x the speed and zoom the bearing.
        GeoPoint4 tempPos = state.transform;

        long pathCumulatedTimeMS = this.startTime; // ms
        List list = this.points;

        // Before the first point of the shape
        if (cursor <= pathCumulatedTimeMS) {
            if (!list.isEmpty()) {
                tempPos.set((TrackPoint) list.get(0));
                state.timestamp = pathCumulatedTimeMS;
                if (((TrackPoint) list.get(0)).hasAltitude) {
                    state.y = ((TrackPoint) list.get(0)).altitude;
                    state.visible = true;
                } else {
                    state.visible = false;
                }

                state.rotation = 0.0;
            }
            return state;
        }

        count = list.size();
        long endTime = this.endTime;
        // Times at or after the end clamp to the last point, with the full totalLength as
        // distance.
        if (cursor >= endTime) {
            tempPos.set((TrackPoint) list.get(count - 1));
            state.timestamp = endTime;
            if (((TrackPoint) list.get(count - 1)).hasAltitude) {
                state.y = ((TrackPoint) list.get(count - 1)).altitude;
                state.visible = true;
            } else {
                state.visible = false;
            }

            state.rotation = this.totalLength;
            return state;
        }


        double distanceSoFar = 0.0d;
        int ptIdx = 1;

        // Find first relevant point
        while (ptIdx < count) {
            from = (TrackPoint) list.get(ptIdx - 1);
            to = (TrackPoint) list.get(ptIdx);
            pathCumulatedTimeMS += to.time - from.time;
            if (pathCumulatedTimeMS >= cursor) {
                break;
            }

            distanceSoFar += this.measurer.distance(from, to);
            ptIdx++;
        }

        // Gets from and to points
        from = (TrackPoint) list.get(ptIdx - 1);
        to = (TrackPoint) list.get(ptIdx);
        // Rebases cursor to time since from: 15 − (30 − 20) = 5 in the example.
        cursor -= pathCumulatedTimeMS - (to.time - from.time);

        double x1 = from.lat;
        double y1 = from.lon;
        // 5 / 20 = 0.25 of the way along the segment. The running time only crosses the cursor on
        // a segment that adds to it, so this divisor is positive.
        double fraction = cursor / (double) (to.time - from.time);
        double x2 = to.lat;
        double y2 = to.lon;
        // Treats latitude and longitude as plane coordinates. The hypot and angle steps reduce to
        // x1 + fraction·(x2 − x1), and likewise for y.
        double hypot = Math.sqrt(Math.pow(x1 - x2, 2.0) + Math.pow(y1 - y2, 2.0));
        double angle = Math.atan2(y2 - y1, x2 - x1);
        double s = Math.sin(angle);
        double c = Math.cos(angle);

        tempPos.latitude = c * (hypot * fraction) + x1;
        tempPos.longitude = s * (hypot * fraction) + y1;
        // Distance is the length of the fully passed segments plus the measurer's distance from
        // the segment start to the new point.
        state.rotation = this.measurer.distance(from.toGeoPoint(), tempPos) + distanceSoFar;
        // For the example, from.time 10 + 0.25·20 = 15, which is the requested time.
        state.timestamp = from.time + (long) (fraction * (double) (to.time - from.time));

        if (this.interpolateSpeed) {
            float fromSpeed = from.speed;
            // Linear blend, for example speeds 4 to 8 at 0.25 give 5.
            state.x = fromSpeed + (fraction * (double) (to.speed - fromSpeed));
        }

        if (this.interpolateBearing && !Float.isNaN(from.bearing)) {
            float fromBearing = from.bearing;
            // Takes the shortest signed turn in −180..180. From 350 to 10: ((−340 % 360) + 540) %
            // 360 − 180 = 20, so at 0.5 the bearing is 360, wrapped to 0, instead of passing
            // through 180.
            double delta = (((double) (to.bearing - fromBearing) % 360.0) + 540.0) % 360.0 - 180.0;
            double blended = fromBearing + (fraction * delta);
            state.zoom = (float) (((blended % 360.0) + 360.0) % 360.0);
        }

        // Without an elevation model, altitude is marked unset here even if the points carry
        // altitudes.
        ElevationModel model = this.elevationModel;
        if (model != null) {
            state.y = model.valueAt(tempPos, from, to, fraction, distanceSoFar);
            state.visible = true;
        } else {
            state.visible = false;
        }
        return state;
    }

    /** The position the given distance in metres along the path: positionAt the time it is passed. */
    public final ViewportState interpolate(double distance, ViewportState target) {
        List list = this.points;
        double distanceSoFar = 0.0d;
        for (int ptIdx = 1; ptIdx < list.size(); ptIdx++) {
            TrackPoint from = (TrackPoint) list.get(ptIdx - 1);
            TrackPoint to = (TrackPoint) list.get(ptIdx);
            double segmentLength = this.measurer.distance(from, to);
            // Stops at the first segment whose end reaches the distance; a negative distance lands
            // on the first segment at fraction 0.
            if (distanceSoFar + segmentLength >= distance) {
                // A zero-length segment maps to its start time.
                double fraction = segmentLength > 0.0d ? Math.max(0.0d, distance - distanceSoFar) / segmentLength : 0.0d;
                return positionAt(from.time + (long) (fraction * (double) (to.time - from.time)), target);
            }
            distanceSoFar += segmentLength;
        }
        // Distances past the end of the path clamp to the last point.
        return positionAt(this.endTime, target);
    }
}
