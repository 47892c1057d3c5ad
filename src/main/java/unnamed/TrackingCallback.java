package unnamed;

import android.location.Location;

/**
 * A client of the tracking service (the map, trip master) registered through
 * NavigationBinder.registerListener: it gets every fix and every change of the state flags.
 */
public interface TrackingCallback {
    void onLocationChanged(Location location);

    void onStateChanged(int state, int oldState);
}
