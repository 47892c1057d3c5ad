package unnamed;

import org.json.JSONObject;

/**
 * Optional string values of a JSON object.
 */
public final class LocationUtils {
    private LocationUtils() {
    }

    /** The key's string, or "" when the key is missing or null. */
    public static String optString(String key, JSONObject json) {
        String value = ArgUtils.optString(key, json);
        return value == null ? "" : value;
    }
}
