/*
 * Hosts a LocationPrefsFragment, which it hands to its base class.
 */
package com.miberen.location;

import unnamed.LocationPrefsFragment;
import unnamed.PreferenceHostActivity;

public final class ALMPreferenceActivity extends PreferenceHostActivity {
    public ALMPreferenceActivity() {
        super(new LocationPrefsFragment());
    }
}
