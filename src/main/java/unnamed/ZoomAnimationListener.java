/*
 * Folds a finished animated zoom into the view's own state: the map point under the view centre
 * becomes the new centre, then the level and scale are set, the matrix is rebuilt, the animating
 * flag is cleared and the callback is told.
 */
package unnamed;

import android.animation.Animator;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.TileMapViewCallback;

/**
 * End of an animated zoom-out: the view takes the new level at its former zoom scale, centred on
 * what the shrunk map shows at the view centre.
 */
public final class ZoomAnimationListener implements Animator.AnimatorListener {
    public final ScreenTileMapView2 view;
    public final GeoPoint4 focus;
    public final int zoom;
    public final float startZoomScale;

    public ZoomAnimationListener(ScreenTileMapView2 view, GeoPoint4 focus, int zoom, float startZoomScale) {
        this.view = view;
        this.focus = focus;
        this.zoom = zoom;
        this.startZoomScale = startZoomScale;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Taken before the level, scale and matrix change, so it reflects the map as the animation
        // left it.
        GeoPoint4 center = view.screenToGeo(view.centerX, view.centerY, new GeoPoint4());
        if (center != null) {
            view.setCenter(center.latitude, center.longitude);
        }
        view.zoomLevel = zoom;
        view.zoomScale = startZoomScale;
        view.updateMatrix();
        // Cleared only after the new matrix is in place.
        view.zoomAnimating = false;
        view.invalidate();
        TileMapViewCallback cb = view.callback;
        if (cb != null) {
            cb.zoomLevelChanged(zoom);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
