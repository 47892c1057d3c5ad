/*
 * Applies a finished bulk download's outcome to its progress screen as a Runnable, reading the
 * task's counters and id and writing into the activity's views and menu mode. It shows either the
 * given details or a generic finished message, then chooses the options menu mode. On success it
 * fills the progress view, opens the cached maps list and closes the screen. On failure it redraws
 * the circular progress instead. Each activity view it touches must already be set, or run throws.
 */
package unnamed;

import android.content.Intent;

import com.miberen.mapapp.BulkDownloadProgressActivity;
import com.miberen.mapapp.BulkDownloadProgressView;
import com.miberen.mapapp.jpc.JPCCachedMapsListActivity;
import com.miberen.northamerica.free.R;

public final class BulkDownloadResultUpdater implements Runnable {
    public final String details;
    public final BulkDownloadProgressActivity activity;
    public final boolean success;
    public final BulkDownloadTask task;

    public BulkDownloadResultUpdater(String str, BulkDownloadProgressActivity bulkDownloadProgressActivity, boolean z, BulkDownloadTask bulkDownloadTask) {
        this.details = str;
        this.activity = bulkDownloadProgressActivity;
        this.success = z;
        this.task = bulkDownloadTask;
    }

    @Override
    public final void run() {
        String str = this.details;
        BulkDownloadProgressActivity activity = this.activity;
        boolean z = this.success;
        // Null or blank details fall back to a success or error string resource picked by the
        // success flag.
        if (str == null || StringUtils.isBlank(str)) {
            android.widget.TextView textView = activity.tvDetails;
            if (textView == null) {
                Objects2.throwUninitializedProperty("tvDetails");
                throw null;
            }
            textView.setText(z ? R.string.op_finished_successfully : R.string.op_finished_with_errors);
        } else {
            android.widget.TextView textView2 = activity.tvDetails;
            if (textView2 == null) {
                Objects2.throwUninitializedProperty("tvDetails");
                throw null;
            }
            textView2.setText(str);
        }
        OptionsMenuMode optionsMenuMode = OptionsMenuMode.DISABLED;
        BulkDownloadTask bulkDownloadTask = this.task;
        // Restart is offered only after a failure whose bulk download id is not -1; otherwise the
        // menu stays disabled.
        if (!z && bulkDownloadTask.getBulkDownloadId() != -1) {
            optionsMenuMode = OptionsMenuMode.RESTART;
        }
        activity.menuMode = optionsMenuMode;
        // Invalidating asks Android to rebuild the options menu, so menuMode must be assigned
        // first.
        activity.invalidateOptionsMenu();
        if (z) {
            BulkDownloadProgressView bulkDownloadProgressView = activity.bulkDownloadProgressView;
            if (bulkDownloadProgressView == null) {
                Objects2.throwUninitializedProperty("bulkDownloadProgressView");
                throw null;
            }
            bulkDownloadProgressView.solidFill = true;
            bulkDownloadProgressView.invalidate();
            Intent intent = new Intent(activity, JPCCachedMapsListActivity.class);
            // The selected id extra is omitted when the id is -1.
            if (bulkDownloadTask.getBulkDownloadId() != -1) {
                intent.putExtra("selected_blkDlId", bulkDownloadTask.getBulkDownloadId());
            }
            activity.startActivity(intent);
            activity.finish();
            // Returning here skips the progress update, since the screen is already finishing.
            return;
        }
        // Errors count as processed, e.g. 40 done plus 10 errors out of 200 total gives 25.0
        // percent.
        double j2 = ((double) (bulkDownloadTask.getDoneCount() + bulkDownloadTask.getErrorCount())) / bulkDownloadTask.getTotalCount() * 100.0d;
        CompassLayoutBase compassLayoutBase = activity.dfProgress;
        if (compassLayoutBase == null) {
            Objects2.throwUninitializedProperty("dfProgress");
            throw null;
        }
        CircularProgressView circularProgressView = (CircularProgressView) compassLayoutBase.getValueView();
        circularProgressView.setCurrentProgress(j2);
        circularProgressView.invalidate();
    }
}
