/*
 * One ValueAnimator listener class shared by several screens: the kind byte picks which class the
 * untyped target is cast to and which property the animated value drives. Every branch reads the
 * animator's current value as a Float, so the animator must produce float values, and a target of
 * the wrong class for its kind fails with a ClassCastException. Kinds 0 and 3 store a value and
 * invalidate a custom view; kinds 1, 2, 4 and the default change alpha on views or drawables.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.miberen.mapapp.TrackAnimationFullscreenActivity;
import com.miberen.mapapp.ViewPhotoActivity;
import com.miberen.mapapp.ui.AProgressbar;
import com.miberen.mapapp.views.OnScreenCursorsView;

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
        // Any kind other than 0 to 4 falls to the photo cross-fade in the default branch.
        switch (b) {
            case 0:
                AProgressbar aProgressbar = (AProgressbar) obj;
                int i = AProgressbar.DEFAULT_INDEX;
                animation.getClass();
                Object animatedValue = animation.getAnimatedValue();
                animatedValue.getClass();
                // Storing the new stripe offset and invalidating makes the progress bar redraw
                // with it on the next frame.
                aProgressbar.offset = (Float) animatedValue;
                aProgressbar.invalidate();
                return;
            case 1:
                DropdownHolder dropdownHolder = (DropdownMenuHelper) obj;
                float fFloatValue = ((Float) animation.getAnimatedValue()).floatValue();
                dropdownHolder.background.setAlpha(fFloatValue);
                return;
            case 2:
                AlphaPanel alphaPanel = (AlphaPanel) obj;
                float fFloatValue2 = ((Float) animation.getAnimatedValue()).floatValue();
                // The overlay takes alpha scaled to 0..255, so 0.5 gives (int) 127.5 = 127, while
                // the panel keeps the unscaled fraction in its alpha field.
                alphaPanel.overlay.setAlpha((int) (255.0f * fFloatValue2));
                alphaPanel.alpha = fFloatValue2;
                return;
            case 3:
                OnScreenCursorsView onScreenCursorsView = (OnScreenCursorsView) obj;
                int i2 = OnScreenCursorsView.DEFAULT_INDEX;
                animation.getClass();
                Object animatedValue2 = animation.getAnimatedValue();
                animatedValue2.getClass();
                // The new radius only shows after the invalidate that follows.
                onScreenCursorsView.circleRadius = (Float) animatedValue2;
                onScreenCursorsView.invalidate();
                return;
            case 4:
                TrackAnimationFullscreenActivity trackAnimationFullscreenActivity = (TrackAnimationFullscreenActivity) obj;
                int i3 = TrackAnimationFullscreenActivity.defaultValue;
                animation.getClass();
                Object animatedValue3 = animation.getAnimatedValue();
                animatedValue3.getClass();
                float fFloatValue3 = ((Float) animatedValue3).floatValue();
                View view = trackAnimationFullscreenActivity.bottomPanel;
                // A view that was never assigned is reported through Objects2.throwUninitialized
                // with its field name instead of failing on setAlpha.
                if (view == null) {
                    Objects2.throwUninitialized("bottomPanel");
                    throw null;
                }
                // Bottom panel and zoom controls receive the same value, so they fade in and out
                // together.
                view.setAlpha(fFloatValue3);
                View view2 = trackAnimationFullscreenActivity.zoomControls;
                if (view2 == null) {
                    Objects2.throwUninitialized("zoomControls");
                    throw null;
                }
                view2.setAlpha(fFloatValue3);
                return;
            default:
                ViewPhotoActivity viewPhotoActivity = (ViewPhotoActivity) obj;
                animation.getClass();
                Object animatedValue4 = animation.getAnimatedValue();
                animatedValue4.getClass();
                float fFloatValue4 = ((Float) animatedValue4).floatValue();
                View view3 = viewPhotoActivity.imageView;
                if (view3 == null) {
                    Objects2.throwUninitialized("imageView");
                    throw null;
                }
                view3.setAlpha(fFloatValue4);
                View view4 = viewPhotoActivity.imageViewTransition;
                if (view4 == null) {
                    Objects2.throwUninitialized("imageViewTransition");
                    throw null;
                }
                // The transition image gets the complementary alpha, so the two cross-fade: at
                // 0.25 the main image shows at 0.25 and the transition image at 0.75.
                view4.setAlpha(1.0f - fFloatValue4);
                return;
        }
    }
}
