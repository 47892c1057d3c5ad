/*
 * Forwards map-view events to the owning bbox dialog fragment. When the map is ready it builds a
 * crop overlay, stores it on the fragment and adds it to the fragment's map view. Touch events go
 * to that overlay first while it is visible, and zoom-level changes update the fragment's zoom
 * controls. The other callbacks do nothing or report the event as not handled.
 */
package unnamed;

import android.content.res.Resources;
import android.view.MotionEvent;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.TileMapViewCallback;
import com.miberen.northamerica.free.R;

public final class MapViewCallbackAdapter implements TileMapViewCallback {
    public final SpecifyBboxDialogFragment owner;
    
    public MapViewCallbackAdapter(final SpecifyBboxDialogFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public final void baseScaleChanged(final float n) {
    }
    
    @Override
    public final void headingChanged(final float n) {
    }
    
    @Override
    public final void mapProjectionChanged(final MapProjection2 obj) {
    }
    
    @Override
    public final void mapViewInited(final MapView3 obj) {
        final SpecifyBboxDialogFragment owner = this.owner;
        final Resources resources = owner.getResources();
        // The overlay is sized from two dimension resources and stored on the owner, where
        // preOnTouchEvent later reads it, so the map must be ready before any touch is routed.
        final CropOverlay mapBboxOverlay = owner.mapBboxOverlay = new CropOverlay(resources.getDimensionPixelSize(R.dimen.dip24), resources.getDimension(R.dimen.dip2));
        final ScreenTileMapView2 mapView = owner.mapView;
        if (mapView != null) {
            mapView.addOverlay(mapBboxOverlay, null);
            return;
        }
        // Without a map view the call ends in an exception instead of returning normally.
        Objects2.throwUninitialized("mapView");
        throw null;
    }
    
    @Override
    public final boolean onLongPress(final float x, final float y) {
        return false;
    }
    
    @Override
    public final boolean onSingleTapConfirmed(final MotionEvent motionEvent) {
        return false;
    }
    
    @Override
    public final void overZoomFactorChanged(final float n) {
    }
    
    @Override
    public final void postOnTouchEvent(final MotionEvent motionEvent) {
    }
    
    @Override
    public final boolean preOnTouchEvent(final MotionEvent motionEvent) {
        final SpecifyBboxDialogFragment a = this.owner;
        final MapOverlay2 mapBboxOverlay = a.mapBboxOverlay;
        // getClass on a null reference throws, so a touch that arrives before mapViewInited has
        // set the overlay fails here.
        mapBboxOverlay.getClass();
        // A hidden overlay returns false, so the map view handles the touch itself.
        if (!mapBboxOverlay.visible) {
            return false;
        }
        final CropOverlay cropOverlay = a.mapBboxOverlay;
        cropOverlay.getClass();
        final ScreenTileMapView2 mapView = a.mapView;
        if (mapView != null) {
            return cropOverlay.handleTouchEvent(motionEvent, mapView);
        }
        Objects2.throwUninitialized("mapView");
        throw null;
    }
    
    @Override
    public final void zoomLevelChanged(final int n) {
        // The new zoom level is passed straight to the fragment.
        this.owner.updateZoomControls(n);
    }
}
