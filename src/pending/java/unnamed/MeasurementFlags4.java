/*
 * Registers two boolean flags, both defaulting to true, in options built on UriProvider's URI;
 * only the second is kept, as consentWorkerFlag.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags4 {
    public static final BooleanFlag consentWorkerFlag;

    static {
        final Uri uri = UriProvider.getUri();
        final JsonOptions options = new JsonOptions(uri, false, true);
        options.newBooleanEntry("measurement.client.consent.suppress_1p_in_ga4f_install", true);
        consentWorkerFlag = options.newBooleanEntry("measurement.client.consent.gmpappid_worker_thread_fix", true);
    }
}
