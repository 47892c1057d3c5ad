/*
 * Serves as an AnimatorListenerAdapter for three kinds of target, chosen by the constructor: type
 * 0 a View, type 1 a FastScroller, type 2 a VisibilityController. Each callback switches on type
 * and casts target to match. The canceled flag lets the end callback skip its usual work after a
 * cancel. For type 0 that flag is only the preset given at construction and is never changed
 * afterwards.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class AnimationStateListener extends AnimatorListenerAdapter {
    /**
     * Types 1 and 2 set this on cancel and read it on end. Type 1 clears it on end and type 2
     * clears it on start, so one cancel skips only the end work that follows it.
     */
    public boolean canceled;
    public final byte type;
    public final Object target;

    public AnimationStateListener(FastScroller scroller) {
        super();
        this.type = 1;
        this.target = scroller;
        this.canceled = false;
    }

    public AnimationStateListener(VisibilityController holder) {
        super();
        this.type = 2;
        this.target = holder;
    }

    /**
     * For a View, initiallyCancelled true makes the view visible when the animation starts and
     * leaves it visible at the end. False leaves the start alone and makes the view INVISIBLE at
     * the end.
     */
    public AnimationStateListener(View view, boolean initiallyCancelled) {
        super();
        this.type = 0;
        this.canceled = initiallyCancelled;
        this.target = view;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        byte id = this.type;

        switch (id) {
            case 1:
                // Only types 1 and 2 record a cancel; for type 0 the default branch calls the
                // adapter's empty method, so its flag keeps the constructor value.
                this.canceled = true;
                break;
            case 2:
                this.canceled = true;
                break;
            default:
                super.onAnimationCancel(animation);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        byte id = this.type;
        Object target = this.target;

        switch (id) {
            case 0: {
                if (!this.canceled) {
                    ((View) target).setVisibility(View.INVISIBLE);
                }
                break;
            }
            case 1: {
                FastScroller fastScroller = (FastScroller) target;
                // After a cancel the flag is reset and the end is ignored, so a cancelled
                // animation doesn't change animationState.
                if (this.canceled) {
                    this.canceled = false;
                    return;
                }
                // An animated value of exactly 0 means the scroller ended hidden: animationState
                // and state both become 0. Any other end value sets animationState to 2 and
                // redraws the RecyclerView.
                if (((Float) fastScroller.showHideAnimator.getAnimatedValue()).floatValue() == 0.0f) {
                    fastScroller.animationState = 0;
                    fastScroller.setState(0);
                    return;
                }
                fastScroller.animationState = 2;
                fastScroller.recyclerView.invalidate();
                break;
            }
            default: {
                VisibilityController holder = (VisibilityController) target;
                // state and animator are cleared whether or not the animation was cancelled; only
                // the controller's switch to state 4 is skipped after a cancel.
                holder.state = 0;
                holder.animator = null;
                if (!this.canceled) {
                    holder.controller.setState(4, false);
                    break;
                }
                break;
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        byte id = this.type;
        Object target = this.target;

        switch (id) {
            case 0: {
                // The value 0 is View.VISIBLE, so a preset flag shows the view as the animation
                // starts.
                if (this.canceled) {
                    ((View) target).setVisibility(0);
                    break;
                }
                break;
            }
            case 2: {
                VisibilityController holder = (VisibilityController) target;
                holder.controller.setState(0, false);
                holder.state = 1;
                holder.animator = animation;
                // The flag is reset on each start, so a cancel from an earlier run can't suppress
                // this run's end handling.
                this.canceled = false;
                break;
            }
            default:
                super.onAnimationStart(animation);
        }
    }
}
