/*
 * Wraps one animation so that a ViewGroup's view transition ends only after the animation has
 * finished, or after a frame passes with no transformation request. The constructor posts the
 * object to the parent. Each run either clears repostPending and posts itself again, or calls
 * endViewTransition. Every getTransformation call sets repostPending again. When the wrapped
 * animation completes, a one-shot pre-draw listener queues one more run. After the transition
 * ends, getTransformation returns false so the view stops animating.
 */
package unnamed;

import androidx.core.view.OneShotPreDrawListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

public final class ViewTransitionAnimation extends AnimationSet implements Runnable {
    public boolean finished;
    public final View view;
    public final ViewGroup parent;
    public boolean repostPending;
    public boolean transitionEnded;

    public ViewTransitionAnimation(Animation animation, ViewGroup parent, View target) {
        // false means the set does not share its interpolator, so the added animation keeps its
        // own.
        super(false);
        repostPending = true;
        this.parent = parent;
        this.view = target;
        addAnimation(animation);
        parent.post(this);
    }

    @Override
    public final void run() {
        // Each post gives one loop: if no getTransformation call happened since the last run, or
        // the animation is done, the transition ends here.
        if (this.finished || !this.repostPending) {
            this.parent.endViewTransition(this.view);
            this.transitionEnded = true;
            return;
        }
        this.repostPending = false;
        this.parent.post(this);
    }

    @Override
    public final boolean getTransformation(long currentTime, Transformation outTransformation) {
        this.repostPending = true;
        if (!this.finished) {
            if (!super.getTransformation(currentTime, outTransformation)) {
                this.finished = true;
                OneShotPreDrawListener.add(this.parent, this);
            }
            // Still true on the step where the animation completes, so drawing continues until run
            // has ended the transition.
            return true;
        }
        return !this.transitionEnded;
    }

    @Override
    public final boolean getTransformation(long currentTime, Transformation outTransformation, float scale) {
        this.repostPending = true;
        if (!this.finished) {
            if (!super.getTransformation(currentTime, outTransformation, scale)) {
                this.finished = true;
                OneShotPreDrawListener.add(this.parent, this);
            }
            return true;
        }
        return !this.transitionEnded;
    }
}
