package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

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
}
