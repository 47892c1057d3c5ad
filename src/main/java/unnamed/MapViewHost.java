package unnamed;

import com.miberen.mapapp.ScreenTileMapView2;

/** A screen that shows a map view. */
public interface MapViewHost {
    ScreenTileMapView2 getMapView();

    ScreenTileMapView2 getScreenMapView();
}
