/*
 * Runnable that, when run, shows a toast for a fixed string resource using the tracking service's
 * application context.
 */
package unnamed;

import android.widget.Toast;

import com.miberen.mapapp.TrackingService;

public final class ToastRunnable implements Runnable {
    public final TrackingService service;
    public final int messageResId;
    public final boolean longDuration;

    public ToastRunnable(TrackingService trackingService, int messageResId, int duration) {
        this.service = trackingService;
        this.messageResId = messageResId;
        // Any nonzero duration means long, and zero means short.
        this.longDuration = duration != 0;
    }

    @Override
    public final void run() {
        int i = TrackingService.NO_STATE;
        // 1 and 0 are Toast.LENGTH_LONG and Toast.LENGTH_SHORT.
        Toast.makeText(this.service.getApplicationContext(), this.messageResId, this.longDuration ? 1 : 0).show();
    }
}
