/*
 * Reacts to connectivity broadcasts for the licence-check-failed screen. When a network is active
 * and connected, it hides the status line and enables retry. Losing the network again does not
 * undo either change.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.miberen.mapapp.LCFActivity;

/**
 * Kind 0 (licence-check-failed screen): once the device is online again the "no network" line
 * goes and retry is offered.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {
    public final byte kind;

    public ConnectivityReceiver(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Acts only when the receiving context is that activity; any other context is ignored.
        if (!(context instanceof LCFActivity)) return;
        LCFActivity activity = (LCFActivity) context;
        // getActiveNetworkInfo returns null when no network is active, which the next check
        // covers.
        NetworkInfo ni = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (ni != null && ni.isConnected()) {
            activity.statusView.setVisibility(View.GONE);
            activity.retryButton.setEnabled(true);
        }
    }
}
