/*
 * Keeps the arguments of one showMapView call so Compose can run it again. Each invoke passes the
 * composer it is given, with change flags derived from the stored value.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.miberen.mapapp.TileMapViewCallback;
import com.miberen.mapapp.jpc.TrimTrackActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposes the trim screen's map view with the arguments it was first given. */
public final class ShowMapViewLambda implements Function2 {
    public final TrimTrackActivity activity;
    public final TiledMapLayer layer;
    public final TileMapViewCallback callback;
    public final double lat;
    public final double lon;
    public final int zoom;
    /**
     * The change flags of the first call. Each rerun ORs in 1 and passes the result through
     * updateChangedFlags, so a rerun differs from the first call only in those flags.
     */
    public final int changed;

    public ShowMapViewLambda(TrimTrackActivity activity, TiledMapLayer layer, TileMapViewCallback callback, double lat, double lon, int zoom, int changed, byte kind) {
        this.activity = activity;
        this.layer = layer;
        this.callback = callback;
        this.lat = lat;
        this.lon = lon;
        this.zoom = zoom;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        activity.showMapView(layer, callback, lat, lon, zoom, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        // Function2 must return an object, so Unit stands for "no result".
        return Unit.INSTANCE;
    }
}
