/*
 * Holds one boolean flag, default false, created once at class load from the measurement content
 * URI and a fixed key.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags3 {
    public static final BooleanFlag syntheticDataMitigationFlag;

    static {
        Uri uri = MeasurementUris.getContentUri();
        syntheticDataMitigationFlag = new JsonOptions(uri, false, true).newBooleanEntry("measurement.collection.synthetic_data_mitigation", false);
    }
}
