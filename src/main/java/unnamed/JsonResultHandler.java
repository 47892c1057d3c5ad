package unnamed;

import org.json.JSONObject;

/**
 * Receives the JSON object a service answered (AsyncTaskCoroutine kind 6).
 */
public interface JsonResultHandler {

    void onResult(JSONObject json);
}
