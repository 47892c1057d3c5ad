package unnamed;

import com.miberen.mapapp.ScreenTileMapView2;

/**
 * Centers the preview map on a box and zooms to the level that shows all of it.
 */
public final class TileMapPreviewZoom implements MapReadyAction {
    public final GeoBounds bounds;

    public TileMapPreviewZoom(GeoBounds bounds) {
        this.bounds = bounds;
    }

    @Override
    public void run(ScreenTileMapView2 mapView) {
        LatLon center = GeoBounds.computeCenter(bounds);
        mapView.setCenter(center.lat, center.lon);
        if (!mapView.setZoomLevel(mapView.getZoomLevelToFit(bounds))) {
            mapView.postInvalidate();
        }
    }
}
