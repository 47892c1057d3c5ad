package unnamed;

import android.content.Context;

// PARTIAL copy of src/pending/java/unnamed/StatefulHolder.java: kind 12, the tile provider of
// a map view ("MapTileProvider2"), and kind 19, the answer of the track details' height fetch
// (ElevationDatabase.loadElevation), until the whole file can come in; the whole file replaces it.

/**
 * Kind 12: primary holds the TileProviderConfig, secondary the memory cache (ResponseSink) and
 * tertiary the TileProvider that loads missing tiles.
 */
public final class StatefulHolder implements TileProviderSource {
    public final byte kind;

    public Object primary;
    public Object secondary;
    public Object tertiary;

    public StatefulHolder(TileProviderConfig config) {
        this.kind = 12;

        primary = config;
        secondary = new ResponseSink(config.index);

        // The provider's capacity is twice the configured capacity used for the response sink.
        tertiary = new TileProvider((Context) config.first, config, (ResponseSink) secondary, ((TileProviderConfig) primary).index << 1);
    }

    public StatefulHolder(Object primary, Object secondary,
                          Context tertiary, byte kind) {
        this.kind = kind;
        this.secondary = primary;
        this.tertiary = secondary;
        this.primary = tertiary;
    }

    /**
     * Kind 19: primary the context, secondary the ElevationDatabase, tertiary the TrackDetailsFragment.
     * A stored profile is shown in the details (flipper child 1); a failure shows child 1 again and
     * the error's text in a long toast.
     */
    public final void onResult(ProfileResult result) {
        TrackDetailsFragment screen = (TrackDetailsFragment) tertiary;
        if (result.message == null) {
            ElevationProfile profile = ((ElevationDatabase) secondary).getProfile(1, screen.getSegmentIndex(), screen.getTrackId());
            if (profile != null) {
                screen.setElevStats(profile);
                screen.getViewflipperElevProfile().setDisplayedChild(1);
                screen.getAxisViewElevation().setDataSet(profile, null);
                screen.showElevationStats(profile);
            }
            return;
        }
        screen.getViewflipperElevProfile().setDisplayedChild(1);
        android.widget.Toast.makeText((Context) primary, result.message, android.widget.Toast.LENGTH_LONG).show();
    }

    public final void clearCache() {
        ((ResponseSink) secondary).clear();
    }

    /**
     * Unlike pausing, this cancels every task on any executor and empties the map. The listener is
     * told while the provider lock is still held.
     */
    public final void cancelAll() {
        TileProvider provider = (TileProvider) tertiary;
        synchronized (provider) {
            for (Object value : provider.tasks.values()) {
                PrioritizedTask task = (PrioritizedTask) value;
                task.cancel(false);
                task.executor.remove(task);
            }
            provider.tasks.clear();
        }
    }

    /** Offline, tiles missing from the tile cache are not fetched from the tile server. */
    public final void setOffline(boolean offline) {
        ((TileProvider) tertiary).offline = offline;
    }

    @Override
    public final ResponseCallback findOrLoad(Context appContext, CacheKey4 source) {
        appContext.getClass();
        source.getClass();
        ResponseCallback response = ((ResponseSink) secondary).get(source.memoryKey());
        if (response != null) {
            return response;
        }
        try {
            ((TileProvider) tertiary).enqueue(source, false);
        } catch (Exception e) {
            // Load failures are ignored here.
        }
        return null;
    }

    @Override
    public final String toString() {
        return "MapTileProvider2";
    }
}
