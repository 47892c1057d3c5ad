/*
 * Settings screen that passes a new ColorsAndStylesPrefsFragment to BasePreferenceActivity to
 * host.
 */
package com.miberen.mapapp.prefs;

import unnamed.BasePreferenceActivity;
import unnamed.ColorsAndStylesPrefsFragment;

public final class V11ColorsAndStylesPreferenceActivity extends BasePreferenceActivity {
    public V11ColorsAndStylesPreferenceActivity() {
        super(new ColorsAndStylesPrefsFragment());
    }
}
