/*
 * Builds the map view for an Android context that arrives as an untyped argument. It creates a
 * ScreenTileMapView2 and passes it the stored layer, callback, centre and zoom only when a layer
 * is set. With no layer, the view comes back without being initialized.
 */
package unnamed;

import android.content.Context;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.TileMapViewCallback;

import kotlin.jvm.functions.Function1;

/** Makes the map view of a Compose map screen: the layer shown around the given center and zoom. */
public final class MapViewContentLambda implements Function1 {
    public final TiledMapLayer layer;
    public final TileMapViewCallback callback;
    public final double lat;
    public final double lon;
    public final int zoom;

    public MapViewContentLambda(TiledMapLayer layer, TileMapViewCallback callback, double lat, double lon, int zoom, byte kind) {
        this.layer = layer;
        this.callback = callback;
        this.lat = lat;
        this.lon = lon;
        this.zoom = zoom;
    }

    @Override
    public final Object invoke(Object context) {
        // The argument is cast, so anything other than a Context fails here with a
        // ClassCastException.
        Context ctx = (Context) context;
        ScreenTileMapView2 mapView = new ScreenTileMapView2(ctx);
        // A null layer skips initialize, so the caller receives an empty view rather than an
        // exception.
        if (layer != null) {
            mapView.initialize(ctx, ModifierUtils.getCacheRoot(ctx), layer, callback, lat, lon, zoom);
        }
        return mapView;
    }
}
