/*
 * Construction starts the bind at once, and BIND_AUTO_CREATE creates the service if it is not
 * running. The binder and bound fields hold the connection's state until a disconnect or stop
 * clears them.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * Binds the tracking service (com.miberen.mapapp.TrackingService) for a screen and hands its
 * binder to the screen's listener; {@link #stop()} unbinds again.
 */
public final class ErrorTask implements ServiceConnection {
    public final Activity activity;
    public final NavigationListener listener;
    public TrackOrRoute binder;
    public boolean bound;

    public ErrorTask(Activity activity, NavigationListener listener) {
        this.activity = activity;
        this.listener = listener;
        Intent intent = new Intent().setClassName(activity, "com.miberen.mapapp.TrackingService");
        activity.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // A binder of another type is ignored, which leaves bound false and the listener uncalled.
        if (!(service instanceof TrackOrRoute)) {
            return;
        }
        binder = (TrackOrRoute) service;
        bound = true;
        if (listener != null) {
            try {
                listener.onNavigationReady(binder);
            } catch (RemoteException e) {
                // the service went away; nothing to show
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The system calls this when the service's process dies. The binding stays registered, so
        // stop still has to unbind.
        binder = null;
        bound = false;
    }

    public void stop() {
        // unbindService throws IllegalArgumentException when this connection is not registered,
        // for example on a second stop.
        try {
            activity.unbindService(this);
        } catch (IllegalArgumentException e) {
            // never bound
        }
        binder = null;
        bound = false;
    }
}
