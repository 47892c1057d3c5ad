package unnamed;

import android.content.Context;
import android.location.LocationManager;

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
}
