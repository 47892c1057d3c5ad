package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;

import androidx.core.content.ContextCompat;

/**
 * The location provider "ALocationProviderALM": fixes from the platform LocationManager, handed
 * to its callback by its LocationUpdateListener while it is requesting.
 */
public final class LocationProvider {
    public final LocationManager locationManager;
    public final LocationUpdateListener listener;
    public boolean requesting;
    public LocationCallback callback;

    public LocationProvider(Context context) {
        this.locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        this.listener = new LocationUpdateListener(this, (byte) 1);
    }

    /** Location access is granted and the GPS or the network provider is on. */
    public final boolean isReady(Context context, NavigationStep mode) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Hands every fix to the callback, once a second, from the GPS or, when the options ask for
     * it or only approximate location is granted, from the network provider only. Earlier
     * updates are stopped first.
     */
    @SuppressLint("MissingPermission")
    public final void startUpdates(Context context, LocationCallback callback, NavigationStep mode, LocationListenerImpl options) {
        stop();
        this.callback = callback;
        boolean fineGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        String provider = options.networkOnly || !fineGranted ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        locationManager.requestLocationUpdates(provider, 1000L, 0f, listener, Looper.getMainLooper());
        requesting = true;
    }

    /** Stops the updates; later fixes reach no callback. */
    public final void stop() {
        if (requesting) {
            locationManager.removeUpdates(listener);
            requesting = false;
        }
        callback = null;
    }
}
