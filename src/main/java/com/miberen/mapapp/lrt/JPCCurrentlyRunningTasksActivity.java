package com.miberen.mapapp.lrt;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.miberen.northamerica.free.R;

import unnamed.ActivityTaskHelper;
import unnamed.LongRunningTask;

// PARTIAL copy of src/pending/java/com/miberen/mapapp/lrt/JPCCurrentlyRunningTasksActivity.java:
// the running task read from the long-running task service; the Compose list and its cancel
// actions stay in the pending file.

/**
 * Shows the currently running {@link LongRunningTask} of the long-running task service, or that
 * none runs.
 */
public final class JPCCurrentlyRunningTasksActivity extends AppCompatActivity {
    public TextView tvTask;
    public ActivityTaskHelper source;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTask = new TextView(this);
        int pad = getResources().getDimensionPixelSize(R.dimen.dp4) * 4;
        tvTask.setPadding(pad, pad, pad, pad);
        tvTask.setText(R.string.no_running_tasks);
        setContentView(tvTask);
        setTitle(R.string.currently_running_tasks);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new helper is bound on every resume because onPause unbinds the previous one; once the
        // service is connected the running task is shown.
        source = new ActivityTaskHelper(this, null, this::reload);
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
        if (task != null) {
            tvTask.setText(task.getTitle(this));
        } else {
            tvTask.setText(R.string.no_running_tasks);
        }
    }
}
