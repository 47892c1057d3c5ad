/*
 * Routes both buttons of the licence-failure screen through one listener; any kind but 1 takes the
 * retry path and shows the check's answer on the screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.miberen.mapapp.GoProActivity;
import com.miberen.mapapp.LCFActivity;
import com.miberen.northamerica.free.R;

/**
 * Buttons of the licence-check-failed screen: kind 0 runs the licence check again, kind 1 opens
 * the store page of the paid app.
 */
public final class LicenseClickListener implements View.OnClickListener {
    public final LCFActivity activity;
    public final byte kind;

    public LicenseClickListener(LCFActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            activity.startActivity(new Intent(activity, GoProActivity.class));
            return;
        }
        // The retry button stays disabled while a check runs, so repeated taps start no second
        // check; it is enabled again only on failure.
        activity.retryButton.setEnabled(false);
        activity.statusView.setVisibility(View.VISIBLE);
        activity.statusView.setText(R.string.lic_check_running);
        LicenseChecker.check(activity, licensed -> {
            // The answer can arrive after the screen began finishing; then no view is touched.
            if (activity.isFinishing()) return;
            if (licensed) {
                activity.finish();
            } else {
                activity.statusView.setText(R.string.lic_check_failed);
                activity.retryButton.setEnabled(true);
            }
        });
    }
}
