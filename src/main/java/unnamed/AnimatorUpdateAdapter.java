package unnamed;

import android.animation.ValueAnimator;

import com.miberen.mapapp.TrackAnimationFullscreenActivity;
import com.miberen.mapapp.ui.AProgressbar;

// TEMPORARY partial copy of src/pending/java/unnamed/AnimatorUpdateAdapter.java: only kind 0 (the
// AProgressbar stripes) and kind 4 (the fade of the track animation's controls), until the whole file comes in and replaces it.

/**
 * One listener class shared by several animations; kind selects how the animated Float value is
 * applied to the target.
 */
public final class AnimatorUpdateAdapter implements ValueAnimator.AnimatorUpdateListener {
    public final byte kind;
    public final Object target;

    public AnimatorUpdateAdapter(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        byte b = this.kind;
        Object obj = this.target;
        switch (b) {
            case 0:
                AProgressbar aProgressbar = (AProgressbar) obj;
                int i = AProgressbar.DEFAULT_INDEX;
                // These getClass calls force an immediate NullPointerException for a null animator
                // or null value.
                animation.getClass();
                Object animatedValue = animation.getAnimatedValue();
                animatedValue.getClass();
                // Offset of the progress bar; the view is redrawn with the new value.
                aProgressbar.offset = (Float) animatedValue;
                aProgressbar.invalidate();
                return;
            case 4:
                TrackAnimationFullscreenActivity trackAnimationFullscreenActivity = (TrackAnimationFullscreenActivity) obj;
                float alpha = ((Float) animation.getAnimatedValue()).floatValue();
                // The same alpha fades both the bottom panel and the zoom controls.
                trackAnimationFullscreenActivity.bottomPanel.setAlpha(alpha);
                trackAnimationFullscreenActivity.zoomControls.setAlpha(alpha);
                return;
        }
    }
}
