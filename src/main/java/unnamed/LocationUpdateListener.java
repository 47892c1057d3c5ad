/*
 * Receives Android location fixes and passes each one to the provider's callback. Mode 0 serves a
 * single request: on a fix it unregisters the provider's listener and clears its requesting flag
 * before forwarding. Any other mode keeps listening and just forwards. Provider enable and disable
 * events only null-check their argument, and status changes are ignored.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

public final class LocationUpdateListener implements LocationListener {
    public final byte mode;
    public final LocationProvider provider;

    public LocationUpdateListener(LocationProvider locationProvider, byte mode) {
        this.mode = mode;
        this.provider = locationProvider;
    }

    @Override // android.location.LocationListener
    public final void onLocationChanged(Location location) {
        byte mode = this.mode;
        LocationProvider locationProvider = this.provider;
        // getClass() throws NullPointerException on a null fix before any state changes.
        location.getClass();
        switch (mode) {
            case 0:
                // Single request: stop listening after the first fix.
                if (locationProvider.requesting) {
                    // This removes the listener the provider holds, then clears the flag, so a
                    // later fix skips this block instead of unregistering again.
                    locationProvider.locationManager.removeUpdates(locationProvider.listener);
                    locationProvider.requesting = false;
                }
                // With no callback set, the fix is dropped, though the listener has still been
                // removed.
                LocationCallback locationCallback = locationProvider.callback;
                if (locationCallback != null) {
                    locationCallback.onLocation(location);
                    break;
                }
                break;
            default:
                LocationCallback locationCallback2 = locationProvider.callback;
                if (locationCallback2 != null) {
                    locationCallback2.onLocation(location);
                    break;
                }
                break;
        }
    }

    @Override // android.location.LocationListener
    public final void onProviderDisabled(String s) {
        // getClass() only makes a null provider name throw.
        s.getClass();
    }

    @Override // android.location.LocationListener
    public final void onProviderEnabled(String s) {
        s.getClass();
    }

    @Override // android.location.LocationListener
    public final void onStatusChanged(String str, int i, Bundle bundle) {
    }
}
