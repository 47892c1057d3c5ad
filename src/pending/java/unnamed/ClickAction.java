/*
 * Click listener for several buttons on TrackDetailsFragment, with the action byte choosing what a
 * click does. Action 0 closes the screen. Action 1 launches a background task over the track's
 * stats items. Action 2 toggles the walk-through playback, which is driven by a UiUpdateHandler on
 * the main looper. Any other value toggles the details view.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import java.util.ArrayList;

public final class ClickAction implements View.OnClickListener {
    public final byte action;
    public final TrackDetailsFragment owner;

    public ClickAction(TrackDetailsFragment owner, byte action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        byte action = this.action;
        TrackDetailsFragment fragment = this.owner;
        switch (action) {
            case 0:
                fragment.closeScreen();
                break;
            case 1:
                // The task starts only when stats, a track, at least two stat items and a context
                // are all present; otherwise the click does nothing.
                CompositeStats stats = this.owner.stats;
                if (stats != null) {
                    Track track = this.owner.track;
                    if (track != null) {
                        ArrayList items = stats.getItems();
                        if (items != null && items.size() >= 2) {
                            Context context = this.owner.getContext();
                            if (context != null) {
                                TrackDetailsFragment current = this.owner;
                                // While a task is busy or cancelled, a message is shown instead of
                                // launching a second task.
                                if (!current.isBusy && !current.isCancelled) {
                                    TaskDispatcher background = CoroutineDispatchers.BACKGROUND;
                                    // Runs AsyncTaskCoroutine kind 28 in a scope on
                                    // DispatcherHolder.MAIN, passing the fragment, the items, the
                                    // context and the track.
                                    CoroutineLauncher.launch(CoroutineScopes.scopeFor(DispatcherHolder.MAIN), null, null,
                                            new AsyncTaskCoroutine(current, items, context, track, null, (byte) 28), 3);
                                } else {
                                    current.showBusyMessage();
                                }
                            }
                        }
                    }
                }
                break;
            case 2:
                boolean walk = fragment.walkActive;
                fragment.walkActive = !walk;
                // The walk pauses only when the previous state was on and not already paused;
                // every other case, including a paused walk, resumes.
                if (walk && !fragment.walkPaused) {
                    fragment.walkPaused = true;
                    Handler handler = fragment.handler;
                    if (handler != null) {
                        handler.removeMessages(0);
                    }
                } else {
                    TrackInterpolator interpolator = fragment.interpolator;
                    if (interpolator == null) {
                        // Without an interpolator the click returns at once, so refreshControls is
                        // skipped even though walkActive has flipped.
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
                    fragment.walkPosition = startTime + bar.getProgress() * 1000;
                    long endTime = interpolator.endTime;
                    // A position within 2 s of the end restarts the walk at the start rather than
                    // ending it immediately.
                    if (Math.abs(endTime - fragment.walkPosition) < 2000L) {
                        fragment.walkPosition = interpolator.startTime;
                    }

                    Handler handler = fragment.handler;
                    if (handler == null) {
                        Handler created = new UiUpdateHandler(fragment, interpolator, Looper.getMainLooper());
                        handler = created;
                        fragment.handler = created;
                    }

                    fragment.walkPaused = false;
                    if (handler != null) {
                        // Message 0 is the same what code that the pause branch removes.
                        handler.sendEmptyMessage(0);
                    }
                }

                // Runs after both the pause and the resume path.
                fragment.refreshControls();
                break;
            default:
                // Any action value other than 0, 1 or 2 ends here.
                fragment.toggleDetails();
        }
    }
}
