package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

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
     * The newest last known fix of the device's location providers, or null without location
     * permission or without any fix.
     */
    public static Location getLastKnownLocation(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : lm.getProviders(true)) {
            Location loc = lm.getLastKnownLocation(provider);
            if (loc != null && (best == null || loc.getTime() > best.getTime())) {
                best = loc;
            }
        }
        return best;
    }
}
