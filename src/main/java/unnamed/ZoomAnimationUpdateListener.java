package unnamed;

import android.animation.ValueAnimator;

import com.miberen.mapapp.ScreenTileMapView2;

/**
 * Frames of an animated zoom-out: the map shrinks from 1 to scale (2^levels) about the focus point
 * (offset from the view centre), scaling the tile matrix by the step since the last frame.
 */
public final class ZoomAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final float scale;
    public final LayerNode progress;
    public final ScreenTileMapView2 view;
    public final GeoPoint4 focus;
    public final CursorPoint tmp;
    public final float offsetX;
    public final float offsetY;

    public ZoomAnimationUpdateListener(float scale, LayerNode progress, ScreenTileMapView2 view, GeoPoint4 focus, CursorPoint tmp, float offsetX, float offsetY) {
        this.scale = scale;
        this.progress = progress;
        this.view = view;
        this.focus = focus;
        this.tmp = tmp;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        float current = 1.0F + (scale - 1.0F) * fraction;
        float step = current / progress.value;
        progress.value = current;
        tmp.x = view.centerX + offsetX;
        tmp.y = view.centerY + offsetY;
        synchronized (view.tileMatrix) {
            view.tileMatrix.postScale(step, step, tmp.x, tmp.y);
        }
        view.invalidate();
    }
}
