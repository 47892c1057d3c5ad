/*
 * Hosts a UnitsPreferencesFragment in the preference host and adds no behaviour of its own.
 */
package com.miberen.mapapp.prefs;

import unnamed.PreferenceHostActivity;
import unnamed.UnitsPreferencesFragment;

public final class V11UnitsAndFormatsPreferenceActivity extends PreferenceHostActivity{
        public V11UnitsAndFormatsPreferenceActivity() {
            super(new UnitsPreferencesFragment());
        }
    }
