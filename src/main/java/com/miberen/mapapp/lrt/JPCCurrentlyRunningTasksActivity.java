package com.miberen.mapapp.lrt;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.miberen.northamerica.free.R;

import unnamed.ActivityTaskHelper;
import unnamed.CacheStatusListener;
import unnamed.LongRunningTask;

// PARTIAL copy of src/pending/java/com/miberen/mapapp/lrt/JPCCurrentlyRunningTasksActivity.java:
// the running task of the long-running task service with its progress and a cancel button, drawn
// with views; the Compose screen stays in the pending file.

/**
 * Shows the currently running {@link LongRunningTask} of the long-running task service, or that
 * none runs.
 */
public final class JPCCurrentlyRunningTasksActivity extends AppCompatActivity {
    public TextView tvTask;
    public TextView tvProgress;
    public ProgressBar progressBar;
    public Button cancelButton;
    public ActivityTaskHelper source;
    public final CacheStatusListener sessionCallback = new CacheStatusListener(this, (byte) 2);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = getResources().getDimensionPixelSize(R.dimen.dp4) * 4;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        tvTask = new TextView(this);
        tvTask.setText(R.string.no_running_tasks);
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        tvProgress = new TextView(this);
        cancelButton = new Button(this);
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setOnClickListener(v -> cancel());
        root.addView(tvTask);
        root.addView(progressBar);
        root.addView(tvProgress);
        root.addView(cancelButton);
        setContentView(root);
        setTitle(R.string.long_running_tasks);
        reload();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new helper is bound on every resume because onPause unbinds the previous one; once the
        // service is connected the running task is shown, and sessionCallback follows its changes.
        source = new ActivityTaskHelper(this, sessionCallback, this::reload);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (source != null) {
            source.unbindLmdService();
        }
    }

    public final void reload() {
        LongRunningTask task = source != null ? source.getResponseInfo() : null;
        int visibility = task != null ? View.VISIBLE : View.GONE;
        progressBar.setVisibility(visibility);
        tvProgress.setVisibility(visibility);
        cancelButton.setVisibility(visibility);
        if (task != null) {
            tvTask.setText(task.getTitle(this));
        } else {
            tvTask.setText(R.string.no_running_tasks);
        }
    }

    /** A max of -1 marks a task whose progress can't be measured. */
    public final void showProgress(long progress, long max, CharSequence message) {
        progressBar.setIndeterminate(max == -1);
        if (max != -1) {
            progressBar.setMax((int) max);
            progressBar.setProgress((int) progress);
        }
        tvProgress.setText(message);
    }

    /** Asks the service to stop the running task; the screen changes when the service reports its end. */
    public final void cancel() {
        LongRunningTask task = source != null ? source.getResponseInfo() : null;
        ILongRunningTaskService service = source != null ? (ILongRunningTaskService) source.remoteService : null;
        if (task != null && service != null) {
            try {
                service.cancelTask(task.id);
            } catch (RemoteException e) {
            }
        }
    }
}
