/*
 * Contract for a host exposing a map view, its overlay state, item add and remove, the last update
 * time, and resume and invalidate hooks.
 */
package unnamed;

import com.miberen.mapapp.ScreenTileMapView2;

public interface MapViewHost {
    ScreenTileMapView2 getMapView();

    OverlayManager getLayerState();

    boolean addItem(LayerOptions item);

    boolean removeItem(LayerOptions item);

    long getLastUpdate();

    void onResume();

    void invalidate();
}
