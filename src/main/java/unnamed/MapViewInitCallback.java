package unnamed;

import com.miberen.mapapp.ScreenTileMapView2;

/**
 * Told once the map view of an AnimatedMapViewFragment is initialized.
 */
public interface MapViewInitCallback {
    void onMapViewInited(ScreenTileMapView2 mapView);
}
