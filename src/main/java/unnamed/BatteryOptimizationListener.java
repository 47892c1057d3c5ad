package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.DialogFragment;

import com.miberen.northamerica.free.R;

/**
 * Buttons of the battery optimization dialog: kind 0 asks to leave the app out of battery
 * optimization (directly where the app holds the permission to ask, else through the settings
 * screen); kind 1 continues without a change. Both close the dialog.
 */
public final class BatteryOptimizationListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final DialogFragment fragment;
    public final byte kind;

    public BatteryOptimizationListener(Activity activity, DialogFragment fragment, byte kind) {
        this.activity = activity;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            Intent intent = activity.getResources().getBoolean(R.bool.hasRequestIgnoreBatteryOptimizationPermission)
                    ? new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + activity.getPackageName()))
                    : new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
            activity.startActivity(intent);
        }
        fragment.dismiss();
    }
}
