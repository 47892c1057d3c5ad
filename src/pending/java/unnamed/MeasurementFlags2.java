/*
 * Creates four measurement lifecycle entries against the flag content URI when the class loads,
 * and keeps only the app-in-background boolean, default false, in a field.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags2 {

    public static final BooleanFlag appBackgroundFlag;

    static {
        Uri uri = FlagUris.contentUri();
        JsonOptions options = new JsonOptions(uri, false, true);
        // The other three entries are created but their returned objects are not kept.
        options.newLongEntry("measurement.id.lifecycle.app_in_background_parameter", 0L);
        options.newBooleanEntry("measurement.lifecycle.app_backgrounded_tracking", true);
        appBackgroundFlag = options.newBooleanEntry("measurement.lifecycle.app_in_background_parameter", false);
        options.newLongEntry("measurement.id.lifecycle.app_backgrounded_tracking", 0L);
    }
}
