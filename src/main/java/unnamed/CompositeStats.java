/*
 * Builds one set of track totals from a TileSource2's segments by computing a RouteProfile for
 * each CachedSegmentList and folding it into the inherited fields in segment order. Point count,
 * distance and duration are summed, maximum speed and elevation keep the largest value, and the
 * start time comes from the first segment. Each RouteProfile is kept in parts. The flat item and
 * profile lists are filled only when there are several segments, and getItems chooses between
 * them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class CompositeStats extends TrackStatistics {
    public final ArrayList parts = new ArrayList();
    public final ArrayList combinedItems = new ArrayList();
    public final ArrayList secondaryItems = new ArrayList();
    public final ArrayList tertiaryItems = new ArrayList();
    public final ArrayList quaternaryItems = new ArrayList();

    /**
     * Uses options with all three flags off, so no elevation, speed or distance profile lists are
     * gathered.
     */
    public CompositeStats(TileSource2 segmentList) {
        this(segmentList, new StatsOptions(false, false, false));
    }

    public CompositeStats(TileSource2 segmentList, StatsOptions options) {
        ArrayList cachedSegmentListArray = segmentList.segments;
        int sizeArray = cachedSegmentListArray.size();
        Iterator listArrayIter = cachedSegmentListArray.iterator();
        int counter = 0;
        while (listArrayIter.hasNext()) {
            ArrayList items = ((CachedSegmentList)
                    listArrayIter.next()).items;

            // Receives the distance covered by earlier segments, because totalDistance is only
            // increased after this call.
            RouteProfile stats = new RouteProfile(items,
                                                                  this.totalDistance, options);

            // A segment with null items adds no points and nothing to combinedItems.
            int countItemSize = items != null ? items.size() : 0;
            pointCount = pointCount + countItemSize;
            this.totalDistance = this.totalDistance + stats.totalDistance;
            this.maxSpeed = Math.max(this.maxSpeed, stats.maxSpeed);
            this.duration = this.duration + stats.duration;
            if (counter == 0) {
                this.startTime = stats.startTime;
            }
            this.maxElevation = Math.max(this.maxElevation, stats.maxElevation);
            // Recomputed after each segment from the running sums, with duration divided by 1000.
            // For example, distance 1500 and duration 300000 give 1500 / 300.0 = 5.0, and zero
            // duration gives 0.0.
            this.averageSpeed = (this.duration > 0) ? (this.totalDistance / (((double) this.duration/1000)))  : 0.0;
            this.parts.add(stats);
            // With a single segment the flat lists stay empty, and getItems returns that part's
            // own points instead.
            if (sizeArray > 1) {
                if (items != null) {
                    this.combinedItems.addAll(items);
                }
                if (options.computeElevation) {
                    this.secondaryItems.addAll(stats.elevationProfile);
                }
                if (options.computeSpeed) {
                    this.tertiaryItems.addAll(stats.speedProfile);
                }
                if (options.computeDistanceProfile) {
                    this.quaternaryItems.addAll(stats.distanceProfile);
                }
            }
            counter = counter + 1;
        }
    }

    /**
     * Exactly one part yields its points. Zero or several parts yield combinedItems, which is
     * empty when there were no segments.
     */
    public final ArrayList getItems() {
        ArrayList partList = this.parts;

        return partList.size() == 1 ? ((RouteProfile)
                kotlin.collections.CollectionsKt.first(partList)).points : this.combinedItems;
    }
}
