package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.TileMapViewCallback;
import com.miberen.mapapp.TripMasterActivity;
import com.miberen.mapapp.ui.AGridLayout;
import com.miberen.mapapp.ui.ScalableImageView;

// TEMPORARY partial copy of src/pending/java/unnamed/MapGestureListener.java (kind 1, the scalable
// image view, kind 2, the tile map view, and kind 4, the trip master's tiles, only) until its owner brings the whole file in; the
// whole file replaces it.

/**
 * Gesture handling chosen by kind; 1: a double tap re-centres a scalable image, long press is
 * consumed; 2: a double tap zooms the map in one step at the tap, a single tap goes to the map
 * view's callback; 4: a double tap on a trip master tile shows its field enlarged.
 */
public final class MapGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final Object target;
    public final byte kind;

    public MapGestureListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        switch (kind) {
            case 2: {
                final ScreenTileMapView2 mapView = (ScreenTileMapView2) target;
                // Disabled tap zoom returns the default handling's result without zooming.
                if (!mapView.getTapZoomEnabled()) {
                    return super.onDoubleTap(motionEvent);
                }
                if (mapView.tiledMapLayer != null) {
                    final int zoomLevel = mapView.getZoomLevel();
                    final TiledMapLayer tiledMapLayer = mapView.tiledMapLayer;
                    // Zooms in one step centered on the tap only below the layer's maximum zoom;
                    // otherwise the event is not handled.
                    if (zoomLevel < tiledMapLayer.getTileWidth()) {
                        mapView.zoomIn(new CursorPoint(motionEvent.getX(), motionEvent.getY()));
                        return true;
                    }
                }
                return false;
            }
            case 4: {
                final TripMasterActivity tripMasterActivity = (TripMasterActivity) target;
                // The overflow popup opens only when no existing popup was dismissed
                // (dismissPopupIfShowing returns false after dismissing one).
                if (tripMasterActivity.dismissPopupIfShowing()) {
                    final AGridLayout rootView = tripMasterActivity.rootView;
                    if (rootView == null) {
                        // Reports an uninitialized rootView, which is required before gestures
                        // arrive.
                        Objects2.throwUninitialized("rootView");
                        throw null;
                    }
                    final View viewAt = tripMasterActivity.findViewAt(rootView, (int) motionEvent.getX(), (int) motionEvent.getY());
                    if (viewAt != null) {
                        tripMasterActivity.showOverflowPopup(viewAt);
                    }
                }
                // The double tap is always consumed, whether or not a popup opens.
                return true;
            }
            default: {
                final ScalableImageView imageView = (ScalableImageView) target;
                imageView.recenterImage();
                return true;
            }
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        switch (kind) {
            case 2: {
                final TileMapViewCallback callback = ((ScreenTileMapView2) target).callback;
                if (callback != null) {
                    // The callback has the final say; without one, the default handling is used.
                    return callback.onSingleTapConfirmed(motionEvent);
                }
                return super.onSingleTapConfirmed(motionEvent);
            }
            default:
                return super.onSingleTapConfirmed(motionEvent);
        }
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        // Long press is deliberately consumed with no action for these targets.
    }
}
