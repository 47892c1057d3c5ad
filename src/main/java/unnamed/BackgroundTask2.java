package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/BackgroundTask2.java: kind 1 (a DispatchTask
// run off the UI thread, its run -> invoke, as the help screen's print job) and kind 0 (the live
// track's points read for the map's live track overlay; the points go to the overlay as read,
// without the simplified levels of TierBucket; the closed segments go to the track layer, the
// built TrackOverlay), until the whole file comes in and replaces it.

import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

/**
 * Runs one of several unrelated background jobs, chosen by taskType, with payload cast to the type
 * that job expects.
 */
public final class BackgroundTask2 extends Thread {
    public final byte taskType;
    public final Object payload;

    public BackgroundTask2(Object payload, byte taskType) {
        super();
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public final void run() {
        byte taskType = this.taskType;
        Object payload = this.payload;
        switch (taskType) {
            case 1:
                ((DispatchTask) payload).invoke();
                return;
            // Loads track 64558's points for the overlay; when a current track exists, only points
            // after its highest tpStopId are loaded.
            default: {
                LiveTrackOverlay overlay = (LiveTrackOverlay) payload;
                try {
                    TrackDatabase trackDb = (TrackDatabase) TrackDatabase.holder.get(overlay.context);
                    TileSource2 currentTrack = trackDb.loadRecordingTrack();
                    ArrayList points;
                    if (currentTrack != null) {
                        // the closed segments, recorded before the last pause, go to the track layer
                        ArrayList closed = new ArrayList();
                        for (Object segment : currentTrack.segments) {
                            closed.addAll(((CachedSegmentList) segment).items);
                        }
                        ((TrackOverlay) overlay.trackLayer.getValue()).addTrack(currentTrack.track, overlay.trackPaint.getColor(), closed);
                        String[] args = new String[2];
                        args[0] = "64558";
                        SQLiteStatement statement = trackDb.db.compileStatement("SELECT Max(tpStopId) FROM tracksegments where track_id=?");
                        statement.bindLong(1, 64558L);
                        args[1] = String.valueOf(statement.simpleQueryForLong());
                        points = trackDb.queryPoints("track_id=? AND _id>?", args);
                    } else {
                        points = trackDb.queryPoints("track_id =?", new String[]{String.valueOf(64558L)});
                    }
                    if (points != null) {
                        // The overlay keeps its points newest first.
                        synchronized (overlay.points) {
                            overlay.points.clear();
                            for (int i = points.size() - 1; i >= 0; i--) {
                                overlay.points.add(points.get(i));
                            }
                        }
                        // lastPoint is set only when more than one point loaded, so it stays
                        // unchanged for a single point.
                        if (points.size() > 1) {
                            overlay.lastPoint = ((TrackPoint) points.get(points.size() - 1)).toGeoPoint();
                        }
                    }
                } finally {
                    // Marks the overlay done even if loading throws, so waiters do not stall.
                    overlay.loaded = true;
                }
                return;
            }
        }
    }
}
