/*
 * Animator update listener that copies each animated float from a ValueAnimator onto the view held
 * by a FadeScaleHolder, either as alpha or as scale, using a mode byte fixed at construction.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte mode;
    public final FadeScaleHolder viewHolder;

    public AlphaScaleUpdateListener(FadeScaleHolder viewHolder, byte mode) {
        this.mode = mode;
        this.viewHolder = viewHolder;
    }

    // mode 0 animates the alpha, every other mode the scale
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0:
                // The cast assumes the animator produces Float values; any other type throws
                // ClassCastException.
                float floatValue = (Float) valueAnimator.getAnimatedValue();
                this.viewHolder.view.setAlpha(floatValue);
                return;
            default:
                float floatValue2 = (Float) valueAnimator.getAnimatedValue();
                View view = this.viewHolder.view;
                // Both axes get the same value, so the view scales uniformly; e.g. 0.5 halves both
                // width and height.
                view.setScaleX(floatValue2);
                view.setScaleY(floatValue2);
                return;
        }
    }
}
