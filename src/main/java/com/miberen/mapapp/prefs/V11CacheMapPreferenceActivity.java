/*
 * Settings screen that passes a new CacheMapPreferencesFragment to BasePreferenceActivity to host.
 */
package com.miberen.mapapp.prefs;

import unnamed.BasePreferenceActivity;
import unnamed.CacheMapPreferencesFragment;

public final class V11CacheMapPreferenceActivity extends BasePreferenceActivity {
    public V11CacheMapPreferenceActivity() {
        super(new CacheMapPreferencesFragment());
    }
}
