package com.miberen.mapapp

import android.view.MotionEvent
import unnamed.MapProjection2
import unnamed.MapView3

/**
 * Receives touch, heading and map-state events from a tile map view.
 */
interface TileMapViewCallback {

    /**
     * Called before the view's own touch handling.
     */
    fun preOnTouchEvent(e: MotionEvent): Boolean

    fun onSingleTapConfirmed(e: MotionEvent): Boolean

    fun onLongPress(x: Float, y: Float): Boolean

    /**
     * Called after the view has handled the touch event.
     */
    fun postOnTouchEvent(event: MotionEvent)

    fun headingChanged(heading: Float)

    /**
     * The map view was initialized.
     */
    fun mapViewInited(view: MapView3)

    /**
     * The map projection has changed.
     */
    fun mapProjectionChanged(newProjection: MapProjection2)

    /**
     * The zoom level has changed.
     */
    fun zoomLevelChanged(newZoomLevel: Int)

    /**
     * The base scale of the map has changed.
     */
    fun baseScaleChanged(newBaseScale: Float)

    /**
     * The overzoom factor has changed.
     */
    fun overZoomFactorChanged(overzoomFactor: Float)
}
