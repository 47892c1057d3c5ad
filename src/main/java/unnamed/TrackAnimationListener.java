package unnamed;

import android.animation.Animator;
import android.view.KeyEvent;

import com.miberen.mapapp.TrackAnimationFullscreenActivity;

// TEMPORARY partial copy of src/pending/java/unnamed/TrackAnimationListener.java: only the modes
// other than 0 (the fade of the track animation screen's controls; 0 is OnScreenCursorsView's),
// until the whole file comes in and replaces it.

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
        TrackAnimationFullscreenActivity activity = (TrackAnimationFullscreenActivity) target;
        // On cancel the panels are made fully transparent first, so they don't stay half faded,
        // and then removed from layout.
        activity.bottomPanel.setAlpha(0.0f);
        activity.zoomControls.setAlpha(0.0f);
        // Turning autoHide off keeps a pending auto-hide from acting on panels already gone.
        activity.autoHide = false;
        activity.bottomPanel.setVisibility(android.view.View.GONE);
        activity.zoomControls.setVisibility(android.view.View.GONE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        TrackAnimationFullscreenActivity activity = (TrackAnimationFullscreenActivity) target;
        // End of the fade-out: the panels leave the layout and auto-hide stops.
        activity.autoHide = false;
        activity.bottomPanel.setVisibility(android.view.View.GONE);
        activity.zoomControls.setVisibility(android.view.View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        TrackAnimationFullscreenActivity activity = (TrackAnimationFullscreenActivity) target;
        // Panels are made visible before the animation fades them.
        activity.bottomPanel.setVisibility(android.view.View.VISIBLE);
        activity.zoomControls.setVisibility(android.view.View.VISIBLE);
        activity.autoHide = true;
    }
}
