package unnamed;

import android.content.Context;

/** Where a map view gets its tiles: the decoded tile if it is at hand, else null while it is loaded. */
public interface TileProviderSource {
    ResponseCallback findOrLoad(Context appContext, CacheKey4 key);
}
