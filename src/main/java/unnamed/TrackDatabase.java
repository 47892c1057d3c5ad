/*
 * Stores GPS tracks and folders in SQLite. The tracks table holds track and folder rows. The
 * trackpoints table holds the points, and tracksegments holds ranges of point ids that split a
 * track into segments. The fastdraw tables keep simplified copies for drawing. Live recording
 * appends points under the reserved track id 64558, and saveRecording later creates a real tracks
 * row and moves those points and segments to it. Imports parse a file into TileSource2 bundles and
 * write them through insertTracks and insertTrack, while loaders rebuild bundles by reading each
 * segment's start and stop ids and querying the points between them. Registered listeners are told
 * of added, updated and removed track ids after writes.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.location.Location;
import android.net.Uri;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.xml.sax.SAXException;

/**
 * Implements DatabaseProvider by handing out the single writable database opened in the
 * constructor. Every method here reads and writes through that one connection.
 */
public final class TrackDatabase implements DatabaseProvider {

    /**
     * Holds the application context rather than the caller's context, so this long-lived object
     * does not keep an Activity alive. It is used for string resources, folder creation and the
     * elevation lookup.
     */
    public final Context context;

    /**
     * Opened writable once in the constructor and shared by every query and transaction in this
     * class. Nothing in this class closes it.
     */
    public final SQLiteDatabase db;
    /**
     * Holds the WaypointListener objects told of batch additions and removals. addListener and
     * removeListener synchronise on this list object.
     */
    public final ArrayList listeners;
    /**
     * Passed to FolderPathResolver during imports so that folder paths carried by imported tracks
     * can be resolved to parent ids.
     */
    public final ChangeNotifier notifier;

    /**
     * Shared by every instance; the static initializer sets its config to FolderConfig.DEFAULT
     * when the class loads.
     */
    public static final FolderHelper folderHelper = new FolderHelper();
    /**
     * The factory given to the holder casts its argument to Context and builds a new TrackDatabase
     * from it.
     */
    public static final InstanceHolder holder = new InstanceHolder(context -> new TrackDatabase((Context) context));

    public static final String[] TRACK_COLUMNS;
    public static final String[] POINT_COLUMNS;

    static {
        FolderHelper helper = folderHelper;
        helper.config = FolderConfig.DEFAULT;

        // queryTracks selects these columns and then looks each one up by name, so the order does
        // not matter. Every column it reads must appear here, or getColumnIndexOrThrow fails.
        TRACK_COLUMNS = new String[]{
                "_id",
                "name",
                "activity",
                "desc",
                "distance",
                "duration",
                "time",
                "points",
                "segments",
                "imported",
                "itemType",
                "parentId",
                "global_id",
                "uuid"
        };

        // readPoint looks up lat, lon, speed, alt, course, acc, time and _id by name, so any
        // cursor passed to it must be built from this list or a superset of it.
        POINT_COLUMNS = new String[]{
                "_id",
                "track_id",
                "lat",
                "lon",
                "speed",
                "alt",
                "course",
                "acc",
                "time",
                "dpc"
        };
    }

    /**
     * Opening the helper's writable database happens here, so the first caller that builds an
     * instance pays for opening the file.
     */
    public TrackDatabase(Context context) {
        super();
        Context appCtx = context.getApplicationContext();
        this.context = appCtx;
        this.db = new TracksDatabaseHelper(this.context).getWritableDatabase();
        this.listeners = new ArrayList();
        // The notifier receives the caller's original context, not the stored application context,
        // along with this database.
        this.notifier = new ChangeNotifier(this, context, (byte) 27);
    }

    /**
     * Splices the SQL function name from fn into the statement. For example, a function of MAX
     * gives SELECT MAX(time) FROM tracks. Folder rows are included because there is no itemType
     * filter. Any failure while compiling or running the statement returns -1.
     */
    public final long aggregateTime(AggregateFn fn) {
        try (SQLiteStatement stmt = this.db.compileStatement("SELECT " + fn.sqlFunction + "(time) FROM tracks")) {
            return stmt.simpleQueryForLong();
        } catch (Exception e) {
            return -1L;
        }
    }

    /**
     * Gives the highest point id stored under the recording id. saveRecording and loadRecording
     * compare it with the last segment stop id to find points not yet covered by a segment. Errors
     * give -1.
     */
    public final long maxPointId() {
        try {
            return longForRecording(this.db, "SELECT MAX(_id) FROM trackpoints WHERE track_id=?");
        } catch (Exception e) {
            return -1L;
        }
    }

    /**
     * True only when the database is open and at least one point is stored under the recording id
     * 64558. A closed database or any exception gives false, so loadRecording treats both as
     * having no recording.
     */
    public final boolean hasRecording() {
        try {
            if (!this.db.isOpen()) return false;

            // track_id 64558 holds the points of the track currently being recorded
            Cursor c = this.db.query("trackpoints", new String[]{"track_id", "lat", "lon", "speed", "alt", "acc", "time", "dpc"},
                    "track_id=64558", null, null, null, null);
            // The cursor is closed through closeFinally when reading throws, which then rethrows,
            // and through the plain close below otherwise.
            boolean hasData;
            try {
                hasData = c.moveToFirst();
            } catch (Throwable t) {
                kotlin.io.CloseableKt.closeFinally(c, t);
                throw t;
            }

            c.close();

            return hasData;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Chooses a parser from the format's ordinal, parses the uri into a TrackBuilder and hands the
     * resulting bundles to insertTracks with the chosen title as their fallback description.
     * Returns the stored track ids. Returns null for an ordinal with no parser, for a parse with
     * nothing usable, or after a logged SAXException. FileNotFoundException from opening the uri
     * reaches the caller.
     */
    public final long[] importTracks(Context context, ExportFormat fileFormat, Uri uri, String folderName, ResultCallback5 opts, ThreadGuard callback) throws FileNotFoundException {
        String importString = context.getString(R.string.imported);

        Distribution reader = null;
        int idx = fileFormat.ordinal();
        String title;

        // Ordinal 0 uses XmlTrackParser in mode 0, 1 uses KmlParser, 2 uses XmlTrackParser(1,
        // false) and 3 uses XmlTrackParser(1, true). Any other ordinal leaves reader null, so
        // nothing is parsed and null is returned.
        if (idx != 0) {
            if (idx != 1) {
                if (idx != 2) {
                    if (idx != 3) {
                        title = importString;
                    } else {
                        reader = new XmlTrackParser((byte) 1, true);
                        title = "TCX Import";
                    }
                } else {
                    reader = new XmlTrackParser((byte) 1, false);
                    title = "KML Import";
                }
            } else {
                reader = new KmlParser();
                title = "KML Import";
            }
        } else {
            reader = new XmlTrackParser((byte) 0, true);
            title = "GPX Import";
        }

        if (reader != null) {
            try {
                TrackBuilder trackBuilder = new TrackBuilder();
                reader.parse(context, trackBuilder, uri, opts);

                // Rejects an empty result and a result of exactly one bundle without data. For
                // example, size 1 without data gives false, size 0 gives false, and size 3 stays
                // true even if some bundles are empty, because insertTracks skips bundles without
                // data.
                boolean hasTracks = true;
                ArrayList<TileSource2> tracks = trackBuilder.tracks;
                if (tracks.size() != 1 || tracks.get(0).hasData()) {
                    if (tracks.size() <= 0) {
                        hasTracks = false;
                    }
                } else {
                    hasTracks = false;
                }
                if (hasTracks) {
                    return insertTracks(folderName, title, trackBuilder.getTracks());
                }
            } catch (SAXException e) {
                // Only the parse error's message is logged; the method then falls through and
                // returns null.
                android.util.Log.e("TrackDatabase", String.valueOf(e.getLocalizedMessage()));
            }
        }
        return null;
    }

    /**
     * Writes one bundle as a tracks row followed by its points, and returns the new row id, or -1
     * when an exception is thrown. Field presence in TrackInfo decides which point columns are
     * written and how the imported bit flags are set, and queryTracks decodes those flags back.
     * Segment ranges are written only for bundles with more than one segment.
     */
    public final long insertTrack(TileSource2 aBundle, String fileName, String description) {
        double distance = 0.0;
        ArrayList segments = aBundle.segments;
        // Distance is the sum of DistanceCalculator.totalDistance over every segment's points. It
        // stays 0 when the bundle reports no data.
        if (aBundle.hasData()) {
            Iterator iter = segments.iterator();
            while (iter.hasNext()) {
                Object nextItem = iter.next();
                CachedSegmentList seg = (CachedSegmentList) nextItem;
                distance += DistanceCalculator.totalDistance(seg.items);
            }
        }

        // The track's own description wins unless it is null or blank. In that case the
        // description argument, such as an import title, is used.
        TrackInfo info = aBundle.track;
        String descToUse = null;
        if (info != null) {
            descToUse = info.description;
        }
        if (descToUse == null || StringUtils.isBlank(descToUse)) {
            descToUse = description;
        }

        SQLiteDatabase database = this.db;
        long trackId;

        try {
            String uuidToUse;
            // Keeps the track's uuid unless it is null, blank or already used by a non-folder row,
            // and otherwise draws a random one. A uuid equal to a folder's uuid is kept, because
            // findTrackIdByUuid skips rows with itemType 1.
            if (info == null) {
                uuidToUse = UUID.randomUUID().toString();
            } else {
                uuidToUse = info.uuid;
                if (uuidToUse == null) {
                    uuidToUse = UUID.randomUUID().toString();
                } else {
                    if (StringUtils.isBlank(uuidToUse)) {
                        String tmp = UUID.randomUUID().toString();
                        uuidToUse = tmp;
                    } else if (findTrackIdByUuid(uuidToUse) != null) {
                        String tmp = UUID.randomUUID().toString();
                        uuidToUse = tmp;
                    }
                }
            }

            // Writes the chosen uuid back, so the caller's TrackInfo matches the stored row.
            if (info != null) {
                info.uuid = uuidToUse;
            }

            ContentValues cv = new ContentValues();
            cv.put("uuid", uuidToUse);
            cv.put("name", fileName);
            cv.put("desc", descToUse);
            cv.put("points", aBundle.pointCount());
            cv.put("segments", segments.size());

            // The activity is stored only when non-blank, and the duration only when the track is
            // timed. Otherwise those columns are left out of the insert.
            if (info != null) {
                if (!StringUtils.isBlank(info.activity)) {
                    cv.put("activity", info.activity);
                }
                if (info.timed) {
                    cv.put("duration", info.duration);
                }
            }

            cv.put("distance", distance);
            // The row time is the moment of insertion, not a time taken from the track's points.
            cv.put("time", System.currentTimeMillis());

            // Bit 1 marks an imported row, 2 timed, 4 elevation, 8 speed, 16 course and 32
            // accuracy. For example, a timed track with elevation and speed gives 3 | 4 | 8 = 15.
            // A track without TrackInfo stores just 1.
            int importedFlags = 1;
            if (info != null) {
                cv.put("parentId", info.parentId);
                if (info.timed) {
                    importedFlags = 3;
                }
                if (info.hasElevation) {
                    importedFlags |= 4;
                }
                if (info.hasCourse) {
                    importedFlags |= 16;
                }
                if (info.hasSpeed) {
                    importedFlags |= 8;
                }
                if (info.hasAccuracy) {
                    importedFlags |= 32;
                }
            }

            cv.put("imported", importedFlags);

            // The tracks row is inserted first so its id can tag every point and segment row
            // written below.
            trackId = database.insert("tracks", "name", cv);

            database.beginTransaction();

            // One ContentValues object is reused for every point, and each point overwrites its
            // columns. Which columns are present depends only on the track-level flags, which do
            // not change between points, so no value from one point leaks into another.
            ContentValues pointValues = new ContentValues();
            pointValues.put("track_id", trackId);

            // Tracks with one segment get no tracksegments rows. loadBundle then reads all of the
            // track's points as one segment.
            boolean multiSegment = segments.size() > 1;

            Iterator segIter = segments.iterator();

            // Records the first and last point id of each segment
            while (segIter.hasNext()) {
                Object nextSeg = segIter.next();
                CachedSegmentList seg = (CachedSegmentList) nextSeg;

                ArrayList points = seg.items;
                // A segment whose items list is null contributes no points.
                int size = points != null ? points.size() : 0;

                long startId = -1L;
                long stopId = -1L;

                long pointId;
                for (int i = 0; i < size; i++) {
                    Object nextPoint = points.get(i);
                    TrackPoint tp = (TrackPoint) nextPoint;

                    pointValues.put("lat", tp.lat);
                    pointValues.put("lon", tp.lon);

                    if (info != null) {
                        if (info.hasElevation) {
                            pointValues.put("alt", tp.altitude);
                        }
                        if (info.timed) {
                            pointValues.put("time", tp.time);
                        }
                        if (info.hasSpeed) {
                            pointValues.put("speed", tp.speed);
                        }
                        if (info.hasCourse) {
                            pointValues.put("course", tp.bearing);
                        }
                        if (info.hasAccuracy) {
                            pointValues.put("acc", tp.accuracy);
                        }
                    }

                    pointId = database.insert("trackpoints", "track_id", pointValues);
                    // Keeps the ids of the segment's first and last inserted points. For example,
                    // three points inserted as ids 100, 101 and 102 give the range 100 to 102. A
                    // one-point segment gets the same id for start and stop.
                    if (multiSegment) {
                        if (i == 0) {
                            startId = pointId;
                        }
                        if (i == size - 1) {
                            stopId = pointId;
                        }
                    }
                }

                // loadBundle later selects this segment's points by track id and by _id between
                // these two values.
                if (multiSegment) {
                    ContentValues segmentValues = new ContentValues();
                    segmentValues.put("track_id", trackId);
                    segmentValues.put("tpStartId", Long.valueOf(startId));
                    segmentValues.put("tpStopId", Long.valueOf(stopId));
                    database.insert("tracksegments", "track_id", segmentValues);
                }
            }

            database.setTransactionSuccessful();
        } catch (Exception ex) {
            // Any exception returns -1 without marking the transaction successful, so the
            // endTransaction in finally rolls back the point writes.
            return -1L;
        } finally {
            database.endTransaction();
        }

        return trackId;
    }

    public final long[] insertTracks(String folderName, String description, ArrayList<TileSource2> bundles) {
        // A null or empty list returns null and opens no transaction.
        if (bundles == null || bundles.isEmpty()) {
            return null;
        }

        String effectiveFolderName = null;
        // A blank folder name is treated as absent; otherwise surrounding whitespace is trimmed.
        if (folderName != null && !StringUtils.isBlank(folderName)) {
            String trimmed = kotlin.text.StringsKt.trim((CharSequence) folderName).toString();
            effectiveFolderName = trimmed;
        }

        // With one bundle, a given folder name renames that track and no folder is made. With
        // several bundles, a folder is used, named by the caller or, when none is given, by the
        // formatted current time.
        if (bundles.size() == 1) {
            if (effectiveFolderName != null) {
                TileSource2 bundle = bundles.get(0);
                TrackInfo info = bundle.track;
                info.name = effectiveFolderName;
            }
            effectiveFolderName = null;
        } else if (bundles.size() > 1) {
            if (effectiveFolderName == null) {
                effectiveFolderName = TimeFormatter.format(System.currentTimeMillis());
            }
        } else {
            effectiveFolderName = null;
        }

        SQLiteDatabase database = this.db;
        // All bundles are written in one transaction. The inner transactions that insertTrack
        // opens nest inside it.
        database.beginTransaction();

        // Ids matched by uuid go into both lists. updatedTrackIds drives the listener call, and
        // insertedTrackIds is what the method returns.
        ArrayList updatedTrackIds = new ArrayList();
        ArrayList insertedTrackIds = new ArrayList();
        long folderId = -1L;

        try {
            ChangeNotifier notifier = this.notifier;
            String fmt = TimeFormatter.format(System.currentTimeMillis());

            // A single resolver is shared across the whole batch. Its arguments are the notifier,
            // true, and a time string formatted from now.
            FolderPathResolver task = new FolderPathResolver(notifier, true, fmt);
            Iterator iter = bundles.iterator();

            while (iter.hasNext()) {
                TileSource2 bundle = (TileSource2) iter.next();

                // Bundles without data are skipped and get no id in the result.
                if (!bundle.hasData()) {
                    continue;
                }

                TrackInfo normInfo = bundle.track;

                Object extrasFolder = null;
                if (normInfo != null) {
                    HashMap extras = normInfo.extras;
                    if (extras != null) {
                        extrasFolder = extras.get("folder_path");
                    }
                }

                // The folder_path extra is used only when it is a non-empty List. Any other value
                // means the bundle has no path.
                List folderPath = extrasFolder instanceof List ? (List) extrasFolder : null;
                if (folderPath == null || folderPath.isEmpty()) {
                    folderPath = null;
                }

                Long resolvedParentId = null;
                if (folderPath != null) {
                    resolvedParentId = task.resolveFolder(folderPath);
                }

                // A non-blank uuid that matches an existing non-folder row makes this bundle
                // update that row instead of inserting a copy.
                Long targetByUuid = null;
                if (normInfo != null) {
                    String uuid = normInfo.uuid;
                    if (uuid != null && !StringUtils.isBlank(uuid)) {
                        targetByUuid = findTrackIdByUuid(uuid);
                    }
                }

                // linkTrack overwrites the existing row's non-blank fields and its parent, and
                // records the row id in normInfo. No points are written for this bundle.
                if (targetByUuid != null && normInfo != null) {
                    linkTrack(targetByUuid.longValue(), normInfo, resolvedParentId);
                    updatedTrackIds.add(targetByUuid);
                    insertedTrackIds.add(targetByUuid);
                } else if (resolvedParentId != null && normInfo != null) {
                    normInfo.parentId = resolvedParentId.longValue();
                    long id = insertTrack(bundle, normInfo.name, description);
                    insertedTrackIds.add(id);
                } else {
                    // The batch folder is created once, by the first bundle that reaches this
                    // branch, at the top level with parent -1. A batch where every bundle is
                    // matched by uuid or has a folder path creates no folder.
                    if (effectiveFolderName != null && folderId == -1L) {
                        folderId = createFolder(this.context, effectiveFolderName, null, -1L);
                    }
                    if (folderId != -1L) {
                        // Inside a folder, each track keeps its own name. Without a folder, the
                        // track's name, already set to any given folderName, is used.
                        normInfo.parentId = folderId;
                        folderName = normInfo.name;
                    }
                    // With no TrackInfo the folder name, possibly null, becomes the track name.
                    long trackId = insertTrack(bundle, normInfo != null ? normInfo.name : folderName, description);
                    insertedTrackIds.add(trackId);
                }
            }

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        // Only uuid-matched updates reach listeners here, through onBatchAdded. Newly inserted ids
        // are only returned.
        if (!updatedTrackIds.isEmpty()) {
            long[] arr = kotlin.collections.CollectionsKt.toLongArray(updatedTrackIds);
            notifyUpdated(arr);
        }

        // Returns null when every bundle was skipped.
        if (!insertedTrackIds.isEmpty()) {
            return kotlin.collections.CollectionsKt.toLongArray(insertedTrackIds);
        }
        return null;
    }

    public final boolean deleteTracks(long[] elementIds) {
        // An empty array returns false and changes nothing.
        if (elementIds.length == 0) {
            return false;
        }

        SQLiteDatabase database = this.db;
        // The outer transaction wraps one inner transaction per id. Each inner one removes the
        // tracks row and every row in the four child tables carrying that track id. Only the given
        // ids are deleted: rows whose parentId names a deleted folder are not touched here.
        database.beginTransaction();

        try {
            try {
                int len = elementIds.length;
                for (int i = 0; i < len; i++) {
                    long trackId = elementIds[i];
                    String whereArg = String.valueOf(trackId);
                    String[] args = new String[]{whereArg};

                    database.beginTransaction();
                    try {
                        try {
                            database.delete("tracks", "_id=?", args);
                            database.delete("trackpoints", "track_id=?", args);
                            database.delete("tracksegments", "track_id=?", args);
                            database.delete("fastdraw_info", "track_id=?", args);
                            database.delete("fastdraw_points", "track_id=?", args);
                        } catch (Exception ignored) {
                        }
                        // Delete errors are swallowed just above, so each inner transaction is
                        // still marked successful and the loop moves on to the next id.
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                }
            } catch (Exception e) {
                // An exception that escapes the loop returns false without marking the outer
                // transaction successful, so the finally block rolls back every delete.
                return false;
            }

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        // After commit, cached elevation data is invalidated for each deleted id, then listeners
        // receive the removal.
        ElevationDatabase elevationDb = (ElevationDatabase) ElevationDatabase.INSTANCES.get(this.context);
        for (long id : elementIds) {
            elevationDb.invalidate(id);
        }

        if (!this.listeners.isEmpty()) {
            Iterator iter = this.listeners.iterator();
            while (iter.hasNext()) {
                Object listener = iter.next();
                ((WaypointListener) listener).onBatchRemoved(ChangeType.TRACK, elementIds);
            }
        }

        return true;
    }

    public final void updateMetadata(TrackInfo metadata) {
        ContentValues cv = new ContentValues();
        // All four columns are written, so a null name, description or activity replaces the
        // stored value with NULL.
        cv.put("name", metadata.name);
        cv.put("desc", metadata.description);
        cv.put("activity", metadata.activity);
        cv.put("parentId", metadata.parentId);

        String[] whereArgs = new String[]{String.valueOf(metadata.id)};
        int count = this.db.update("tracks", cv, "_id=?", whereArgs);
        // Listeners are told only when a row with metadata.id existed. They receive it through
        // onBatchAdded, the same call used for additions.
        if (count > 0) {
            long[] ids = new long[]{metadata.id};
            notifyUpdated(ids);
        }
    }

    /**
     * Runs a one-value query whose only argument is the live recording's track id 64558, and
     * closes its statement.
     */
    private static long longForRecording(SQLiteDatabase database, String sql) {
        // The recording id is bound as the first and only parameter, so each query passed in must
        // have exactly one placeholder.
        try (SQLiteStatement stmt = database.compileStatement(sql)) {
            stmt.bindLong(1, 64558L);
            return stmt.simpleQueryForLong();
        }
    }

    public final void addRecordingSegment() {
        // Closes the points recorded since the last segment into a new segment row. For example, a
        // last stop of 250 and a maximum point id of 300 store the range 251 to 300.
        long stopId = longForRecording(this.db, "SELECT MAX(tpStopId) FROM tracksegments where track_id=?");

        long startId;
        // With no segment rows the MAX query gives NULL, which reads as 0, so the new segment
        // starts at the recording's smallest point id.
        if (stopId != 0L) {
            startId = stopId + 1L;
        } else {
            startId = longForRecording(this.db, "SELECT MIN(_id) FROM trackpoints where track_id=?");
        }

        // The new stop is the newest recording point, so every recording point now lies inside
        // some range.
        long newStopId = longForRecording(this.db, "SELECT MAX(_id) FROM trackpoints where track_id=?");

        ContentValues cv = new ContentValues();
        cv.put("track_id", Long.valueOf(64558L));
        cv.put("tpStartId", Long.valueOf(startId));
        cv.put("tpStopId", Long.valueOf(newStopId));

        this.db.insert("tracksegments", "track_id", cv);
    }

    public final void removeListener(WaypointListener listener) {
        // Synchronised on the list itself, the same lock addListener takes.
        synchronized (this.listeners) {
            this.listeners.remove(listener);
        }
    }

    public final long saveRecording(TrackInfo aMetadata) {
        SQLiteDatabase database = this.db;
        long newTrackId = -1L;

        // Returns -1 without touching the database when no recording exists or the loaded
        // recording has no data.
        TileSource2 recording = loadRecording();
        if (recording != null && recording.hasData()) {
            CompositeStats ed = new CompositeStats(recording);

            try {
                // Segment closing, track creation and the move of point and segment rows all
                // happen in this transaction.
                database.beginTransaction();

                int segmentCount = (int) longForRecording(database, "SELECT Count(*) FROM tracksegments where track_id=?");

                // When segments exist and points were recorded after the last stop, those points
                // become one more segment, and the count grows by one. With no segment rows
                // nothing is added, and the track is stored with 0 segments, which loadBundle
                // reads as one segment of all points.
                if (segmentCount > 0) {
                    long lastStop = longForRecording(database, "SELECT Max(tpStopId) FROM tracksegments where track_id=?");

                    long maxPoint = maxPointId();
                    if (maxPoint > lastStop) {
                        addRecordingSegment();
                        segmentCount++;
                    }
                }

                long timeNow = System.currentTimeMillis();
                long start = ed.startTime;
                // 3600000 ms is one hour. If the recording started within an hour of now, either
                // side, its start time is stored. For example, a start at 10:00 saved at 10:40
                // stores 10:00, while a save at 12:00 stores 12:00.
                if (Math.abs(timeNow - start) <= 3600000L) {
                    timeNow = start;
                }

                ContentValues cv = new ContentValues();
                cv.put("uuid", UUID.randomUUID().toString());
                cv.put("name", aMetadata.name);
                cv.put("activity", aMetadata.activity);
                cv.put("desc", aMetadata.description);
                cv.put("segments", segmentCount);
                cv.put("points", ed.pointCount);
                cv.put("distance", ed.totalDistance);
                cv.put("duration", ed.duration);
                cv.put("time", timeNow);
                cv.put("imported", 0);

                // A parent of -1 means top level, and the column is then left out of the insert.
                long parentId = aMetadata.parentId;
                if (parentId != -1L) {
                    cv.put("parentId", Long.valueOf(parentId));
                }

                // imported is 0 here, so queryTracks later treats the row as recorded and sets
                // timed, elevation, speed and accuracy true.
                newTrackId = database.insert("tracks", "name", cv);

                ContentValues trackIdValues = new ContentValues();
                trackIdValues.put("track_id", newTrackId);

                // Moving every point and segment row from the recording id to the new id also
                // empties the recording, so hasRecording turns false once this commits.
                database.update("trackpoints", trackIdValues, "track_id=?", new String[]{"64558"});
                database.update("tracksegments", trackIdValues, "track_id=?", new String[]{"64558"});

                database.setTransactionSuccessful();
            } catch (Exception ex) {
                newTrackId = -1L;
            } finally {
                // A failure inside the transaction is swallowed. The transaction is then rolled
                // back and -1 is returned.
                database.endTransaction();
            }
        }

        return newTrackId;
    }

    /**
     * Only non-blank name, description and activity, and a non-null parent, are written, and no
     * update runs when none is given. normInfo.id is set to trackId either way.
     */
    public final void linkTrack(long trackId, TrackInfo normInfo, Long parentId) {
        ContentValues cv = new ContentValues();
        if (parentId != null) {
            cv.put("parentId", parentId);
        }
        if (!StringUtils.isBlank(normInfo.name)) {
            cv.put("name", normInfo.name);
        }
        if (!StringUtils.isBlank(normInfo.description)) {
            cv.put("desc", normInfo.description);
        }
        if (!StringUtils.isBlank(normInfo.activity)) {
            cv.put("activity", normInfo.activity);
        }
        if (cv.size() > 0) {
            String[] args = new String[]{String.valueOf(trackId)};
            this.db.update("tracks", cv, "_id=?", args);
        }
        // insertTracks relies on this id being set, even when the update changed nothing.
        normInfo.id = trackId;
    }

    /**
     * Loads the requested tracks, skipping ids with no row, and sorts them with WaypointOrder mode
     * 0. It names the file, loads each full bundle, and writes them in the chosen format into
     * targetDir. Returns the written file, or null for an unsupported format.
     */
    public final File exportTracks(Context context, ExportFormat format, File targetDir, String nameBase, long[] trackIds) {
        ArrayList trackInfos = new ArrayList();
        for (long id : trackIds) {
            TrackInfo ti = loadTrack(id);
            if (ti != null) {
                trackInfos.add(ti);
            }
        }

        // The sort decides both the bundle order written to the file and the list from which a
        // counted file name is built.
        List sorted = kotlin.collections.CollectionsKt.sortedWith(trackInfos, new WaypointOrder(this, (byte) 0));

        // An explicit base name is used with the format's naming. Otherwise the name is built from
        // the localized singular and plural words for track and the number of sorted tracks.
        String fileName = null;
        if (nameBase != null) {
            fileName = MapUiUtils.buildFileName(nameBase, format);
        } else {
            String singular = this.context.getString(R.string.track);
            String plural = this.context.getString(R.string.tracks);
            fileName = MapUiUtils.buildCountedName(format, singular, plural, sorted);
        }

        File outFile = new File(targetDir, fileName);

        // loadBundle is called with -1, so each bundle carries every segment.
        ArrayList bundles = new ArrayList();
        for (TrackInfo ti : (List<TrackInfo>) sorted) {
            TileSource2 bundle = loadBundle(ti.id, -1);
            if (bundle != null) {
                bundles.add(bundle);
            }
        }

        ArrayList<TrackInfo> loadedInfos = new ArrayList<>();
        for (Object obj : bundles) {
            TileSource2 b = (TileSource2) obj;
            TrackInfo ti = b.track;
            if (ti != null) {
                loadedInfos.add(ti);
            }
        }

        kotlin.collections.CollectionsKt.sortWith(loadedInfos, new WaypointOrder(this, (byte) 1));

        // Ordinal 0 goes to GpxFileExporter with the app name. Ordinals 1 and 5 go to
        // TrackFileWriter in modes 2 and 0. Ordinal 2 writes a KML file and zips it. Every other
        // ordinal logs a warning and returns null.
        switch (format.ordinal()) {
            case 0: {
                new GpxFileExporter(context.getString(R.string.app_name), (byte) 0)
                        .exportToFile(context, outFile, bundles, null);
                return outFile;
            }
            case 1: {
                new TrackFileWriter((byte) 2).writeFile(context, outFile, bundles, null);
                return outFile;
            }
            case 2: {
                TrackFileWriter writer = new TrackFileWriter((byte) 2);
                // The KML text is written to doc.kml beside the target, and the zip of that file
                // becomes the returned output.
                File tmpFile = new File(outFile.getParentFile(), "doc.kml");
                writer.writeFile(context, tmpFile, bundles, null);
                ArchiveUtils.zipFile(tmpFile, outFile);
                return outFile;
            }
            case 5: {
                new TrackFileWriter((byte) 0).writeFile(context, outFile, bundles, null);
                return outFile;
            }
            default: {
                android.util.Log.w("TrackDatabase", "not implemented");
                return null;
            }
        }
    }

    @Override
    public final SQLiteDatabase getDatabase() {
        return this.db;
    }

    public final void addListener(WaypointListener l) {
        synchronized (this.listeners) {
            this.listeners.add(l);
        }
    }

    /**
     * Inserts a folder row, marked by itemType 1, and returns its id. The given uuid is kept
     * unless it is null or already used by any folder or track row, in which case a random one is
     * drawn.
     */
    public final long createFolder(Context context, String name, String uuid, long parentId) {
        ContentValues cv = new ContentValues();

        String uuidToUse;
        if (uuid == null) {
            uuidToUse = UUID.randomUUID().toString();
        } else if (findFolderIdByUuid(uuid) != null) {
            String tmp = UUID.randomUUID().toString();
            uuidToUse = tmp;
        } else if (findTrackIdByUuid(uuid) != null) {
            String tmp = UUID.randomUUID().toString();
            uuidToUse = tmp;
        } else {
            uuidToUse = uuid;
        }

        cv.put("uuid", uuidToUse);
        cv.put("name", name);
        // Every folder gets the localized folder word as its description and the current time.
        cv.put("desc", context.getString(R.string.folder));
        cv.put("time", System.currentTimeMillis());
        cv.put("itemType", 1);
        // -1 is stored as is, meaning the folder has no parent.
        cv.put("parentId", parentId);

        return this.db.insert("tracks", "name", cv);
    }

    /**
     * Appends one point to the recording id in its own insert, with no transaction. Speed and
     * course come from the arguments, not from the Location.
     */
    public final void recordLocation(Location location, float speed, float course, LocationSample locationFix) {
        ContentValues cv = new ContentValues();
        cv.put("track_id", Long.valueOf(64558L));
        cv.put("lat", location.getLatitude());
        cv.put("lon", location.getLongitude());
        cv.put("speed", speed);
        // The service's altitude (MSL or WGS84, as the setting asks) is preferred when one is given.
        double alt = locationFix != null ? locationFix.value : location.getAltitude();
        cv.put("alt", alt);
        cv.put("course", course);
        cv.put("acc", location.getAccuracy());
        cv.put("time", location.getTime());

        // Points are inserted in arrival order. addRecordingSegment and loadRecording rely on
        // ascending ids to mark and read segments.
        this.db.insert("trackpoints", "track_id", cv);
    }

    /**
     * Builds simplified per-segment copies of a stored track for drawing and writes them to the
     * fastdraw tables. Returns false only when the track or its bundle cannot be loaded.
     * loadFastDraw reads these rows back by the same segment index.
     */
    public final boolean cacheFastDraw(long trackId) {
        SQLiteDatabase database = this.db;
        TileSource2 bundle = loadBundle(trackId, -1);
        if (bundle == null) {
            return false;
        }

        // The simplifier is built from DistanceCalculator mode 10 and a TrackPoint at 0, 0, with
        // mode 7.
        DistanceCalculator helper = new DistanceCalculator((byte) 10);
        TrackPoint nullIsland = new TrackPoint(0.0, 0.0);

        RoutePreference agg = new RoutePreference(helper, nullIsland, (byte) 7);
        int maxPoints = 10000;

        // The index counts every segment in bundle order, including ones with null items that
        // produce no output, so stored indices match the bundle's segment positions.
        int segIndex = 0;
        ArrayList<FastDrawSegment> output = new ArrayList<>();
        Iterator segIter = bundle.segments.iterator();

        while (segIter.hasNext()) {
            int idx = segIndex++;
            Object segObj = segIter.next();
            CachedSegmentList seg = (CachedSegmentList) segObj;

            ArrayList points = seg.items;
            if (points != null) {
                ArrayList simplified = agg.simplify((float) maxPoints, points);
                // The bounding box covers the simplified points only. It is stored as a delimited
                // string that BoundsCodec.parse reads back in loadFastDraw.
                GeoBounds bbox = BoundsCodec.boundsOf(simplified);
                ArrayList latLons = new ArrayList();
                Iterator pIter = simplified.iterator();
                while (pIter.hasNext()) {
                    Object pObj = pIter.next();
                    TrackPoint tp = (TrackPoint) pObj;
                    latLons.add(new LatLon(tp.lat, tp.lon));
                }
                output.add(new FastDrawSegment(idx, bbox, latLons));
            }
        }

        try {
            // All fastdraw rows for the track are written in one transaction. If an insert throws,
            // the rows are rolled back and the exception reaches the caller.
            database.beginTransaction();

            Iterator outIter = output.iterator();

            while (outIter.hasNext()) {
                Object fdsObj = outIter.next();
                FastDrawSegment fds = (FastDrawSegment) fdsObj;

                int idx = fds.index;
                ContentValues cv = new ContentValues();
                cv.put("track_id", Long.valueOf(trackId));
                cv.put("segment", idx);
                cv.put("bbox", fds.bounds.toDelimitedString());

                database.insert("fastdraw_info", "track_id", cv);

                // Reused for every point of the segment, with only lat and lon changing.
                ContentValues pointValues = new ContentValues();
                pointValues.put("track_id", Long.valueOf(trackId));
                pointValues.put("segment", idx);

                Iterator ll = fds.points.iterator();
                while (ll.hasNext()) {
                    Object llObj = ll.next();
                    LatLon latLon = (LatLon) llObj;
                    pointValues.put("lat", latLon.lat);
                    pointValues.put("lon", latLon.lon);
                    database.insert("fastdraw_points", "track_id", pointValues);
                }
            }

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        return true;
    }

    public final File exportKmlFile(Context context, long trackId) {
        // The file goes into a tmp folder under the app's external files directory, which is
        // created when it does not exist.
        File appDir = context.getExternalFilesDir(null);
        File tmpDir = new File(appDir, "tmp");
        if (!tmpDir.exists()) {
            tmpDir.mkdir();
        }

        // Loads every segment of the track, then names the file as a counted name for one track in
        // KML format.
        TileSource2 bundle = loadBundle(trackId, -1);

        TrackInfo trackInfo = bundle.track;

        List singleton = java.util.Collections.singletonList(trackInfo);

        String singular = this.context.getString(R.string.track);
        String plural = this.context.getString(R.string.tracks);

        String fileName = MapUiUtils.buildCountedName(ExportFormat.KML, singular, plural, singleton);
        File outFile = new File(tmpDir, fileName);

        // ExportFormatWriter mode 2 writes the single bundle to the file, which is then returned.
        new ExportFormatWriter((byte) 2)
                .exportToFile(context, outFile, java.util.Arrays.asList(new Object[]{bundle}), null);

        return outFile;
    }

    /**
     * Sends the ids to each listener through onBatchAdded. Both new tracks and changed rows use
     * this call.
     */
    public final void notifyUpdated(long[] ids) {
        if (!this.listeners.isEmpty()) {
            Iterator iter = this.listeners.iterator();
            while (iter.hasNext()) {
                Object listener = iter.next();
                ((WaypointListener) listener).onBatchAdded(ChangeType.TRACK, ids);
            }
        }
    }

    /**
     * Reads only coordinates for points matching the selection. Returns null, not an empty list,
     * when the query fails, when no row matches, or when reading fails.
     */
    public final ArrayList queryLatLons(String selection, String[] args) {
        Cursor c;
        try {
            String[] cols = new String[]{"_id", "track_id", "lat", "lon"};
            c = this.db.query("trackpoints", cols, selection, args, null, null, null);
        } catch (Exception ex) {
            return null;
        }

        try {
            ArrayList results = new ArrayList();
            boolean hasData;
            try {
                hasData = c.moveToFirst();
                if (hasData) {
                    do {
                        double lat = c.getDouble(c.getColumnIndexOrThrow("lat"));
                        double lon = c.getDouble(c.getColumnIndexOrThrow("lon"));
                        results.add(new LatLon(lat, lon));
                    } while (c.moveToNext());
                }
            } catch (Throwable t) {
                kotlin.io.CloseableKt.closeFinally(c, t);
                throw t;
            }
            c.close();
            return hasData ? results : null;
        } catch (Exception ex) {
            return null;
        }
    }

    public final ArrayList getActivities() {
        ArrayList activities = new ArrayList();
        // Every distinct activity is returned in ascending order, with null and blank values
        // dropped. A database that returns no cursor gives an empty list.
        Cursor c = this.db.rawQuery("select distinct activity from tracks order by activity ASC", null);
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    String activity = c.getString(c.getColumnIndexOrThrow("activity"));
                    if (activity != null) {
                        if (!StringUtils.isBlank(activity)) {
                            activities.add(activity);
                        }
                    }
                }
            } catch (Throwable t) {
                kotlin.io.CloseableKt.closeFinally(c, t);
                throw t;
            }

            c.close();
            return activities;
        }
        return activities;
    }

    public final TrackPoint firstPoint(long trackId) {
        String[] args = new String[]{String.valueOf(trackId)};
        // The query stops at one row and sets no ordering. Returns null when the track has no
        // points.
        Cursor c = this.db.query("trackpoints", POINT_COLUMNS, "track_id =?", args, null, null, null, "1");
        TrackPoint tp;
        try {
            if (c.moveToFirst()) {
                tp = readPoint(c);
            } else {
                tp = null;
            }
        } catch (Throwable t) {
            kotlin.io.CloseableKt.closeFinally(c, t);
            throw t;
        }
        c.close();
        return tp;
    }

    public final Long findFolderIdByUuid(String uuid) {
        String[] cols = new String[]{"_id"};
        String[] args = new String[]{uuid, "1"};
        // Matches only folder rows, with itemType 1, and returns the first id found or null.
        Cursor c = this.db.query("tracks", cols, "uuid=? AND itemType=?", args, null, null, null, "1");
        Long id;
        try {
            id = c.moveToFirst() ? Long.valueOf(c.getLong(0)) : null;
        } catch (Throwable t) {
            kotlin.io.CloseableKt.closeFinally(c, t);
            throw t;
        }
        c.close();
        return id;
    }

    /**
     * Rebuilds the live recording as a bundle with no TrackInfo, or null when no recording points
     * exist. Closed segment ranges are read first. Points recorded after the last stop are then
     * read as one more open segment, so the bundle covers every recorded point.
     */
    public final TileSource2 loadRecording() {
        if (!hasRecording()) {
            return null;
        }

        TileSource2 bundle = new TileSource2();
        // With no segment rows, every recording point goes into one segment.
        int segCount = (int) longForRecording(this.db, "SELECT Count(*) FROM tracksegments where track_id=?");

        ArrayList segments = bundle.segments;

        if (segCount > 0) {
            // For example, ranges 1 to 50 and 51 to 120 with a newest point id of 150 give three
            // segments, the last holding ids 121 and up.
            ArrayList ranges = queryRanges(64558L);
            long lastRangeStopId = -1L;

            Iterator rangeIter = ranges.iterator();
            while (rangeIter.hasNext()) {
                Object rObj = rangeIter.next();
                SegmentRange range = (SegmentRange) rObj;

                String[] args = new String[]{
                        "64558",
                        String.valueOf(range.startId),
                        String.valueOf(range.stopId)
                };

                CachedSegmentList seg = new CachedSegmentList();
                ArrayList points = queryPoints("track_id=? AND _id>=? AND _id<=?", args);
                seg.setItems(points);
                segments.add(seg);

                bundle.dirty = true;
                // Tracks the largest stop id across all ranges, whatever order they come back in.
                lastRangeStopId = Math.max(lastRangeStopId, range.stopId);
            }

            long maxPointId = maxPointId();
            // Equality means the last closed segment already ends at the newest point, so no
            // trailing segment is added.
            if (maxPointId != lastRangeStopId) {
                String[] args = new String[]{
                        "64558",
                        String.valueOf(lastRangeStopId + 1L)
                };
                CachedSegmentList seg = new CachedSegmentList();
                ArrayList points = queryPoints("track_id=? AND _id>=?", args);
                seg.setItems(points);
                segments.add(seg);
                bundle.dirty = true;
            }
        } else {
            CachedSegmentList seg = new CachedSegmentList();
            ArrayList points = pointsOfTrack(64558L);
            seg.setItems(points);
            segments.add(seg);
            bundle.dirty = true;
        }

        return bundle;
    }

    public final TileSource2 loadRecordingTrack() {
        // Returns only the closed segments of the recording, and null when none exist. Points
        // after the last stop are left out, unlike in loadRecording.
        int segCount = (int) longForRecording(this.db, "SELECT Count(*) FROM tracksegments where track_id=?");

        if (segCount <= 0) {
            return null;
        }

        // The TrackInfo carries the recording id, an empty name, -1 for distance, duration, points
        // and time, and the real segment count.
        TrackInfo info = new TrackInfo(64558L, "", null, null, -1.0, -1, -1, segCount, -1L);
        TileSource2 bundle = new TileSource2(info);

        ArrayList ranges = queryRanges(64558L);
        Iterator iter = ranges.iterator();
        while (iter.hasNext()) {
            Object rObj = iter.next();
            SegmentRange range = (SegmentRange) rObj;

            String[] args = new String[]{
                    "64558",
                    String.valueOf(range.startId),
                    String.valueOf(range.stopId)
            };

            CachedSegmentList seg = new CachedSegmentList();
            ArrayList points = queryPoints("track_id=? AND _id>=? AND _id<=?", args);
            seg.setItems(points);
            bundle.segments.add(seg);
            bundle.dirty = true;
        }

        return bundle;
    }

    /**
     * Builds a bundle from the stored TrackInfo and its points, or returns null when no row has
     * that id. segmentIdx -1 loads every range, and any other value loads only the range at that
     * position. Tracks whose stored segment count is 1 or less load all their points as one
     * segment, whatever segmentIdx is.
     */
    public final TileSource2 loadBundle(long trackId, int segmentIdx) {
        TrackInfo info = loadTrack(trackId);
        if (info == null) {
            return null;
        }

        TileSource2 bundle = new TileSource2(info);

        if (info.segmentCount > 1) {
            ArrayList ranges = queryRanges(trackId);
            ranges.size();

            ArrayList segments = bundle.segments;
            int idx = 0;

            Iterator iter = ranges.iterator();
            while (iter.hasNext()) {
                int currentIdx = idx++;
                Object rObj = iter.next();
                SegmentRange range = (SegmentRange) rObj;

                // For example, segmentIdx 1 with three ranges loads only the second range, and the
                // bundle then holds one segment.
                if (segmentIdx == -1 || currentIdx == segmentIdx) {
                    String[] args = new String[]{
                            String.valueOf(trackId),
                            String.valueOf(range.startId),
                            String.valueOf(range.stopId)
                    };

                    CachedSegmentList seg = new CachedSegmentList();
                    ArrayList points = queryPoints("track_id=? AND _id>=? AND _id<=?", args);
                    seg.setItems(points);
                    segments.add(seg);
                    bundle.dirty = true;
                }
            }
        } else {
            CachedSegmentList seg = new CachedSegmentList();
            ArrayList points = pointsOfTrack(trackId);
            seg.setItems(points);
            bundle.segments.add(seg);
            bundle.dirty = true;
        }

        return bundle;
    }

    public final long countTracksExceptRecording() {
        try {
            // Counts every tracks row except the recording id, folders included, and gives -1 on
            // error.
            return longForRecording(this.db, "SELECT COUNT(_id) FROM tracks where _id!=?");
        } catch (Exception e) {
            return -1L;
        }
    }

    /**
     * Reads the cached simplified segments that cacheFastDraw wrote. Returns null when the track
     * is missing or nothing usable is cached, which tells callers to fall back to the full points.
     */
    public final FastDrawTrack loadFastDraw(long trackId, int segment) {
        FastDrawTrack result = new FastDrawTrack();

        TrackInfo info = loadTrack(trackId);
        if (info == null) {
            return null;
        }

        ArrayList segments = result.segments;
        int maxSeg = info.segmentCount;
        // Indices 0 through the stored segment count are tried, inclusive. A track stored with 0
        // segments still tries index 0, where cacheFastDraw writes a single-segment track's data.
        // Indices without cached rows are skipped.
        if (maxSeg >= 0) {
            int i = 0;
            while (true) {
                if (segment == -1 || segment == i) {
                    String[] args = new String[]{String.valueOf(trackId), String.valueOf(i)};

                    String[] infoCols = new String[]{"track_id", "bbox"};
                    Cursor infoCursor = this.db.query("fastdraw_info", infoCols, "track_id=? AND segment=?", args, null, null, null);
                    GeoBounds bbox;
                    try {
                        if (infoCursor.moveToFirst()) {
                            bbox = BoundsCodec.parse(infoCursor.getString(infoCursor.getColumnIndexOrThrow("bbox")));
                        } else {
                            bbox = null;
                        }
                    } catch (Throwable t) {
                        kotlin.io.CloseableKt.closeFinally(infoCursor, t);
                        throw t;
                    }

                    infoCursor.close();

                    FastDrawSegment drawSegment = null;
                    // A segment with no stored bbox, or a bbox with no points, is left out of the
                    // result.
                    if (bbox != null) {
                        ArrayList latLons = new ArrayList();

                        String[] pointCols = new String[]{"track_id", "lat", "lon"};
                        Cursor pointCursor = this.db.query("fastdraw_points", pointCols, "track_id=? AND segment=?", args, null, null, null);
                        try {
                            while (pointCursor.moveToNext()) {
                                double lat = pointCursor.getDouble(pointCursor.getColumnIndexOrThrow("lat"));
                                double lon = pointCursor.getDouble(pointCursor.getColumnIndexOrThrow("lon"));
                                latLons.add(new LatLon(lat, lon));
                            }
                        } catch (Throwable t) {
                            kotlin.io.CloseableKt.closeFinally(pointCursor, t);
                            throw t;
                        }

                        pointCursor.close();

                        if (!latLons.isEmpty()) {
                            drawSegment = new FastDrawSegment(i, bbox, latLons);
                        }
                    }

                    if (drawSegment != null) {
                        segments.add(drawSegment);
                    }
                }

                if (i == maxSeg) {
                    break;
                }
                i++;
            }
        }

        if (result.segments.isEmpty()) {
            return null;
        }
        return result;
    }

    public final Long findTrackIdByUuid(String uuid) {
        String[] cols = new String[]{"_id"};
        String[] args = new String[]{uuid, "1"};
        // Matches any row whose itemType is not 1, so folders are never returned. Returns the
        // first id found or null.
        Cursor c = this.db.query("tracks", cols, "uuid=? AND itemType<>?", args, null, null, null, "1");
        Long id;
        try {
            id = c.moveToFirst() ? Long.valueOf(c.getLong(0)) : null;
        } catch (Throwable t) {
            kotlin.io.CloseableKt.closeFinally(c, t);
            throw t;
        }
        c.close();
        return id;
    }

    /**
     * Returns the first row with that id, or null.
     */
    public final TrackInfo loadTrack(long trackId) {
        ArrayList tracks = queryTracks("_id=?", new String[]{String.valueOf(trackId)}, null);
        return (TrackInfo) kotlin.collections.CollectionsKt.firstOrNull(tracks);
    }

    public final ArrayList queryTracks(String aWhere, String[] whereArgs, String orderBy) {
        // Rows are always ordered by itemType descending first, so folder rows of type 1 come
        // before rows with a lower type. Any caller order applies only within each type.
        StringBuilder sb = new StringBuilder("itemType DESC");
        if (orderBy != null) {
            sb.append(", ");
            sb.append(orderBy);
        }

        ArrayList tracks = new ArrayList();
        String orderClause = sb.toString();
        Cursor c = this.db.query("tracks", TRACK_COLUMNS, aWhere, whereArgs, null, null, orderClause);
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    long id = c.getLong(c.getColumnIndexOrThrow("_id"));
                    String nameRaw = c.getString(c.getColumnIndexOrThrow("name"));
                    String activity = c.getString(c.getColumnIndexOrThrow("activity"));
                    String desc = c.getString(c.getColumnIndexOrThrow("desc"));
                    double distance = c.getDouble(c.getColumnIndexOrThrow("distance"));
                    int duration = c.getInt(c.getColumnIndexOrThrow("duration"));
                    int points = c.getInt(c.getColumnIndexOrThrow("points"));
                    int segments = c.getInt(c.getColumnIndexOrThrow("segments"));
                    long time = c.getLong(c.getColumnIndexOrThrow("time"));
                    int imported = c.getInt(c.getColumnIndexOrThrow("imported"));

                    // requireNonNull throws when a stored name is NULL, which ends the whole query
                    // with an exception.
                    TrackInfo info = new TrackInfo(
                            id,
                            Objects.requireNonNull(nameRaw),
                            activity,
                            desc,
                            distance,
                            duration,
                            points,
                            segments,
                            time
                    );

                    // Decodes the bits that insertTrack sets. For example, 15 gives timed,
                    // elevation and speed but not course or accuracy. A value of 0 marks a
                    // recorded track, which gets timed, elevation, speed and accuracy set true.
                    info.imported = imported > 0;
                    if (info.imported) {
                        info.timed = (imported & 2) > 0;
                        info.hasElevation = (imported & 4) > 0;
                        info.hasCourse = (imported & 16) > 0;
                        info.hasSpeed = (imported & 8) > 0;
                        info.hasAccuracy = (imported & 32) > 0;
                    } else {
                        info.hasAccuracy = true;
                        info.hasSpeed = true;
                        info.hasElevation = true;
                        info.timed = true;
                    }

                    int itemType = c.getInt(c.getColumnIndexOrThrow("itemType"));
                    // Only itemType 1 marks a folder.
                    info.isFolder = itemType == 1;
                    info.parentId = c.getLong(c.getColumnIndexOrThrow("parentId"));
                    info.uuid = c.getString(c.getColumnIndexOrThrow("uuid"));

                    tracks.add(info);
                }
            } catch (Throwable t) {
                kotlin.io.CloseableKt.closeFinally(c, t);
                throw t;
            }
            c.close();
            return tracks;
        }
        return tracks;
    }

    /**
     * Loads tracks by a list of numeric ids, ordered as queryTracks orders them, not in list
     * order. A null list returns null.
     */
    public final ArrayList queryByIds(List ids) {
        if (ids == null) {
            return null;
        }

        int numberOfParams = ids.size();
        // Builds one placeholder per id. For example, three ids give _id IN (?, ?, ?), with the
        // ids bound as strings.
        StringBuilder placeholders = new StringBuilder("_id IN (");
        ArrayList argsList = new ArrayList();

        Iterator idIter = ids.iterator();
        int index = 0;
        while (idIter.hasNext()) {
            int currentIndex = index++;
            Object idObj = idIter.next();
            long id = ((Number) idObj).longValue();
            placeholders.append("?");
            if (currentIndex < numberOfParams - 1) {
                placeholders.append(", ");
            }
            argsList.add(String.valueOf(id));
        }

        placeholders.append(")");
        String selection = placeholders.toString();
        return queryTracks(selection, (String[]) argsList.toArray(new String[0]), null);
    }

    /**
     * Every point of the track, or null when it has none.
     */
    public final ArrayList pointsOfTrack(long trackId) {
        return queryPoints("track_id =?", new String[]{String.valueOf(trackId)});
    }

    /**
     * Reads full points for the selection through readPoint. Returns null, not an empty list, when
     * the query fails, when no row matches, or when reading fails.
     */
    public final ArrayList queryPoints(String selection, String[] args) {
        Cursor c;
        try {
            c = this.db.query("trackpoints", POINT_COLUMNS, selection, args, null, null, null);
        } catch (Exception e) {
            return null;
        }

        try {
            ArrayList results = new ArrayList();
            boolean hasData;
            try {
                hasData = c.moveToFirst();
                if (hasData) {
                    do {
                        TrackPoint tp = readPoint(c);
                        results.add(tp);
                    } while (c.moveToNext());
                }
            } catch (Throwable t) {
                kotlin.io.CloseableKt.closeFinally(c, t);
                throw t;
            }

            c.close();
            return hasData ? results : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the stored segment ranges of a track. An empty list comes back when the query or the
     * read fails, the same as for a track with no segment rows.
     */
    public final ArrayList queryRanges(long trackId) {
        Cursor c;
        ArrayList ranges = new ArrayList();
        try {
            String[] cols = new String[]{"_id", "track_id", "name", "tpStartId", "tpStopId"};
            String[] args = new String[]{String.valueOf(trackId)};
            c = this.db.query("tracksegments", cols, "track_id=?", args, null, null, null);
        } catch (Exception e) {
            return ranges;
        }

        try {
            try {
                while (c.moveToNext()) {
                    c.getLong(c.getColumnIndexOrThrow("_id"));
                    c.getString(c.getColumnIndexOrThrow("name"));
                    SegmentRange range = new SegmentRange();
                    range.startId = c.getLong(c.getColumnIndexOrThrow("tpStartId"));
                    range.stopId = c.getLong(c.getColumnIndexOrThrow("tpStopId"));
                    ranges.add(range);
                }
            } catch (Throwable t) {
                kotlin.io.CloseableKt.closeFinally(c, t);
                throw t;
            }
            c.close();
        } catch (Exception e) {
            return ranges;
        }
        return ranges;
    }

    /** Shows the tracks on the map screen, centred on them when center is set. */
    public static void openTrackList(android.app.Activity activity, long[] trackIds, boolean center) {
        android.content.Intent intent = new android.content.Intent(activity, CoroutineScopes.getFeatures(activity).getLayerClass());
        intent.setAction(android.content.Intent.ACTION_VIEW);
        // SINGLE_TOP delivers the intent to an existing instance at the top of the task instead of
        // starting a second one.
        intent.setFlags(android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("com.miberen.view.what", "com.miberen.view.tracks");
        intent.putExtra("trackIds", trackIds);
        intent.putExtra("centerMapOnTrack", center);
        activity.startActivity(intent);
    }

    /**
     * Looks up each column by name, so the cursor must come from POINT_COLUMNS or a superset.
     */
    public static TrackPoint readPoint(Cursor c) {
        double lat = c.getDouble(c.getColumnIndexOrThrow("lat"));
        double lon = c.getDouble(c.getColumnIndexOrThrow("lon"));
        float speed = c.getFloat(c.getColumnIndexOrThrow("speed"));
        double alt = c.getDouble(c.getColumnIndexOrThrow("alt"));
        float course = c.getFloat(c.getColumnIndexOrThrow("course"));
        float acc = c.getFloat(c.getColumnIndexOrThrow("acc"));
        long time = c.getLong(c.getColumnIndexOrThrow("time"));

        // Altitude is read as a double and narrowed to float for TrackPoint.
        TrackPoint tp = new TrackPoint(lat, lon, (float) alt, speed, course, acc, time);
        c.getLong(c.getColumnIndexOrThrow("_id"));
        return tp;
    }

    /**
     * Reads coordinates for one segment, chosen by its position in the queryRanges list. A
     * negative index, a track without ranges, or an index past the last range falls back to the
     * whole track. For example, index 1 with ranges 1 to 40 and 41 to 90 reads ids 41 to 90.
     */
    public static ArrayList latLonsOfSegment(TrackDatabase database, long trackId, int segmentIndex) {
        if (segmentIndex >= 0) {
            ArrayList ranges = database.queryRanges(trackId);

            if (!ranges.isEmpty() && segmentIndex < ranges.size()) {
                Object rObj = ranges.get(segmentIndex);
                SegmentRange range = (SegmentRange) rObj;

                String[] args = new String[]{
                        String.valueOf(trackId),
                        String.valueOf(range.startId),
                        String.valueOf(range.stopId)
                };

                return database.queryLatLons("track_id =? AND _id>=? AND _id<=?", args);
            }
        }

        // Reached for every case the range lookup above does not handle. It returns null when the
        // track has no points.
        return database.queryLatLons("track_id =?", new String[]{String.valueOf(trackId)});
    }
}
