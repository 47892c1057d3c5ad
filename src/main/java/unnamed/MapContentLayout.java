package unnamed;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

/**
 * The map screen's listener on the tracking service (registered when the service is bound,
 * unregistered as trackingServiceListener): hands each fix and each change of the state flags to
 * the map on the main thread.
 */
public final class MapContentLayout implements TrackingCallback {
    public final BaseMapActivity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public MapContentLayout(BaseMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocationChanged(Location location) {
        // In locate-me mode (0x1000) the map zooms to the fix as "After locating" asks.
        NavigationBinder binder = activity.navigationBinder;
        boolean locateMe = binder != null && binder.service.hasFlag(0x1000);
        handler.post(() -> activity.onLocationUpdate(location, null, true, locateMe));
    }

    @Override
    public final void onStateChanged(int state, int oldState) {
        handler.post(() -> activity.applyStateChange(state, oldState));
    }
}
