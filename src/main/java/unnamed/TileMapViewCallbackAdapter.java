/*
 * Implements the map view callbacks with empty bodies so subclasses need not write them; the three
 * boolean handlers return false, and every method here is final except zoomLevelChanged.
 */
package unnamed;

import android.view.MotionEvent;

import com.miberen.mapapp.TileMapViewCallback;

/**
 * An adapter class for the tile map view callback.
 *
 */
public abstract class TileMapViewCallbackAdapter implements TileMapViewCallback {
    @Override
    public final void mapProjectionChanged(MapProjection2 tmp) {
    }


    @Override
    public final void baseScaleChanged(float baseScale) {
    }

    @Override
    public final void overZoomFactorChanged(float overZoomFactor) {
    }

    /**
     * The only method here left open to override, so subclasses can react to zoom level changes;
     * by default nothing happens.
     */
    @Override
    public void zoomLevelChanged(int zoomLevel) {
    }

    @Override
    public final void headingChanged(float azimuth) {
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        return false;
    }

    @Override
    public final boolean preOnTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public final void postOnTouchEvent(MotionEvent event) {
    }

    @Override
    public final boolean onLongPress(float px, float py) {
        return false;
    }
}
