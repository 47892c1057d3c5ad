/*
 * Registers four consent-related measurement entries against the default content URI when the
 * class first loads. Of these, only the long-valued storage consent support version entry is kept,
 * in flags.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags6 {

    public static final BooleanFlag flags;

    static {
        Uri uriA = DefaultUris.contentUri();
        JsonOptions measurementFlags = new JsonOptions(uriA, false, true);
        measurementFlags.newBooleanEntry("measurement.client.consent_state_v1", true);
        measurementFlags.newBooleanEntry("measurement.client.3p_consent_state_v1", true);
        measurementFlags.newBooleanEntry("measurement.service.consent_state_v1_W36", true);
        flags = measurementFlags.newLongEntry("measurement.service.storage_consent_support_version", 203600L);
    }
}
