/*
 * Restart lambda for the Compose map layer: when invoked with a composer, it calls
 * GeneralizeTrackActivity.MapLayer again with the layer, callback, center and zoom it captured, so
 * the layer redraws without the caller rebuilding those arguments.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.miberen.mapapp.TileMapViewCallback;
import com.miberen.mapapp.jpc.GeneralizeTrackActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposes the generalize screen's map with the same arguments. */
public final class MapLayerLambda implements Function2 {
    public final GeneralizeTrackActivity activity;
    public final TiledMapLayer layer;
    public final TileMapViewCallback callback;
    public final double lat;
    public final double lon;
    public final int zoom;
    /**
     * Changed bitmask of the call being restarted; invoke reuses it so the new call gets the same
     * flags.
     */
    public final int changed;

    public MapLayerLambda(GeneralizeTrackActivity activity, TiledMapLayer layer, TileMapViewCallback callback, double lat, double lon, int zoom, int changed, byte kind) {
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
        // The low bit is set before updateChangedFlags adjusts the mask for the restarted call.
        activity.MapLayer(layer, callback, lat, lon, zoom, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
