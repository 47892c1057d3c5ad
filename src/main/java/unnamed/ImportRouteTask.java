package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * Import task for a single track imported as a route (import type 4): the route store keeps the
 * first segment of the file's first track; generalize stores the thinned points as the route and
 * the full track as its contour.
 */
public final class ImportRouteTask extends ImportAndSaveTask {
    public final boolean generalize;

    public ImportRouteTask(ImportGeoDataFragment fragment, String name, boolean generalize) {
        super(fragment, name, 4);
        this.generalize = generalize;
    }

    @Override
    public long[] store(Context ctx, Uri uri) throws Exception {
        ExportFormat format = formatOf(uri, type);
        if (format == ExportFormat.KMZ) {
            uri = kmlOfKmz(ctx, uri);
            format = ExportFormat.KML;
        }
        String routeName = name == null || StringUtils.isBlank(name) ? null : name;
        return ((RouteDatabase) RouteDatabase.holder.getInstance(ctx)).importRoute(ctx, format, uri, routeName, null, generalize);
    }
}
