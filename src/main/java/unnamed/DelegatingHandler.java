/*
 * Routes zoom callbacks into the object held in _instance: the seekbar callbacks cast it to
 * CacheMapSpecifyZoomActivity and the zoom button callbacks cast it to SpecifyBboxDialogFragment,
 * so each instance must be built around the object its callbacks expect. Moving either seekbar
 * thumb refreshes the activity's description from the moved value and the other bound read back
 * from the seekbar. onRangeSelected stores the high bound as maxZoom and passes the low bound and
 * maxZoom to startBBoxDownload. The zoom buttons step the fragment's map view and refresh its
 * controls only when the step took effect.
 */
package unnamed;

import com.miberen.mapapp.CacheMapSpecifyZoomActivity;
import com.miberen.mapapp.view.SegmentsSeekbar;

/**
 * Shared callback implementation; {@code variant} selects which role an instance plays and
 * {@code _instance} holds the object it works on.
 */
// PARTIAL COPY: the zoom range seekbar role (variant 4, CacheMapSpecifyZoomActivity) and the zoom
// controls of SpecifyBboxDialogFragment; the whole file waits in src/pending/java/unnamed/DelegatingHandler.java.
public final class DelegatingHandler implements RangeSeekListener, OnZoomClickListener {
    public final byte variant;
    public Object _instance;

    public DelegatingHandler(Object instance, byte variant) {
        this.variant = variant;
        this._instance = instance;
    }

    @Override
    public final void onLowValueChanged(int value) {
        CacheMapSpecifyZoomActivity activity = (CacheMapSpecifyZoomActivity) this._instance;
        SegmentsSeekbar seekBar = activity.seekBar;
        if (seekBar == null) {
            Objects2.throwUninitialized("seekBar");
            throw null;
        }
        // The moved value is passed both as the low bound and as the third argument; e.g. dragging
        // the low thumb to 12 while high is 16 calls updateDescription(12, 16, 12).
        activity.updateDescription(value, seekBar.getValueHigh(), value);
    }

    @Override
    public final void onRangeSelected() {
        CacheMapSpecifyZoomActivity activity = (CacheMapSpecifyZoomActivity) this._instance;
        SegmentsSeekbar seekBar = activity.seekBar;
        if (seekBar != null) {
            // maxZoom is written before seekBar is read a second time for the low bound, and a
            // null seekBar at either read is reported as uninitialized.
            activity.maxZoom = seekBar.getValueHigh();
            SegmentsSeekbar currentSeekBar = activity.seekBar;
            if (currentSeekBar != null) {
                activity.startBBoxDownload(currentSeekBar.getValueLow(), activity.maxZoom);
                return;
            }
            Objects2.throwUninitialized("seekBar");
            throw null;
        }
        Objects2.throwUninitialized("seekBar");
        throw null;
    }

    @Override
    public final void onHighValueChanged(int value) {
        CacheMapSpecifyZoomActivity activity = (CacheMapSpecifyZoomActivity) this._instance;
        SegmentsSeekbar seekBar = activity.seekBar;
        if (seekBar == null) {
            Objects2.throwUninitialized("seekBar");
            throw null;
        }
        // Mirror of onLowValueChanged: the moved value fills the high slot and the third argument,
        // and the low bound comes from the seekbar.
        activity.updateDescription(seekBar.getValueLow(), value, value);
    }

    @Override
    public final void onZoomIn() {
        SpecifyBboxDialogFragment fragment = (SpecifyBboxDialogFragment) _instance;

        com.miberen.mapapp.ScreenTileMapView2 mapView = fragment.mapView;
        if (mapView != null) {
            // When zoomIn returns false the zoom controls are left untouched; only a successful
            // step re-reads the level and refreshes them.
            if (!mapView.zoomIn(null)) {
                return;
            }

            com.miberen.mapapp.ScreenTileMapView2 currentMapView = fragment.mapView;
            if (currentMapView != null) {
                int zoomLevel = currentMapView.getZoomLevel();
                fragment.updateZoomControls(zoomLevel);
                return;
            }
        }

        Objects2.throwUninitialized("mapView");
        throw null;
    }

    @Override
    public final void onZoomOut() {
        SpecifyBboxDialogFragment fragment = (SpecifyBboxDialogFragment) this._instance;

        com.miberen.mapapp.ScreenTileMapView2 mapView = fragment.mapView;
        if (mapView != null) {
            if (!mapView.zoomOut()) {
                return;
            }

            com.miberen.mapapp.ScreenTileMapView2 currentMapView = fragment.mapView;
            if (currentMapView != null) {
                int zoomLevel = currentMapView.getZoomLevel();
                fragment.updateZoomControls(zoomLevel);
                return;
            }
        }

        Objects2.throwUninitialized("mapView");
        throw null;
    }

    @Override
    public final void onZoomLevelClick() {
    }

    @Override
    public final boolean onZoomLongClick(boolean zoomIn) {
        return false;
    }
}
