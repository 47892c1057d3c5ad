package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Elevation profiles of stored tracks: the heights of a track's points, fetched from the app's
 * height service (ElevationService) and stored with the track in DbHelper's elevations.db.
 */
public final class ElevationDatabase {
    public static final InstanceHolder INSTANCES = new InstanceHolder(context -> new ElevationDatabase());

    public final HashMap profiles = new HashMap();
    /** The store, opened on first use by getInstance for the application that asks. */
    public DbHelper db;

    public static ElevationDatabase getInstance(Context context) {
        ElevationDatabase elevationDb = (ElevationDatabase) INSTANCES.get(context);
        synchronized (elevationDb) {
            if (elevationDb.db == null || elevationDb.db.context != context.getApplicationContext()) {
                elevationDb.db = new DbHelper(context);
            }
        }
        return elevationDb;
    }

    /** Drops what is kept for the track, so it is worked out again from its points. */
    public final synchronized void invalidate(long trackId) {
        profiles.remove(trackId);
    }

    /** The stored profile of the item (type 1 a track, 2 a route) and segment (-1 the whole item), or null. */
    public final ElevationProfile getProfile(int itemType, int segment, long itemId) {
        return db.getProfileForItem(itemType, segment, itemId);
    }

    /**
     * A stored profile of the track's segment (-1 the whole track) is reported at once. Otherwise the
     * height of each of its points is fetched, the profile stored and the outcome reported on the
     * main thread.
     */
    public final void loadElevation(long trackId, int segment, StatefulHolder callback) {
        long stored = db.findProfileId(1, segment, trackId);
        if (stored != -1L) {
            callback.onResult(new ProfileResult(stored, 0L));
            return;
        }
        TrackDatabase tracks = (TrackDatabase) TrackDatabase.holder.getInstance(db.context);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ProfileResult result = fetchAndStore(tracks.loadBundle(trackId, segment), trackId, segment);
            main.post(() -> callback.onResult(result));
        }, "elevation-fetch").start();
    }

    private ProfileResult fetchAndStore(TileSource2 bundle, long trackId, int segment) {
        ArrayList points = new ArrayList();
        if (bundle != null) {
            for (Object seg : bundle.segments) {
                for (Object p : ((CachedSegmentList) seg).items) {
                    TrackPoint tp = (TrackPoint) p;
                    float height = ElevationService.heightAt(db.context, tp.lat, tp.lon);
                    if (Float.isNaN(height)) {
                        return new ProfileResult("No elevation result");
                    }
                    TrackPoint withHeight = new TrackPoint(tp.lat, tp.lon);
                    withHeight.altitude = height;
                    withHeight.hasAltitude = true;
                    points.add(withHeight);
                }
            }
        }
        if (points.isEmpty()) {
            return new ProfileResult("No elevation result");
        }
        // stored in the form that DbHelper keeps a fetched profile in
        ElevationProfile profile = new ElevationProfile();
        JSONArray alts = new JSONArray();
        JSONArray dists = new JSONArray();
        try {
            for (Object o : profile.buildProfile(points, null)) {
                CoordinatePair pair = (CoordinatePair) o;
                alts.put(pair.coordinateX);
                dists.put(pair.coordinateY);
            }
            JSONObject jo = new JSONObject().put("alts", alts).put("dists", dists)
                    .put("length", profile.totalDistance).put("minAlt", profile.minElevation)
                    .put("maxAlt", profile.maxElevation).put("gain", profile.totalAscent).put("loss", profile.totalDescent);
            return db.saveProfileFromJson(1, segment, trackId, new JSONObject().put("result", jo).toString());
        } catch (org.json.JSONException e) {
            return new ProfileResult(StreamUtils.errorMessage("", e));
        }
    }
}
