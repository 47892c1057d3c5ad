package unnamed;

import android.widget.SeekBar;

// TEMPORARY partial copy of src/pending/java/unnamed/SeekBarChangeHandler.java: only the seek bar
// of the track animation controller (kind 0 as the controller creates it; the pending file's
// case 0 is the track preview's), until the whole file comes in.

/**
 * Handles seek bar changes across different fragments/screens.
 */
public final class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {
    public final byte kind;

    public final Object target;

    public SeekBarChangeHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        TrackAnimationController controller = (TrackAnimationController) this.target;
        TrackInterpolator interp = controller.track;
        if (fromUser && interp != null) {
            // progress is seconds offset from start; playing goes on from there
            long newTime = interp.startTime + progress * 1000L;
            controller.lastPosition = newTime;
            ViewportState v = interp.positionAt(newTime, controller.trackPoint);
            controller.subtitle = controller.animator.formatTime(v.timestamp);
            controller.title = controller.formatDistance(v.rotation);
            controller.hostActivity.onAnimationPositionChanged(v, controller.title, controller.subtitle);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // The controls stay shown while the seek bar is held.
        ((TrackAnimationController) this.target).listener.invoke(Boolean.TRUE);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        ((TrackAnimationController) this.target).listener.invoke(Boolean.FALSE);
    }
}
