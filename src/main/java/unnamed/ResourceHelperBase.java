package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import com.miberen.northamerica.free.R;

/**
 * Helpers around system screens.
 */
public final class ResourceHelperBase {
    private ResourceHelperBase() {
    }

    /**
     * Opens the system screen with the details (permissions, storage) of this app.
     */
    public static void openAppDetailsSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * Tells the user what the app can't do without location access, after a denied request.
     */
    public static void onLocationPermissionDenied(Context context) {
        Toast.makeText(context, R.string.permission_location_note, Toast.LENGTH_LONG).show();
    }
}
