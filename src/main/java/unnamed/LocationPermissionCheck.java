/*
 * Checks location access in one of two modes and offers a matching fix. internalRunCheck sets a
 * details message, returns Ok or Error, and sets backgroundGranted. A later startResolveAction
 * reads that flag to decide whether to request permissions or open the system location settings.
 * Mode 0 checks only background location access. Any other mode checks the GPS provider, then fine
 * location, then background location, in that order.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.miberen.northamerica.free.R;

import java.io.File;

public final class LocationPermissionCheck extends Check {
    /**
     * Read by startResolveAction: false means permissions get requested, while in modes other than
     * 0, true means the settings screen opens instead. It changes only as a side effect of running
     * the check.
     */
    public boolean backgroundGranted;
    public final byte mode;
    /** Set by the system check screen: a missing permission is asked for from the resolve action. */
    public boolean requestIfMissing;

    public LocationPermissionCheck(Context context, DisplayText apiVersionCheck, byte mode) {
        super(context, apiVersionCheck);
        this.mode = mode;
    }

    @Override
    public final CheckResult internalRunCheck(FragmentActivity activity, File file) {
        byte mode = this.mode;
        // The result starts as Error and becomes Ok only on a passing path, so every failing
        // branch returns Error.
        CheckResult okStatus = CheckResult.Ok;
        boolean granted = false;
        CheckResult result = CheckResult.Error;
        // Mode 0 skips the default block and falls through to the background check after the
        // switch; every other mode returns from inside the default block.
        switch (mode) {
            default: {
                LocationManager locationManager = (LocationManager) activity.getSystemService("location");
                // GPS being off is tested before any permission, so a device with GPS off reports
                // that even when permissions are also missing.
                if (!locationManager.isProviderEnabled("gps")) {
                    this.setDetailsMsg(new DisplayText(activity.getString(R.string.dlg_wrn_no_loc_provider_title) + "\n" + activity.getString(R.string.dlg_wrn_no_loc_provider_msg), "no location provider enabled"));
                    // the resolve action then opens the location settings
                    this.backgroundGranted = true;
                } else if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    // Before Q there is no separate background permission, so fine access alone
                    // passes there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_BACKGROUND_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                        String warning = activity.getString(R.string.warning_background_location_access_denied);
                        DisplayText checkDetails = new DisplayText(warning, warning);
                        this.setDetailsMsg(checkDetails);
                        this.backgroundGranted = false;
                    } else {
                        // With a last known location the details show the formatted position,
                        // otherwise a generic success text; either way the result is Ok.
                        Location location = ArgUtils.getLastKnownLocation(activity);
                        DisplayText details;
                        if (location != null) {
                            LocationFix locationFix = ClassIdMapper.resolveCoordinates(activity);
                            String formatted = LocationFix.formatLocation(locationFix, activity, location);
                            details = new DisplayText(formatted, formatted);
                        } else {
                            String str = activity.getString(R.string.successful);
                            details = new DisplayText(str, "Success");
                        }
                        this.setDetailsMsg(details);
                        result = okStatus;
                    }
                } else {
                    DisplayText details = new DisplayText(activity.getString(R.string.permission_location_title) + "\n" + activity.getString(R.string.permission_location_note), "no location access permission");
                    this.setDetailsMsg(details);
                    this.backgroundGranted = false;
                }
                return result;
            }
            case 0:
        }
        // Below Q this branch always passes; from Q on it depends on the background permission
        // alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_BACKGROUND_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            granted = true;
        }
        this.backgroundGranted = granted;
        if (granted) {
            result = okStatus;
        }
        return result;
    }

    @Override
    public final void startResolveAction(FragmentActivity activity, File file) {
        int sdkInt, requestCode;
        boolean hasPermissionSet = true;
        String[] permissions = null;
        switch (this.mode) {
            default: {
                // Permissions are asked for whenever the last check cleared backgroundGranted;
                // request code 123 identifies the answer in the activity's permission callback.
                if (!this.backgroundGranted) {
                    sdkInt = Build.VERSION.SDK_INT;
                    requestCode = 123;
                    // From R on the request is split into two rounds: fine and coarse first, then
                    // background alone once fine is granted. Example: on R with fine granted, only
                    // the background permission is requested.
                    if (sdkInt >= Build.VERSION_CODES.R) {
                        int fineGranted;
                        if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                            fineGranted = 1;
                        } else {
                            fineGranted = 0;
                        }
                        String[] requested = fineGranted != 0 ? new String[]{"android.permission.ACCESS_BACKGROUND_LOCATION"} : new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
                        permissions = requested;
                    } else if (sdkInt == Build.VERSION_CODES.Q) {
                        permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION"};
                    } else {
                        hasPermissionSet = false;
                    }
                    if (!hasPermissionSet) {
                        permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION"};
                    }
                    ActivityCompat.requestPermissions(activity, permissions, requestCode);
                    return;
                }

                // If starting the settings screen throws, the exception's localized message is
                // shown as a short toast instead of propagating.
                try {
                    Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                    activity.startActivity(intent);
                } catch (Exception exception) {
                    String message = exception.getLocalizedMessage();
                    Toast.makeText((Context) activity, (CharSequence) message, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 0:
        }
        // Mode 0 only ever asks for background access, under its own request code 47156, and does
        // nothing when the last check found it granted.
        if (!this.backgroundGranted) {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.ACCESS_BACKGROUND_LOCATION"}, 47156);
        }
    }
}
