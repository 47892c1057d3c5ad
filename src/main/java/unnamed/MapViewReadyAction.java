package unnamed;

import com.miberen.mapapp.AnimatedMapViewFragment;
import com.miberen.mapapp.ScreenTileMapView2;

/**
 * Kind 0: shows the area to cache on the preview map of CacheMapSpecifyZoomActivity: the bounding
 * box is drawn as the fragment's bounds overlay and the map is centred on it.
 */
public final class MapViewReadyAction implements MapViewInitCallback {
    public final GeoBounds bbox;
    public final AnimatedMapViewFragment fragment;
    public final byte kind;

    public MapViewReadyAction(GeoBounds bbox, AnimatedMapViewFragment fragment, byte kind) {
        this.bbox = bbox;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onMapViewInited(ScreenTileMapView2 mapView) {
        BoundsOverlay overlay = new BoundsOverlay(mapView.getContext(), bbox, 12);
        mapView.addOverlay(overlay, null);
        fragment.setBoundsOverlay(overlay);
        LatLon center = GeoBounds.computeCenter(bbox);
        mapView.setCenter(center.lat, center.lon);
        mapView.postInvalidate();
    }
}
