/*
 * Animator listener whose reaction depends on mode: for 0 the target is an OnScreenCursorsView
 * whose animating flag is cleared when the animation ends; for any other value the target is a
 * TrackAnimationFullscreenActivity whose bottomPanel and zoomControls are shown with autoHide on
 * at start, and hidden with autoHide off at end or cancel. The target is cast unchecked, so a mode
 * that does not match the target's type fails with ClassCastException.
 */
package unnamed;

import android.animation.Animator;
import android.view.KeyEvent;
import android.view.View;

import com.miberen.mapapp.TrackAnimationFullscreenActivity;
import com.miberen.mapapp.views.OnScreenCursorsView;

public final class TrackAnimationListener implements Animator.AnimatorListener {

    public final KeyEvent.Callback target;

    // 0: target is an OnScreenCursorsView, otherwise a TrackAnimationFullscreenActivity
    public final byte mode;

    public TrackAnimationListener(KeyEvent.Callback target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Object target = this.target;
        // Mode 0 ignores cancel; Animator.cancel reports onAnimationCancel before onAnimationEnd,
        // so the cursors view still has animating cleared.
        if (this.mode == 0) {
            return;
        }
        TrackAnimationFullscreenActivity trackAnimationFullscreenActivity = (TrackAnimationFullscreenActivity) target;
        // Each panel read is null-checked: a null field calls
        // Intrinsics.throwUninitializedPropertyAccessException with its name, and throw null ends
        // with a NullPointerException should that call return.
        if (trackAnimationFullscreenActivity.bottomPanel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomPanel");
            throw null;
        }
        // Alpha 0 puts both panels at the fully faded value at once, since a cancelled animation
        // may stop partway.
        trackAnimationFullscreenActivity.bottomPanel.setAlpha(0.0f);
        if (trackAnimationFullscreenActivity.zoomControls == null) {
            Intrinsics.throwUninitializedPropertyAccessException("zoomControls");
            throw null;
        }
        trackAnimationFullscreenActivity.zoomControls.setAlpha(0.0f);
        trackAnimationFullscreenActivity.autoHide = false;
        View view = trackAnimationFullscreenActivity.bottomPanel;
        if (view != null) {
            view.setVisibility(View.GONE);
            View view2 = trackAnimationFullscreenActivity.zoomControls;
            if (view2 != null) {
                view2.setVisibility(View.GONE);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("zoomControls");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bottomPanel");
        throw null;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Object target = this.target;
        byte mode = this.mode;
        switch (mode) {
            case 0:
                ((OnScreenCursorsView) target).animating = false;
                return;
            // Any byte other than 0, such as 1 or -1, takes this branch.
            default:
                // Ending hides both panels with GONE but leaves their alpha as the animation left
                // it.
                TrackAnimationFullscreenActivity trackAnimationFullscreenActivity = (TrackAnimationFullscreenActivity) target;
                trackAnimationFullscreenActivity.autoHide = false;
                View view = trackAnimationFullscreenActivity.bottomPanel;
                if (view != null) {
                    view.setVisibility(View.GONE);
                    View view2 = trackAnimationFullscreenActivity.zoomControls;
                    if (view2 != null) {
                        view2.setVisibility(View.GONE);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("zoomControls");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("bottomPanel");
                throw null;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        byte mode = this.mode;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Object target = this.target;
        byte mode = this.mode;
        if (mode == 0) {
            return;
        }
        TrackAnimationFullscreenActivity trackAnimationFullscreenActivity = (TrackAnimationFullscreenActivity) target;
        // Panels are made VISIBLE at start, and autoHide is set only after both have passed their
        // null checks.
        View view = trackAnimationFullscreenActivity.bottomPanel;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomPanel");
            throw null;
        }
        view.setVisibility(View.VISIBLE);
        View view2 = trackAnimationFullscreenActivity.zoomControls;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("zoomControls");
            throw null;
        }
        view2.setVisibility(View.VISIBLE);
        trackAnimationFullscreenActivity.autoHide = true;
    }
}
