/*
 * Brackets the swipe hint animation with a synthetic touch on the activity's view pager: a down
 * event at (x, y) when the animation starts and an up event at the same point when it ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.miberen.mapapp.TrackDetailsFragmentActivity;

/** Starts the swipe hint's fake drag at (x, y) on the pager and lifts it when the animation ends. */
public final class HintAnimationListener extends AnimatorListenerAdapter {
    public final TrackDetailsFragmentActivity activity;
    public final float x;
    public final float y;

    public HintAnimationListener(TrackDetailsFragmentActivity activity, float x, float y) {
        this.activity = activity;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // The down event must arrive before any move so that the pager treats the later events as
        // one drag.
        activity.viewPager.dispatchTouchEvent(TrackDetailsFragmentActivity.obtainMotionEvent(x, y, android.view.MotionEvent.ACTION_DOWN));
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        activity.viewPager.dispatchTouchEvent(TrackDetailsFragmentActivity.obtainMotionEvent(x, y, android.view.MotionEvent.ACTION_UP));
        // The flag is set only after the up event has released the drag.
        activity.segmentsHintShown = true;
    }
}
