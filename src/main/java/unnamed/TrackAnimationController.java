/*
 * Drives the playback controls for a track animation. It holds the play button, seek bar and root
 * view, formats the animated point's speed and altitude into info text, and switches between
 * playing and paused. To start, toggle sends message 0 to a lazily obtained Handler and turns
 * keep-screen-on on. To pause, it removes that message and turns keep-screen-on off.
 * updateButtonState then copies the flags onto the button. The seek bar listener and the handler
 * task are both built with this controller, so they share its track, lastPosition and flags.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.miberen.mapapp.TrackAnimationFullscreenActivity;
import com.miberen.northamerica.free.R;

public final class TrackAnimationController {

    public final TrackAnimationFullscreenActivity activity;
    public final View view;
    public final ImageButton playButton;
    public final SeekBar seekBar;

    public final TrackAnimationFullscreenActivity hostActivity;
    public final ActionDispatcher listener;
    public final DateFormats animator;

    public TrackInterpolator track;
    public String subtitle = "";
    public String title = "";
    /**
     * Playback position in the track's time units. toggle derives it from the seek bar, where each
     * step of progress is 1000 of those units.
     */
    public long lastPosition;

    public boolean playing;
    public boolean paused;

    /**
     * Its getValue result is cast to the Handler that message 0 is sent to and removed from.
     */
    public final LazyValue handler = new LazyValue(new TaskDispatcher(this, (byte) 14));

    public final ViewportState trackPoint = new ViewportState();
    public final CompassAngleState formatOptions = new CompassAngleState(null, null);

    public int playbackSpeed = 1;

    public TrackAnimationController(
            TrackAnimationFullscreenActivity activity,
            View root,
            ImageButton playButton,
            SeekBar seekBar,
            TrackAnimationFullscreenActivity hostActivity,
            ActionDispatcher listener
    ) {
        this.activity = activity;
        this.view = root;
        this.playButton = playButton;
        this.seekBar = seekBar;

        this.hostActivity = hostActivity;
        this.listener = listener;

        this.animator = new DateFormats(activity);

        seekBar.setOnSeekBarChangeListener(new SeekBarChangeHandler(this, (byte) 0));
    }

    /** The animated position (read by the walk marker). */
    public final ViewportState getState() {
        return trackPoint;
    }

    public final String formatDistance(double value) {
        return CompassFormat.formatDistance(value, false, formatOptions)
                .format(activity, TextSize.NORMAL);
    }

    public final String buildInfoText() {
        StringBuilder builder = new StringBuilder(title)
                .append(" (");
        builder.append(CompassFormat.formatSpeed(trackPoint.x, false, false, formatOptions).format(activity, TextSize.NORMAL));
        builder.append(")");

        // Points marked visible get a second line that holds the altitude label and trackPoint.y
        // formatted as a distance.
        if (trackPoint.visible) {
            builder.append("\n");
            builder.append(activity.getString(R.string.altitude));
            builder.append(": ");
            builder.append(CompassFormat.formatDistance(trackPoint.y, false, formatOptions).format(activity, TextSize.NORMAL));
        }

        return builder.toString();
    }

    public final void toggle() {
        boolean alreadyPlaying = playing;
        boolean alreadyPaused = paused;

        playing = !alreadyPlaying;

        // Pauses only when playing and not paused. For example, playing=true and paused=false
        // become playing=false and paused=true, so the next call takes the start path below.
        if (alreadyPlaying && !alreadyPaused) {
            paused = true;
            Handler mHandler = (Handler) handler.getValue();
            mHandler.removeMessages(0);
            view.setKeepScreenOn(false);
            updateButtonState();
            return;
        }

        view.setKeepScreenOn(true);

        // The end-of-track mode is a constant, so the switch map is read at a fixed ordinal
        switch (PlaybackModeSwitchMap.$SwitchMap$unnamed$s24[1]) {
            case 1:
                TrackInterpolator t = track;

                if (t != null) {
                    // For example, progress 60 with startTime 0 gives 60000. If endTime is 61000,
                    // the gap of 1000 is under 2000, so playback restarts from startTime.
                    lastPosition = seekBar.getProgress() * 1000 + t.startTime;
                    if (Math.abs(t.endTime - lastPosition) < 2000L)
                        lastPosition = t.startTime;
                }
                break;
            default:
                break;
        }

        paused = false;
        ((Handler) handler.getValue()).sendEmptyMessage(0);
        updateButtonState();
    }

    public final void updateButtonState() {
        // The button is selected whenever playback is not running.
        boolean isStopped = !playing || paused;
        playButton.setSelected(isStopped);
    }
}
