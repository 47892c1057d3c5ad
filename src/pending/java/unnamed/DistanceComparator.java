/*
 * Ranks points by squared distance from a movable centre, and treats points with the same position
 * and tile index as equal.
 */
package unnamed;

import java.util.Comparator;

// Orders points by their squared distance to (centerX, centerY).
public final class DistanceComparator implements Comparator<GeoPoint> {
    public long centerX;
    public long centerY;

    @Override
    public int compare(GeoPoint o1, GeoPoint o2) {
        // Equal distances also give 0: with the centre at (0,0), both (3,4) and (5,0) give 25.
        if (o1.x == o2.x && o1.y == o2.y && o1.tile().index == o2.tile().index) {
            return 0;
        }
        long dx1 = Math.abs(o1.x - this.centerX);
        long dy1 = Math.abs(o1.y - this.centerY);
        long dist1 = (dx1 * dx1) + (dy1 * dy1);
        long dx2 = Math.abs(o2.x - this.centerX);
        long dy2 = Math.abs(o2.y - this.centerY);
        long dist2 = (dx2 * dx2) + (dy2 * dy2);
        return Long.compare(dist1, dist2);
    }
}
