package unnamed;

import android.animation.Animator;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.TileMapViewCallback;

/**
 * End of an animated zoom-in: the matrix animation moved the focus point to the view centre, so
 * the view centres on it (or keeps its centre without one) at the new level.
 */
public final class ZoomAnimationEndListener implements Animator.AnimatorListener {
    public final ScreenTileMapView2 view;
    public final GeoPoint4 focus;
    public final int zoom;

    public ZoomAnimationEndListener(ScreenTileMapView2 view, GeoPoint4 focus, int zoom) {
        this.view = view;
        this.focus = focus;
        this.zoom = zoom;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (focus != null) {
            view.setCenter(focus.latitude, focus.longitude);
        }
        view.zoomLevel = zoom;
        view.updateMatrix();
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
