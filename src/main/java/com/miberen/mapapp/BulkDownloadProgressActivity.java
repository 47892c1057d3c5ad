/*
 * Shows the live counts of one bulk download and lets the user cancel it through the task service.
 * onResume builds an ActivityTaskHelper, and once the service connects, onEvent picks the running
 * task or restarts the cached map the intent names. It then attaches the task with setActivity.
 * After that, the tile and progress callbacks and the TaskCallback2 methods post showCounts to the
 * UI thread, and onTaskFinished clears the task, which hides Cancel. onPause detaches the task and
 * unbinds, so each resume starts the cycle again.
 */
package com.miberen.mapapp;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.miberen.mapapp.lrt.ILongRunningTaskService;
import com.miberen.northamerica.free.R;

import unnamed.ActivityTaskHelper;
import unnamed.BaseActivity2;
import unnamed.BulkDownloadStore;
import unnamed.BulkDownloadTask;
import unnamed.Listener5;
import unnamed.LongRunningTask;
import unnamed.PageState;
import unnamed.TaskCallback2;
import unnamed.TiledMapLayer;
import unnamed.BoundingBoxDownloadTask;

/**
 * Shows the progress of the running bulk download (tiles processed of all, downloaded, present,
 * failed) and lets the user cancel it.
 */
public final class BulkDownloadProgressActivity extends BaseActivity2 implements TaskCallback2, Listener5 {
    public TextView tvDetails;
    public TextView tvProgress;
    public ProgressBar progressBar;
    public ActivityTaskHelper taskHelper;
    /**
     * Null until onEvent finds a bulk download, and again after onTaskFinished; the Cancel item's
     * visibility and its action both depend on it.
     */
    public BulkDownloadTask task;
    /**
     * Created once, so asBinder returns the same binder on every call.
     */
    public final Binder callbackBinder = new Binder();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_download_progress);
        setTitle(R.string.cache_map);
        tvDetails = findViewById(R.id.tv_details);
        tvProgress = findViewById(R.id.tv_progress);
        progressBar = findViewById(R.id.pb_progress);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Binding reports back through onEvent (connected) and the TaskCallback2 methods.
        taskHelper = new ActivityTaskHelper(this, this, this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clears the activity that onEvent handed to the task.
        if (task != null) {
            task.setActivity(null);
        }
        // Pairs with the helper that onResume creates anew.
        taskHelper.unbindLmdService();
    }

    // The task service is connected: show the running bulk download, if any, else restart the
    // cached map the intent names (toRestart_blDlInfoId, from the cached map's details).
    @Override
    public final void onEvent() {
        LongRunningTask running = taskHelper.getResponseInfo();
        // -1 means no restart was asked for.
        long restartId = getIntent().getLongExtra("toRestart_blDlInfoId", -1L);
        if (running == null && restartId != -1L) {
            // Taken once, so that a later resume does not start it again.
            getIntent().removeExtra("toRestart_blDlInfoId");
            PageState info = ((BulkDownloadStore) BulkDownloadStore.instance.get(this)).getDownload(restartId);
            TiledMapLayer layer = info == null ? null : BulkDownloadStore.resolveLayer(this, info);
            // When info is null, layer is null too, so the || stops before info.bbox is read.
            if (layer == null || info.bbox == null) {
                Toast.makeText(this, R.string.error_occurred, Toast.LENGTH_LONG).show();
            } else {
                BoundingBoxDownloadTask restart = new BoundingBoxDownloadTask(this, layer, info.bbox, info.fromZoom, info.toZoom, info.itemId);
                restart.bulkDownloadId = restartId;
                // Only a non-negative result counts as launched; otherwise running stays null and
                // no counts are shown.
                if (taskHelper.launchOrPrompt(this, getSupportFragmentManager(), restart) >= 0) {
                    running = restart;
                }
            }
        }
        // Also false for null, and for a running task of any other kind.
        if (running instanceof BulkDownloadTask) {
            task = (BulkDownloadTask) running;
            task.setActivity(this);
            showCounts();
        }
        // Rebuilds the menu so that Cancel follows the new value of task.
        invalidateOptionsMenu();
    }

    // A path download (CacheMapAlongTrackOrRouteTask) tells of each tile and each zoom it starts,
    // from its worker threads: the counts are shown anew.
    public final void markTileLoaded(long x, long y, int zoom, String filePath) {
        // Views may only be touched on the UI thread, so each worker callback posts the refresh
        // instead of calling it directly.
        runOnUiThread(this::showCounts);
    }

    public final void markTileFailed(int zoom, long x, long y) {
        runOnUiThread(this::showCounts);
    }

    public final void updateProgress(int zoom, long startX, long startY, long endX, long endY) {
        runOnUiThread(this::showCounts);
    }

    public final void showCounts() {
        // Read once, so the null check and the reads below use the same task.
        BulkDownloadTask t = task;
        if (t == null) {
            return;
        }
        // The long counts are narrowed to int for the ProgressBar; with 1200 tasks and 300
        // processed, the bar shows 300 of 1200 and the text reads "300 / 1200".
        progressBar.setMax((int) t.getTaskCount());
        progressBar.setProgress((int) t.getProcessedCount());
        tvProgress.setText(t.getProcessedCount() + " / " + t.getTaskCount());
        tvDetails.setText(getString(R.string.blk_counts, t.getCompletedCount(), t.getFailedCount()));
    }

    @Override
    public final IBinder asBinder() {
        return callbackBinder;
    }

    @Override
    public final void onTaskAdded(LongRunningTask added) {
    }

    @Override
    public final void onProgress(String taskId, long progress, long max, CharSequence message) {
        runOnUiThread(this::showCounts);
    }

    @Override
    public final void onTaskFinished(String taskId, String message, boolean showAlert) {
        runOnUiThread(() -> {
            // The final counts are drawn before task is cleared, so the finish message then
            // replaces only the details line.
            showCounts();
            tvDetails.setText(message);
            task = null;
            invalidateOptionsMenu();
        });
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item id 1 is the one that onPrepareOptionsMenu and onOptionsItemSelected look up.
        menu.add(0, 1, 0, R.string.cancel).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Cancel is offered only while a bulk download runs.
        menu.findItem(1).setVisible(task != null);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1 && task != null) {
            // Asks the service to cancel the task by its id; if the remote call fails, the local
            // task object is cancelled directly.
            try {
                ((ILongRunningTaskService) taskHelper.remoteService).cancelTask(task.id);
            } catch (RemoteException e) {
                task.cancel();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
