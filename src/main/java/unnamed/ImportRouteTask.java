package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * Import task for a single track imported as a route (import type 4); generalize asks for routes
 * of more than 100 points to be thinned. The route store is not in the build yet, so nothing is
 * stored and the screen gets the generic error.
 */
public final class ImportRouteTask extends ImportAndSaveTask {
    public final boolean generalize;

    public ImportRouteTask(ImportGeoDataFragment fragment, String name, boolean generalize) {
        super(fragment, name, 4);
        this.generalize = generalize;
    }

    @Override
    public long[] store(Context ctx, Uri uri) {
        return null;
    }
}
