/*
 * Abstract base for a long-running bulk download whose subclasses report counters for completed,
 * failed, processed and total tasks. This class turns those counters into a remaining-time
 * estimate and a final status message. The constructor reads a shared preference once to fix the
 * retry policy, and reportCompletion passes the outcome to the service when the task ends.
 */
package unnamed;

import android.app.Activity;

import androidx.preference.PreferenceManager;

import com.miberen.mapapp.BulkDownloadProgressActivity;
import com.miberen.northamerica.free.R;

public abstract class BulkDownloadTask extends LongRunningTask {
    public BulkDownloadProgressActivity activity;
    public DownloadListener listener;
    public final byte maxRetries;
    public final boolean restartOnFailures;

    public abstract double getSpeed();

    public abstract long getCompletedCount();

    public abstract long getFailedCount();

    public abstract long getFailureThreshold();

    public abstract long getMaxSize();

    public abstract long getProcessedCount();

    public abstract int getRetryCount();

    public abstract int getThreadCount();

    public abstract long getTaskCount();

    public BulkDownloadTask(Activity hostActivity, String parentNamePrefix) {
        super(hostActivity, parentNamePrefix);
        // The preference defaults to true when absent, so maxRetries is 3 unless the user turned
        // restarting off, in which case it is 0.
        boolean restart = PreferenceManager.getDefaultSharedPreferences(hostActivity.getApplicationContext()).getBoolean("cb_cachemap_restart_on_failures", true);
        this.restartOnFailures = restart;
        this.maxRetries = (byte) (restart ? 3 : 0);
    }

    public DownloadListener getListener() {
        return this.listener;
    }

    public final long estimateRemainingTime() {
        if (getCompletedCount() <= 0 || this.startTime <= 0) {
            return -1L;
        }
        // Average milliseconds per completed item, times the items not yet processed. Example:
        // 60000 ms elapsed and 20 completed give 3000 ms each; with 100 tasks and 30 processed,
        // that is 3000 * 70 = 210000 ms. Integer division happens before the multiply, and the
        // early -1 return avoids dividing by zero.
        return ((System.currentTimeMillis() - this.startTime) / getCompletedCount()) * (getTaskCount() - getProcessedCount());
    }

    public void setActivity(BulkDownloadProgressActivity activity) {
        this.activity = activity;
    }

    public final void reportCompletion() {
        // Success means the processed-but-not-completed items fit within the threshold: 105
        // processed, 100 completed and a threshold of 5 passes. A cancelled task still passes this
        // flag, but it shows the cancelled message.
        boolean finishedSuccessfullyWithoutErrors = getProcessedCount() <= getCompletedCount() + getFailureThreshold();
        int resId = this.cancelled ? R.string.op_cancelled : finishedSuccessfullyWithoutErrors ? R.string.op_finished_successfully : R.string.op_finished_with_errors;
        getService().finishTask(this, resId, finishedSuccessfullyWithoutErrors);
    }
}
