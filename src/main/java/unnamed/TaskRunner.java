package unnamed;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;

import com.miberen.mapapp.AboutActivity;
import com.miberen.mapapp.NavigationDrawerFragment;
import com.miberen.mapapp.TrackAnimationFullscreenActivity;
import com.miberen.mapapp.TrackDetailsFragmentActivity;
import com.miberen.mapapp.jpc.JPCMoveDBItemActivity;

// TEMPORARY partial copy of src/pending/java/unnamed/TaskRunner.java: only kind 11 (the drawer title
// opens the about screen), 7 (the move screen closes after a move), 21 (the auto-hide of the track
// animation screen's controls) and 22 (the track details' swipe hint), until the whole file comes in and replaces it.

/**
 * Runnable that performs one of several small deferred actions, chosen by kind, on a single target
 * object; the target must be of the type that kind expects or run() throws ClassCastException.
 */
public final class TaskRunner implements Runnable {

    // Selects which action run() performs on the target object.
    public final byte kind;
    public final Object runnable;

    public TaskRunner(Object obj, byte kind) {
        this.kind = kind;
        this.runnable = obj;
    }

    @Override
    public final void run() {
        boolean panelHidden = false;
        switch (this.kind) {
            case (byte) 11:
                NavigationDrawerFragment navigationDrawerFragment = (NavigationDrawerFragment) this.runnable;
                navigationDrawerFragment.startActivity(new Intent(navigationDrawerFragment.getContext(), AboutActivity.class));
                return;
            case (byte) 7:
                JPCMoveDBItemActivity jPCMoveDBItemActivity = (JPCMoveDBItemActivity) this.runnable;
                int defaultFlag = JPCMoveDBItemActivity.DEFAULT_FLAG;
                jPCMoveDBItemActivity.finish();
                return;
            case (byte) 21:
                TrackAnimationFullscreenActivity trackAnimationActivity = (TrackAnimationFullscreenActivity) this.runnable;
                // When autoHide is off and the panel is already fully transparent, the fade-out is
                // skipped.
                if (!trackAnimationActivity.autoHide) {
                    View bottomPanel = trackAnimationActivity.bottomPanel;
                    if (bottomPanel.getAlpha() == 0.0f) {
                        panelHidden = true;
                    }
                }
                if (!panelHidden) {
                    // Fades the panel alpha from 1 to 0 over animDuration milliseconds.
                    ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
                    ofFloat.setDuration(trackAnimationActivity.animDuration);
                    ofFloat.addUpdateListener(new AnimatorUpdateAdapter(trackAnimationActivity, (byte) 4));
                    ofFloat.addListener(new TrackAnimationListener(trackAnimationActivity, (byte) 1));
                    ofFloat.start();
                    return;
                }
                return;
            case (byte) 22:
                TrackDetailsFragmentActivity trackDetailsFragmentActivity = (TrackDetailsFragmentActivity) this.runnable;
                trackDetailsFragmentActivity.showSwipeHint();
                return;
            default:
                return;
        }
    }
}
