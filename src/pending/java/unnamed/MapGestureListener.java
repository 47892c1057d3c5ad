/*
 * Routes GestureDetector callbacks to one of five targets chosen by kind: 0 a pinch zoom image, 1
 * a scalable image, 2 the tile map, 3 a drag list, 4 the trip master grid. Each callback switches
 * on kind and falls back to SimpleOnGestureListener's default for kinds it doesn't handle. target
 * is cast to the type its kind expects, so a mismatched pair throws ClassCastException on the
 * first gesture of that kind.
 */
package unnamed;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.miberen.mapapp.P2PRoutePointListActivity;
import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.TileMapViewCallback;
import com.miberen.mapapp.TripMasterActivity;
import com.miberen.mapapp.ui.AGridLayout;
import com.miberen.mapapp.ui.ScalableImageView;
import com.miberen.mapapp.ui.TouchInterceptor;
import com.miberen.mapapp.view.PinchZoomImageView;

public final class MapGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Cast per kind in each callback; the constructor doesn't check that it fits the kind.
     */
    public final KeyEvent.Callback target;
    public final byte kind;

    public MapGestureListener(KeyEvent.Callback callback, byte kind) {
        this.kind = kind;
        this.target = callback;
        super();
    }

    @Override
    public final boolean onDoubleTap(final MotionEvent motionEvent) {
        final byte kind = this.kind;
        final KeyEvent.Callback target = this.target;
        final boolean handled = true;
        return switch (kind) {
            default -> {
                yield super.onDoubleTap(motionEvent);
            }
            case 1 -> {
                // A null event throws here.
                motionEvent.getClass();
                final ScalableImageView imageView = (ScalableImageView) target;
                // Restores the image's centring and reports the gesture as handled.
                imageView.recenterImage();
                yield true;
            }
            case 2 -> {
                motionEvent.getClass();
                final ScreenTileMapView2 mapView = (ScreenTileMapView2) target;
                // Disabled tap zoom yields the default handling's result without zooming.
                if (!mapView.getTapZoomEnabled()) {
                    yield super.onDoubleTap(motionEvent);
                }
                if (mapView.tiledMapLayer != null) {
                    final int zoomLevel = mapView.getZoomLevel();
                    final TiledMapLayer tiledMapLayer = mapView.tiledMapLayer;
                    tiledMapLayer.getClass();
                    // Zooms only while below the layer's maximum level; e.g. at level 18 with a
                    // maximum of 18 the tap yields false and nothing changes.
                    if (zoomLevel < tiledMapLayer.getMaxZoomLevel()) {
                        // Zooms one step about the tap coordinates.
                        mapView.zoomInStep(new CursorPoint(motionEvent.getX(), motionEvent.getY()));
                        yield handled;
                    }
                }
                yield false;
            }
            case 4 -> {
                motionEvent.getClass();
                final TripMasterActivity tripMasterActivity = (TripMasterActivity) target;
                // The popup opens only when dismissPopupIfShowing returns true; the tap is
                // reported handled either way.
                if (tripMasterActivity.dismissPopupIfShowing()) {
                    final AGridLayout rootView = tripMasterActivity.rootView;
                    if (rootView == null) {
                        // This call or the throw null that follows ends in an exception, so a tap
                        // before rootView is set fails.
                        Objects2.throwUninitialized("rootView");
                        throw null;
                    }
                    // Coordinates are truncated to whole pixels to find the tile under the tap; if
                    // no view is there, nothing opens.
                    final View viewAt = tripMasterActivity.findViewAt(rootView, (int) motionEvent.getX(), (int) motionEvent.getY());
                    if (viewAt != null) {
                        tripMasterActivity.showOverflowPopup(viewAt);
                    }
                }
                yield true;
            }
        };
    }

    @Override
    public final boolean onDoubleTapEvent(final MotionEvent motionEvent) {
        return switch (this.kind) {
            default -> {
                yield super.onDoubleTapEvent(motionEvent);
            }
            case 0 -> {
                final PinchZoomImageView imageView = (PinchZoomImageView) this.target;
                motionEvent.getClass();
                // Action 1 is ACTION_UP and marks the release of the double tap. Every double-tap
                // event also clears singleTapPending, and returning false leaves the event
                // unconsumed.
                if (motionEvent.getAction() == 1) {
                    imageView.doubleTapReleased = true;
                }
                imageView.singleTapPending = false;
                yield false;
            }
        };
    }

    @Override
    public final boolean onDown(final MotionEvent motionEvent) {
        return switch (this.kind) {
            default -> {
                yield super.onDown(motionEvent);
            }
            case 0 -> {
                motionEvent.getClass();
                // Kind 0 claims every down event; other kinds use the default, which returns
                // false.
                yield true;
            }
        };
    }

    @Override
    public final boolean onFling(final MotionEvent motionEvent, final MotionEvent motionEvent2, final float mixSpeedX, final float n) {
        return switch (this.kind) {
            default -> {
                yield super.onFling(motionEvent, motionEvent2, mixSpeedX, n);
            }
            case 3 -> {
                final TouchInterceptor touchInterceptor = (TouchInterceptor) this.target;
                final View dragView = touchInterceptor.dragView;
                boolean b = false;
                if (dragView != null) {
                    // a fast fling past two thirds of the row removes the element
                    if (mixSpeedX > 1000.0f) {
                        final Rect dragRect = touchInterceptor.dragRect;
                        dragView.getDrawingRect(dragRect);
                        // (dragRect.right << 1) / 3 is two thirds of the drag view's width in
                        // integer math; e.g. right 300 gives 200, so the fling must end past x
                        // 200.
                        if (motionEvent2.getX() > (dragRect.right << 1) / 3) {
                            touchInterceptor.stopDrag();
                            final DropTarget dropTarget = touchInterceptor.dropTarget;
                            final int position = touchInterceptor.position;
                            // dropTarget is cast to RouteDropTarget; any other type throws
                            // ClassCastException.
                            final P2PRoutePointListActivity activity = ((RouteDropTarget) dropTarget).activity;
                            // Duration 0 is Toast.LENGTH_SHORT; the message names the dragged
                            // position before finishDrop(true) is called.
                            Toast.makeText(activity, "Remove element " + position, 0).show();
                            touchInterceptor.finishDrop(true);
                        }
                    }
                    // Any fling while a row is dragged is consumed, even one too slow or too short
                    // to remove it.
                    b = true;
                }
                yield b;
            }
        };
    }

    @Override
    public final void onLongPress(final MotionEvent motionEvent) {
        switch (this.kind) {
            case 1:
            case 2: {
                // Kinds 1 and 2 do nothing with a long press beyond the null check.
                motionEvent.getClass();
                return;
            }
            case 4: {
                motionEvent.getClass();
                final TripMasterActivity tripMasterActivity = (TripMasterActivity) this.target;
                final AGridLayout rootView = tripMasterActivity.rootView;
                if (rootView == null) {
                    Objects2.throwUninitialized("rootView");
                    throw null;
                }
                final View viewAt = tripMasterActivity.findViewAt(rootView, (int) motionEvent.getX(), (int) motionEvent.getY());
                if (viewAt != null) {
                    // A long press on a tile opens its tile menu, while a double tap on it goes to
                    // the overflow popup.
                    tripMasterActivity.showTileMenu(viewAt);
                }
                return;
            }
            default: {
                super.onLongPress(motionEvent);
                return;
            }
        }
    }

    @Override
    public final boolean onSingleTapConfirmed(final MotionEvent motionEvent) {
        final byte kind = this.kind;
        final KeyEvent.Callback target = this.target;
        return switch (kind) {
            default -> {
                yield super.onSingleTapConfirmed(motionEvent);
            }
            case 2 -> {
                motionEvent.getClass();
                final TileMapViewCallback callback = ((ScreenTileMapView2) target).callback;
                if (callback != null) {
                    // When the map has a callback, the callback's answer is the result; otherwise
                    // the default is used.
                    yield callback.onSingleTapConfirmed(motionEvent);
                }
                yield super.onSingleTapConfirmed(motionEvent);
            }
            case 0 -> {
                motionEvent.getClass();
                ((PinchZoomImageView) target).singleTapPending = false;
                yield false;
            }
        };
    }

    @Override
    public final boolean onSingleTapUp(final MotionEvent motionEvent) {
        return switch (this.kind) {
            default -> {
                yield super.onSingleTapUp(motionEvent);
            }
            case 0 -> {
                motionEvent.getClass();
                ((PinchZoomImageView) this.target).singleTapPending = true;
                yield false;
            }
        };
    }
}
