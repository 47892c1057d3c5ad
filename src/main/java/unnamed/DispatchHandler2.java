/*
 * Handles messages on the looper given at construction and branches on the fixed kind byte. Kinds
 * 4 and 7 act on their targets and return, and every other kind value, not only 2, runs the
 * track-animation step after the switch. The step and the refresh loops keep going by posting
 * their own next message with a delay. Each stops only when a branch declines to re-post or its
 * pending messages are removed.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ProgressBar;

import com.miberen.mapapp.OnMapDatafieldContainer;
import com.miberen.mapapp.TripMasterActivity;

// TEMPORARY partial copy of src/pending/java/unnamed/DispatchHandler2.java: only kind 2, the step
// of the track animation, kind 4, the once-a-second refresh of the on-map datafields, and kind 7,
// the trip master's refresh, until the whole file comes in.

/**
 * Each kind value selects which target type handleMessage casts to, so kind and target must be set
 * together.
 */
public final class DispatchHandler2 extends Handler {
    public final byte kind;
    /**
     * Held for the handler's lifetime; a target of the wrong type for kind fails with
     * ClassCastException when the first message arrives.
     */
    public final Object target;

    public DispatchHandler2(TrackAnimationController animationController) {
        super(Looper.getMainLooper());
        this.kind = 2;
        this.target = animationController;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (this.kind) {
            case 4:
            {
                // Messages without the low bit are ignored. Each one with it posts the next what=1
                // after 1000 ms, so a single what=1 starts a tick that runs until
                // removeMessages(1) clears it.
                if (1 == (msg.what & 1)) {
                    OnMapDatafieldContainer container = (OnMapDatafieldContainer) this.target;
                    FieldsPanel controller = container.getDatafieldController();
                    if (controller != null) {
                        controller.updateFromTracking();
                    }

                    this.sendEmptyMessageDelayed(1, 1000L);
                }
                return;
            }
            case 7:
            {
                TripMasterActivity activity = (TripMasterActivity) this.target;
                // Bits are tested independently, so what=5 runs both the one-shot refresh and the
                // status update in one message.
                if (1 == (msg.what & 1)) {
                    FieldsPanel controller = activity.tripMasterController;
                    controller.updateFromTracking();
                }

                if (2 == (msg.what & 2)) {
                    FieldsPanel field = activity.tripMasterController;
                    field.updateFromTracking();
                    this.sendEmptyMessageDelayed(2, 500L);
                }

                if (4 == (msg.what & 4)) {
                    NavigationBinder service = activity.navigationBinder;
                    if (service != null) {
                        int state = service.service.stateFlags;
                        int zeroFlag = TripMasterActivity.ZERO_FLAG;
                        activity.invalidateOptionsMenu();
                        activity.updateStatus(state);

                        // Any bit of the mask restarts the 500 ms loop: removeMessages(2) first
                        // drops a queued tick so two loops never run side by side, then what=2 is
                        // sent at once. State 0 stops the loop; other states leave it as it was.
                        if ((state & 7808) > 0) {
                            this.removeMessages(2);
                            this.sendEmptyMessage(2);
                        } else if (state == 0) {
                            this.removeMessages(2);
                        }

                        FieldsPanel tripMaster = activity.tripMasterController;
                        tripMaster.updateFromTracking();
                    }
                }

                return;
            }
            default:
                break;
        }
        TrackAnimationController controller = (TrackAnimationController) this.target;
        ProgressBar progress = controller.seekBar;
        TrackInterpolator inter = controller.track;
        ViewportState point = controller.trackPoint;
        // Without a track the step does nothing and posts no next step, so playback stops.
        if (inter != null) {
            int step = 50 * controller.playbackSpeed;

            inter.positionAt(controller.lastPosition, point);
            long duration = point.timestamp;
            controller.subtitle = controller.animator.formatTime(duration);
            controller.title = controller.formatDistance(point.rotation);
            if (controller.track != null) {
                // The seek bar counts whole thousands from the track start: startTime 10000 and
                // lastPosition 73500 give 63.5, truncated to 63.
                progress.setProgress((int) ((controller.lastPosition - controller.track.startTime) / 1000.0));
            }

            controller.hostActivity.onAnimationPositionChanged(point, controller.title, controller.subtitle);

            // Advanced after reporting, so the host sees the interpolated position and the checks
            // below see the next one.
            controller.lastPosition += step;
            if (controller.paused) {
                this.removeMessages(0);
                controller.playing = false;
                controller.updateButtonState();
                controller.view.setKeepScreenOn(false);
            } else if (controller.lastPosition > inter.endTime) {
                // Clamps an overshoot, e.g. lastPosition 60030 against endTime 60000, so the seek
                // bar lands exactly on the end.
                controller.lastPosition = inter.endTime;
                if (controller.track != null) {
                    progress.setProgress((int) ((controller.lastPosition - controller.track.startTime) / 1000.0));
                }

                this.removeMessages(0);
                controller.playing = false;
                controller.updateButtonState();
                controller.view.setKeepScreenOn(false);
            } else {
                // The only continuing path: the next what=0 step goes through the controller's
                // lazily obtained handler after 20 ms.
                Handler handler = (Handler) controller.handler.getValue();
                handler.sendEmptyMessageDelayed(0, 20L);
            }
        }
    }

    public DispatchHandler2(Object target, Looper looper, byte kind) {
        super(looper);
        this.kind = kind;
        this.target = target;
    }

    public DispatchHandler2(Looper looper, Object target, byte kind) {
        super(looper);
        this.kind = kind;
        this.target = target;
    }
}
