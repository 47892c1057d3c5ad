/*
 * Ends an animated map move by setting the map's centre to the target point and redrawing. The
 * last animation frame may stop short of the target, so this puts the view exactly there.
 */
package unnamed;

import android.animation.Animator;

import com.miberen.mapapp.ScreenTileMapView2;

/** Animator listener chosen by kind; kind 3 ends an animated map move exactly on its target. */
public final class AnimatorStartListener implements Animator.AnimatorListener {
    public final Object owner;
    public final Object target;
    public final byte kind;

    public AnimatorStartListener(Object owner, Object target, byte kind) {
        this.owner = owner;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The owner must be the map view and the target a GeoPoint4; other types throw
        // ClassCastException.
        ScreenTileMapView2 view = (ScreenTileMapView2) owner;
        GeoPoint4 point = (GeoPoint4) target;
        view.setCenter(point.latitude, point.longitude);
        view.invalidate();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
