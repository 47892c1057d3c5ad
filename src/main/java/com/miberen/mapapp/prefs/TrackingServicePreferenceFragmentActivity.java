package com.miberen.mapapp.prefs;

import unnamed.BasePreferenceActivity;
import unnamed.LocationProviderPrefsFragment;

/**
 * Settings screen hosting LocationProviderPrefsFragment (the tracking service settings) through the shared preference activity
 * base.
 */
public final class TrackingServicePreferenceFragmentActivity extends BasePreferenceActivity {
    public TrackingServicePreferenceFragmentActivity() {
        super(new LocationProviderPrefsFragment());
    }
}
