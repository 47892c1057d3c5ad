/*
 * Simulates a long task so progress reporting can be exercised: run() marks the task Running,
 * counts from 0 toward totalSteps in steps of stepSize, sleeps stepDelayMillis before each step
 * and reports it to the service, then reports ok or cancel and marks the task Finished. The
 * constructor builds a one-shot, immutable pending intent that reopens the cached maps list.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.miberen.mapapp.jpc.JPCCachedMapsListActivity;

/**
 * A fake task.
 */
public final class LongRunningFakeTask extends LongRunningTask {

    public final char totalSteps;
    public final short stepSize;
    public final short stepDelayMillis;

    /**
     * The arguments are narrowed without checks. totalSteps becomes a char, so 70000 turns into
     * 4464, and the other two become shorts, so values above 32767 turn negative.
     */
    public LongRunningFakeTask(JPCCachedMapsListActivity activity, int totalSteps, int stepSize, long stepDelayMillis) {
        super(activity, "com.miberen.mapapp.lrt.FakeTask");
        this.totalSteps = (char) totalSteps;
        this.stepSize = (short) stepSize;
        this.stepDelayMillis = (short) stepDelayMillis;

        Context appCtx = activity.getApplicationContext();
        Intent i = new Intent(appCtx, JPCCachedMapsListActivity.class);
        pendingIntent = PendingIntent.getActivity(appCtx, 0, i, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public final String getTitle(Context ctx) {
        return "A Fake...";
    }

    @Override
    public final void run() {
        state = TaskState.Running;
        getService().startTask(this, totalSteps);

        int i;
        // stepSize must be positive, because with 0 the counter never grows and only cancellation
        // ends the loop.
        for (i = 0; i < totalSteps; i += stepSize) {
            if (cancelled) {
                break;
            }

            SystemClock.sleep(stepDelayMillis);

            // Set the progress to show
            String msg = "Fake " + i + " von " + (int) totalSteps + " ...";
            getService().updateProgress(this, i, msg);
        }

        // Finished counts as success when i reaches or passes totalSteps. With 10 steps of
        // size 3, i ends at 12 and the task still reports ok.
        boolean isFinished = i >= totalSteps;
        getService().finishTask(this, isFinished ? android.R.string.ok : android.R.string.cancel, isFinished);

        state = TaskState.Finished;
    }
}
