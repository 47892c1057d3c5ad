/*
 * Returns the process-wide LocalBroadcastManager for the context. Broadcasts sent through it reach
 * receivers inside this app only.
 */
package unnamed;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The app-internal broadcasts (download complete/failed, ...).
 */
public final class ModelHolder {
    private ModelHolder() {
    }

    public static LocalBroadcastManager broadcastsOf(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }
}
