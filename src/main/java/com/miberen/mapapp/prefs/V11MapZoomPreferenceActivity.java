/*
 * Settings screen that passes a new MapZoomPreferencesFragment to BasePreferenceActivity to host.
 */
package com.miberen.mapapp.prefs;

import unnamed.BasePreferenceActivity;
import unnamed.MapZoomPreferencesFragment;

public final class V11MapZoomPreferenceActivity extends BasePreferenceActivity {
    public V11MapZoomPreferenceActivity() {
        super(new MapZoomPreferencesFragment());
    }
}
