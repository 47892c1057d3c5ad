/*
 * Click handler for the location diagnostics activity. Its kind byte picks coarse location (kind
 * 0) or fine location (any other value). If that permission is already granted, the handler opens
 * location settings. If not, it requests only that permission, using request code 121 for coarse
 * and 122 for fine, so a result callback can tell the two requests apart.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.miberen.mapapp.ALocationProviderDiagnosticsActivity;

public final class LocationPermissionClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor; 0 selects the coarse branch, and every other value falls to the
     * default fine branch.
     */
    public final byte kind;
    public final ALocationProviderDiagnosticsActivity activity;

    public LocationPermissionClickListener(ALocationProviderDiagnosticsActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        ALocationProviderDiagnosticsActivity aLocationProviderDiagnosticsActivity = this.activity;
        switch (kind) {
            case 0:
                int i = ALocationProviderDiagnosticsActivity.$stable;
                // When granted, settings open directly; otherwise the permission
                // is requested.
                if (ContextCompat.checkSelfPermission(aLocationProviderDiagnosticsActivity, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    aLocationProviderDiagnosticsActivity.openLocationSettings();
                    return;
                } else {
                    // On this path settings are not opened; the method only issues the request and
                    // returns.
                    ActivityCompat.requestPermissions(aLocationProviderDiagnosticsActivity, new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, 121);
                    return;
                }
            default:
                int i2 = ALocationProviderDiagnosticsActivity.$stable;
                if (ContextCompat.checkSelfPermission(aLocationProviderDiagnosticsActivity, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    aLocationProviderDiagnosticsActivity.openLocationSettings();
                    return;
                } else {
                    // Code 122 keeps the fine-location request distinct from the coarse request's
                    // 121.
                    ActivityCompat.requestPermissions(aLocationProviderDiagnosticsActivity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 122);
                    return;
                }
        }
    }
}
