package unnamed;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

/**
 * OK of the permission rationale: asks the system for the permission with the request code, the
 * answer going to the fragment's activity.
 */
public final class PermissionRequestClickListener implements DialogInterface.OnClickListener {
    public final DialogFragment fragment;
    public final String permission;
    public final int requestCode;

    public PermissionRequestClickListener(DialogFragment fragment, String permission, int requestCode) {
        this.fragment = fragment;
        this.permission = permission;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(fragment.requireActivity(), new String[]{permission}, requestCode);
    }
}
