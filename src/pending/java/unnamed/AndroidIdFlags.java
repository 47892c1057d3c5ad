/*
 * Registers two boolean entries in JSON options at the measurement URI; only the delete-feature
 * flag, which defaults to true, is kept.
 */
package unnamed;

import android.net.Uri;

public final class AndroidIdFlags {

    public static final BooleanFlag androidIdFlag;

    static {
        Uri uri = MeasurementUri.get();
        JsonOptions jsonOptions = new JsonOptions(uri, false, true);
        androidIdFlag = jsonOptions.newBooleanEntry("measurement.androidId.delete_feature", true);
        jsonOptions.newBooleanEntry("measurement.log_androidId_enabled", false);
    }
}
