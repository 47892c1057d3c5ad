/*
 * Manages a view's rendering state around a fade animation. It may give the view a temporary
 * hardware layer while the animator runs. It restores transition alpha to 1 when the animation is
 * cancelled or ends moving forward. start and stop save and clear the view's alpha under the
 * transition_pause_alpha tag. The Transition listener methods do nothing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.miberen.northamerica.free.R;

public final class FadeAnimationListener extends AnimatorListenerAdapter implements SidecarListener {
    public final View view;
    /**
     * Set when onAnimationStart adds a hardware layer; onAnimationEnd then sets the layer type
     * back to none.
     */
    public boolean hasTempLayer = false;

    public FadeAnimationListener(View view) {
        this.view = view;
    }

    @Override
    public void start() {
        // An invisible view records 0 rather than its transition alpha.
        view.setTag(R.id.transition_pause_alpha, view.getVisibility() == View.VISIBLE ? ViewUtils.IMPL.getTransitionAlpha(view) : 0.0f);
    }

    @Override
    public void stop() {
        view.setTag(R.id.transition_pause_alpha, null);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Forwards to the two-argument form as a forward, non-reverse end.
        onAnimationEnd(animation, false);
    }

    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        if (hasTempLayer) {
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }

        // A reversed end leaves alpha where the animation left it, while a forward end forces full
        // opacity.
        if (!isReverse) {
            ViewUtils.IMPL.setTransitionAlpha(view, 1.0f);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // A layer is added only when the view draws overlapping content and has no layer yet, so
        // an existing layer type is left in place here.
        if (view.hasOverlappingRendering() && view.getLayerType() == View.LAYER_TYPE_NONE) {
            hasTempLayer = true;
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        ViewUtils.IMPL.setTransitionAlpha(view, 1.0f);
    }

    @Override
    public void unregister(Transition transition) {
    }

    @Override
    public void addListener(Transition transition) {
    }

    @Override
    public void removeListener(Transition transition) {
    }

    @Override
    public void setListener(Transition listener) {
    }
}
