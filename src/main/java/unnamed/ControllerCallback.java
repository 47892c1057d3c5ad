package unnamed;

import android.location.Location;

import com.miberen.mapapp.TripMasterActivity;

/**
 * A tracking service client by kind; kind 2 is the trip master: a fix refreshes its fields
 * (message 1 of its handler), a change of the state flags its menu, status and refresh (message 4).
 */
public final class ControllerCallback implements TrackingCallback {
    public final Object target;
    public final byte kind;

    public ControllerCallback(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onLocationChanged(Location location) {
        ((TripMasterActivity) target).uiHandler.sendEmptyMessage(1);
    }

    @Override
    public final void onStateChanged(int state, int oldState) {
        ((TripMasterActivity) target).uiHandler.sendEmptyMessage(4);
    }
}
