/*
 * Called with a Context, this builds a new map view and stores it on the activity before anything
 * else. It then initializes the view with the captured layer, callback and position, but only when
 * a layer is present.
 */
package unnamed;

import android.content.Context;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.TileMapViewCallback;
import com.miberen.mapapp.jpc.GeneralizeTrackActivity;

import kotlin.jvm.functions.Function1;

/** Makes the generalize screen's map view (kept as the activity's mapView): the layer around the given center and zoom. */
public final class TileCallbackLambda implements Function1 {
    public final TiledMapLayer layer;
    public final TileMapViewCallback callback;
    public final double lat;
    public final double lon;
    public final int zoom;
    public final GeneralizeTrackActivity activity;

    public TileCallbackLambda(TiledMapLayer layer, TileMapViewCallback callback, double lat, double lon, int zoom, GeneralizeTrackActivity activity) {
        this.layer = layer;
        this.callback = callback;
        this.lat = lat;
        this.lon = lon;
        this.zoom = zoom;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object context) {
        Context ctx = (Context) context;
        ScreenTileMapView2 mapView = new ScreenTileMapView2(ctx);
        // The view is stored before initialization, so the activity can reach it even when there
        // is no layer to show.
        activity.mapView = mapView;
        // A null layer leaves the view uninitialized, and it is still returned.
        if (layer != null) {
            mapView.initialize(ctx, ModifierUtils.getCacheRoot(ctx), layer, callback, lat, lon, zoom);
        }
        return mapView;
    }
}
