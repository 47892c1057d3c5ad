/*
 * Holds an activity, an optional ad overlay, a label and a URI in final fields, with
 * field-by-field equality, a matching hash and a readable string form.
 */
package unnamed;

import android.app.Activity;

public final class OfflineUtilsParams {
    public final Activity activity;
    public final AdOverlay adOverlay;
    public final String label;
    public final String uri;

    public OfflineUtilsParams(Activity activity, AdOverlay adOverlay, String label, String uri) {
        this.activity = activity;
        this.adOverlay = adOverlay;
        this.label = label;
        this.uri = uri;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof OfflineUtilsParams) {
            OfflineUtilsParams offlineUtilsParams = (OfflineUtilsParams) obj;
            // activity is compared with equals directly, so it must not be null; the other three
            // fields may be null and then match only another null.
            if (this.activity.equals(offlineUtilsParams.activity)) {
                AdOverlay adOverlay = offlineUtilsParams.adOverlay;
                AdOverlay adOverlay2 = this.adOverlay;
                if (adOverlay2 == null ? adOverlay == null : adOverlay2.equals(adOverlay)) {
                    String otherLabel = offlineUtilsParams.label;
                    String ownLabel = this.label;
                    if (ownLabel == null ? otherLabel == null : ownLabel.equals(otherLabel)) {
                        String otherUri = offlineUtilsParams.uri;
                        String ownUri = this.uri;
                        if (ownUri == null ? otherUri == null : ownUri.equals(otherUri)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int activityHash = this.activity.hashCode();
        AdOverlay adOverlay = this.adOverlay;
        // Each step multiplies by 1000003 and XORs in the next field's hash, with null fields
        // counting as 0; int overflow simply wraps. The same four fields feed equals, so equal
        // values hash alike as long as the field types' own hashes agree with their equals.
        int partialHash = (((((activityHash ^ 1000003) * 1000003) ^ (adOverlay == null ? 0 : adOverlay.hashCode())) * 1000003) ^ (this.label == null ? 0 : this.label.hashCode())) * 1000003;
        String uriValue = this.uri;
        return partialHash ^ (uriValue != null ? uriValue.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // String.valueOf and StringBuilder.append write "null" for null fields instead of
        // throwing, while activity.toString() throws on a null activity.
        String overlayText = String.valueOf(this.adOverlay);
        String labelText = this.label;
        String uriText = this.uri;
        StringBuilder sb = new StringBuilder();
        sb.append("OfflineUtilsParams{activity=");
        sb.append(this.activity.toString());
        sb.append(", adOverlay=");
        sb.append(overlayText);
        sb.append("");
        sb.append(labelText);
        sb.append(", uri=");
        sb.append(uriText);
        sb.append("}");
        return sb.toString();
    }
}
