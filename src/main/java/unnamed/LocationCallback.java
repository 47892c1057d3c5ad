package unnamed;

import android.location.Location;

/** Receives the fixes of a LocationProvider. */
public interface LocationCallback {
    void onLocation(Location location);
}
