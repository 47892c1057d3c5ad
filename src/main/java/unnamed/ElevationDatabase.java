package unnamed;

import android.content.Context;

import java.util.HashMap;

/**
 * Elevation profiles of stored tracks: the profile of a track's points, fetched from the app's
 * height service and stored with the track in DbHelper's elevations.db.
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
     * A stored profile of the track's segment (-1 the whole track) is reported at once. Otherwise
     * the track's points go to the height service in one request, and the profile it answers is
     * stored and reported on the main thread (DbHelper.requestProfile).
     */
    public final void loadElevation(long trackId, int segment, StatefulHolder callback) {
        db.requestProfile(trackId, segment, callback);
    }
}
