/*
 * Defines one boolean flag under the log_event_and_bundle_v2 name. It is built from the default
 * flag URI, passing true.
 */
package unnamed;

import android.net.Uri;

// Flags controlling measurement behavior.
public final class MeasurementFlags5 {
    public static final BooleanFlag logEventAndBundleV2Flag;

    static {
        Uri uri = FlagUris.defaultUri();
        logEventAndBundleV2Flag = new JsonOptions(uri, false, true).newBooleanEntry("measurement.collection.log_event_and_bundle_v2", true);
    }
}
