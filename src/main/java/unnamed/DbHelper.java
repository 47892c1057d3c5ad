/*
 * Stores and serves elevation profiles for tracks in a local SQLite database. Each profile has one
 * summary row in elevation_profiles, and its sample points sit in elevation_alts_and_dists, linked
 * by ep_id. requestProfile answers from stored rows when every needed profile exists, and
 * otherwise launches a background job. fetchWebElevation posts track points to a web service and
 * passes the JSON reply to saveProfileFromJson, which writes both tables in one transaction.
 * getProfileForItem and loadProfile read rows back into ElevationProfile objects, and a
 * multi-segment track is stitched into one profile.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

// PARTIAL copy of src/pending/java/unnamed/DbHelper.java: the store of elevation profiles
// (elevations.db) and the track details' height fetch (requestProfile, fetchWebElevation);
// DEFAULT_HOLDER (ElevationDefaults) waits for the whole file, which replaces this one.

/**
 * Wraps some db stuff for elevation profiles.
 */
public final class DbHelper {

    /**
     * Columns read by loadProfile. mintAlt and maxtAlt are the exact column names written by
     * saveProfileFromJson, so the two must stay in step.
     */
    public static final String[] PROFILE_COLUMNS;

    /**
     * Holds the application context rather than whatever component was passed in;
     * fetchWebElevation reads resources through it.
     */
    public final Context context;

    /**
     * Opened once in the constructor and shared by every query, insert and transaction below.
     */
    public final SQLiteDatabase database;

    static {
        PROFILE_COLUMNS = new String[]{"_id", "itemID", "itemType", "segment", "length", "mintAlt", "maxtAlt", "gain", "loss",
                "source"};
    }

    public DbHelper(Context context) {
        super();

        this.context = context.getApplicationContext();

        DatabaseHelper dbHelper = new DatabaseHelper(this.context, "elevations.db", null, 10, (byte) 4);
        // The database is opened synchronously here, so constructing a DbHelper does disk work on
        // the calling thread.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        this.database = db;
    }

    /**
     * Delivers a profile result for one segment of a track, or for the whole track when segment is
     * -1; a track that cannot be loaded counts as one segment. When the needed profiles are all
     * stored, the callback runs at once on the caller's thread with the stored ids and 0 as the
     * second value. Otherwise a LayerLoadSuspendLambda holding the callback is launched on a scope
     * over the background dispatcher.
     */
    public final void requestProfile(long trackId, int segment, StatefulHolder callback) {
        TrackDatabase trackDatabase = (TrackDatabase) TrackDatabase.holder.getInstance(context);
        TrackInfo t = trackDatabase.loadTrack(trackId);
        int segNum = t != null ? t.segmentCount : 1;
        // Single-profile path: a specific segment was asked for, or the track has at most one
        // segment, in which case the lookup uses segment -1 itself.
        if (segment != -1 || segNum < 2) {
            long profileId = findProfileId(1, segment, trackId);
            if (profileId != -1L) {
                callback.onResult(new ProfileResult(profileId, 0L));
            } else {
                SchedulerDispatcher scope = DispatcherDefaults.defaultDispatcher;
                CoroutineLauncher.launch(CoroutineScopes.createScope(DispatcherDefaults.background), null, null, new LayerLoadSuspendLambda(callback, this, trackId, segment, null), 3);
            }
        } else {
            // Whole-track path for two or more segments: segments 0 to segNum-1 are each looked
            // up, and the found ids are appended to one combined result that starts with id -1.
            ProfileResult superResult = new ProfileResult(-1L, 0L);
            ArrayList<Long> profileIds = new ArrayList<>();
            boolean allFound = true;
            for (int i = 0; i < segNum; i++) {
                long segmentProfileId = findProfileId(1, i, trackId);
                if (segmentProfileId == -1L) {
                    allFound = false;
                } else {
                    profileIds.add(segmentProfileId);
                }
            }
            // Only a complete set is answered from storage. Example: with three segments and no
            // row for segment 1, allFound is false and the background job runs with segment -1
            // even though segments 0 and 2 are stored.
            if (allFound) {
                for (Long id : profileIds) {
                    superResult.append(new ProfileResult(id.longValue(), 0L));
                }
                callback.onResult(superResult);
                return;
            }
            SchedulerDispatcher scope2 = DispatcherDefaults.defaultDispatcher;
            CoroutineLauncher.launch(CoroutineScopes.createScope(DispatcherDefaults.background), null, null, new LayerLoadSuspendLambda(callback, this, trackId, segment, null), 3);
        }
    }

    /**
     * Returns the _id of the first row matching item type, item id and segment, or -1 when none
     * matches. No order is given, so if duplicates exist the query decides which one comes first.
     */
    public final long findProfileId(int itemType, int segment, long itemId) {
        Cursor cursor = this.database.query("elevation_profiles", new String[]{"_id", "itemType", "itemID", "segment"}, "itemType=? AND itemID=? AND segment=?", new String[]{String.valueOf(itemType), String.valueOf(itemId), String.valueOf(segment)}, null, null, null);
        long id = -1L;
        try {
            if (cursor.moveToFirst()) {
                id = cursor.getLong(cursor.getColumnIndex("_id"));
            }
        } catch (Throwable e) {
            // On any error the cursor goes to closeQuietly with the error before the rethrow, so
            // the close() below runs only on the normal path.
            MapUiUtils.closeQuietly(cursor, e);
            throw e;
        }
        cursor.close();
        return id;
    }

    /**
     * Fetches heights for the given points and stores them as an item type 1 profile for trackId
     * and segment. When the resource web_elevation_data_source is GLO30, a fixed endpoint replaces
     * the server's URL and a JSON body is forced. Otherwise a JSON body with content type
     * application/json is sent only when the resource tcVersion is at least 3, and below that the
     * p2ja form is posted with no content type.
     */
    public static final ProfileResult fetchWebElevation(DbHelper db, long trackId, ArrayList ptsWgs84, int segment) {
        RouteService2 rs = RouteService2.instance;
        Context ctx = db.context;
        String res = null;
        boolean useToolserver = false;
        try {
            String elevationDataSource = ctx.getString(R.string.web_elevation_data_source);
            boolean willUse30m = elevationDataSource.equals("GLO30");
            String phpUrl = rs.getServer(ctx).getUrl(1);
            if (willUse30m) {
                phpUrl = "https://maps.elevation.example/srtm/getElevationDataForPointsGLO30";
            }
            if (willUse30m || ctx.getResources().getInteger(R.integer.tcVersion) >= 3) {
                useToolserver = true;
            }
            res = RouteService2.postText(ctx, phpUrl, useToolserver ? RouteService2.buildCoordsJson(ptsWgs84, 0.0d, 6) : RouteService2.p2ja(ptsWgs84), useToolserver ? "application/json" : null);
        } catch (Exception e) {
            // a failed request leaves no result
        }
        // Any exception while building or posting the request leaves res null and gives the error
        // result instead of throwing. A non-null reply is always handed on, even one that will not
        // parse.
        return res != null ? db.saveProfileFromJson(1, segment, trackId, res) : new ProfileResult("No elevation result");
    }

    /**
     * Stores a reply shaped {"result": {...}}. It writes one summary row from length, minAlt,
     * maxAlt, gain, loss and the optional source, then one point row per index of alts, paired
     * with the same index of dists. Returns the new row id with the took value, or with -1 when
     * took is absent.
     */
    public final ProfileResult saveProfileFromJson(int itemType, int segment, long itemId, String body) {
        try {
            // These three reads happen before the transaction starts. A malformed body therefore
            // writes nothing and escapes as a thrown exception through rethrowUnchecked, even
            // though JSONException is checked, rather than as an error result.
            JSONObject jo = new JSONObject(body).getJSONObject("result");
            JSONArray altsArray = jo.getJSONArray("alts");
            JSONArray distsArray = jo.getJSONArray("dists");
            try {
                try {
                    // From here any exception, such as a missing summary field or dists shorter
                    // than alts, returns an error result. The transaction is then never marked
                    // successful, so endTransaction rolls back the summary and any points already
                    // inserted.
                    this.database.beginTransaction();
                    long took = jo.has("took") ? jo.getLong("took") : -1L;
                    ContentValues cv = new ContentValues();
                    cv.put("length", Double.valueOf(jo.getDouble("length")));
                    cv.put("mintAlt", Double.valueOf(jo.getDouble("minAlt")));
                    cv.put("maxtAlt", Double.valueOf(jo.getDouble("maxAlt")));
                    cv.put("gain", Double.valueOf(jo.getDouble("gain")));
                    cv.put("loss", Double.valueOf(jo.getDouble("loss")));
                    String source = ArgUtils.optString("source", jo);
                    if (source != null) {
                        cv.put("source", source);
                    }
                    cv.put("itemType", Integer.valueOf(itemType));
                    cv.put("itemID", Long.valueOf(itemId));
                    cv.put("segment", Integer.valueOf(segment));
                    long profileId = this.database.insert("elevation_profiles", "_id", cv);
                    // One ContentValues is reused for all points: ep_id is set once, and alts and
                    // dists are overwritten before each insert. Example: alts [100, 110] and dists
                    // [0, 50] give the rows (100, 0) and (110, 50) under the same ep_id.
                    ContentValues pointValues = new ContentValues();
                    pointValues.put("ep_id", Long.valueOf(profileId));
                    // The count comes from alts alone, so extra dists entries are ignored.
                    int len = altsArray.length();
                    for (int j = 0; j < len; j++) {
                        pointValues.put("alts", Double.valueOf(altsArray.getDouble(j)));
                        pointValues.put("dists", Double.valueOf(distsArray.getDouble(j)));
                        this.database.insert("elevation_alts_and_dists", "ep_id", pointValues);
                    }
                    this.database.setTransactionSuccessful();
                    return new ProfileResult(profileId, took);
                } catch (Exception e) {
                    return new ProfileResult(StreamUtils.errorMessage("", e));
                }
            } finally {
                this.database.endTransaction();
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Lists the ids of all item type 1 profiles for the item by ascending segment, so a profile
     * stored under segment -1 sorts before segment 0. Returns an empty list when there are none.
     */
    public final ArrayList<Long> queryProfileIdsForItem(long itemId) {
        Cursor cursor = this.database.query("elevation_profiles", new String[]{"_id", "itemType", "itemID", "segment"}, "itemType=? AND itemID=?", new String[]{"1", String.valueOf(itemId)}, null, null, "segment ASC");
        ArrayList<Long> result;
        try {
            result = new ArrayList<>();
            while (cursor.moveToNext()) {
                result.add(Long.valueOf(cursor.getLong(cursor.getColumnIndex("_id"))));
            }
        } catch (Throwable e) {
            MapUiUtils.closeQuietly(cursor, e);
            throw e;
        }
        cursor.close();
        return result;
    }

    /**
     * Returns the stored profile for an item and segment, or null. For item type 1 with segment -1
     * and more than one stored profile, it merges them all into the first in segment order. With
     * zero or one profile it falls through to a plain lookup of segment -1.
     */
    public final ElevationProfile getProfileForItem(int itemType, int segment, long itemId) {
        ElevationProfile elevationProfile;
        if (itemType == 1 && segment == -1) {
            ArrayList<Long> profileIds = queryProfileIdsForItem(itemId);
            int size = profileIds.size();
            if (size > 1) {
                // If this lowest-segment profile fails to load, nothing is merged and null is
                // returned.
                ElevationProfile baseProfile = loadProfile(((Number) CollectionUtils.first(profileIds)).longValue());
                for (int i = 1; i < size; i++) {
                    ElevationProfile segProfile = loadProfile(profileIds.get(i).longValue());
                    // Segments that fail to load or have no points are skipped, adding neither a
                    // boundary nor their totals.
                    if (segProfile != null && baseProfile != null && segProfile.hasElevationData) {
                        // Records where the segment starts and shifts its points by the length
                        // merged so far. Example: with a base length of 1000 and a next segment of
                        // length 500 holding a point at coordinateY 200, a boundary is recorded at
                        // 1000, the point moves to 1200 and the total becomes 1500.
                        baseProfile.segments.add(Double.valueOf(baseProfile.totalDistance));
                        ArrayList<CoordinatePair> pts = segProfile.points;
                        int segPtsCount = pts != null ? pts.size() : 0;
                        for (int j = 0; j < segPtsCount; j++) {
                            ArrayList<CoordinatePair> segmentPoints = segProfile.points;
                            CoordinatePair pair = segmentPoints.get(j);
                            // Points of the freshly loaded segment are changed in place and then
                            // moved into the base list.
                            pair.coordinateY += baseProfile.totalDistance;
                            ArrayList<CoordinatePair> basePoints = baseProfile.points;
                            if (basePoints != null) {
                                basePoints.add(pair);
                            }
                        }
                        baseProfile.hasElevationData = true;
                        baseProfile.totalDistance += segProfile.totalDistance;
                        baseProfile.minElevation = Math.min(baseProfile.minElevation, segProfile.minElevation);
                        baseProfile.maxElevation = Math.max(baseProfile.maxElevation, segProfile.maxElevation);
                        baseProfile.totalAscent += segProfile.totalAscent;
                        baseProfile.totalDescent += segProfile.totalDescent;
                    }
                }
                return baseProfile;
            }
        }
        long profileId = findProfileId(itemType, segment, itemId);
        if (profileId != -1) {
            elevationProfile = loadProfile(profileId);
        } else {
            elevationProfile = null;
        }
        return elevationProfile;
    }

    /**
     * Loads the summary row by id, then its points, pairing the alts and dists values read at the
     * same position into a CoordinatePair. Returns null when no summary row has that id. A summary
     * with no point rows gives a profile whose hasElevationData is false.
     */
    public final ElevationProfile loadProfile(long profileId) {
        long id;
        double totalDistance;
        double minElevation;
        double maxElevation;
        double gain;
        double loss;
        String source;
        Cursor cursor = this.database.query("elevation_profiles", PROFILE_COLUMNS, "_id=?", new String[]{String.valueOf(profileId)}, null, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                id = cursor.getLong(cursor.getColumnIndex("_id"));
                totalDistance = cursor.getDouble(cursor.getColumnIndex("length"));
                minElevation = cursor.getDouble(cursor.getColumnIndex("mintAlt"));
                maxElevation = cursor.getDouble(cursor.getColumnIndex("maxtAlt"));
                gain = cursor.getDouble(cursor.getColumnIndex("gain"));
                loss = cursor.getDouble(cursor.getColumnIndex("loss"));
                source = cursor.getString(cursor.getColumnIndex("source"));
            } else {
                id = -1L;
                totalDistance = 0.0d;
                minElevation = 0.0d;
                maxElevation = 0.0d;
                gain = 0.0d;
                loss = 0.0d;
                source = null;
            }
        } catch (Throwable e) {
            MapUiUtils.closeQuietly(cursor, e);
            throw e;
        }
        cursor.close();
        if (id == -1L) {
            return null;
        }
        ArrayList alts = new ArrayList();
        ArrayList dists = new ArrayList();
        // Points come back in whatever order the query returns them, since no ORDER BY is given.
        Cursor pointCursor = this.database.query("elevation_alts_and_dists", new String[]{"ep_id", "alts", "dists"}, "ep_id=?", new String[]{String.valueOf(id)}, null, null, null);
        try {
            while (pointCursor.moveToNext()) {
                alts.add(Double.valueOf(pointCursor.getDouble(pointCursor.getColumnIndex("alts"))));
                dists.add(Double.valueOf(pointCursor.getDouble(pointCursor.getColumnIndex("dists"))));
            }
        } catch (Throwable e) {
            MapUiUtils.closeQuietly(pointCursor, e);
            throw e;
        }
        pointCursor.close();
        ElevationProfile profile = new ElevationProfile();
        ArrayList pts = new ArrayList();
        alts.size();
        dists.size();
        int size = alts.size();
        for (int i = 0; i < size; i++) {
            pts.add(new CoordinatePair(((Number) alts.get(i)).doubleValue(), ((Number) dists.get(i)).doubleValue()));
        }
        profile.hasElevationData = size > 0;
        profile.totalDistance = totalDistance;
        profile.points = pts;
        profile.minElevation = minElevation;
        profile.maxElevation = maxElevation;
        profile.totalAscent = gain;
        profile.totalDescent = loss;
        // Only the source GLO30 gives 8; any other source, or none at all, gives 2.
        profile.providerType = source != null && source.equals("GLO30") ? 8 : 2;
        return profile;
    }

    /**
     * Deletes every type 1 profile of the item, returning false when it has none. Each
     * deleteProfile call opens a nested transaction. On Android's SQLiteDatabase, an inner
     * transaction that ends unsuccessfully makes the outer one roll back, so the item's profiles
     * go all together or not at all.
     */
    public final boolean deleteProfilesForItem(long itemId) {
        SQLiteDatabase db = this.database;
        ArrayList<Long> profileIdsForItem = queryProfileIdsForItem(itemId);
        if (!(!profileIdsForItem.isEmpty())) {
            return false;
        }
        try {
            db.beginTransaction();
            Iterator<Long> it = profileIdsForItem.iterator();
            while (it.hasNext()) {
                deleteProfile(((Number) it.next()).longValue());
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Removes the points first and then the summary in one transaction. An exception returns
     * false, and the finally still ends the transaction, undoing the points delete.
     */
    public final boolean deleteProfile(long id) {
        SQLiteDatabase db = this.database;
        boolean deleted = false;
        try {
            db.beginTransaction();
            String[] idArgs = {String.valueOf(id)};
            db.delete("elevation_alts_and_dists", "ep_id=?", idArgs);
            deleted = db.delete("elevation_profiles", "_id=?", idArgs) != -1;
            db.setTransactionSuccessful();
        } catch (Exception e) {
            return false;
        } finally {
            db.endTransaction();
        }
        return deleted;
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw rethrowUnchecked(t); the
        // method never returns.
        throw (T) thrown;
    }
}
