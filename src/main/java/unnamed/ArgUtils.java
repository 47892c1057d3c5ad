package unnamed;

import org.json.JSONObject;

/** Reading optional values. */
public final class ArgUtils {
    private ArgUtils() {
    }

    /** The string under key, or null when the object has no such key or it is null. */
    public static String optString(String key, JSONObject json) {
        return json.isNull(key) ? null : json.optString(key, null);
    }
}
