/*
 * STAND-IN for Google's ads consent library (com.google.ads.consent, the Consent SDK), which is not
 * served here. Only the members the app calls. Consent is kept on the device; no consent server is
 * asked, so the location counts as "in the EEA or unknown".
 */
package com.google.ads.consent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The form is a plain dialog offering the options the builder enabled; the answer is stored.
 */
public final class ConsentForm {
    private final Context context;
    private final ConsentFormListener listener;
    private final boolean personalized;
    private final boolean nonPersonalized;
    private final boolean adFree;
    private boolean loaded;

    private ConsentForm(Builder b) {
        context = b.context;
        listener = b.listener;
        personalized = b.personalized;
        nonPersonalized = b.nonPersonalized;
        adFree = b.adFree;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) listener.onConsentFormLoaded();
        });
    }

    /** Shows the options over the current activity: the context must be, or hold, an activity. */
    public void show() {
        if (!loaded || !(context instanceof Activity)) {
            if (listener != null) listener.onConsentFormError(loaded ? "No activity to show the form" : "Consent form is not ready");
            return;
        }
        List<String> labels = new ArrayList<>();
        List<ConsentStatus> answers = new ArrayList<>();
        if (personalized) { labels.add("Personalized ads"); answers.add(ConsentStatus.PERSONALIZED); }
        if (nonPersonalized) { labels.add("Non-personalized ads"); answers.add(ConsentStatus.NON_PERSONALIZED); }
        if (adFree) { labels.add("Ad-free version"); answers.add(null); }
        new AlertDialog.Builder(context).setTitle("Ads consent")
                .setItems(labels.toArray(new String[0]), (d, which) -> {
                    ConsentStatus status = answers.get(which);
                    ConsentInformation info = ConsentInformation.getInstance(context);
                    if (status != null) info.setConsentStatus(status);
                    if (listener != null) listener.onConsentFormClosed(status != null ? status : info.getConsentStatus(), status == null);
                }).show();
        if (listener != null) listener.onConsentFormOpened();
    }

    public static final class Builder {
        private final Context context;
        private ConsentFormListener listener;
        private boolean personalized;
        private boolean nonPersonalized;
        private boolean adFree;

        public Builder(Context context, URL privacyPolicyUrl) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalized = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalized = true;
            return this;
        }

        public Builder withAdFreeOption() {
            adFree = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
