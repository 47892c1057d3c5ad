package unnamed;

import org.json.JSONObject;

/** Gets the JSON answer of a request to the app's online service (ElevationService.fetch). */
public interface JsonResultListener {
    void onResult(JSONObject json);
}
