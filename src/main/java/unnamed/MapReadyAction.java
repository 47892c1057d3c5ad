package unnamed;

import com.miberen.mapapp.ScreenTileMapView2;

/**
 * Work for a preview map that needs the map view initialized; TileMapPreviewFragment queues it
 * until then.
 */
public interface MapReadyAction {
    void run(ScreenTileMapView2 mapView);
}
