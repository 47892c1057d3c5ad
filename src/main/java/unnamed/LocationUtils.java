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
        String value = optStringOrNull(key, json);
        return value == null ? "" : value;
    }

    /** The key's string, or null when the key is missing or null. */
    public static String optStringOrNull(String key, JSONObject json) {
        return json.isNull(key) ? null : json.optString(key);
    }
}
