/*
 * Applies a finished heading animation to a ScreenTileMapView2. It stores the rotation, rebuilds
 * the tile matrix from the current scale and that rotation, then reports the target heading to the
 * view's callback. Only the end of the animation has an effect: start, repeat and cancel do
 * nothing.
 */
package unnamed;

import android.animation.Animator;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.TileMapViewCallback;

public final class HeadingAnimatorListener implements Animator.AnimatorListener {
    public final ScreenTileMapView2 mapView;
    public final float targetHeading;

    public HeadingAnimatorListener(ScreenTileMapView2 screenTileMapView2, float f) {
        this.mapView = screenTileMapView2;
        this.targetHeading = f;
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        ScreenTileMapView2 mapView = this.mapView;
        float targetHeading = this.targetHeading;
        // The rotation is the heading mirrored into [0, 360) for headings from 0 up to below 720.
        // Heading 90 gives 270, and heading 0 gives 360 % 360 = 0.
        mapView.mapRotation = (360.0f - targetHeading) % 360.0f;
        // The scale is applied first and the rotation posted after it, both about the view centre,
        // while the matrix's lock is held.
        synchronized (mapView.tileMatrix) {
            float scale = ScreenTileMapView2.currentScaleOf(mapView);
            mapView.tileMatrix.setScale(scale, scale, mapView.centerX, mapView.centerY);
            mapView.tileMatrix.postRotate(mapView.getMapRotation(), mapView.centerX, mapView.centerY);
        }
        TileMapViewCallback callback = this.mapView.callback;
        if (callback != null) {
            // The callback gets the heading itself, not the mirrored rotation.
            callback.headingChanged(this.targetHeading);
        }
    }
}
