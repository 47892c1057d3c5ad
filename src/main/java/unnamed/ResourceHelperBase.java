package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import java.util.List;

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
     * The icons a user can pick for a record of this type; waypoints and tracks share the one
     * catalogue of map icons the app has.
     */
    @SuppressWarnings("unchecked")
    public static List<WaypointIcon> getIcons(RecordType type) {
        return WaypointIcon.VALUES;
    }

    /**
     * Tells the user what the app can't do without location access, after a denied request.
     */
    public static void onLocationPermissionDenied(Context context) {
        Toast.makeText(context, R.string.permission_location_note, Toast.LENGTH_LONG).show();
    }

    /**
     * The dialog that edits a route's name and description; its texts come back to the screen
     * with the action code and the route's id ("ret.itemId").
     */
    public static androidx.fragment.app.DialogFragment createRouteDialog(Context context, RouteItem route, int action, int flags) {
        MultiTextInputDialog dialog = new MultiTextInputDialog();
        android.os.Bundle args = new android.os.Bundle();
        args.putInt("action", action);
        args.putString("title", context.getString(R.string.edit));
        args.putStringArray("text.hints", new String[]{context.getString(R.string.name), context.getString(R.string.description)});
        args.putStringArray("text.sugs", new String[]{route.name, route.desc});
        args.putIntArray("lines", new int[]{1, 3});
        android.os.Bundle xtra = new android.os.Bundle();
        xtra.putLong("ret.itemId", route.id);
        args.putBundle("xtra", xtra);
        dialog.setArguments(args);
        return dialog;
    }

    /** Shows a message line (the MBTiles conversion screen's error message) in the given modifier. */
    public static void showMessage(String message, androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer composer) {
        Sender.text(message, modifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262140);
    }
}
