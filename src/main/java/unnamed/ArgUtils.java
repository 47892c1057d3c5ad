package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import org.json.JSONObject;

/** Reading optional values. */
public final class ArgUtils {
    private ArgUtils() {
    }

    /** The string under key, or null when the object has no such key or it is null. */
    public static String optString(String key, JSONObject json) {
        return json.isNull(key) ? null : json.optString(key, null);
    }

    /**
     * The newest last known position of the device's location providers; null without location
     * permission or when no provider has one.
     */
    public static Location getLocation(Context context) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
