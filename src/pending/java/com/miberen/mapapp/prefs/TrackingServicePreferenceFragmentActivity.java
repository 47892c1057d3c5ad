package com.miberen.mapapp.prefs;

import unnamed.BasePreferenceActivity;
import unnamed.TrackingServicePrefsFragment;

/**
 * Settings screen hosting TrackingServicePrefsFragment through the shared preference activity
 * base.
 */
public final class TrackingServicePreferenceFragmentActivity extends BasePreferenceActivity {
    public TrackingServicePreferenceFragmentActivity() {
        super(new TrackingServicePrefsFragment());
    }
}
