/*
 * Toggles the walk-through playback on the track details screen when its play/pause button is
 * clicked. Each click flips playbackRequested. If the flag was set and the walk is not paused, the
 * walk pauses: pending handler messages are dropped and the screen may sleep again. Otherwise the
 * walk restarts from the seek bar's position, driven by a UiUpdateHandler on the main looper that
 * is created on first use. The button is redrawn last.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

// TEMPORARY partial copy of src/pending/java/unnamed/ClickAction.java: only case 2, the track
// details' walk play/pause button, until the whole file comes in (cases 0 and 1 need
// CoroutineDispatchers and fragment members that exist nowhere).

public final class ClickAction implements View.OnClickListener {
    public final byte action;
    public final TrackDetailsFragment owner;

    public ClickAction(TrackDetailsFragment owner, byte action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        TrackDetailsFragment fragment = this.owner;
        boolean walk = fragment.playbackRequested;
        fragment.playbackRequested = !walk;
        // The walk pauses only when the previous state was on and not already paused; every other
        // case, including a paused walk, resumes.
        if (walk && !fragment.walkPaused) {
            fragment.walkPaused = true;
            Handler handler = fragment.handler;
            if (handler != null) {
                handler.removeMessages(0);
            }
            if (fragment.root != null) {
                fragment.root.setKeepScreenOn(false);
            }
        } else {
            TrackInterpolator interpolator = fragment.walkStats;
            if (interpolator == null) {
                // Without interpolated track stats the click returns at once, so updatePlayButton
                // is skipped even though the flag has already flipped.
                return;
            }

            View root = fragment.root;
            if (root == null) {
                Objects2.throwUninitialized("root");
                throw null;
            }

            root.setKeepScreenOn(true);
            long startTime = interpolator.startTime;
            ProgressBar bar = fragment.seekbarWalk;
            if (bar == null) {
                Objects2.throwUninitialized("seekbarWalk");
                throw null;
            }

            // Progress is in seconds
            fragment.walkTime = startTime + bar.getProgress() * 1000;
            long endTime = interpolator.endTime;
            // A position within 2 s of the end restarts the walk at the start, so resuming near
            // the end does not finish immediately.
            if (Math.abs(endTime - fragment.walkTime) < 2000L) {
                fragment.walkTime = interpolator.startTime;
            }

            Handler handler = fragment.handler;
            if (handler == null) {
                // The handler is kept on the fragment, so later clicks reuse it and a pause can
                // remove its messages.
                Handler created = new UiUpdateHandler(fragment, interpolator, Looper.getMainLooper());
                handler = created;
                fragment.handler = created;
            }

            fragment.walkPaused = false;
            if (handler != null) {
                // Sends message 0, the same what code that the pause branch removes.
                handler.sendEmptyMessage(0);
            }
        }

        fragment.updatePlayButton();
    }
}
