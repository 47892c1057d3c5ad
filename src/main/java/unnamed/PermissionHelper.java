package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.miberen.mapapp.wizard.AddMapAssistantActivity;
import com.miberen.mapapp.wizard.JPCAddCustomMapAsMBTilesActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Access the user grants to the app: documents picked in the system file picker (request codes
 * 4700, 4711, 4712 and 4715-4718) and runtime permissions asked for by the screens' fragments.
 */
public final class PermissionHelper {
    public static final PermissionHelper instance = new PermissionHelper();

    private PermissionHelper() {
    }

    /**
     * Keeps read access to each picked document across restarts (where the picker offers it),
     * then hands the picked documents to the callback. A result without documents calls nothing.
     */
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data, Function1 callback) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        if (uris.isEmpty()) {
            return;
        }
        if ((data.getFlags() & Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION) != 0) {
            for (Uri uri : uris) {
                try {
                    activity.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (SecurityException ignored) {
                    // the provider offers no lasting access; the grant of this result still holds
                }
            }
        }
        callback.invoke(uris);
    }

    /**
     * Hands a permission result the activity got to its fragments, which asked for the permission
     * through it.
     */
    public static void handlePermissionsResult(FragmentActivity activity, int requestCode, String[] permissions, int[] grantResults) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (Fragment fragment : new ArrayList<>(fragments)) {
            if (fragment.isAdded()) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Starts the import of a map file for the add-map dialog's request code: the map assistant,
     * keyed by the format's code, opens the file picker. (From ItemShape.startMapImport, which waits
     * in pending: there code 4714, and releases before API 29, use other screens.) Code 4720 always opens the
     * MBTiles conversion screen (ItemShape.startImport).
     */
    public static void launchMapPicker(FragmentActivity activity, int requestCode) {
        if (requestCode == 4720) {
            activity.startActivity(new Intent(activity, JPCAddCustomMapAsMBTilesActivity.class));
            return;
        }
        MapFormat format;
        switch (requestCode) {
            case 4700: format = MapFormat.OZI; break;
            case 4711: format = MapFormat.GDAL_GENERIC; break;
            case 4712: format = MapFormat.MAPSFORGE; break;
            case 4716: format = MapFormat.MBTILES; break;
            case 4717: format = MapFormat.GEOPDF; break;
            case 4718: format = MapFormat.GTIFF; break;
            default: return;
        }
        Intent intent = new Intent(activity, AddMapAssistantActivity.class);
        intent.putExtra("pickMap", format.code);
        activity.startActivity(intent);
    }
}
