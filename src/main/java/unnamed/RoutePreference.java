/*
 * simplify marks the points to keep in a flag array and works through an explicit stack of index
 * ranges instead of recursing. Each range is split at its farthest point while that point's
 * distance, measured by metric.offLine, is above the tolerance. The object holds origin and kind,
 * but simplify reads only metric.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Thins a list of TrackPoints (Douglas-Peucker): keeps the first and last point and every point
 * that lies farther than the tolerance (metres) from the line of the points kept around it.
 */
public final class RoutePreference {
    public final DistanceCalculator metric;
    public final TrackPoint origin;
    public final byte kind;

    public RoutePreference(DistanceCalculator metric, TrackPoint origin, byte kind) {
        this.metric = metric;
        this.origin = origin;
        this.kind = kind;
    }

    public final ArrayList simplify(float tolerance, List points) {
        int n = points.size();
        // With fewer than 3 points there is nothing between the ends to drop, so a copy is
        // returned.
        if (n < 3) {
            return new ArrayList(points);
        }
        boolean[] keep = new boolean[n];
        keep[0] = true;
        keep[n - 1] = true;
        ArrayList<int[]> stack = new ArrayList<>();
        stack.add(new int[]{0, n - 1});
        while (!stack.isEmpty()) {
            // The order in which ranges are taken does not matter, since each range only sets its
            // own flags.
            int[] range = stack.remove(stack.size() - 1);
            TrackPoint a = (TrackPoint) points.get(range[0]);
            TrackPoint b = (TrackPoint) points.get(range[1]);
            double max = -1.0;
            int index = -1;
            // A range whose ends are neighbours has no inner points, so index stays -1 and the
            // range is dropped.
            for (int i = range[0] + 1; i < range[1]; i++) {
                double d = metric.offLine((TrackPoint) points.get(i), a, b);
                if (d > max) {
                    max = d;
                    index = i;
                }
            }
            // The test is strict: with a tolerance of 5 and a largest distance of exactly 5.0, the
            // range is not split.
            if (index != -1 && max > tolerance) {
                keep[index] = true;
                stack.add(new int[]{range[0], index});
                stack.add(new int[]{index, range[1]});
            }
        }
        ArrayList result = new ArrayList();
        // Scanning the flags by index keeps the kept points in their original order.
        for (int i = 0; i < n; i++) {
            if (keep[i]) {
                result.add(points.get(i));
            }
        }
        return result;
    }
}
