package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/BackgroundTask2.java: kind 1 (a DispatchTask
// run off the UI thread, its run -> invoke, as the help screen's print job) and kind 0 (the live
// track's points read for the map's live track overlay, LiveTrackIconOverlay -> LiveTrackOverlay,
// with the simplified levels of TierBucket; the closed segments go to the track layer,
// selectionOverlay -> trackLayer, SelectionOverlay -> TrackOverlay, colorProvider -> trackPaint,
// done -> loaded, getCurrentTrack -> loadRecordingTrack, queryTracks -> queryPoints), until the whole file comes in and replaces it (kind 2 and the default need
// QueryService, which exists nowhere).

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
            case 0: {
                LiveTrackOverlay overlay = (LiveTrackOverlay) payload;
                try {
                    TrackDatabase trackDb = (TrackDatabase) TrackDatabase.holder.get(overlay.context);
                    TileSource2 currentTrack = trackDb.loadRecordingTrack();
                    ArrayList points;
                    if (currentTrack != null) {
                        // the closed segments, recorded before the last pause, go to the track layer
                        ((TrackOverlay) overlay.trackLayer.getValue())
                                .addRoute(currentTrack, overlay.trackPaint.getColor(), null);
                        String[] args = new String[2];
                        args[0] = "64558";
                        SQLiteStatement statement = trackDb.db.compileStatement("SELECT Max(tpStopId) FROM tracksegments where track_id=?");
                        // The statement binds the literal 64558 rather than args[0], and both hold
                        // the same id.
                        statement.bindLong(1, 64558L);
                        try {
                            args[1] = String.valueOf(statement.simpleQueryForLong());
                        } finally {
                            statement.close();
                        }
                        points = trackDb.queryPoints("track_id=? AND _id>?", args);
                    } else {
                        points = trackDb.queryPoints("track_id =?", new String[]{String.valueOf(64558L)});
                    }
                    if (points != null) {
                        // The overlay keeps its points newest first; the levels are built from
                        // their locations.
                        ArrayList locations = new ArrayList();
                        synchronized (overlay.points) {
                            overlay.points.clear();
                            for (int i = points.size() - 1; i >= 0; i--) {
                                overlay.points.add(points.get(i));
                                locations.add(0, ((TrackPoint) points.get(i)).toGeoPoint());
                            }
                        }
                        new TierBucket().requestLoad(locations, overlay);
                        // lastPoint is set only when more than one point loaded, so it stays
                        // unchanged for a single point.
                        if (points.size() > 1) {
                            overlay.lastPoint = (GeoPoint4) CollectionUtils.last(locations);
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
