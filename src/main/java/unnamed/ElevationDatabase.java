package unnamed;

import android.content.Context;

import java.util.HashMap;

/** Elevation profiles of stored tracks, kept per track id until the track changes. */
public final class ElevationDatabase {
    public static final InstanceHolder INSTANCES = new InstanceHolder(context -> new ElevationDatabase());

    public final HashMap profiles = new HashMap();

    /** Drops what is kept for the track, so it is worked out again from its points. */
    public final synchronized void invalidate(long trackId) {
        profiles.remove(trackId);
    }
}
