/*
 * Builds tracks and waypoints from a stream of parser callbacks. recordSample appends each point
 * to currentSegment, opening a segment in currentTrack when none is open. flush opens a new
 * segment at once. finishTrack attaches a TrackInfo to currentTrack, moves it into tracks and
 * starts a fresh track and segment. visit tags each waypoint with source type 12 and the current
 * folder path before storing it. Callers are expected to read tracks through getTracks, which
 * finishes every collected track once under a lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class TrackBuilder extends ObjectPool2 {
    /**
     * Null means the next recordSample opens a new segment; finishTrack sets it back to null after
     * closing a track.
     */
    public CachedSegmentList currentSegment;
    /**
     * Set once getTracks has called finish on the collected tracks, so later calls return the list
     * without finishing it again.
     */
    public boolean finished;
    public TileSource2 currentTrack;
    public final ArrayList tracks = new ArrayList();
    public final ArrayList waypoints = new ArrayList();

    public TrackBuilder() {
        this.currentTrack = new TileSource2();
    }

    @Override
    public final void finishTrack(String name, String genre, String activity, boolean label, boolean isTempo, boolean isMuted, boolean isLocked, String organizer) {
        ArrayList items;
        // A null name becomes an empty string; the other numeric fields start at the values given
        // here and only duration may be filled in below.
        TrackInfo track = new TrackInfo(-1L, name == null ? "" : name, activity, genre, -1.0d, -1, -1, -1, 0L);
        track.uuid = organizer;
        track.timed = label;
        track.hasElevation = isTempo;
        track.hasSpeed = isMuted;
        track.hasAccuracy = isLocked;
        track.imported = false;
        // extra must hold a non-null List, or the cast or isEmpty call throws; the folder path is
        // stored only when it has entries.
        Collection folderPath = (List) this.extra;
        if (!folderPath.isEmpty()) {
            track.putList("folder_path", folderPath);
        }
        TileSource2 source = this.currentTrack;
        // Duration is only worked out when label is true, the same flag that sets timed.
        if (label && source != null) {
            ArrayList segments = source.segments;
            // Duration is only derived for a single segment with timed first and last points
            if (segments.size() == 1 && (items = ((CachedSegmentList) segments.get(0)).items) != null && items.size() > 1) {
                items.getClass();
                TrackPoint firstPoint = (TrackPoint) kotlin.collections.CollectionsKt.first(items);
                TrackPoint lastPoint = (TrackPoint) kotlin.collections.CollectionsKt.last(items);
                if (lastPoint.hasTime && firstPoint.hasTime) {
                    // Example: a first point at 1000 ms and a last point at 61000 ms give a
                    // duration of 60000. A flush before the points were added leaves two segments,
                    // so no duration is set.
                    track.duration = items.size() < 2 ? -1L : ((TrackPoint) kotlin.collections.CollectionsKt.last(items)).time - ((TrackPoint) kotlin.collections.CollectionsKt.first(items)).time;
                }
            }
        }
        TileSource2 completedTrack = this.currentTrack;
        if (completedTrack != null) {
            completedTrack.track = track;
        }
        // Throws NullPointerException if currentTrack was null, so a null track is never added to
        // tracks.
        completedTrack.getClass();
        this.tracks.add(completedTrack);
        // Fresh state ensures that later samples go to a new track, and the null segment makes the
        // first of them open a new segment.
        this.currentTrack = new TileSource2();
        this.currentSegment = null;
    }

    @Override
    public final void recordSample(double longitude, double latitude, boolean hasAltitude, double speed, Date userPrefs, boolean hasListener, double z, boolean hasAccuracy, double showMoreDivider) {
        // The altitude comes from the speed argument, the speed from z and the accuracy from
        // showMoreDivider. Each is stored only when its flag is true.
        TrackPoint trackPoint = new TrackPoint(longitude, latitude);
        if (hasAltitude) {
            trackPoint.altitude = (float) speed;
            trackPoint.hasAltitude = true;
        }
        // Segments are opened lazily, so a track that receives no samples after a finishTrack gets
        // no segment from this method.
        if (this.currentSegment == null) {
            CachedSegmentList newSegment = new CachedSegmentList();
            this.currentSegment = newSegment;
            TileSource2 source = this.currentTrack;
            if (source != null) {
                source.segments.add(newSegment);
                source.dirty = true;
            }
        }
        if (userPrefs != null) {
            trackPoint.time = userPrefs.getTime();
            trackPoint.hasTime = true;
        }
        if (hasListener) {
            // Speed is stored without setting any has-flag, unlike altitude and accuracy.
            trackPoint.speed = (float) z;
        }
        if (hasAccuracy) {
            trackPoint.accuracy = (float) showMoreDivider;
            trackPoint.hasAccuracy = true;
        }
        CachedSegmentList segment = this.currentSegment;
        if (segment != null) {
            ArrayList points = segment.items;
            if (points != null) {
                points.add(trackPoint);
            }
            segment.dirty = true;
        }
        // size counts every recorded sample across all tracks.
        this.size++;
    }

    @Override
    public final void flush() {
        // Unlike recordSample, this adds a segment right away, so two flushes in a row leave an
        // empty segment in the track.
        CachedSegmentList segment = new CachedSegmentList();
        TileSource2 source = this.currentTrack;
        if (source != null) {
            source.segments.add(segment);
            source.dirty = true;
        }
        this.currentSegment = segment;
    }

    @Override
    public final void visit(Waypoint waypoint) {
        waypoint.sourceType = 12;
        Collection folderPath = (List) this.extra;
        if (!folderPath.isEmpty()) {
            waypoint.putList("folder_path", folderPath);
        }
        this.waypoints.add(waypoint);
    }

    // Finishes all collected tracks once before handing them out
    public final synchronized ArrayList getTracks() {
        // With an empty list, finished stays false, so a later call after tracks arrive still
        // finishes them. The returned list is the live field.
        if (!this.tracks.isEmpty() && !this.finished) {
            Iterator it = this.tracks.iterator();
            it.getClass();
            while (it.hasNext()) {
                Object next = it.next();
                next.getClass();
                ((TileSource2) next).finish();
            }
            this.finished = true;
        }
        return this.tracks;
    }
}
