package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Swaps two views around an animation. On fade-in the target view is shown transparent at the
 * start. On fade-out the source is hidden and the target is shown opaque at the end.
 */
public final class FadeListener extends AnimatorListenerAdapter {
    public final boolean fadeIn;
    public final View fromView;
    public final View toView;

    public FadeListener(boolean fadeIn, View fromView, View toView) {
        this.fadeIn = fadeIn;
        this.fromView = fromView;
        this.toView = toView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!this.fadeIn) {
            this.fromView.setVisibility(View.INVISIBLE);
            View toView = this.toView;
            // Resets alpha so the view does not stay transparent from an earlier fade-in.
            toView.setAlpha(1.0F);
            toView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        if (this.fadeIn) {
            this.fromView.setVisibility(View.VISIBLE);
            View toView = this.toView;
            // The animation is expected to raise alpha from 0.
            toView.setAlpha(0.0F);
            toView.setVisibility(View.VISIBLE);
        }
    }
}
