/*
 * Forwards map-view initialization to an optional callback and records zoom changes in the holder
 * kept by zoomState.
 */
package unnamed;

import com.miberen.mapapp.TileMapViewCallback;

public final class MapViewCallbackWrapper extends TileMapViewCallbackAdapter {
    public final TileMapViewCallback callback;
    public final Brush2 zoomState;

    public MapViewCallbackWrapper(TileMapViewCallback callback, Brush2 zoomState) {
        this.callback = callback;
        this.zoomState = zoomState;
    }

    @Override
    public void mapViewInited(MapView2 mapView) {
        // A null map view fails before the callback is reached; a null callback simply skips the
        // event.
        if (mapView == null)
            throw new NullPointerException();

        TileMapViewCallback cb = callback;
        if (cb != null) {
            cb.mapViewInited(mapView);
        }
    }

    @Override
    public void zoomLevelChanged(int newZoom) {
        // The holder is mutated in place, so zoomState keeps the same value object.
        var holder = (ZoomLevelHolder) zoomState.getValue();
        holder.zoomLevel = newZoom;
    }
}
