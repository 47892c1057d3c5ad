package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

/**
 * The unsaved-track screen's append: the recording (track id 64558) becomes the last segment of
 * the most recently stored track.
 */
public final class TrackActions {
    private TrackActions() {
    }

    /**
     * Moves the recorded points to the latest stored track as one more segment and adds the
     * recording's points, length and duration to that track's totals.
     */
    public static void handleUnsaved(Activity activity, NavigationBinder binder) {
        TrackDatabase tdb = (TrackDatabase) TrackDatabase.holder.getInstance(activity);
        TileSource2 recording = tdb.loadRecording();
        if (recording == null || !recording.hasData()) {
            return;
        }
        SQLiteDatabase db = tdb.db;
        String[] rec = {"64558"};
        long target;
        try {
            target = DatabaseUtils.longForQuery(db, "SELECT _id FROM tracks WHERE itemType=0 AND _id<>? ORDER BY time DESC LIMIT 1", rec);
        } catch (Exception noTrack) {
            return;
        }
        String[] targetArg = {String.valueOf(target)};
        CompositeStats stats = new CompositeStats(recording);
        db.beginTransaction();
        try {
            // A stored track without segment rows has all its points in one segment; that segment
            // gets its row first, so the appended one stays apart.
            if (DatabaseUtils.queryNumEntries(db, "tracksegments", "track_id=?", targetArg) == 0) {
                db.execSQL("INSERT INTO tracksegments (track_id,tpStartId,tpStopId) SELECT track_id,MIN(_id),MAX(_id) FROM trackpoints WHERE track_id=?", targetArg);
            }
            long lastStop = DatabaseUtils.longForQuery(db, "SELECT IFNULL(MAX(tpStopId),0) FROM tracksegments WHERE track_id=?", rec);
            if (tdb.maxPointId() > lastStop) {
                tdb.addRecordingSegment();
            }
            ContentValues cv = new ContentValues();
            cv.put("track_id", target);
            db.update("trackpoints", cv, "track_id=?", rec);
            db.update("tracksegments", cv, "track_id=?", rec);
            db.execSQL("UPDATE tracks SET points=points+?,distance=distance+?,duration=duration+?,"
                    + "segments=(SELECT COUNT(*) FROM tracksegments WHERE track_id=?) WHERE _id=?",
                    new Object[]{stats.pointCount, stats.totalDistance, stats.duration, target, target});
            // the drawing cache of the track is made anew from its points
            db.delete("fastdraw_info", "track_id=?", targetArg);
            db.delete("fastdraw_points", "track_id=?", targetArg);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        tdb.notifyUpdated(new long[]{target});
    }
}
