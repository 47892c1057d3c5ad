/*
 * Settings screen that passes a new MapMarkerPreferencesFragment to BasePreferenceActivity to
 * host.
 */
package com.miberen.mapapp.prefs;

import unnamed.BasePreferenceActivity;
import unnamed.MapMarkerPreferencesFragment;

public final class V11MapMarkerPreferenceActivity extends BasePreferenceActivity {
    public V11MapMarkerPreferenceActivity() {
        super(new MapMarkerPreferencesFragment());
    }
}
