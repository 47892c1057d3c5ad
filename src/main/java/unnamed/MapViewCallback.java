package unnamed;

import android.view.MotionEvent;

import com.miberen.mapapp.CacheCoverageActivity;
import com.miberen.mapapp.TileMapPreviewFragment;
import com.miberen.mapapp.TileMapViewCallback;

import java.util.ArrayList;

/**
 * The preview fragment's map view callback: once the map view is initialized the fragment counts
 * the map as ready and runs the actions it queued meanwhile, in order; zoom changes update the
 * fragment's zoom controls (and the coverage screen's range warning). A confirmed tap goes to the fragment's layerCallback.
 */
public final class MapViewCallback implements TileMapViewCallback {
    public final TileMapPreviewFragment fragment;

    public MapViewCallback(TileMapPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void mapViewInited(MapView3 view) {
        fragment.setMapReady(true);
        ArrayList<MapReadyAction> actions = new ArrayList<>(fragment.getPendingActions());
        fragment.getPendingActions().clear();
        for (MapReadyAction action : actions) {
            action.run(fragment.mapView);
        }
        fragment.updateZoomControls(fragment.mapView.getZoomLevel());
    }

    @Override
    public void zoomLevelChanged(int newZoomLevel) {
        fragment.updateZoomControls(newZoomLevel);
        // The coverage screen warns when the preview leaves the cached zoom range.
        if (fragment.getActivity() instanceof CacheCoverageActivity) {
            ((CacheCoverageActivity) fragment.getActivity()).zoomLevelChanged(newZoomLevel);
        }
    }

    @Override
    public boolean preOnTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // A confirmed tap goes to the fragment's layer callback (the waypoint details open the list).
        MapTapListener listener = fragment.getLayerCallback();
        return listener != null && listener.onSingleTapConfirmed(e);
    }

    @Override
    public boolean onLongPress(float x, float y) {
        return false;
    }

    @Override
    public void postOnTouchEvent(MotionEvent event) {
    }

    @Override
    public void headingChanged(float heading) {
    }

    @Override
    public void mapProjectionChanged(MapProjection2 newProjection) {
    }

    @Override
    public void baseScaleChanged(float newBaseScale) {
    }

    @Override
    public void overZoomFactorChanged(float overzoomFactor) {
    }
}
