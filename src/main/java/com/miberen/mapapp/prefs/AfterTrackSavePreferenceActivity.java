/*
 * Settings screen that passes a new AfterTrackSavePrefsFragment to BasePreferenceActivity to host.
 */
package com.miberen.mapapp.prefs;

import unnamed.AfterTrackSavePrefsFragment;
import unnamed.BasePreferenceActivity;

public final class AfterTrackSavePreferenceActivity extends BasePreferenceActivity {
    public AfterTrackSavePreferenceActivity() {
        super(new AfterTrackSavePrefsFragment());
    }
}
