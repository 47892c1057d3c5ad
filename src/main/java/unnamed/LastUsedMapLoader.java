package unnamed;

import android.content.SharedPreferences;

import com.miberen.mapapp.ScreenTileMapView2;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Started by the map screen's onCreate: puts the last used layer (or, when it is gone, the first
 * shown base layer of the layer database) on the map and moves the map to the stored position
 * (latitude and longitude in millionths of a degree) and zoom.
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
            activity.switchMapLayer(layer, false);
        }
        ScreenTileMapView2 mapView = activity.getMapView();
        // 0/0 means no position was stored yet; the map then stays where it starts.
        if (latE6 != 0 || lonE6 != 0) {
            mapView.setCenter(latE6 / 1E6, lonE6 / 1E6);
        }
        mapView.setZoomLevel(zoom);
        mapView.postInvalidate();
        return Unit.INSTANCE;
    }
}
