/*
 * On each animation frame, sends the view pager a synthetic move at height y, with x interpolated
 * linearly between startX and endX by the animator's current value.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.MotionEvent;

import com.miberen.mapapp.TrackDetailsFragmentActivity;

/** Moves the swipe hint's fake drag from startX towards endX as the animation runs. */
public final class HintUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TrackDetailsFragmentActivity activity;
    public final float startX;
    public final float endX;
    public final float y;

    public HintUpdateListener(TrackDetailsFragmentActivity activity, float startX, float endX, float y) {
        this.activity = activity;
        this.startX = startX;
        this.endX = endX;
        this.y = y;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Expects a float-valued animator. With startX 100, endX 300 and f 0.25, the move lands at
        // x 150.
        float f = (Float) animation.getAnimatedValue();
        activity.viewPager.dispatchTouchEvent(TrackDetailsFragmentActivity.obtainMotionEvent(startX + (endX - startX) * f, y, MotionEvent.ACTION_MOVE));
    }
}
