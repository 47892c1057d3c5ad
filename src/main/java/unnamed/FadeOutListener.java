package unnamed;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ends a fade-out started on a view tagged "inFadeOut": when the animation ends the view is gone
 * and the tag is cleared, so a later fade can start again. Callers pass kind 1 (a fade) or 2 (a collapse of a group).
 */
public final class FadeOutListener implements Animation.AnimationListener {
    public final View view;
    public final byte kind;

    public FadeOutListener(View view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
        view.setTag(null);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
