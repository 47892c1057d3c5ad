/*
 * Settings screen that passes a new MapPreferencesFragment to BasePreferenceActivity to host.
 */
package com.miberen.mapapp.prefs;

import unnamed.BasePreferenceActivity;
import unnamed.MapPreferencesFragment;

public final class V11MapPreferenceActivity extends BasePreferenceActivity {
    public V11MapPreferenceActivity() {
        super(new MapPreferencesFragment());
    }
}
