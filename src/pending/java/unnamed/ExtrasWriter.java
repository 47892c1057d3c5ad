/*
 * Writes a list of strings into a result object from a callback, with the mode byte choosing the
 * target and key. In mode 0 the list is stored as "ad_types": in the pair's second bundle on
 * success and in its first bundle on failure. On failure, mode 1 stores it as
 * "android_permissions" through SharedUtils, and any other mode writes it to a JSON "eid" field.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExtrasWriter implements ResultCallback9 {
    public final byte mode;
    public final ArrayList values;

    public ExtrasWriter(ArrayList values, byte mode) {
        this.mode = mode;
        this.values = values;
    }

    private final void ignoreFirst(Object first) {
    }

    private final void ignoreSecond(Object second) {
    }

    @Override
    public final void onSuccess(Object result) {
        // Only mode 0 writes anything on success.
        switch(this.mode) {
            case (0):
                ((BundlePair)result).second.putStringArrayList("ad_types", this.values);
                break;
            default:
        }
    }

    @Override
    public final void onFailure(Object result) {
        byte currentMode = this.mode;
        ArrayList currentValues = this.values;
        switch(currentMode) {
            case (0):
                ((BundlePair)result).first.putStringArrayList("ad_types", currentValues);
                break;
            case (1):
                SharedUtils.putStringList(((BundlePair)result).first, "android_permissions", currentValues);
                break;
            default:
                JSONObject json = (JSONObject)result;

                try {
                    // Values are joined with commas, so ["a", "b"] becomes "a,b". A JSONException
                    // is logged as a warning rather than thrown.
                    json.put("eid", TextUtils.join(",", currentValues));
                } catch (JSONException e) {
                    ClassIdMapper.logWarning("Failed putting experiment ids.");
                }
        }
    }
}
