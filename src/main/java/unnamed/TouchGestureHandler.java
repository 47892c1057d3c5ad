package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.ViewConfiguration;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.TileMapViewCallback;

/**
 * Touch state of a map view (pan, pinch, twist and long press; the view's onTouchEvent reads and
 * updates it) and the gesture processor that applies the gestures to the view.
 */
public final class TouchGestureHandler {
    /** Where the finger went down for the pending long press (message 123). */
    public static float downX;
    public static float downY;
    public static final long tapTimeout = ViewConfiguration.getTapTimeout();
    public static final long longPressTimeout = ViewConfiguration.getLongPressTimeout();

    public final MapGestureProcessor gestureProcessor;
    public final RotationGestureState rotationState;
    public final ScaleGestureHelper scaleHelper;
    public final WeakMessageHandler messageHandler;
    public final PointF focus = new PointF();
    public final RectF longPressArea;
    public final int touchSlopSquare;
    public final float minSpan;
    /** A long press is on unless the view's flag 1 turns it off (the map marks a long-pressed point). */
    public boolean longPressEnabled = true;
    public boolean multiTouch;
    public boolean scaling;
    public boolean firstScaleMove;
    public float lastX;
    public float lastY;
    public float lastFocusX;
    public float lastFocusY;
    public float currentFocusX;
    public float currentFocusY;
    public float lastSpan;
    public float currentSpan;

    public TouchGestureHandler(Context context, TouchSettings settings, int width, int height) {
        ScreenTileMapView2 view = (ScreenTileMapView2) settings.view;
        this.gestureProcessor = new MapViewGestures(view, settings);
        this.rotationState = new RotationGestureState(view, gestureProcessor);
        this.scaleHelper = new ScaleGestureHelper(context);
        this.messageHandler = new WeakMessageHandler(this);
        this.longPressArea = new RectF(0.0F, 0.0F, width, height);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        int slop = configuration.getScaledTouchSlop();
        this.touchSlopSquare = slop * slop;
        this.minSpan = slop;
    }

    /** Applies the gestures to the map view: pan moves the centre, pinch scales, twist rotates; the end settles the zoom. */
    static final class MapViewGestures implements MapGestureProcessor {
        final ScreenTileMapView2 view;
        final TouchSettings settings;

        MapViewGestures(ScreenTileMapView2 view, TouchSettings settings) {
            this.view = view;
            this.settings = settings;
        }

        @Override
        public boolean onDown() {
            settings.touching = true;
            return true;
        }

        @Override
        public boolean onScroll(float x, float y, float distanceX, float distanceY, float velocity) {
            pan(-distanceX, -distanceY);
            return true;
        }

        @Override
        public void onShowPress(float x, float y) {
        }

        @Override
        public void onSingleTapUp(float x, float y) {
        }

        @Override
        public void onLongPress(float x, float y) {
            TileMapViewCallback cb = view.callback;
            if (cb != null) {
                cb.onLongPress(x, y);
            }
        }

        @Override
        public boolean onDoubleTap(float x, float y, float velocity) {
            return view.zoomIn(new CursorPoint(x, y));
        }

        @Override
        public void onScaleBegin() {
            settings.touching = true;
            view.moving = true;
        }

        @Override
        public void pan(float dx, float dy) {
            settings.touching = true;
            view.moving = true;
            GeoPoint4 center = view.screenToGeo(view.centerX - dx, view.centerY - dy, new GeoPoint4());
            if (center != null) {
                view.setCenter(center.latitude, center.longitude);
            }
            view.invalidate();
        }

        @Override
        public void scale(float focusX, float focusY, float factor, float shiftX, float shiftY) {
            synchronized (view.tileMatrix) {
                view.tileMatrix.postScale(factor, factor, focusX, focusY);
                view.tileMatrix.postTranslate(shiftX, shiftY);
            }
            view.invalidate();
        }

        @Override
        public boolean rotate(float focusX, float focusY, float delta) {
            if (!view.rotationEnabled) {
                return false;
            }
            view.mapRotation = ((view.mapRotation + delta) % 360.0F + 360.0F) % 360.0F;
            synchronized (view.tileMatrix) {
                view.tileMatrix.postRotate(delta, focusX, focusY);
            }
            TileMapViewCallback cb = view.callback;
            if (cb != null) {
                cb.headingChanged(view.getHeading());
            }
            view.invalidate();
            return true;
        }

        /**
         * The centre becomes the point now under the view centre; a pinch moves to the next zoom
         * level past x1.5 or x2/3 (adjustZoomToScale), else its scale stays as zoomScale when zoom
         * is continuous.
         */
        @Override
        public void onGestureEnd(float x, float y) {
            settings.touching = false;
            view.moving = false;
            int zoom = view.getZoomLevel();
            view.adjustZoomToScale(x, y);
            if (view.getZoomLevel() == zoom) {
                GeoPoint4 center = view.screenToGeo(view.centerX, view.centerY, new GeoPoint4());
                if (center != null) {
                    view.setCenter(center.latitude, center.longitude);
                }
                view.zoomScale = view.getContinuousZoom() ? ScreenTileMapView2.scaleRelativeOf(view) : 1.0F;
                view.updateMatrix();
            }
            view.invalidate();
        }
    }
}
