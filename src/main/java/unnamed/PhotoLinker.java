package unnamed;

import com.miberen.mapapp.ui.ElevationProfileView;

import java.util.ArrayList;
import java.util.List;


/**
 * Multi-purpose holder; {@code kind} selects which role the two value slots play.
 * PARTIAL: only kind 27 (folder lookup/creation on the waypoint store, second = WaypointStore,
 * first = Context), written from the first-commit class that waits in
 * src/pending/java/unnamed/PhotoLinker.java, with its names mended to the built waypoint classes;
 * and kind 7 (Douglas-Peucker simplification, first = PointMath, second = a placeholder point).
 */
public final class PhotoLinker implements WaypointFolderStore, ElevationListener {
    public final byte kind;
    public Object first;
    public Object second;

    /**
     * The unused boolean only distinguishes this constructor, which takes the slots in reverse
     * order.
     */
    public PhotoLinker(Object second, Object first, boolean swapped, byte kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    @Override
    public final Long findFolderId(String name, long parentId) {
        // itemType "1" limits the match to folders. At most the first matching item is used.
        FolderItem item = (Waypoint) kotlin.collections.CollectionsKt.firstOrNull(WaypointStore.findWaypoints$default((WaypointStore) this.second,
                "name=? AND parentId=? AND itemType=?",
                new String[]{name, String.valueOf(parentId), "1"}, null, 4));
        if (item != null) {
            return item.id;
        }
        return null;
    }

    @Override
    public final long createFolder(long parentId, String name, String description) {
        WaypointStore database = (WaypointStore) this.second;
        android.content.Context context = (android.content.Context) this.first;
        Waypoint item = FolderHelper.createFolder(context, name);
        item.description = description;
        item.parentId = parentId;
        // Returns the id assigned by the database insert.
        return database.insertWaypoint(item, false);
    }

    @Override
    public final Long findFolderIdByUuid(String uuid) {
        FolderItem item = (Waypoint) kotlin.collections.CollectionsKt.firstOrNull(WaypointStore.findWaypoints$default((WaypointStore) second,
                "uuid=? AND itemType=?", new String[]{uuid, "1"}, null, 4));
        if (item != null) {
            return item.id;
        }
        return null;
    }

    public PhotoLinker(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // kind 9: an elevation profile built for the view in first; second is the view's listener.
    @Override
    public final void onDataSetChanged(ElevationProfile dataSet) {
        ElevationProfileView view = (ElevationProfileView) this.first;
        view.setDataSet(dataSet, (ElevationListener) this.second);
        view.invalidate();
    }

    @Override
    public final void onDataSetCleared() {
    }

    // Douglas-Peucker simplification after dropping points closer than the tolerance
    public final ArrayList simplify(float tolerance, List points) {
        if (points == null) {
            return new ArrayList<>();
        }
        if (points.size() < 2) {
            return (ArrayList) points;
        }
        int size = points.size();
        float toleranceSquared = tolerance * tolerance;
        ArrayList reduced = new ArrayList<>(size);
        int i = 0;
        for (int j = 0; j < size; j++) {
            // Pre-fills with a placeholder from the second slot so that set() below can write any
            // index up to size-1.
            reduced.add(second);
        }
        // marks[k] == 1 means the k-th thinned point survives the simplification.
        int[] marks = new int[size];
        ArrayList result = new ArrayList<>();
        for (int j = 0; j < size; j++) {
            marks[j] = 0;
        }
        reduced.set(0, points.get(0));
        int lastKept = 0;
        int current = 1;
        int count = 1;
        // First pass: skip every point within the tolerance of the last kept point. Example:
        // tolerance 1 and points 0.5 apart keeps only every other point.
        while (current < size) {
            if (((PointMath) first).distanceSquared(points.get(current), points.get(lastKept)) < toleranceSquared) {
                current++;
                continue;
            }
            reduced.set(count, points.get(current));
            lastKept = current;
            current++;
            count++;
        }
        int lastIndex = size - 1;
        // The last input point is appended if the distance pass dropped it, so the route end is
        // never lost.
        if (lastKept < lastIndex) {
            reduced.set(count, points.get(lastIndex));
            count++;
        }
        int end = count - 1;
        // The two endpoints of the thinned sequence are always kept; recursion only decides the
        // points between them.
        marks[end] = 1;
        marks[0] = 1;
        simplifySegment(tolerance, reduced, 0, end, marks);
        // Only the first count entries are real; the rest still hold the placeholder.
        for (; i < count; i++) {
            if (marks[i] == 1) {
                result.add(reduced.get(i));
            }
        }
        return result;
    }

    /**
     * Recursive Douglas-Peucker step over the open range (start, end). It marks the farthest point
     * and splits there when that point lies outside the tolerance.
     */
    public final void simplifySegment(float tolerance, ArrayList points, int start, int end, int[] marks) {
        PointMath math = (PointMath) this.first;
        int index = start + 1;
        // Fewer than one point between start and end means there is nothing to test.
        if (end > index) {
            Object segment = math.subtract(points.get(end), points.get(start));
            double segmentLengthSquared = math.dot(segment, segment);
            int farthest = start;
            double maxDistance = 0.0;
            for (; index < end; index++) {
                // Projects the point onto the segment (unnormalised). A value of 0 or less lies
                // before start; a value of segmentLengthSquared or more lies past end.
                double projection = math.dot(math.subtract(points.get(index), points.get(start)), segment);
                double distance;
                if (projection <= 0.0) {
                    distance = math.distanceSquared(points.get(index), points.get(start));
                } else if (segmentLengthSquared <= projection) {
                    distance = math.distanceSquared(points.get(index), points.get(end));
                } else {
                    // Foot point = start + segment * (projection / lengthSquared). Example: a
                    // segment from (0,0) to (10,0) and the point (5,3) give projection 50 and
                    // lengthSquared 100, so the foot is (5,0) and the squared distance is 9.
                    Object foot = math.subtract(points.get(start), math.scale(segment, -(projection / segmentLengthSquared)));
                    distance = math.distanceSquared(points.get(index), foot);
                }
                // With equal distances the earlier index wins. A NaN distance is also taken as the
                // new farthest point.
                if (!(distance <= maxDistance)) {
                    farthest = index;
                    maxDistance = distance;
                }
            }
            // Squared distances are compared with the squared tolerance. In the example above,
            // tolerance 2 gives 4 < 9, so (5,3) is kept and both halves are simplified.
            if (maxDistance > tolerance * tolerance) {
                marks[farthest] = 1;
                simplifySegment(tolerance, points, start, farthest, marks);
                simplifySegment(tolerance, points, farthest, end, marks);
            }
        }
    }

}
