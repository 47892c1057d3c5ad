package unnamed;

import android.os.RemoteException;

/**
 * Told by {@link ErrorTask} once the tracking service is bound.
 */
public interface NavigationListener {
    void onNavigationReady(TrackOrRoute state) throws RemoteException;
}
