/*
 * Refreshes the bulk-download screen from one progress snapshot and is meant to be posted as a
 * Runnable. It reads the activity's label fields and the job in activeTask, and writes formatted
 * counts, sizes, speed and time into those labels. The activity's shared ValueWithUnit is reused
 * as a scratch value: each formatter fills it and the next setValue reads it, so each fill must
 * come right before its setValue. It also sets the details text once per raised initialized flag
 * and, once per change of status, reacts to the job awaiting termination.
 */
package unnamed;

import android.os.StatFs;
import android.view.View;
import android.widget.TextView;

import com.miberen.mapapp.BulkDownloadProgressActivity;
import com.miberen.mapapp.views.AdjustingTextView;
import com.miberen.mapapp.views.CLabel;
import com.miberen.northamerica.free.R;

import java.io.File;
import java.text.NumberFormat;

public final class DownloadProgressUpdater implements Runnable {

    public final BulkDownloadProgressActivity activity;
    public final boolean showProgress;
    public final long downloadedBytes;
    public final long totalBytes;
    public final StatusTracker sessionState;

    public DownloadProgressUpdater(BulkDownloadProgressActivity activity, boolean showProgress, long downloadedBytes, long totalBytes, StatusTracker sessionState) {
        this.activity = activity;
        this.showProgress = showProgress;
        this.downloadedBytes = downloadedBytes;
        this.totalBytes = totalBytes;
        this.sessionState = sessionState;
    }

    @Override
    public final void run() {
        // Each required view is checked before use; when one is null, Objects2.throwUninitialized
        // is called with that view's field name.
        View progressView = this.activity.progressView;
        if (progressView == null) {
            Objects2.throwUninitialized("bulkDownloadProgressView");
        }

        progressView.invalidate();
        NumberFormat countFormat = this.activity.decimalFormat;
        ValueWithUnit valueWithUnit = this.activity.downloadCallbacks;
        if (this.showProgress) {
            // Double division, so 250 of 1000 bytes gives 25.0; a totalBytes of zero yields NaN or
            // Infinity rather than an exception.
            double percent = (double) this.downloadedBytes / (double) this.totalBytes * (double) 100;
            CompassLayoutBase progressLabel = this.activity.circularProgressView;
            if (progressLabel == null) {
                Objects2.throwUninitialized("dfProgress");
            }

            CircularProgressView circularView = (CircularProgressView) progressLabel.getValueView();
            circularView.setCurrentProgress(percent);
            circularView.invalidate();
        }

        DownloadJob atmProc = this.activity.activeTask;
        // With no active job, only the progress view and the circular indicator are refreshed.
        if (atmProc != null) {
            long remSecs = atmProc.remainingTime();
            CLabel timeRemainLabel = this.activity.timeRemainLabel;
            // A negative remaining time shows the null_value string instead of a duration.
            if (remSecs < 0L) {
                if (timeRemainLabel == null) {
                    Objects2.throwUninitialized("dfTimeRemain");
                }

                ((AdjustingTextView) timeRemainLabel.getValueView())
                        .setText(this.activity.getString(R.string.null_value));
            } else {
                if (timeRemainLabel == null) {
                    Objects2.throwUninitialized("dfTimeRemain");
                }

                // remainingTime is called a second time here, and formatDuration gets the shared
                // ValueWithUnit to work with.
                timeRemainLabel.setValue(UnitFormatter.formatDuration(atmProc.remainingTime(), valueWithUnit));
            }

            CompassLayoutBase tilesCountLabel = this.activity.tilesCountLabel;
            if (tilesCountLabel == null) {
                Objects2.throwUninitialized("dfTilesCount");
            }

            ((AdjustingTextView) tilesCountLabel.getValueView())
                    .setText(countFormat.format(atmProc.loadedTiles() + atmProc.existingTiles()) + "\n" + countFormat.format(atmProc.totalTiles()));

            CompassLayoutBase tilesLoadedLabel = this.activity.tilesLoadedLabel;
            if (tilesLoadedLabel == null) {
                Objects2.throwUninitialized("clTilesLoad");
            }

            ((AdjustingTextView) tilesLoadedLabel.getValueView())
                    .setText(String.valueOf(atmProc.loadedTiles()));
            CompassLayoutBase tilesExistingLabel = this.activity.tilesExistingLabel;
            if (tilesExistingLabel == null) {
                Objects2.throwUninitialized("clTilesExisting");
            }

            ((AdjustingTextView) tilesExistingLabel.getValueView())
                    .setText(String.valueOf(atmProc.existingTiles()));
            CompassLayoutBase tilesFailedLabel = this.activity.tilesFailedLabel;
            if (tilesFailedLabel == null) {
                Objects2.throwUninitialized("clTilesFailed");
            }

            ((AdjustingTextView) tilesFailedLabel.getValueView())
                    .setText(String.valueOf(atmProc.failedTiles()));
            ValueUnitLabel bytesLoadedLabel = this.activity.bytesLoadedLabel;
            if (bytesLoadedLabel == null) {
                Objects2.throwUninitialized("clBytesLoad");
            }

            // formatBytes writes into the shared ValueWithUnit, which the next line then shows.
            UnitFormatter.formatBytes(atmProc.loadedBytes(), valueWithUnit);
            bytesLoadedLabel.setValue(valueWithUnit);
            ValueUnitLabel freeSpaceLabel = this.activity.freeSpaceLabel;
            if (freeSpaceLabel == null) {
                Objects2.throwUninitialized("clFreeSpace");
            }

            File cacheDir = this.activity.cacheDir;
            if (cacheDir == null) {
                Objects2.throwUninitialized("cacheRoot");
            }

            String cachePath = cacheDir.getAbsolutePath();
            cachePath.getClass();
            // Free space is the byte count that StatFs reports as available for the cache
            // directory's file system.
            UnitFormatter.formatBytes(new StatFs(cachePath).getAvailableBytes(), valueWithUnit);
            freeSpaceLabel.setValue(valueWithUnit);
            ValueUnitLabel netSpeedLabel = this.activity.netSpeedLabel;
            if (netSpeedLabel == null) {
                Objects2.throwUninitialized("clNetSpeed");
            }

            double bytesPerSecond = atmProc.bytesPerSecond();
            NumberFormat speedFormat = UnitFormatter.numberFormat;
            String speed;
            // Pick the unit from the magnitude of the speed
            switch (Math.max(0, (int) (Math.log10(bytesPerSecond) / (double) 3))) {
                case 0:
                    speed = speedFormat.format(bytesPerSecond);
                    speed.getClass();
                    valueWithUnit.set(MeasurementUnit.BPS, speed);
                    break ;
                case 1:
                    speed = speedFormat.format(bytesPerSecond / (double) 1000);
                    speed.getClass();
                    valueWithUnit.set(MeasurementUnit.KBPS, speed);
                    break ;
                case 2:
                    speed = speedFormat.format(bytesPerSecond / (double) 1000000);
                    speed.getClass();
                    valueWithUnit.set(MeasurementUnit.MBPS, speed);
                    break ;
                default:
                    speed = speedFormat.format(bytesPerSecond / (double) 1000000000);
                    speed.getClass();
                    valueWithUnit.set(MeasurementUnit.GBPS, speed);
            }

            netSpeedLabel.setValue(valueWithUnit);
            // The details text is set only while initialized is true, and the flag is cleared so
            // later runs leave it alone; it reads like "name (start - end)".
            if (this.activity.initialized) {
                TextView detailsView = this.activity.detailsView;
                if (detailsView == null) {
                    Objects2.throwUninitialized("tvDetails");
                }

                detailsView.setText(atmProc.describe(this.activity) + " (" + atmProc.rangeStart() +
                        " - " + atmProc.rangeEnd() + ")");
                this.activity.initialized = false;
            }

            // Comparing with the tracker's last status makes this branch run once when the job
            // enters AwaitingTermination, not on every refresh.
            if (atmProc.status == JobStatus.AwaitingTermination && this.sessionState.lastStatus != atmProc.status) {
                TextView detailsView = this.activity.detailsView;
                if (detailsView == null) {
                    Objects2.throwUninitialized("tvDetails");
                }

                detailsView.setText(R.string.waiting_for_termination);
                BulkDownloadProgressActivity progressActivity = this.activity;
                // Disabling the menu state and invalidating the options menu makes the activity
                // rebuild its menu in that state.
                progressActivity.state = MenuState.DISABLED;
                progressActivity.invalidateOptionsMenu();
                // Recording the status here is what stops this branch from running again for the
                // same status.
                this.sessionState.lastStatus = atmProc.status;
            }
        }
    }
}
