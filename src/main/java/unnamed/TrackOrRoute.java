package unnamed;

import android.os.RemoteException;

/**
 * What a screen reads from the bound tracking service: its tracking state, 0 when neither a track
 * is recorded nor a route followed.
 */
public interface TrackOrRoute {
    int getTrackingState() throws RemoteException;
}
