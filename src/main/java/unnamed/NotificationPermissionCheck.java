/*
 * A system check that passes only when the app holds the notification-posting permission. On
 * failure it records a details message. Its resolve action requests the permission with request
 * code 124.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.miberen.northamerica.free.R;

import java.io.File;

/**
 * Checks that the app may post notifications (the tracking and download notifications); the
 * resolve action asks for the permission.
 */
public final class NotificationPermissionCheck extends Check {

    public NotificationPermissionCheck(Context context) {
        super(context, new DisplayText(context.getString(R.string.notifications), "Notifications"));
    }

    @Override
    public CheckResult internalRunCheck(FragmentActivity act, File baseDirs) {
        boolean granted = ContextCompat.checkSelfPermission(act, Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED;
        // The details message is set only when the permission is denied.
        if (!granted) {
            String msg = act.getString(R.string.permission_notifications_denied);
            setDetailsMsg(new DisplayText(msg, "no notification permission"));
        }
        return resultFromBoolean(granted);
    }

    @Override
    public void startResolveAction(FragmentActivity act, File baseDirs) {
        // The permission answer arrives later through the activity's permission-result callback
        // with code 124; this method does not re-run the check itself.
        if (!getPassed()) {
            ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 124);
        }
    }
}
