/*
 * Follows progress along a fixed route of points, moving a current index forward as location fixes
 * arrive and keeping the remaining route length. updateLocation drops fixes less accurate than 150
 * m and takes the first fix as a baseline. A fix within 25 m of the current target advances one
 * point. Otherwise the method tracks whether the user is moving away, and after three confirmed
 * moves away it jumps to the nearest later point. Each advance clears the divergence state and
 * calls recomputePathLength; the route must hold at least one point.
 */
package unnamed;

import android.location.Location;

import java.util.ArrayList;

public final class LocationTracker {
    public final ArrayList<GeoPoint4> points;
    /**
     * This count is taken once at construction and is used as the route size everywhere.
     */
    public final int pointCount;
    public final GeoDistance distanceCalculator;
    public GeoPoint4 currentPoint;
    public int currentIndex;
    public Location lastLocation;
    /**
     * Set when a fix lands within 25 m after the last point was reached; from then on every update
     * returns false.
     */
    public boolean finished;
    /**
     * Remaining distance from the current point to the route's end; it starts equal to totalLength
     * and is replaced by recomputePathLength on each advance.
     */
    public double pathLength;
    public final double totalLength;
    public boolean reachedEnd;
    public OutlierState outlierState;

    public LocationTracker(ArrayList<GeoPoint4> geoPoints) {
        this.points = geoPoints;
        this.pointCount = geoPoints.size();
        this.distanceCalculator = new GeoDistance();
        this.currentIndex = 0;
        // get(0) throws on an empty list, so the route needs at least one point.
        this.currentPoint = geoPoints.get(0);
        Object lastPoint = geoPoints.get(geoPoints.size() - 1);
        if (lastPoint == null) {throw new NullPointerException();}
        GeoPoint4 end = (GeoPoint4) lastPoint;
    
        GeoDistance geodesy = GeodesyDefaults.DEFAULT_CALCULATOR;
        this.pathLength = GeoUtils.pathLength(geoPoints);
        this.totalLength = this.pathLength;
    }

    public final boolean updateLocation(Location location) {
        if (this.finished) return false;

        // Reject bad accuracy
        if (location.hasAccuracy() && location.getAccuracy() > 150.0f) {
            // Only fixes that report an accuracy radius above 150 m are dropped; a fix with no
            // accuracy value passes.
            return false;
        }

        // First location — accept unconditionally
        if (this.lastLocation == null) {
            // The first accepted fix only sets the baseline; its distance to the route is not
            // checked.
            this.lastLocation = location;
            return true;
        }

        GeoPoint4 point = currentPoint;
        // Distance is measured only to the current target point.
        double distance = this.distanceCalculator.distanceTo(point, location.getLatitude(), location.getLongitude());

        // This is stored before branching, so every accepted fix becomes the last location whether
        // or not the index moves.
        this.lastLocation = location;

        // Converge — update position
        if (distance <= 25.0) {
            // Example with 3 points: at index 0 a close fix moves to index 1 and returns true, the
            // next close fix moves to index 2 and sets reachedEnd, and a further close fix sets
            // finished.
            if (!this.reachedEnd) {
                boolean changed = false;
                // The index advances up to pointCount - 1 here, where reachedEnd becomes true.
                if (this.currentIndex < this.pointCount - 1) {
                    ++this.currentIndex;
                    this.currentPoint = this.points.get(this.currentIndex);
                    // Clearing the divergence state restarts the counting against the new target.
                    this.outlierState = null;
                    if (this.currentIndex < this.pointCount - 2) {
                        GeoPoint4 next = this.points.get(this.currentIndex + 1);
                    }
                    changed = true;
                    this.recomputePathLength();
                }
                // With a single-point route the index cannot advance, so reachedEnd becomes true
                // and the call returns false.
                this.reachedEnd = this.currentIndex == this.pointCount - 1;
                return changed;
            }

            this.finished = true;
            return true;
        }

        // Diverge — track outlier state
        OutlierState outlier = this.outlierState;
        if (outlier == null) {
            outlier = new OutlierState();
            // -1 marks that no distance has been recorded yet for the current target.
            outlier.lastDistance = -1.0;
            this.outlierState = outlier;
        }

        double lastDistance = outlier.lastDistance;
        // The first divergent fix only seeds minDistance and lastDistance; no direction is set
        // yet.
        if (lastDistance == -1.0) {
            outlier.minDistance = distance;
            outlier.lastDistance = distance;
        } else {
            double delta = lastDistance - distance;
            // 2: getting closer, 1: moving away
            int direction = 0;
            // A change of 10 m or less counts as no movement and leaves lastDistance unchanged, so
            // slow drift adds up until it passes the threshold. For example, from 100, a fix at 95
            // does nothing, and a later fix at 88 counts as getting closer.
            if (delta > 10.0) {
                direction = 2;
            } else if (delta < -10.0) {
                direction = 1;
            }

            if (direction != 0) {
                if (outlier.direction == direction) {
                    ++outlier.streak;
                } else {
                    // A new direction restarts the streak at 0, so the streak counts repeats after
                    // the first move in that direction.
                    outlier.direction = direction;
                    outlier.streak = 0;
                }
                outlier.lastDistance = distance;
            }

            if (distance < outlier.minDistance) {
                outlier.minDistance = distance;
            }
        }

        // Outbound divergence confirmed — scan forward for better match
        outlier = this.outlierState;
        if (outlier.direction == 1) {
            outlier = this.outlierState;
            // Divergent fixes at 40, 55, 70 and 85 m start this scan on the fourth fix: the second
            // fix sets the direction, and the next two raise the streak to 2.
            if (outlier.streak >= 2) {
                double latitude = location.getLatitude();
                double longtitude = location.getLongitude();
                GeoDistance calculator = this.distanceCalculator;
                // Starting from Integer.MAX_VALUE lets any realistic distance replace it.
                double bestDistance = Integer.MAX_VALUE;
                GeoPoint4 best = null;
                // Only points after the current one are searched, so the index never moves
                // backwards.
                for (int i = this.currentIndex + 1; i < this.pointCount; ++i) {
                    Object candidateObj = this.points.get(i);
                    if (candidateObj == null) {throw new NullPointerException();}
                    GeoPoint4 candidate = (GeoPoint4) candidateObj;
                    double candidateDistance = calculator.distanceTo(candidate, latitude, longtitude);
                    // Strict less-than keeps the earliest of several equally distant points.
                    if (!(candidateDistance < bestDistance)) continue;
                    bestDistance = candidateDistance;
                    best = candidate;
                }

                boolean jumped = false;
                if (best != null) {
                    // indexOf returns the first equal element, so a duplicate point earlier in the
                    // route can give an index at or before the current one; in that case no jump
                    // happens.
                    int bestIndex = this.points.indexOf(best);
                    if (bestIndex > this.currentIndex) {
                        this.currentPoint = best;
                        this.currentIndex = bestIndex;
                        this.outlierState = null;
                        if (bestIndex < this.pointCount - 2) {
                            GeoPoint4 next = this.points.get(bestIndex + 1);
                        }
                        jumped = true;
                        this.recomputePathLength();
                    }
                }
                this.reachedEnd = this.currentIndex == this.pointCount - 1;
                // This returns true only when the index moved. Without a jump the streak stays at
                // 2 or more, so later outbound fixes scan again.
                return jumped;
            }
        }

        return false;
    }

    /**
     * Sums the leg lengths between consecutive points from currentIndex to the end. For example,
     * at index 2 of 5 points it adds legs 2 to 3 and 3 to 4. Fewer than two points, or an index
     * past the end, give 0.
     */
    public final void recomputePathLength() {
        GeoDistance geodesy = GeodesyDefaults.DEFAULT_CALCULATOR;
        int index = this.currentIndex;
        ArrayList<GeoPoint4> route = this.points;
        double remaining = 0.0;
        if (route.size() >= 2) {
            int size = route.size();
            if (index < size) {
                GeoPoint4 previous = route.get(index);
                index++;
                while (index < size) {
                    GeoPoint4 next = route.get(index);
                    // Leg lengths come from the shared default calculator, not from this
                    // instance's distanceCalculator.
                    remaining += GeodesyDefaults.DEFAULT_CALCULATOR.distance(previous, next);
                    index++;
                    previous = next;
                }
            }
        }
        this.pathLength = remaining;
    }
}
