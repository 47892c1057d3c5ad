package unnamed;

import android.content.SharedPreferences;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Started by the map screen's onCreate: opens the map view with the last used layer (or, when it is
 * gone, the first shown base layer of the layer database) at the stored position (latitude and
 * longitude in millionths of a degree) and zoom.
 */
public final class LastUsedMapLoader implements Function2 {
    public final BaseMapActivity activity;
    public final int zoom;
    public final File dataDir;
    public final int latE6;
    public final int lonE6;
    public final SharedPreferences prefs;
    public final long layerId;

    public LastUsedMapLoader(BaseMapActivity activity, int zoom, File dataDir, int latE6, int lonE6,
                             SharedPreferences prefs, long layerId, Continuation continuation) {
        this.activity = activity;
        this.zoom = zoom;
        this.dataDir = dataDir;
        this.latE6 = latE6;
        this.lonE6 = lonE6;
        this.prefs = prefs;
        this.layerId = layerId;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        LayerStore store = (LayerStore) LayerStore.holder.get(activity);
        TiledMapLayer layer = store.getLayerOrFallback(activity, new LayerId(layerId, null), null);
        if (activity.isFinishing() || activity.isDestroyed()) {
            return Unit.INSTANCE;
        }
        if (layer != null) {
            // the stored zoom, clamped to the layer's zoom range
            int z = Math.max(layer.getMinZoom(), Math.min(layer.getMaxZoom(), zoom));
            activity.getMapView().initialize(activity, dataDir, layer, activity, latE6 / 1E6, lonE6 / 1E6, z);
        }
        return Unit.INSTANCE;
    }
}
