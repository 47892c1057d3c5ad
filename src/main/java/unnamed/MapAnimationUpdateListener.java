package unnamed;

import android.animation.ValueAnimator;

import com.miberen.mapapp.ScreenTileMapView2;

/** Frame updates of a map view animation; kind 0 turns the map (heading), kind 1 steps the zoom-in matrix. */
public final class MapAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ScreenTileMapView2 view;
    public final byte kind;

    public MapAnimationUpdateListener(ScreenTileMapView2 view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (kind == 0) {
            ScreenTileMapView2.onRotationAnimationUpdate(view, animation);
        } else {
            ScreenTileMapView2.onMatrixAnimationUpdate(view, animation);
        }
    }
}
