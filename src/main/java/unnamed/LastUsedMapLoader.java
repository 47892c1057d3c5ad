package unnamed;

import android.content.SharedPreferences;

import com.miberen.northamerica.free.R;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Started by the map screen's onCreate: opens the map view with the last used layer at the stored
 * position (latitude and longitude in millionths of a degree) and zoom; on a fresh install, with
 * the first built-in base layer. When the last used layer is gone, the map stays empty and a note
 * says so.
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
        LayerDao store = (LayerDao) LayerDao.HOLDER.get(activity);
        MapCallback cb = new MapCallback();
        // Id 0 is what the map screen passes when no map was used yet (a fresh install): the
        // first built-in base layer is shown then.
        TiledMapLayer layer = layerId == 0L ? store.getLayerOrFallback(activity, new LayerId(layerId, null), cb)
                : store.getLayer(activity, new LayerId(layerId, null), cb);
        if (layer != null) {
            // The layer id is stored for the next start only when the layer was found.
            prefs.edit().putLong("map.layer.id", layer.id).apply();
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return Unit.INSTANCE;
        }
        if (layer != null) {
            // The shown layer becomes the map's current layer, which onPause stores.
            activity.currentLayerId = layer.id;
            // the stored zoom, clamped to the layer's zoom range
            int z = Math.max(layer.getMinZoom(), Math.min(layer.getMaxZoom(), zoom));
            activity.getMapView().initialize(activity, dataDir, layer, activity, latE6 / 1E6, lonE6 / 1E6, z);
        }
        // The general note is shown only when the layer set-up reported nothing of its own.
        if (layer == null && cb.items.isEmpty() && cb.extras.isEmpty()) {
            ViewAnimations.showDialog(activity, ViewAnimations.newTitledDialog(activity.getString(R.string.note),
                    activity.getString(R.string.last_used_map_not_available)), "dialog");
        } else {
            activity.showMessageDialog(cb);
        }
        return Unit.INSTANCE;
    }
}
