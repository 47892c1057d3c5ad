/*
 * STAND-IN for Google's ads consent library (com.google.ads.consent, the Consent SDK), which is not
 * served here. Only the members the app calls. Consent is kept on the device; no consent server is
 * asked, so the location counts as "in the EEA or unknown".
 */
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String errorDescription);
}
