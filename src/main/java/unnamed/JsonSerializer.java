/*
 * Converts an object to a JSONObject, and is allowed to fail with JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonSerializer {
    JSONObject toJson(Object obj) throws JSONException;
}
