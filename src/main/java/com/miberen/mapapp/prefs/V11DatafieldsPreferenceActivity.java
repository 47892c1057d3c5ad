/*
 * Settings screen that hands the preferences_map_datafields XML resource id, not a fragment, to
 * BasePreferenceActivity.
 */
package com.miberen.mapapp.prefs;

import com.miberen.northamerica.free.R;

import unnamed.BasePreferenceActivity;

public final class V11DatafieldsPreferenceActivity extends BasePreferenceActivity {
    public V11DatafieldsPreferenceActivity() {
        super(R.xml.preferences_map_datafields);
    }
}
