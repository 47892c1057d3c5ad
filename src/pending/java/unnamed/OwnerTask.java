/*
 * Runnable bound to an OwnerView whose kind byte picks the job: draining queued out-of-frame
 * callbacks, replaying a held hover-exit event, or invalidating the root's layouts.
 */
package unnamed;

import android.os.Trace;
import android.view.MotionEvent;

public final class OwnerTask implements Runnable {

    public final byte kind;
    public final OwnerView owner;

    public OwnerTask(OwnerView owner, byte selector) {
        this.kind = selector;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                OwnerView owner = this.owner;
                TaskQueue tasks = owner.outOfFrameTasks;
                Trace.beginSection("AndroidOwner:outOfFrameExecutor");
                try {
                    // Callbacks are taken from the tail until the queue is empty, so callbacks
                    // added while the loop runs also run; the trace section closes in finally even
                    // if one of them throws.
                    while (!tasks.isEmpty()) {
                        ((Callback) tasks.removeLast()).invoke();
                    }
                    return;
                } finally {
                    Trace.endSection();
                }
            case 1:
                OwnerView owner2 = this.owner;
                owner2.hoverExitReceived = false;
                MotionEvent motionEvent = owner2.previousMotionEvent;
                // 10 is ACTION_HOVER_EXIT. The flag is cleared first, and any other stored action
                // is reported instead of sent.
                if (motionEvent.getActionMasked() == 10) {
                    owner2.sendMotionEvent(motionEvent);
                    return;
                }
                ErrorReporter.report("The ACTION_HOVER_EXIT event was not cleared.");
                return;
            case 2:
                OwnerView.invalidateLayouts(this.owner.getRoot());
                return;
            default:
                OwnerView.invalidateLayouts(this.owner.getRoot());
        }
    }
}
